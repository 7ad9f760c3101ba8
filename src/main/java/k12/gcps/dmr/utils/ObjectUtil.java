/*
 * Static toString helper; as written, it returns an empty string for any argument.
 */
package k12.gcps.dmr.utils;

public class ObjectUtil {
	public static String toString(Object obj){
		String out = "";
		
		
		
		return out;
	}
}
