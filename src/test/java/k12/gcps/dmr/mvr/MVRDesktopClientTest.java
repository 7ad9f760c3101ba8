/*
 * Drives the Swing client end to end as one ordered session: NAME_ASCENDING makes JUnit run t01 to
 * t15 in sequence, and each test builds on what earlier ones left, such as the chosen input and
 * output, the saved options, the validated service and the database that the send fills. Static
 * fields share the main frame, the client component, the MVR service and analytics servers, and
 * the list of analytics request URIs. Helpers click with invokeLater, edit components with
 * invokeAndWait and poll in 100 ms steps for windows and conditions. They read the client's
 * private status labels by reflection to check each step.
 */
package k12.gcps.dmr.mvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import k12.gcps.dmr.data.DataStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.sun.net.httpserver.HttpServer;

/**
 * Uses the client as a new user would, one step after the other: the window that main opens,
 * against the MVR stand-in service; analytics hits reach a local server through the proxy setting.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MVRDesktopClientTest {
	/**
	 * The node whose MVRClient keys the tests seed before start and check after the Options Dialog
	 * applies its settings.
	 */
	private static final Preferences prefs = Preferences.userNodeForPackage(MVRDesktopClient.class);
	private static final File work = new File("target/client-test").getAbsoluteFile();
	/**
	 * The analytics server's handler thread adds to it while the test thread reads it; the wrapper
	 * synchronizes single calls but not iteration, so hitsWith holds the lock while streaming.
	 */
	private static final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
	private static HttpServer service;
	private static HttpServer analytics;
	private static JFrame frame;
	private static MVRDesktopClient client;

	@BeforeClass
	public static void startClient() throws Exception {
		// Cleared so no setting from an earlier run reaches the client; t01 then expects the
		// Options Dialog to open without being asked for.
		prefs.clear();
		// Reverse path order deletes files before the folders that hold them, since File.delete
		// fails on a folder that is not empty.
		if (work.exists())
			Files.walk(work.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		work.mkdirs();
		// Port 0 takes a free port; endpoint() reads the real one back from the server's address.
		service = mvrservice.MvrServiceStandIn.start(0, new File("stubs/mvr-service"));
		analytics = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Records each request URI and answers 200 with no body, which the -1 length means.
		analytics.createContext("/", exchange -> {
			hits.add(exchange.getRequestURI().toString());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		analytics.start();
		// Requests to localhost skip the proxy, so the client reaches the MVR service directly,
		// while requests to other hosts, the analytics hits among them, go to the local analytics
		// server that is set as proxy below.
		System.setProperty("http.nonProxyHosts", "localhost");
		// Seeded before main runs, so the AppLoad hit sent at start already goes through this
		// proxy; t01 waits for it.
		prefs.put("MVRClient.useProxy", "true");
		prefs.put("MVRClient.proxyHost", "localhost");
		prefs.put("MVRClient.proxyPort", "" + analytics.getAddress().getPort());
		MVRDesktopClient.main(new String[0]);
		// Up to 300 tries of 100 ms, about 30 s, for a showing frame with exactly this title.
		frame = (JFrame) waitWindow("MVR Client - Version 1.8.3");
		// The client is the content pane's first component; field() reads its private members by
		// reflection.
		client = (MVRDesktopClient) frame.getContentPane().getComponent(0);
	}

	@AfterClass
	public static void stopServers() {
		service.stop(0);
		analytics.stop(0);
	}

	@Test
	public void t01_startShowsTheStepsTheOptionsAndSendsAppLoad() throws Exception {
		// find compares the full label text, so each step label must read exactly like this.
		for (String step : new String[] { "1. Select input file:", "2. Validate input file:", "3. Select output folder:",
				"4. Validate DDS Web Service:", "5. Send data to DDS:", "6. Print Reports:" })
			assertNotNull(step, find(frame, JLabel.class, step));
		// Must be showing without any click; applyOptions in t02 finds and uses this same dialog.
		waitWindow("Options Dialog");
		// Exactly one AppLoad hit; waitFor gives the request up to 60 s to arrive.
		waitFor(() -> hitsWith("AppLoad") == 1);
	}

	@Test
	public void t02_optionsStoreTheSettingsAndSetTheProxy() throws Exception {
		// Applied first without the proxy, which must leave http.proxyHost as an empty string
		// rather than unset, then applied again with it.
		applyOptions(false, "GCPS00001", "mvruser", "Passw0rd!");
		assertEquals("", System.getProperty("http.proxyHost"));
		applyOptions(true, "GCPS00001", "mvruser", "Passw0rd!");
		// After the second apply the fields must be stored in preferences and the JVM-wide proxy
		// properties must point at the analytics server.
		assertEquals("GCPS00001", prefs.get("MVRClient.AgencyId", ""));
		assertEquals("Passw0rd!", prefs.get("MVRClient.Password", ""));
		assertEquals(endpoint(), prefs.get("MVRClient.endpoint", ""));
		assertEquals("localhost", System.getProperty("http.proxyHost"));
		assertEquals("" + analytics.getAddress().getPort(), System.getProperty("http.proxyPort"));
	}

	@Test
	public void t03_selectInputFile() throws Exception {
		// Four rows; the last licence is one that MvrServiceHelperTest expects the service not to
		// know, which gives t10 its one inquiry with a non-zero return code.
		File input = MvrProcessorTest.writeDrivers(new File(work, "drivers.xls"), new String[][] {
				{ "SMITH, JOHN A", "M", "3/15/1980", "123456" },
				{ "JONES, MARY", "F", "7/4/1975", "234567" },
				{ "BROWN, ROBERT", "M", "11/30/1990", "345678" },
				{ "DOE, JANE", "F", "1/2/1985", "999999" } });
		// Index 0 is the first Browse... button; t06 uses index 1 for the output folder.
		choose("Browse...", 0, input);
		// Polled, because the client's response to the approved selection need not be finished
		// when choose returns.
		waitFor(() -> label("lblStep1Status").equals("OK"));
		assertEquals(input.getAbsolutePath(), ((JTextField) field("txtInputFile")).getText());
	}

	@Test
	public void t04_validateInputFile() throws Exception {
		// find takes the first button with this text, which is step 2's; t09 needs index 1 to
		// reach the service check.
		click(find(frame, AbstractButton.class, "Validate"));
		waitFor(() -> label("lblStep2Status").equals("OK"));
	}

	@Test
	public void t05_manualInquiryNeedsAnOutputFolder() throws Exception {
		// No output folder has been chosen yet, so the client must answer with an Error dialog.
		click(menuItem("Manual Inquiry..."));
		assertEquals("You must select an output location first.", answer("Error"));
	}

	@Test
	public void t06_selectOutputFolder() throws Exception {
		File out = new File(work, "out");
		out.mkdirs();
		choose("Browse...", 1, out);
		waitFor(() -> label("lblStep3Status").equals("OK"));
		assertEquals(out.getAbsolutePath(), ((JTextField) field("txtOutputFolder")).getText());
	}

	@Test
	public void t07_reportWithoutDatabaseFails() throws Exception {
		// The output folder is set but nothing has been sent, so no database exists under it yet,
		// and the report must fail with an Error dialog and the E! status.
		click(find(frame, AbstractButton.class, "Create Report"));
		answer("Error");
		waitFor(() -> label("lblStep6Status").equals("E!"));
	}

	@Test
	public void t08_manualInquiryNeedsAValidatedService() throws Exception {
		// The service is not validated until t09, so Manual Inquiry must refuse with Not
		// Connected.
		click(menuItem("Manual Inquiry..."));
		assertEquals("Not Connected.", answer("Error"));
	}

	@Test
	public void t09_validateService() throws Exception {
		// Index 1 is the second button reading Validate, the one after step 2's.
		click(button("Validate", 1));
		waitFor(() -> label("lblValidateStatus").equals("READY"));
		assertEquals("OK", label("lblStep4Status"));
	}

	@Test
	public void t10_sendStoresEveryAnswer() throws Exception {
		// Queries the service for each of the four rows and stores the answers; the expected
		// counts below follow from those rows and the driver records in
		// stubs/mvr-service/drivers.xml.
		click(find(frame, AbstractButton.class, "Send Now"));
		waitFor(() -> label("lblScheduledAlert").equals("Sent"));
		// The database folder is created inside the output folder chosen in t06.
		assertTrue(new File(work, "out/MVRDATA").isDirectory());
		assertEquals(4, count("drivers"));
		assertEquals(4, count("inquiries"));
		assertEquals(2, count("citations"));
		assertEquals(3, count("license_records"));
		assertEquals(1, count("moving_violations"));
		assertEquals(1, count("withdrawal_records"));
		assertEquals(1, count("medical_records"));
		// The one inquiry the service refused, the one for the unknown licence.
		assertEquals(1, count("inquiries where return_code <> '0'"));
		// Expects exactly one SendFile hit and at least one hit containing the given text.
		waitFor(() -> hitsWith("SendFile") == 1 && hitsWith("GAGCPS00001") > 0);
	}

	@Test
	public void t11_createReport() throws Exception {
		JComboBox reports = (JComboBox) field("cboReports");
		onEdt(() -> reports.setSelectedItem("DMVR Responses - All Requests"));
		click(find(frame, AbstractButton.class, "Create Report"));
		// The chosen report is expected in the output folder as dmvr_responses_all_requests.pdf,
		// matching the report code that ReportsTest lists.
		String pdf = ((JTextField) field("txtOutputFolder")).getText() + "\\dmvr_responses_all_requests.pdf";
		// answer reads the Report Created dialog and closes it; the PDF must then exist with
		// content, and step 6 must turn OK.
		assertEquals("Report saved as " + pdf + ".", answer("Report Created"));
		assertTrue(new File(pdf).length() > 0);
		assertEquals("OK", label("lblStep6Status"));
	}

	@Test
	public void t12_manualInquiryAddsOneInquiry() throws Exception {
		// With the service validated, Manual Inquiry now opens an entry window whose title is
		// empty.
		click(menuItem("Manual Inquiry..."));
		Window entry = waitWindow("");
		// Set into the entry window's text fields in tree order: first name, last name, birth
		// month, day, year, licence padded to nine digits, gender; they repeat the third row
		// written in t03.
		String[] values = { "ROBERT", "BROWN", "11", "30", "1990", "000345678", "M" };
		List<JTextField> fields = all(entry, JTextField.class);
		onEdt(() -> {
			for (int i = 0; i < values.length; i++)
				fields.get(i).setText(values[i]);
		});
		click(find(entry, AbstractButton.class, "Check..."));
		assertEquals("Results have been added to the database.", answer("Info"));
		onEdt(() -> entry.dispose());
		// One more inquiry than after t10, and the repeated licence now has two successful
		// inquiries: the bulk one and this one.
		assertEquals(5, count("inquiries"));
		assertEquals(2, count("inquiries where driver_license_id = '000345678' and return_code = '0'"));
	}

	@Test
	public void t13_scheduleSend() throws Exception {
		click(find(frame, AbstractButton.class, "Schedule..."));
		// Expects the dialog to name the next 1:35 AM run and the alert label on the main window
		// to show the same time.
		assertTrue(answer("Process Scheduled...").contains("tomorrow morning at 1:35 AM"));
		assertEquals("Scheduled 1:35 AM", label("lblScheduledAlert"));
	}

	@Test
	public void t14_changePassword() throws Exception {
		click(menuItem("Change Password..."));
		Window dialog = waitWindow("Change Password Dialog");
		// Fields 2 to 4, in tree order, must be password fields; they take the current password,
		// the new one and its confirmation.
		List<JTextField> fields = all(dialog, JTextField.class);
		for (int i = 2; i < 5; i++)
			assertTrue(fields.get(i) instanceof JPasswordField);
		onEdt(() -> {
			fields.get(2).setText("Passw0rd!");
			fields.get(3).setText("N3wPass!");
			fields.get(4).setText("N3wPass?");
		});
		// Differing new and confirmation texts must be refused with an Error dialog, leaving the
		// dialog open for the retry below.
		click(find(dialog, AbstractButton.class, "Change Password..."));
		assertEquals("New Passwords must match!", answer("Error"));
		onEdt(() -> fields.get(4).setText("N3wPass!"));
		click(find(dialog, AbstractButton.class, "Change Password..."));
		// The results dialog is only read and closed; whether the change took effect is checked
		// through the service below.
		answer("Change Password Results");
		waitFor(() -> !dialog.isShowing());

		// The client's static helper must fail to sign on while preferences still hold the old
		// password and succeed once they hold the new one, which shows both that the service took
		// the change and that connect reads the stored password on each call.
		Field service = MVRDesktopClient.class.getDeclaredField("mvrService");
		service.setAccessible(true);
		assertFalse(((MvrServiceHelper) service.get(null)).connect());
		prefs.put("MVRClient.Password", "N3wPass!");
		assertTrue(((MvrServiceHelper) service.get(null)).connect());
	}

	@Test
	public void t15_exitEndsTheProgram() throws Exception {
		// An array so that the anonymous class can write to it; it stays -1 until System.exit is
		// called.
		final int[] status = { -1 };
		// Records the exit code and throws, so the JVM keeps running; checkPermission allows
		// everything else, which also lets the finally block remove this manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			click(menuItem("Exit"));
			// The click runs on the event thread, where the SecurityException ends that handler;
			// the test thread only waits for the recorded code 0.
			waitFor(() -> status[0] == 0);
		} finally {
			System.setSecurityManager(null);
		}
	}

	private static String endpoint() {
		// The same path as the service's PATH constant, on the free port the service was given.
		return "http://localhost:" + service.getAddress().getPort() + "/MVRWCF/service.svc";
	}

	/**
	 * Uses the Options Dialog if it is already showing, checked with a single try, and otherwise
	 * opens it from the menu. Text fields are set in tree order: agency, user, password, endpoint,
	 * proxy host, proxy port. The edits and the Apply click share one invokeAndWait, so Apply's
	 * listeners have run by the time this returns and callers can assert at once.
	 */
	private static void applyOptions(boolean useProxy, String agency, String user, String password) throws Exception {
		if (waitWindow("Options Dialog", 1) == null)
			click(menuItem("Options..."));
		Window options = waitWindow("Options Dialog");
		List<JTextField> fields = all(options, JTextField.class);
		onEdt(() -> {
			fields.get(0).setText(agency);
			fields.get(1).setText(user);
			fields.get(2).setText(password);
			fields.get(3).setText(endpoint());
			fields.get(4).setText("localhost");
			fields.get(5).setText("" + analytics.getAddress().getPort());
			find(options, AbstractButton.class, "Use Proxy").setSelected(useProxy);
			find(options, AbstractButton.class, "Apply").doClick();
		});
	}

	/** The main window's button with that text, counting from 0 where several share it. */
	private static AbstractButton button(String text, int index) {
		// Depth-first over the frame; get throws NoSuchElementException when fewer than index + 1
		// buttons carry the text.
		return all(frame, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).skip(index).findFirst().get();
	}

	private static void choose(String text, int index, File file) throws Exception {
		click(button(text, index));
		// With null text, find takes the first JFileChooser inside the Open dialog.
		JFileChooser chooser = find(waitWindow("Open"), JFileChooser.class, null);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/**
	 * The argument follows from, so callers may add a where clause after the table name, as t10
	 * and t12 do.
	 */
	private static int count(String table) throws Exception {
		ResultSet rs = new DataStore().query("select count(*) from " + table);
		rs.next();
		return rs.getInt(1);
	}

	private static int hitsWith(String text) {
		synchronized (hits) {
			return (int) hits.stream().filter(hit -> hit.contains(text)).count();
		}
	}

	private static JMenuItem menuItem(String text) {
		// getItem gives null for separators, hence the null check before reading the text; when no
		// menu has a match, the test fails instead of getting null back.
		for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = frame.getJMenuBar().getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText()))
					return menu.getItem(i);
		}
		throw new AssertionError("no menu item " + text);
	}

	private static Object field(String name) throws Exception {
		// A renamed client field makes getDeclaredField throw NoSuchFieldException.
		Field field = MVRDesktopClient.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(client);
	}

	private static String label(String name) throws Exception {
		return ((JLabel) field(name)).getText();
	}

	/** Reads the message of the option pane with that title, then closes it. */
	private static String answer(String title) throws Exception {
		Window window = waitWindow(title);
		// String.valueOf copes with a message that is not a String; dispose then closes the pane
		// without pressing any of its buttons.
		String message = String.valueOf(find(window, JOptionPane.class, null).getMessage());
		onEdt(() -> window.dispose());
		return message;
	}

	private static void click(AbstractButton button) {
		// invokeLater, not invokeAndWait: a click that opens a modal dialog would keep
		// invokeAndWait from returning until the dialog closed, and the test thread must stay free
		// to find and close that dialog.
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	private static void onEdt(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 600 polls 100 ms apart, about 60 s; the final assertTrue evaluates the condition
		// once more, so a timeout fails the test.
		for (int i = 0; i < 600 && !condition.call(); i++)
			Thread.sleep(100);
		assertTrue(condition.call());
	}

	private static Window waitWindow(String title) throws Exception {
		Window window = waitWindow(title, 300);
		assertNotNull("window " + title, window);
		return window;
	}

	private static Window waitWindow(String title, int tries) throws Exception {
		// The loop's update sleeps 100 ms after each pass, so tries times 100 ms bounds the wait.
		// Only showing frames and dialogs can match, by exact title, and an empty title, like the
		// entry window's in t12, matches the first untitled one.
		for (int i = 0; i < tries; i++, Thread.sleep(100))
			for (Window window : Window.getWindows())
				if (window.isShowing() && title.equals(window instanceof Frame ? ((Frame) window).getTitle()
						: window instanceof Dialog ? ((Dialog) window).getTitle() : null))
					return window;
		return null;
	}

	private static <T extends Component> T find(Container root, Class<T> type, String text) {
		// Depth-first. A non-null text is compared only with a label's or a button's text, so text
		// fields never match it; null text returns the first component of the type. Returns null
		// when nothing matches.
		for (T component : all(root, type))
			if (text == null || text.equals(component instanceof JLabel ? ((JLabel) component).getText()
					: component instanceof AbstractButton ? ((AbstractButton) component).getText() : null))
				return component;
		return null;
	}

	private static <T extends Component> List<T> all(Container root, Class<T> type) {
		// Depth-first with each parent before its children; tests index text fields by this order,
		// so moving a field in a dialog changes which value it receives.
		List<T> found = new ArrayList<T>();
		for (Component component : root.getComponents()) {
			if (type.isInstance(component))
				found.add(type.cast(component));
			if (component instanceof Container)
				found.addAll(all((Container) component, type));
		}
		return found;
	}
}
