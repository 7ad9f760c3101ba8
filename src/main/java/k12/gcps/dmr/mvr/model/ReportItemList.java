/*
 * Registers a fixed set of report definitions in a static map when the class is first loaded, and
 * exposes their names as an array. Each ReportItem is built from three strings, the last a path to
 * a compiled .jasper report file. Each item is stored under the value its getReportName returns.
 * Callers look items up in the public reportItems map by that name.
 */
package k12.gcps.dmr.mvr.model;

import java.util.HashMap;

public class ReportItemList {
	/**
	 * Filled only by the static block below. A HashMap keeps one value per key, so an item whose
	 * name repeats an earlier one would replace it.
	 */
	public static HashMap<String, ReportItem> reportItems = null;
	
	static{
		reportItems = new HashMap<String, ReportItem>();
		ReportItem ri;
		
		
		
		ri = new ReportItem("Bulk DMVR Request Errors", 
		            			"bulk_dmvr_request_errors",
		            			"reports/bulk_dmvr_request_errors.jasper");
		reportItems.put(ri.getReportName(), ri);
		ri = new ReportItem("Citations on DMVR Response File Causing Review", 
		            			"citations_on_dmvr_response_file_causing_review",
		            			"reports/citations_on_dmvr_response_file_causing_review.jasper");
		reportItems.put(ri.getReportName(), ri);
		ri = new ReportItem("Citations on DMVR Response File Not Causing Review", 
        			"citations_on_dmvr_response_file_not_causing_review",
        			"reports/citations_on_dmvr_response_file_not_causing_review.jasper");
		reportItems.put(ri.getReportName(), ri);
		ri = new ReportItem("DMVR Responses Requiring Review", 
		            			"dmvr_responses_requiring_review",
		            			"reports/dmvr_responses_requiring_review.jasper");
		reportItems.put(ri.getReportName(), ri);
		ri = new ReportItem("DMVR Responses - All Requests", 
		            			"dmvr_responses_all_requests",
		            			"reports/dmvr_responses_all_requests.jasper");
		reportItems.put(ri.getReportName(), ri);

		ri = new ReportItem("DMVR Responses - Expiring within 90 Days", 
    			"dmvr_responses_all_requests_expiring",
    			"reports/dmvr_responses_all_requests_expiring.jasper");
		reportItems.put(ri.getReportName(), ri);
		
		
		

		
	}
	
	public static String[] getReportNames(){
		// Key order follows HashMap iteration rather than registration order. Sizing the array to
		// the key count lets toArray fill it directly.
		return reportItems.keySet().toArray(new String[reportItems.keySet().size()]);
		
	}
}
