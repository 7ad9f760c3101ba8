/*
 * Loads a DriverVO that an earlier run serialized to a file and prints it to the console for
 * inspection. main echoes the user name and the working and temp directories, then hands a fixed
 * file path to the constructor. The constructor deserializes the driver, prints its toString
 * summary, and then prints the longer report built by getCheckResults. The report reads both the
 * driver field and the checkResults field, so it only works after the constructor has set them.
 */
package k12.gcps.dmr.mvr;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

import org.datacontract.schemas._2004._07.Service_MVR.CitationRecord;
import org.datacontract.schemas._2004._07.Service_MVR.LicenseRecord;
import org.datacontract.schemas._2004._07.Service_MVR.MVRDetail;

public class DebugSerializedDriverObject {
	/**
	 * Placed after every non-empty endorsement or restriction, including the last one, so filled
	 * slots A, empty, B print as "A :: B :: ".
	 */
	private static final String LIST_SEP = " :: ";
	/**
	 * Set from the deserialized file, and getCheckResults reads its reference ID.
	 */
	private DriverVO driver;
	/**
	 * Copied from driver.getCheckResults() before the report is built; if the driver was saved
	 * without results this stays null and the report throws.
	 */
	private MVRDetail checkResults;
		
	/**
	 * Takes no arguments, because the input file is always the fixed path passed below.
	 */
	public static void main(String[] args) {
		System.out.println("Username = " + System.getProperty("user.name"));
		System.out.println("User Dir = " + System.getProperty("user.dir"));
		System.out.println("Temp Dir = " + System.getProperty("java.io.tmpdir"));
		new DebugSerializedDriverObject("C:\\DEVUSER\\projects\\MVRClient\\MVRDesktopClient\\doc\\driver.ser");
	}
	
	public DebugSerializedDriverObject(String inputFilename) {
		System.out.print("DeSerializing " + inputFilename + "...");
		// Any failure in this block ends up in the catch below, such as a missing file, a stream
		// whose class no longer matches, or a stored object that is not a DriverVO.
		try {
			FileInputStream fin = new FileInputStream(inputFilename);
		    ObjectInputStream ois = new ObjectInputStream(fin);
		    driver = (DriverVO) ois.readObject();
		    ois.close();
			System.out.println("done.");
			System.out.println(driver.toString());
			// Must run before getCheckResults(), which reads this field; a null here makes the
			// report throw a NullPointerException that is reported as FAILED.
			checkResults = driver.getCheckResults();
			System.out.println(getCheckResults());
		} catch(Exception e) {
			// Every exception ends here, including those from building the report; nothing is
			// rethrown, so the program finishes normally after printing the stack trace.
			System.out.println("FAILED.\n\n");
			e.printStackTrace();
		}
	}

