/*
 * Wraps the generated MVR web service proxy so the rest of the client can sign on once and then
 * run one driver inquiry at a time. The constructor points the proxy at the endpoint stored in
 * Preferences. connect copies the credentials from Preferences into static fields, signs on and
 * keeps the returned session ID. check reuses those credentials and that session for each inquiry
 * and stores the result on the driver. So connect must succeed, which isReady reports, before
 * check is called, and the credentials and inquiry counter are shared by every instance.
 */
package k12.gcps.dmr.mvr;

import java.rmi.RemoteException;
import java.util.prefs.Preferences;

import k12.gcps.dmr.IServiceHelper;

import org.datacontract.schemas._2004._07.Service_MVR.MVRDetail;
import org.datacontract.schemas._2004._07.Service_MVR.MVRSignonDetail;
import org.tempuri.IGetStatusProxy;

public class MvrServiceHelper extends IGetStatusProxy implements IServiceHelper {

    public static final String RETURN_ERROR = "mr. error";
    public static final String RETURN_WARNING = "warning";
    public static final String RETURN_INFORMATIONAL = "info";

    /**
     * Static and filled only by connect, so every instance and every check call uses the most
     * recent sign-on's values; the counter starts from the stored preference and rises by one per
     * inquiry attempt.
     */
    private static int inquiryId;
    private static String agencyID;
    private static String UID;
    private static String PWord;
    private Preferences prefs;
    private String returnCodeType = "";
    private String returnCode = "";
    private String returnMessage = "";

    /**
     * Empty until a sign-on succeeds; isReady treats any non-empty value as connected.
     */
    private String sessionID = "";

    /**
     * Shared by all instances and reset by each answered inquiry, so the sleep-and-retry path in
     * check is taken once per run of RemoteExceptions; the next one goes to the error branch.
     */
    private static int serviceErrorCount = 0;

    /**
     * Falls back to a built-in endpoint when the preference is absent; the message stays "Not
     * Connected." until connect replaces it.
     */
    public MvrServiceHelper(Preferences prefs) {
        this.prefs = prefs;
        this.setEndpoint(prefs.get("MVRClient.endpoint", "https://onlinemvr.dds.ga.gov/MVRWCF/service.svc"));
        this.returnMessage = "Not Connected.";
    }

    /**
     * Keeps type, code and text together so the getters always report the outcome of the same
     * call.
     */
    private void setMessage(String messageType, String messageCode, String messageText) {
        this.returnCodeType = messageType;
        this.returnCode = messageCode;
        this.returnMessage = messageText;
    }

    public boolean connect() {
        //reload settings from registry (in case they changed)
        if (prefs.get("MVRClient.AgencyId", "").equals("")) {
            setMessage("error", "", "Login information not set. Please go to Tools/options... to enter your credentials.");
            return false;
        }
        // Integer.parseInt throws NumberFormatException on a non-numeric stored value, and this
        // method does not catch it.
        inquiryId = Integer.parseInt(prefs.get("MVRClient.InquiryId", "0"));
        agencyID = prefs.get("MVRClient.AgencyId", "");
        UID = prefs.get("MVRClient.UserId", "");
        PWord = prefs.get("MVRClient.Password", "");

        try {
            MVRSignonDetail result = MVRSignon(agencyID, UID, PWord);
            // A return number of "0" or an empty string counts as success; any other value takes
            // the error branch, and the previous session ID is kept.
            if (result.getRtnNbr().equals("0") || result.getRtnNbr().equals("")) {
                // Clears the message first, so a sign-on with no return text leaves all three
                // fields empty, while one with text is reported as a warning carrying the
                // service's number.
                setMessage("", "", "");

                if (result.getRtnMsg() != null && result.getRtnMsg().length() > 0) {
                    setMessage("warning", result.getRtnNbr(), result.getRtnMsg());
                }
                sessionID = result.getSessionID();
                System.out.println("Login successful!");
                return true;
            } else {
                setMessage("error", result.getRtnNbr(), "Could not connect to service. \nIf you are behind a firewall, you may need to set your \nproxy preferences in the tools/options... menu. \nThe service returned: \n\t" + result.getRtnMsg());
                System.out.println("ERROR: " + result.getRtnNbr() + ": " + result.getRtnMsg());
                return false;
            }
        } catch (RemoteException e) {
            // Network or SOAP failures are reported with type "syserror" and the exception's own
            // message, and the session ID is left unchanged.
            setMessage("syserror", "", e.getMessage());
            return false;
        }
    }

    public void check(DriverVO driver) {
        // Incremented before the call, so failed attempts and retries also use up a number.
        inquiryId++;
        try {
            System.out.println(driver);
            MVRDetail detail = MVRInquiry(agencyID, UID, PWord, driver.getDriverNameFirst(),
                    driver.getDriverNameLast(), driver.getDobMM(), driver.getDobDD(),
                    driver.getDobYYYY(), driver.getDLNbr(), driver.getGender(), driver.getYrsRequested(),
                    sessionID, driver.getTransID(), driver.getComments(), driver.getMicrofilmNbr());

            //store the returned detail on the vo for later view
            driver.setCheckStatus("Checked");
            driver.setCheckResults(detail);
            // A successful inquiry resets the shared counter, which lets the next failure retry
            // again.
            serviceErrorCount = 0;
        } catch (RemoteException e) {
            if (serviceErrorCount < 1) {
                serviceErrorCount++;
                e.printStackTrace();
                System.out.println("RemoteException Error. Going to sleep. Will try again in 15 mins");
                try {
                    // 1000 * 15 * 60 = 900,000 ms, that is 15 minutes, blocking the calling
                    // thread. The recursive call increments inquiryId again, and if the sleep is
                    // interrupted the driver's status is left unchanged.
                    Thread.sleep(1000 * 15 * 60);
                    check(driver);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            } else {
                setMessage("syserror", "", e.getMessage());
                // The driver is marked with an error status but no result is stored, so its
                // results keep whatever was there before.
                driver.setCheckStatus("Checked *ERROR*");
                System.out.println("Error on " + driver);
            }
        }
    }

    @Override
    public String getReturnCode() {
        return returnCode;
    }

    @Override
    public String getReturnMessage() {
        return returnMessage;
    }

    @Override
    public boolean isReady() {
        if (sessionID.length() == 0) {
            return false;
        } else {
            return true;
        }
    }
}
