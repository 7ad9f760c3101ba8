/*
 * A worker thread that reads driver rows from the first sheet of an Excel workbook through
 * JExcelApi. In prepare mode it only parses each row; in send mode it also checks each row with
 * the service and stores the results in the database. Callers set the optional row range first,
 * then call prepareFile or sendFile, which record the file and progress widgets, set the mode and
 * start the thread. A Thread starts only once, so each instance serves one run.
 * addDriverToDataStore, also used by ManualEntry, writes one drivers row, one inquiries row and
 * one row per citation, licence, moving-violation, suspension and medical record.
 */
package k12.gcps.dmr.mvr;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import k12.gcps.dmr.data.DataStore;

import org.datacontract.schemas._2004._07.Service_MVR.CitationRecord;
import org.datacontract.schemas._2004._07.Service_MVR.LicenseRecord;
import org.datacontract.schemas._2004._07.Service_MVR.MedicalRecord;
import org.datacontract.schemas._2004._07.Service_MVR.MovingViolationRecord;
import org.datacontract.schemas._2004._07.Service_MVR.WithdrawalRecord;

public class MvrProcessor extends Thread {
	
	private Preferences prefs;
	private JFrame parentFrame;
	private MvrServiceHelper mvrService;
	private File inputFile;
	private JProgressBar progressBar;
	/**
	 * true means parse only; each entry method sets it before start so run reads the right mode.
	 */
	private boolean prepareMode = true;
	private JLabel statusLabel;
	private JLabel sendingLabel;
	/**
	 * Zero-based offset of the first data row after the header, kept as text and parsed in run.
	 */
	private String startingRecord = "0";
	/**
	 * "*" means through the last sheet row; any other value is a row count parsed in run.
	 */
	private String recordsToSubmit = "*";
	/**
	 * Created only by sendFile; prepare runs never touch it.
	 */
	private DataStore dataStore;
	
	public MvrProcessor(Preferences prefs, JFrame parentFrame, MvrServiceHelper mvrService) {
		this.prefs = prefs;
		this.parentFrame = parentFrame;
		this.mvrService = mvrService;
	}
	
	public void prepareFile (File inputFile, JProgressBar progressBar, JLabel statusLabel) {
		this.inputFile = inputFile;
		this.progressBar = progressBar;
		prepareMode = true;
		this.statusLabel = statusLabel;
		// start runs run on a new thread; calling start a second time on the same instance throws
		// IllegalThreadStateException.
		start();
	}
	