	/**
	 * Builds a fixed-layout text report by string concatenation in this order: request info,
	 * response info, driver data, one block per license document, one block per citation, then the
	 * request date. Dashed lines separate the sections. Values print exactly as the getters return
	 * them, so a null result shows as the text null.
	 */
	public String getCheckResults() {
		String out = "";
		int i;

		out += "\nRequest Info: ";
		out += "\n  Inquiry ID:           " + driver.getReferenceId();
		out += "\n  Timestamp:            " + checkResults.getInitialTimeStamp();
		// The Comments label shows the transaction ID.
		out += "\n  Comments:             " + checkResults.getTransID();

		out += "\n-------------------------------------";
		out += "\nResponse Info: ";
		out += "\n  Confirmation ID:      " + checkResults.getConfirmationNbr();

		out += "\n-------------------------------------";
		out += "\nData: ";
		out += "\n  License #:            " + checkResults.getDLNbr();
		out += "\n  Issued:               " + checkResults.getOriginalIssueDt();
		out += "\n  Name:                 " + checkResults.getDriverNameFirst() 
				+ " " + checkResults.getDriverNameMiddle() + " " + checkResults.getDriverNameLast();
		out += "\n  DOB:                  " + checkResults.getDriverDOB();
		out += "\n  Gender:               " + checkResults.getGender();
		out += "\n  Address:              " + checkResults.getAddress();
		out += "\n                        " + checkResults.getCity() 
				+ ", " + checkResults.getState()
				+ " " + checkResults.getZip();
		out += "\n";
		out += "\n  Current Points:       " + checkResults.getCurrentPoints();
		out += "\n  CDL Status:           " + checkResults.getCDLStatus();
		out += "\n  First CDL Date:       " + checkResults.getFirstGaCDLDt();
		out += "\n";
		out += "\n  DUI Violations:       " + checkResults.getDUIViolationCount();
		out += "\n  DUI Description:      " + checkResults.getDUIViolationDescription();
		out += "\n";
		out += "\n  Permit Status:        " + checkResults.getPermitstatus();
		out += "\n  License Status:       " + checkResults.getRegStatus();

		out += "\n-------------------------------------";
		out += "\nDocuments Issued: ";
		out += "\n";
		// Documents are numbered from 1 in array order; a null licenses array throws a
		// NullPointerException.
		for (i=0; i<checkResults.getLicenses().length; i++) {
			LicenseRecord lr = checkResults.getLicenses()[i];
			out += "\n  Document " + (i+1);
			out += "\n    Type:               " + lr.getLicenseTypeCd();
			out += "\n    Status:             " + lr.getLicenseStatus();
			out += "\n    Class:              " + lr.getLicenseClass();
			out += "\n    Issued:             " + lr.getLicenseIssDt();
			out += "\n    Endorsements:       ";
			// Each of the five endorsement slots is added only when its length is above zero; a
			// null slot throws instead of being skipped.
			out += (lr.getENDDESC1().length()>0 ? lr.getENDDESC1() + LIST_SEP : "");
			out += (lr.getENDDESC2().length()>0 ? lr.getENDDESC2() + LIST_SEP : "");
			out += (lr.getENDDESC3().length()>0 ? lr.getENDDESC3() + LIST_SEP : "");
			out += (lr.getENDDESC4().length()>0 ? lr.getENDDESC4() + LIST_SEP : "");
			out += (lr.getENDDESC5().length()>0 ? lr.getENDDESC5() + LIST_SEP : "");
			out += "\n    Expiration:         " + lr.getLicenseExpireDt();
			out += "\n    Restrictions:       ";
			// Restriction slots follow the same rule as the endorsements above.
			out += (lr.getRESDESC1().length()>0 ? lr.getRESDESC1() + LIST_SEP : "");
			out += (lr.getRESDESC2().length()>0 ? lr.getRESDESC2() + LIST_SEP : "");
			out += (lr.getRESDESC3().length()>0 ? lr.getRESDESC3() + LIST_SEP : "");
			out += (lr.getRESDESC4().length()>0 ? lr.getRESDESC4() + LIST_SEP : "");
			out += (lr.getRESDESC5().length()>0 ? lr.getRESDESC5() + LIST_SEP : "");
			
		}
		out += "\n-------------------------------------";
		out += "\nCitations: ";
		out += "\n";
		// Citations are numbered from 1 in array order; an empty array leaves only the section
		// header.
		for (i=0; i<checkResults.getCitations().length; i++) {
			CitationRecord cr = checkResults.getCitations()[i];
			out += "\n  Citation #" + (i+1);
			out += "\n    Description:        " + cr.getCitaDesc();
			out += "\n    Disposition Date:   " + cr.getDispDate();
			out += "\n    Disposition:        " + cr.getDispDesc();
			out += "\n    Violation Date:     " + cr.getViolDate();
			out += "\n    Accident Involved:  " + cr.getAccident();
			out += "\n    Points:             " + cr.getPoints();
			out += "\n    Court Code:         " + cr.getCourtDesc();
			out += "\n    Commercial Offense: " + cr.getCommercialOffense();
			out += "\n    Hazardous Material: " + cr.getHazMaterial();
			out += "\n    Jurisdiction:       " + cr.getJurisdiction();
		}		
		out += "\n-------------------------------------";
		out += "\nOther: ";
		out += "\n";
		out += "\n    Request Date:       " + checkResults.getRequestDt();

		return out;
	}
	
}
