package k12.gcps.dmr.mvr.model;

/**
 * One report choice: its display name, its code (the PDF's name) and its design's location under
 * resources/ on the class path.
 */
public class ReportItem {
	private String reportName;
	private String reportCode;
	private String reportLocation;

	public ReportItem(String reportName, String reportCode, String reportLocation) {
		this.reportName = reportName;
		this.reportCode = reportCode;
		this.reportLocation = reportLocation;
	}

	public String getReportName() {
		return reportName;
	}

	public String getReportCode() {
		return reportCode;
	}

	public String getReportLocation() {
		return reportLocation;
	}
}