	public void sendFile (File inputFile, JProgressBar progressBar, JLabel statusLabel, JLabel sendingLabel) {
		this.inputFile = inputFile;
		this.progressBar = progressBar;
		prepareMode = false;
		this.statusLabel = statusLabel;
		this.sendingLabel = sendingLabel;
		
		dataStore = new DataStore();

		// The error flag is read from DataStore's static state right after construction; on error
		// the dialog shows and the thread never starts, so the labels are left as they were.
		if (DataStore.isError()) {
			JOptionPane.showMessageDialog(parentFrame, DataStore.getErrorMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		} else {
			start();			
		}
	}
	
	public void run () {		
		
		// Abort if the service is not ready and we're not in prepare mode
		if (!prepareMode && !mvrService.isReady()) {
			statusLabel.setForeground(new Color(MVRDesktopClient.ERROR_MESSAGE_COLOR));
			statusLabel.setText(MVRDesktopClient.ERROR_MESSAGE_STRING);
			return;
		}
		
		Workbook workbook = null;
		try {
			workbook = Workbook.getWorkbook(inputFile);
			Sheet sheet = workbook.getSheet(0);
			
			boolean headerRow = true;
			int totalRecords = sheet.getRows() - (headerRow ? 1 : 0);
			// startingRecord and any recordsToSubmit other than "*" must be decimal integers;
			// otherwise parseInt throws NumberFormatException, which the catch below does not
			// handle.
			int firstRow = (headerRow ? 1 : 0) + Integer.parseInt(startingRecord);
			// This is the exclusive end row, not a count. For 101 sheet rows (a header plus 100),
			// a start of "10" and a count of "20": firstRow is 11 and the end is min(31, 101) =
			// 31, so rows 11 to 30 are read. With "*" the end is 101.
			int numberOfRecords = (recordsToSubmit.equals("*") ? sheet.getRows() : Math.min(firstRow + Integer.parseInt(recordsToSubmit), sheet.getRows()));
			DriverVO driver;
			String recordsInError = "";
			// The maximum is the last row index processed, so setting the value to rowIndex fills
			// the bar on the final row, e.g. 30 of 30.
			progressBar.setMaximum(numberOfRecords-1);
			
			if (!prepareMode) {
				// Tables are created before the loop because each sent row is written as soon as
				// it is checked.
				DataStoreStructure.createDatabase(dataStore);
			}
			
			for (int rowIndex=firstRow; rowIndex < numberOfRecords; rowIndex++) {
				// getCell gives an empty cell where a row ends early, e.g. a blank licence number
				driver = new DriverVO(sheet.getCell(0, rowIndex).getContents(), sheet.getCell(1, rowIndex).getContents(), sheet.getCell(2, rowIndex).getContents(), sheet.getCell(3, rowIndex).getContents());
				// The reference id is the sheet row index, where the header is row 0, so console
				// output and error lists name sheet rows.
				driver.setReferenceId(rowIndex);
				
				if (driver.getCheckStatus() == DriverVO.PARSE_ERROR) {
					// Errors build up as space-separated row indexes, e.g. "3 17 ".
					recordsInError += rowIndex + " ";
				} else {
					if (!prepareMode) {
						mvrService.check(driver);
						// A failed inquiry leaves no check results to store
						if (driver.getCheckResults() == null) {
							recordsInError += rowIndex + " ";
						} else {
							// In a batch the sheet row index serves as the inquiry id, unlike
							// ManualEntry, which uses max+1.
							addDriverToDataStore(dataStore, driver, rowIndex);
						}
					}
				}
				System.out.println(driver);
				
				progressBar.setValue(rowIndex);
				progressBar.setString(rowIndex + "/" + (numberOfRecords-1));
			}
			
			System.out.println("\n\nRecords in error: " + recordsInError);
			
			// A single failed row turns the status to the error colour, even though the other rows
			// were stored.
			if (recordsInError.length() > 0) {
				statusLabel.setForeground(new Color(MVRDesktopClient.ERROR_MESSAGE_COLOR));
				statusLabel.setText(MVRDesktopClient.ERROR_MESSAGE_STRING);
				// sendingLabel is set only by sendFile, so prepare runs skip this.
				if (sendingLabel != null) {
					sendingLabel.setText("Sent (errors)");
					sendingLabel.setForeground(new Color(MVRDesktopClient.ERROR_MESSAGE_COLOR));
				}
			} else {
				statusLabel.setForeground(new Color(MVRDesktopClient.OK_MESSAGE_COLOR));
				statusLabel.setText(MVRDesktopClient.OK_MESSAGE_STRING);
				if (sendingLabel != null) {
					sendingLabel.setText("Sent");
					sendingLabel.setForeground(new Color(MVRDesktopClient.OK_MESSAGE_COLOR));
				}
			}
			
		} catch (BiffException | IOException e) {
			// Reached when the workbook cannot be opened or read; rows already stored before the
			// failure stay in the database.
			statusLabel.setForeground(new Color(MVRDesktopClient.ERROR_MESSAGE_COLOR));
			statusLabel.setText(MVRDesktopClient.ERROR_MESSAGE_STRING);
			if (sendingLabel != null) {
				sendingLabel.setText("Errors");
				sendingLabel.setForeground(new Color(MVRDesktopClient.ERROR_MESSAGE_COLOR));
			}
			e.printStackTrace();
		} finally {
			// Runs on every exit after the open attempt, including an unchecked exception, so the
			// workbook is closed.
			if (workbook != null) {
				workbook.close();
			}
		}
	}

	
	public void setRecordsToSubmit(String recordsToSubmit) {
		this.recordsToSubmit = recordsToSubmit;
	}
	
	public void setStartingRecord(String startingRecord) {
		this.startingRecord = startingRecord;
	}
	
	/**
	 * Maps both null and the literal text "null" to an empty string and returns any other value
	 * unchanged.
	 */
	public static String noNulls (String input) {
		if (input == null) {
			return "";
		}
		if (input.equals("null")) {
			return "";
		}
		return input;
	}
	
	// Doubles single quotes so a value can sit inside a quoted SQL literal; null stays null
	private static String escapeQuotes (String input) {
		if (input == null) {
			return null;
		}
		return input.replace("'", "''");
	}
	
	// noNulls() for values placed inside quoted SQL literals
	private static String sqlValue (String input) {
		// Escaping runs first, then null becomes empty: "O'Neil" gives "O''Neil" and null gives
		// "".
		return noNulls(escapeQuotes(input));
	}
	
	/**
	 * Requires driver.getCheckResults() to be non-null with non-null record arrays, since each
	 * loop reads their length. Every statement is sent as its own dataStore.command, starting with
	 * the drivers and inquiries rows and followed by the child rows keyed by inquiryId.
	 */
	public static void addDriverToDataStore(DataStore dataStore, DriverVO driver, int inquiryId) {
		// The names, birth date and gender stored in drivers are the values the service returned,
		// not the ones entered.
		dataStore.command("insert into drivers ("
				+ "	driver_license_id "
				+ "	,agency_id "
				+ "	,first_name "
				+ "	,middle_name "
				+ "	,last_name "
				+ "	,birthdate "
				+ "	,gender "
				+ "	,address "
				+ "	,city "
				+ "	,state "
				+ "	,zip "
				+ ") values ( "
				+ "	'" + sqlValue(driver.getDLNbr()) + "', "
				+ "	'" + sqlValue(driver.getCheckResults().getAgencyID()) + "', "
				+ "	'" + sqlValue(driver.getCheckResults().getDriverNameFirst()) + "', "
				+ "	'" + sqlValue(driver.getCheckResults().getDriverNameMiddle()) + "', "
				+ "	'" + sqlValue(driver.getCheckResults().getDriverNameLast()) + "', "
				+ "	'" + sqlValue(driver.getCheckResults().getDriverDOB()) + "', "
				+ "	'" + sqlValue(driver.getCheckResults().getGender()) + "', "
				+ "	'" + sqlValue(driver.getCheckResults().getAddress()) + "', "
				+ "	'" + sqlValue(driver.getCheckResults().getCity()) + "', "
				+ "	'" + sqlValue(driver.getCheckResults().getState()) + "', "
				+ "	'" + sqlValue(driver.getCheckResults().getZip()) + "' "
				+ "	)");
		
		// Unlike drivers, this row keeps what was entered or read from the sheet. Birthdate joins
		// the three parts with slashes, e.g. "03", "07", "1980" gives "03/07/1980", and empty
		// parts give "//".
		dataStore.command("insert into inquiries ( "
				+ "	inquiry_id "
				+ "	,inquiry_timestamp "
				+ "	,driver_license_id "
				+ "   ,first_name "
				+ "   ,last_name "
				+ "   ,birthdate "
				+ "   ,gender "
				+ "	,original_license_date "
				+ "	,permit_status "
				+ "	,license_status "
				+ "	,confirmation_id "
				+ "	,current_points "
				+ "	,cdl_status "
				+ "	,cdl_first_ga_date "
				+ "	,dui_violations "
				+ "	,dui_description "
				+ "	,software_transaction_id "
				+ "	,years_requested "
				+ "	,return_code "
				+ "   ,return_message "
				+ "   ,drv_cert_status "
				+ "   ,drv_cert_status_desc "
				+ "   ,self_cert "
				+ "   ,self_cert_desc "
				+ "   ,med_cert_rcv "
				+ "   ,med_cert_exp_date "
				+ "   ,med_var "
				+ "   ,med_var_exp_date "
				+ ") values ( "
				+ "	" + inquiryId + " "
				+ "	,'" + sqlValue(driver.getCheckResults().getInitialTimeStamp()) + "' "
				+ "	,'" + sqlValue(driver.getDLNbr()) + "' "
				+ "   ,'" + sqlValue(driver.getDriverNameFirst()) + "' "
				+ "   ,'" + sqlValue(driver.getDriverNameLast()) + "' "
				+ "   ,'" + sqlValue(driver.getDobMM()) + "/" + sqlValue(driver.getDobDD()) + "/" + sqlValue(driver.getDobYYYY()) + "' "
				+ "   ,'" + sqlValue(driver.getGender()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getOriginalIssueDt()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getPermitstatus()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getRegStatus()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getConfirmationNbr()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getCurrentPoints()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getCDLStatus()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getFirstGaCDLDt()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getDUIViolationCount()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getDUIViolationDescription()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getTransID()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getYrRequested()) + "' "
				+ "	,'" + sqlValue(driver.getCheckResults().getRtnNbr()) + "' "
				+ "   ,'" + sqlValue(driver.getCheckResults().getRtnMsg()) + "' "
				+ "   ,'" + sqlValue(driver.getCheckResults().getDRVCertStatus()) + "' "
				+ "   ,'" + sqlValue(driver.getCheckResults().getDRVCertStatusDESC()) + "' "
				+ "   ,'" + sqlValue(driver.getCheckResults().getSelfCert()) + "' "
				+ "   ,'" + sqlValue(driver.getCheckResults().getSelfCertDESC()) + "' "
				+ "   ,'" + sqlValue(driver.getCheckResults().getMedCertRCV()) + "' "
				+ "   ,'" + sqlValue(driver.getCheckResults().getMedCertExpDT()) + "' "
				+ "   ,'" + sqlValue(driver.getCheckResults().getMedVar()) + "' "
				+ "   ,'" + sqlValue(driver.getCheckResults().getMedVarExpDT()) + "' "
				+ "	)");
		
		// Child inserts list no columns, so each value's position must match the column order of
		// the table as created. The loop index i numbers the records 0, 1, 2… within one inquiry.
		for (int i=0; i<driver.getCheckResults().getCitations().length; i++) {
			CitationRecord cr = driver.getCheckResults().getCitations()[i];
			dataStore.command("insert into citations values ( "
					+ " 	" + inquiryId + " "
					+ " 	,'" + escapeQuotes(driver.getDLNbr()) + "' "
					+ " 	," + i + " "
					+ " 	,'" + sqlValue(cr.getAccident()) + "' "
					+ " 	,'" + sqlValue(cr.getACDCode()) + "' "
					+ " 	,'" + sqlValue(cr.getCitaDesc()) + "' "
					+ " 	,'" + sqlValue(cr.getCitaLegalCode()) + "' "
					+ " 	,'" + sqlValue(cr.getCitaSpeedActual()) + "' "
					+ " 	,'" + sqlValue(cr.getCitaSpeedLimit()) + "' "
					+ " 	,'" + sqlValue(cr.getCommercialOffense()) + "' "
					+ " 	,'" + sqlValue(cr.getCourtDesc()) + "' "
					+ " 	,'" + sqlValue(cr.getDispDate()) + "' "
					+ " 	,'" + sqlValue(cr.getDispDesc()) + "' "
					+ " 	,'" + sqlValue(cr.getHazMaterial()) + "' "
					+ " 	,'" + sqlValue(cr.getJurisdiction()) + "' "
					+ " 	,'" + sqlValue(cr.getPoints()) + "' "
					+ " 	,'" + sqlValue(cr.getViolDate()) + "' "
					+ " 	)");
		}
		
		// Each licence record keeps its five endorsement and five restriction descriptions in
		// fixed positional columns.
		for (int i=0; i<driver.getCheckResults().getLicenses().length; i++) {
			LicenseRecord lr = driver.getCheckResults().getLicenses()[i];
			dataStore.command("insert into license_records values ( "
					+ " 	" + inquiryId + " "
					+ " 	,'" + escapeQuotes(driver.getDLNbr()) + "' "
					+ " 	," + i + " "
					+ " 	,'" + sqlValue(lr.getENDDESC1()) + "' "
					+ " 	,'" + sqlValue(lr.getENDDESC2()) + "' "
					+ " 	,'" + sqlValue(lr.getENDDESC3()) + "' "
					+ " 	,'" + sqlValue(lr.getENDDESC4()) + "' "
					+ " 	,'" + sqlValue(lr.getENDDESC5()) + "' "
					+ " 	,'" + sqlValue(lr.getLicenseClass()) + "' "
					+ " 	,'" + sqlValue(lr.getLicenseDesc()) + "' "
					+ " 	,'" + sqlValue(lr.getLicenseExpireDt()) + "' "
					+ " 	,'" + sqlValue(lr.getLicenseIssDt()) + "' "
					+ " 	,'" + sqlValue(lr.getLicenseStatus()) + "' "
					+ " 	,'" + sqlValue(lr.getLicenseSurrenderDt()) + "' "
					+ " 	,'" + sqlValue(lr.getLicenseTypeCd()) + "' "
					+ " 	,'" + sqlValue(lr.getRESDESC1()) + "' "
					+ " 	,'" + sqlValue(lr.getRESDESC2()) + "' "
					+ " 	,'" + sqlValue(lr.getRESDESC3()) + "' "
					+ " 	,'" + sqlValue(lr.getRESDESC4()) + "' "
					+ " 	,'" + sqlValue(lr.getRESDESC5()) + "' "
					+ " 	)");
		}
		
		// Moving violations store only a count and a description per record, numbered like the
		// others by i.
		for (int i=0; i<driver.getCheckResults().getMovingViolations().length; i++) {
			MovingViolationRecord mv = driver.getCheckResults().getMovingViolations()[i];
			dataStore.command("insert into moving_violations values ( "
					+ " 	" + inquiryId + " "
					+ " 	,'" + escapeQuotes(driver.getDLNbr()) + "' "
					+ " 	," + i + " "
					+ " 	,'" + sqlValue(mv.getMovingViolationCount()) + "' "
					+ " 	,'" + sqlValue(mv.getMovingViolationDesc()) + "' "
					+ " 	)");
		}
		
		// Suspension records come from getSuspensions and go into the withdrawal_records table.
		for (int i=0; i<driver.getCheckResults().getSuspensions().length; i++) {
			WithdrawalRecord wr = driver.getCheckResults().getSuspensions()[i];
			dataStore.command("insert into withdrawal_records values ( "
					+ " 	" + inquiryId + " "
					+ " 	,'" + escapeQuotes(driver.getDLNbr()) + "' "
					+ " 	," + i + " "
					+ " 	,'" + sqlValue(wr.getACDCode()) + "' "
					+ " 	,'" + sqlValue(wr.getSuspDate()) + "' "
					+ " 	,'" + sqlValue(wr.getSuspDescription()) + "' "
					+ " 	,'" + sqlValue(wr.getSuspExpireDate()) + "' "
					+ " 	,'" + sqlValue(wr.getSuspJurisdiction()) + "' "
					+ " 	,'" + sqlValue(wr.getSuspReinstDate()) + "' "
					+ " 	,'" + sqlValue(wr.getSuspServedDate()) + "' "
					+ " 	,'" + sqlValue(wr.getSuspWithdExtent()) + "' "
					+ " 	,'" + sqlValue(wr.getSuspWithdtype()) + "' "
					+ " 	,'" + sqlValue(wr.getViolDate()) + "' "
					+ " 	)");
		}
		
		// Medical records add a code and a description per entry, keyed like every other child row
		// by inquiry id, licence number and index.
		for (int i=0; i<driver.getCheckResults().getMedicalRecords().length; i++) {
			MedicalRecord mr = driver.getCheckResults().getMedicalRecords()[i];
			dataStore.command("insert into medical_records values ( "
					+ " 	" + inquiryId + " "
					+ " 	,'" + escapeQuotes(driver.getDLNbr()) + "' "
					+ " 	," + i + " "
					+ " 	,'" + sqlValue(mr.getCDLMedCDE()) + "' "
					+ " 	,'" + sqlValue(mr.getCDLMedDESC()) + "' "
					+ " 	)");
		}
	}

}
