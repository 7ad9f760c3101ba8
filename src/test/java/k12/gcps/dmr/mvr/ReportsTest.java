/*
 * Builds a fresh Derby database under target/reports-test and loads five drivers, with hand-made
 * MVRDetail answers, through MvrProcessor.addDriverToDataStore. It then fills each of the six
 * registered Jasper reports from the classpath against that database. For each report it exports a
 * PDF, collects every printed text, and compares the sorted nine-digit texts, the licence ids of
 * the detail rows, with the ids that report should list. The drivers cover citations with and
 * without points, licences that expire soon, have expired, or have blank or unparseable dates, a
 * withdrawal, and an error return.
 */
package k12.gcps.dmr.mvr;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import k12.gcps.dmr.data.DataStore;
import k12.gcps.dmr.mvr.model.ReportItem;
import k12.gcps.dmr.mvr.model.ReportItemList;
import net.sf.jasperreports.engine.*;

import org.datacontract.schemas._2004._07.Service_MVR.*;
import org.junit.Test;

public class ReportsTest {

	/**
	 * A date relative to today in MM/dd/yyyy, so the expiry cases hold whenever the test runs;
	 * inDays(-1) is yesterday.
	 */
	private static String inDays(int days) {
		return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
	}

	private static CitationRecord citation(String description, String points) {
		CitationRecord c = new CitationRecord();
		c.setCitaDesc(description);
		c.setPoints(points);
		c.setViolDate("01/02/2024");
		c.setDispDate("02/03/2024");
		return c;
	}

	private static LicenseRecord licence(String expires) {
		LicenseRecord l = new LicenseRecord();
		l.setLicenseClass("C");
		l.setLicenseDesc("REGULAR");
		l.setLicenseExpireDt(expires);
		return l;
	}

	/**
	 * Every driver gets gender F, the same birthdate, a VALID registration, zero points and DUI
	 * count, and empty moving-violation and medical lists; only the name, licence id, return
	 * number and message, citations, licences and withdrawals vary.
	 */
	private static DriverVO driver(String name, String id, String rtnNbr, String rtnMsg,
			CitationRecord[] citations, LicenseRecord[] licences, WithdrawalRecord[] withdrawals) {
		DriverVO d = new DriverVO(name, "F", "01/15/1980", id);
		MVRDetail m = new MVRDetail();
		m.setRtnNbr(rtnNbr);
		m.setRtnMsg(rtnMsg);
		m.setRegStatus("VALID");
		m.setCurrentPoints("0");
		m.setDUIViolationCount("0");
		m.setCitations(citations);
		m.setLicenses(licences);
		m.setSuspensions(withdrawals);
		m.setMovingViolations(new MovingViolationRecord[0]);
		m.setMedicalRecords(new MedicalRecord[0]);
		d.setCheckResults(m);
		return d;
	}

	@Test
	public void everyReportFillsWithItsRows() throws Exception {
		File folder = new File("target/reports-test");
		if (folder.exists()) {
			Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).map(p -> p.toFile()).forEach(File::delete);
		}
		// mkdirs must report that it created the folder, which the delete above makes possible.
		assertTrue(folder.mkdirs());
		// Sends Derby's log into the test folder; it is set before the DataStore below opens the
		// database.
		System.setProperty("derby.stream.error.file", new File(folder, "derby.log").getPath());
		DataStore ds = new DataStore(folder.getAbsolutePath());
		// The error message becomes the failure text if opening failed.
		assertFalse(DataStore.getErrorMessage(), DataStore.isError());
		DataStoreStructure.createDatabase(ds);

