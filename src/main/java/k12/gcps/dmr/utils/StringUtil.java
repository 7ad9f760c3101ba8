/*
 * Turns hyphen- or underscore-separated text into space-separated words, each starting upper-case.
 */
package k12.gcps.dmr.utils;

public class StringUtil {
	public static String camelCase(String s){
		boolean sep = true;
		String out = "";
		
		for(int i = 0; i < s.length(); i++){
			// For example, "bulk_dmvr-x" becomes "Bulk Dmvr X"; repeated separators give repeated
			// spaces.
			if(s.substring(i, i + 1).equals("-") || s.substring(i, i + 1).equals("_")){
				sep = true;
				out += " ";
			}else{
				if (sep){
					out += s.substring(i, i + 1).toUpperCase();
				} else {
					out += s.substring(i, i + 1);
				}
				sep = false;
			}
			
		}
		
		return out;
	}
}
