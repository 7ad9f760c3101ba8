/*
 * Holds one driver's identity details together with the MVR response and a check status string;
 * the details are either parsed from free-text input or set field by field. The four-argument
 * constructor splits a "LAST, FIRST" name and upper-cases the gender. It also reformats an M/d/y
 * birth date into a two-digit month and day and a four-digit year, and pads the license number to
 * nine digits. A bad date sets the status to PARSE_ERROR instead of throwing. The whole object,
 * response included, is written to and read back from a file with Java serialization.
 */
package k12.gcps.dmr.mvr;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.datacontract.schemas._2004._07.Service_MVR.MVRDetail;

/**
 * Driver Record: Holds the supplied driver data and the 
 * results returned by the web service.  Also manages saving and retrieving
 * the object from a serialized file. 
 */
public class DriverVO implements Serializable{
	// check status
	public static final String NOT_CHECKED  = "Not Checked";
	/**
	 * The derived statuses share the CHECKED prefix, giving for example Checked OK and Checked
	 * *ERROR*.
	 */
	public static final String CHECKED  = "Checked";
	public static final String CHECKED_OK  = CHECKED + " OK";
	public static final String CHECKED_NOT_OK  = CHECKED + " NOT OK";
	public static final String CHECKED_ERROR  = CHECKED + " *ERROR*";
	public static final String PARSE_ERROR  = "Parse Error";


	private MVRDetail checkResults;
	private String driverNameFirst = "";
	private String driverNameLast = "";
	private String dobMM = "";
	private String dobDD = "";
	private String dobYYYY = "";
	private String DLNbr = "";
	private String gender = "";
	/**
	 * Defaults to 7 and has no setter, so every instance reports 7.
	 */
	private String yrsRequested = "7";
	private String transID = ""; // comments
	private String comments = "";
	private String microfilmNbr = "";
	/**
	 * Stays 0 until setReferenceId is called; toString prints it after Driver #.
	 */
	private int referenceId = 0;
	/**
	 * Holds the raw constructor inputs joined by spaces, and toString prints it at the end of the
	 * line.
	 */
	private String referenceText = "";
	/**
	 * Starts as NOT_CHECKED; the parsing constructor changes it only when it cannot parse the
	 * date.
	 */
	private String checkStatus = NOT_CHECKED;
	
	/**
	 * Package-private no-argument constructor that fills in fixed sample values and leaves the
	 * status as NOT_CHECKED.
	 */
	DriverVO(){
		driverNameFirst = "JEANNE";
		driverNameLast = "TEST";
		dobMM = "10";
		dobDD = "24";
		dobYYYY = "1965";
		DLNbr = "000005656";
		gender = "F";
		transID = "";
		comments = "";
		microfilmNbr = "";
	}

	DriverVO(String name, String gender, String birthdate, String licenseId) {
		// Built before any field is cleaned, so it keeps the input exactly as given.
		referenceText = name + " " + gender + " " + birthdate + " " + licenseId;
		// Periods become spaces before splitting, so SMITH,J.R. splits the same way as SMITH,J R.
		name = name.replace(".", " ");

		// GET NAME: "LAST, FIRST ..."
		int sepIndex = name.indexOf(",");
		// Everything before the first comma is the last name, and without a comma the whole string
		// is; for SMITH, JOHN A the last name is SMITH.
		driverNameLast = name.substring(0, (sepIndex == -1 ? name.length() : sepIndex) );
		// Starts just after the comma, or at 0 when there is none, then skips the spaces that
		// follow; SMITH, JOHN A gives index 7.
		int nameStart = sepIndex + 1;
		while (nameStart < name.length() 
				&& (name.substring(nameStart, nameStart + 1).equals(" ") 
	  				|| name.substring(nameStart, nameStart + 1).equals("."))
				)
			nameStart ++;
		// The first name runs up to the next space, so JOHN A yields JOHN. If nothing is left
		// after the comma, the first name keeps its empty default. Without a comma, the first word
		// of the whole string also becomes the first name.
		if (nameStart < name.length() ) {
			int endIndex = name.length() - 1;
			if (name.indexOf(" ", nameStart) != -1) {
				endIndex = name.indexOf(" ", nameStart);
				driverNameFirst = name.substring(nameStart, endIndex);
			} else
				driverNameFirst = name.substring(nameStart, name.length());
		}
		
		// GET GENDER
		this.gender = gender.toUpperCase();

		// GET DOB
		System.out.println(birthdate);
		ParsePosition parsePos = new ParsePosition(0);
		// Parsing with a ParsePosition returns null on failure instead of throwing. Text after a
		// valid date is ignored, and a two-digit year is placed in SimpleDateFormat's century
		// window. A month or day out of range, such as 13/2/1985, fails rather than rolling over.
		SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/y");
		dateFormat.setLenient(false);
		Date date = dateFormat.parse(birthdate, parsePos);
		if (date == null) {
			System.out.println("INVALID DATE");
			setCheckStatus(PARSE_ERROR);
		} else {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Calendar months count from 0, hence the +1; prefixing 0 and keeping the last two
			// characters pads 3 to 03 and leaves 12 as 12.
			dobMM = "0" + Integer.toString(cal.get(Calendar.MONTH) + 1);
			dobMM = dobMM.substring(dobMM.length()-2, dobMM.length());
			dobDD = "0" + Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
			dobDD = dobDD.substring(dobDD.length()-2, dobDD.length());
			dobYYYY = Integer.toString(cal.get(Calendar.YEAR));
		}
			
		// Left-pads with zeros and keeps the last nine characters, so 12345 becomes 000012345 and
		// a longer ID keeps only its last nine.
		DLNbr = "000000000" + licenseId;
		DLNbr = DLNbr.substring(DLNbr.length()-9);

	}
	