		CitationRecord[] noCitations = new CitationRecord[0];
		WithdrawalRecord[] noWithdrawals = new WithdrawalRecord[0];
		// One citation with points and one with 0, a licence expiring in 30 days and one that
		// expired yesterday; expected in both citation reports, in the responses-requiring report
		// and in the expiring report.
		MvrProcessor.addDriverToDataStore(ds, driver("SMITH, JOHN", "111111111", "0", "OK",
				new CitationRecord[] { citation("SPEEDING 14 OVER", "3"), citation("NO SEATBELT", "0") },
				new LicenseRecord[] { licence(inDays(30)), licence(inDays(-1)) }, noWithdrawals), 1);
		// A citation with blank points and one withdrawal; expected in the responses-requiring
		// report and the not-causing citation report, but not in the expiring one, being 200 days
		// out.
		MvrProcessor.addDriverToDataStore(ds, driver("JONES, MARY", "222222222", "0", "OK",
				new CitationRecord[] { citation("IMPROPER LANE CHANGE", "") },
				new LicenseRecord[] { licence(inDays(200)) }, new WithdrawalRecord[] { new WithdrawalRecord() }), 2);
		// An empty return number and message, a blank expiry and one 90 days out; expected only
		// among all requests and the expiring ones, so an empty return number does not count as a
		// request error.
		MvrProcessor.addDriverToDataStore(ds, driver("BROWN, ANN", "333333333", "", "",
				noCitations, new LicenseRecord[] { licence(""), licence(inDays(90)) }, noWithdrawals), 3);
		// Only unparseable expiry dates; the driver must still appear among all requests and
		// nowhere else, so bad dates must not stop the fill.
		MvrProcessor.addDriverToDataStore(ds, driver("GREEN, PAT", "444444444", "0", "OK",
				noCitations, new LicenseRecord[] { licence("13/45/20x5"), licence("13/45/2025"), licence("soon") }, noWithdrawals), 4);
		// A non-zero return number with a message: the one request error, whose message must also
		// be printed on that report.
		MvrProcessor.addDriverToDataStore(ds, driver("WHITE, LEE", "555555555", "2001", "DRIVER'S RECORD NOT FOUND",
				noCitations, new LicenseRecord[0], noWithdrawals), 5);

		Map<String, List<String>> expected = new HashMap<String, List<String>>();
		expected.put("bulk_dmvr_request_errors", Arrays.asList("555555555"));
		expected.put("citations_on_dmvr_response_file_causing_review", Arrays.asList("111111111"));
		expected.put("citations_on_dmvr_response_file_not_causing_review", Arrays.asList("111111111", "222222222"));
		expected.put("dmvr_responses_requiring_review", Arrays.asList("111111111", "222222222"));
		expected.put("dmvr_responses_all_requests", Arrays.asList("111111111", "222222222", "333333333", "444444444", "555555555"));
		expected.put("dmvr_responses_all_requests_expiring", Arrays.asList("111111111", "333333333"));

		// Exactly six reports are registered; one without an entry in expected gets null from
		// expected.get, and its id comparison fails.
		assertEquals(6, ReportItemList.reportItems.size());
		for (ReportItem item : ReportItemList.reportItems.values()) {
			InputStream is = getClass().getClassLoader().getResourceAsStream("resources/" + item.getReportLocation());
			assertNotNull(item.getReportLocation(), is);
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Subreports are looked up under this classpath folder.
			map.put("SUBREPORT_DIR", "resources/reports/");
			JasperPrint print = JasperFillManager.fillReport(is, map, new DataStore().getConnection());
			JasperExportManager.exportReportToPdfFile(print, new File(folder, item.getReportCode() + ".pdf").getPath());

			// Every printed text; the 9-digit ones are the licence ids, one per detail row
			List<String> texts = new ArrayList<String>();
			for (JRPrintPage page : print.getPages()) {
				for (JRPrintElement e : page.getElements()) {
					if (e instanceof JRPrintText) {
						texts.add(((JRPrintText) e).getFullText().trim());
					}
				}
			}
			// Sorted so that the order of the detail rows does not matter; the ids in the rows
			// above are all nine digits so that this filter catches them.
			List<String> ids = texts.stream().filter(t -> t.matches("\\d{9}")).sorted().collect(Collectors.toList());
			// Each report must print its own name.
			assertTrue(item.getReportCode(), texts.contains(item.getReportName()));
			assertEquals(item.getReportCode(), expected.get(item.getReportCode()), ids);
			if (item.getReportCode().equals("bulk_dmvr_request_errors")) {
				assertTrue(texts.contains("DRIVER'S RECORD NOT FOUND"));
			}
		}
		ds.close();
	}
}
