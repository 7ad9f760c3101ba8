/*
 * Starts one local MVR service for the class from the data folder stubs/mvr-service, points a
 * private preferences node at it, and builds a fresh MvrServiceHelper from those preferences for
 * each case. The cases cover refused and accepted sign-on, an inquiry for an unknown licence, a
 * password change with a wrong current password, and the debug tool that prints a serialized
 * driver. Because the only password change tried has a wrong current password, the stored account
 * stays valid for every case, whatever order JUnit runs them in.
 */
package k12.gcps.dmr.mvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.prefs.Preferences;

import org.datacontract.schemas._2004._07.Service_MVR.MVRDetail;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The sign-on, inquiry and password paths of MvrServiceHelper against the MVR stand-in service.
 */
public class MvrServiceHelperTest {
	private static HttpServer service;
	/**
	 * Kept apart from the node that MVRDesktopClientTest clears, so the two classes' settings do
	 * not mix.
	 */
	private static Preferences prefs = Preferences.userRoot().node("mvr-service-helper-test");

	@BeforeClass
	public static void startService() throws Exception {
		service = mvrservice.MvrServiceStandIn.start(0, new File("stubs/mvr-service"));
		prefs.put("MVRClient.endpoint", "http://localhost:" + service.getAddress().getPort() + "/MVRWCF/service.svc");
	}

	@AfterClass
	public static void stopService() {
		service.stop(0);
	}

	private static MvrServiceHelper signOn(String agency, String password) {
		prefs.put("MVRClient.AgencyId", agency);
		prefs.put("MVRClient.UserId", "mvruser");
		prefs.put("MVRClient.Password", password);
		return new MvrServiceHelper(prefs);
	}

	@Test
	public void signOnNeedsStoredAndAcceptedCredentials() {
		MvrServiceHelper helper = signOn("", "Passw0rd!");
		assertFalse(helper.connect());
		assertTrue(helper.getReturnMessage().startsWith("Login information not set."));

		// A wrong password is refused by the service, which must leave the helper not ready, with
		// a connection message.
		helper = signOn("GCPS00001", "wrong");
		assertFalse(helper.connect());
		assertFalse(helper.isReady());
		assertTrue(helper.getReturnMessage().startsWith("Could not connect to service."));

		helper = signOn("GCPS00001", "Passw0rd!");
		assertTrue(helper.connect());
		assertTrue(helper.isReady());
	}

	@Test
	public void unknownDriverComesBackAsAnErrorWithEmptyLists() {
		MvrServiceHelper helper = signOn("GCPS00001", "Passw0rd!");
		assertTrue(helper.connect());
		// A licence the service's data does not hold: the answer must carry a non-zero return
		// number, a message, and five lists that are empty rather than null, since their lengths
		// are read.
		DriverVO driver = new DriverVO("DOE, JANE", "F", "1/2/1985", "999999");
		helper.check(driver);
		MVRDetail detail = driver.getCheckResults();
		assertNotEquals("0", detail.getRtnNbr());
		assertTrue(detail.getRtnMsg().length() > 0);
		assertEquals(0, detail.getCitations().length + detail.getLicenses().length + detail.getSuspensions().length
				+ detail.getMovingViolations().length + detail.getMedicalRecords().length);
	}

	@Test
	public void wrongCurrentPasswordIsRefused() throws Exception {
		MvrServiceHelper helper = signOn("GCPS00001", "Passw0rd!");
		// connect afterwards proves the account still works; a successful change would stay in the
		// running service and break the other cases.
		assertNotEquals("0", helper.MVRChangePassword("GCPS00001", "mvruser", "wrong", "Other1!").getRtnNbr());
		assertTrue(helper.connect());
	}

	@Test
	public void debugToolPrintsTheSavedDriverAndItsResults() throws Exception {
		MvrServiceHelper helper = signOn("GCPS00001", "Passw0rd!");
		assertTrue(helper.connect());
		DriverVO driver = new DriverVO("SMITH, JOHN A", "M", "3/15/1980", "123456");
		helper.check(driver);
		// An empty argument; the finally block below deletes the file at a fixed path, which
		// DebugSerializedDriverObject.main is expected to read back.
		driver.saveToSerializedFile("");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer to capture the tool's printout and is restored in
		// finally, even if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			DebugSerializedDriverObject.main(new String[0]);
		} finally {
			System.setOut(out);
			new File("C:\\DEVUSER\\projects\\MVRClient\\MVRDesktopClient\\doc\\driver.ser").delete();
		}
		// The row written as LAST, FIRST M / M / 3/15/1980 / 123456 must print with the names
		// split, the gender spelled out, the birthdate as 03-15-1980 and the licence padded to
		// nine digits, 000123456.
		assertTrue(printed.toString().contains("Driver #0: [JOHN] [SMITH] (Male) DOB: 03-15-1980 Lic: 000123456"));
		assertTrue(printed.toString().contains("License #:            000123456"));
		assertTrue(printed.toString().contains("Citation #2"));
	}
}