	@Override
	public String toString() {
		// Any gender value other than M prints as Female.
		String rtn = "Driver #" + referenceId + ": ["
			+ driverNameFirst + "] [" + driverNameLast + "] "
			+ "(" + (gender.equals("M") ? "Male" : "Female") + ")"
			+" DOB: " + dobMM + "-" + dobDD + "-" + dobYYYY
			+" Lic: " + DLNbr
			+" //* " + referenceText;
		// The response part is added only after setCheckResults has stored a non-null result.
		if (checkResults != null) {
			rtn += "\n  Check Results: " 
				+ "\n    First Name:  " + checkResults.getDriverNameFirst()
				+ "\n    Middle Name: " + checkResults.getDriverNameMiddle()
				+ "\n    Last Name:   " + checkResults.getDriverNameLast()
				+ "\n    Inquire Msg: " + checkResults.getRtnMsg()
				;
		}
		return rtn;
	}
	
	public void setReferenceId(int referenceId) {
		this.referenceId = referenceId;
	}

	public String getDriverNameFirst() {
		return driverNameFirst;
	}

	public String getDriverNameLast() {
		return driverNameLast;
	}

	public String getDobMM() {
		return dobMM;
	}

	public String getDobDD() {
		return dobDD;
	}

	public String getDobYYYY() {
		return dobYYYY;
	}

	public String getDLNbr() {
		return DLNbr;
	}

	public String getGender() {
		return gender;
	}

	public String getYrsRequested() {
		return yrsRequested;
	}

	public String getTransID() {
		return transID;
	}

	public String getComments() {
		return comments;
	}

	public String getMicrofilmNbr() {
		return microfilmNbr;
	}

	public int getReferenceId() {
		return referenceId;
	}
	
	public String getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	// modifiers
	public void setDriverNameFirst(String driverNameFirst) {
		this.driverNameFirst = driverNameFirst;
	}

	public void setDriverNameLast(String driverNameLast) {
		this.driverNameLast = driverNameLast;
	}

	public void setDobMM(String dobMM) {
		this.dobMM = dobMM;
	}

	public void setDobDD(String dobDD) {
		this.dobDD = dobDD;
	}

	public void setDobYYYY(String dobYYYY) {
		this.dobYYYY = dobYYYY;
	}

	public void setDLNbr(String nbr) {
		this.DLNbr = nbr;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
	
	public void setReferenceText(String referenceText) {
		this.referenceText = referenceText;
	}
	
	public void setCheckResults(MVRDetail checkResults) {
		this.checkResults = checkResults;
	}

	/*
	 * Serializing and de-serializing the object 
	 */
	public void saveToSerializedFile(String outputFilename) {
		// An empty name falls back to a fixed default path; a null name throws before the try.
		outputFilename = (outputFilename.length() == 0 ? "C:\\DEVUSER\\projects\\MVRClient\\MVRDesktopClient\\doc\\driver.ser" : outputFilename);
		System.out.println("Saving this object to " + outputFilename );
		// Both streams close when the block ends; a write failure is only printed, so the caller
		// cannot tell that it happened.
		try (FileOutputStream fout = new FileOutputStream(outputFilename);
				ObjectOutputStream oos = new ObjectOutputStream(fout)) {
		    oos.writeObject(this);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns null on any failure, including a missing file or a stream holding some other type,
	 * so callers must check for null.
	 */
	public static DriverVO loadExistingObject(String serializedObjectFilename) {
		try (FileInputStream fin = new FileInputStream(serializedObjectFilename);
				ObjectInputStream ois = new ObjectInputStream(fin)) {
		    return (DriverVO) ois.readObject();
		} catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}	

	public MVRDetail getCheckResults() {
		return checkResults;
	}


	
}
