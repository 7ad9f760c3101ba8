/*
 * Runs a six-step Swing desktop client for motor vehicle report data: pick an input file, validate
 * it, pick an output folder, check the web service, send now or at 1:35 AM on the next day, then
 * fill a Jasper report into a PDF. main builds the frame, the panel and the menus, and sets the
 * static state that every handler reads: prefs, mvrService, parentFrame, tracker and strategy.
 * Each step's work goes to MvrProcessor, MvrServiceHelper or DataStore, and the result shows as a
 * green "OK" or a red "E!" in that step's status label. Before a send or a manual inquiry,
 * DataStore.setUrl is pointed at the chosen output folder.
 */
package k12.gcps.dmr.mvr;

import com.boxysystems.jgoogleanalytics.FocusPoint;
import com.boxysystems.jgoogleanalytics.JGoogleAnalyticsTracker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import k12.gcps.dmr.analytics.GoogleAnalytics_v2_URLBuildingStrategy;
import k12.gcps.dmr.data.DataStore;
import k12.gcps.dmr.mvr.model.ReportItemList;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

public class MVRDesktopClient extends JPanel {

	/**
	 * Starts as "eclipse"; main changes it to "jar" when the protocol handler property matches.
	 * createReport loads reports from the classpath for both of these values and reads them from
	 * the working directory only for any other value.
	 */
	private static String ENVIRONMENT = "eclipse";

	public final static String VERSION = "1.8.3";
	public final static String EXPIRATION_DATE = "06/11/2020";
	/**
	 * RGB values passed to new Color(...) to colour the status labels. ERROR_MESSAGE_STRING and
	 * OK_MESSAGE_STRING are the texts those labels show.
	 */
	public final static int ERROR_MESSAGE_COLOR = 0xFF0000;
	public final static String ERROR_MESSAGE_STRING = "E!";
	public final static int OK_MESSAGE_COLOR = 0x00CC00;
	public final static String OK_MESSAGE_STRING = "OK";
	public final static int WAITING_MESSAGE_COLOR = 0xFFD500;
	private static final long serialVersionUID = -8671010748939215723L;
	/**
	 * Static and shared with every dialog and processor. It is assigned in the constructor and
	 * again in main, both times to the same user node for this package.
	 */
	private static Preferences prefs;
	/**
	 * Stays null until browseInputFile gets an approved choice. prepareFile, sendFile and the
	 * scheduled task pass it on unchecked.
	 */
	private File inputFile;

	@SuppressWarnings("unused")
	private DriverVO[] allDrivers;
	/**
	 * Set in main and used as the owner or parent of dialogs and processors. Handlers only work
	 * after main has run.
	 */
	private static JFrame parentFrame;
	/**
	 * Created in main after the panel exists. Validation, sending, manual inquiry and the password
	 * and options dialogs all share this one instance.
	 */
	private static MvrServiceHelper mvrService;

	private static JGoogleAnalyticsTracker tracker;
	private static GoogleAnalytics_v2_URLBuildingStrategy strategy;

	// components
	private javax.swing.JLabel lblHeader1;
	private javax.swing.JLabel lblHeader2;
	private javax.swing.JLabel lblApplicationVersion;

	private javax.swing.JLabel lblStep1Status;
	private javax.swing.JLabel lblStep1;
	private javax.swing.JTextField txtInputFile;
	private javax.swing.JButton cmdBrowseInputFile;

	public javax.swing.JLabel lblStep2Status;
	private javax.swing.JLabel lblStep2;
	private javax.swing.JButton cmdValidateInputFile;
	private JProgressBar progressValidate;

	private javax.swing.JLabel lblStep3Status;
	private javax.swing.JLabel lblStep3;
	private javax.swing.JTextField txtOutputFolder;
	private javax.swing.JButton cmdBrowseOutputFolder;

	private javax.swing.JLabel lblStep4Status;
	private javax.swing.JLabel lblStep4;
	private javax.swing.JButton cmdValidateService;
	private javax.swing.JLabel lblValidateStatus;

	private javax.swing.JLabel lblStep5Status;
	private javax.swing.JLabel lblStep5;
	private javax.swing.JButton cmdSchedule;
	private javax.swing.JLabel lblStep5a;
	private javax.swing.JButton cmdSend;
	private javax.swing.JLabel lblStep5b;
	private javax.swing.JTextField txtNumberOfRecords;
	private javax.swing.JLabel lblStep5c;

	private JProgressBar progressSend;
	private JLabel lblStep6Status;
	private JLabel lblStep6;
	private JComboBox cboReports;
	private JButton cmdPrintReport;

	private javax.swing.JLabel lblDisclaimer;

	private javax.swing.JLabel lblScheduledAlert;
	/**
	 * Null until the first scheduleSend. Each later schedule cancels the previous timer, so only
	 * one pending send exists at a time.
	 */
	private Timer timer;
	

	/**
	 * main
	 */
	public static void main(String[] args) {
		// A matching protocol handler package switches ENVIRONMENT to "jar", which controls where
		// createReport loads report files from.
		Properties p = System.getProperties();
		if (p.containsKey("java.protocol.handler.pkgs") && p.get("java.protocol.handler.pkgs").equals("com.simontuffs"))
			MVRDesktopClient.ENVIRONMENT = "jar";

		JFrame frame = new JFrame("MVR Client - Version " + VERSION);
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

		// Final so the anonymous menu actions below can call saveSettings and read its output
		// folder field.
		final MVRDesktopClient client = new MVRDesktopClient();

		// add content pane to frame
		parentFrame = frame;
		frame.getContentPane().add(client);

		// Assigned again here because main needs prefs before it builds the service helper and the
		// analytics strategy.
		prefs = Preferences.userNodeForPackage(client.getClass());
		mvrService = new MvrServiceHelper(prefs);

		// create a global variable for google analytics
		strategy = new GoogleAnalytics_v2_URLBuildingStrategy("MVRDesktopClient", VERSION,
				prefs.get("MVRClient.AgencyId", "anon"), "UA-XXXXXXXX-X");

		// start up options dialog if setting needs to be set.
		if (prefs.get("MVRClient.AgencyId", "").equals(""))
			showOptionsDialog();

		// set up proxy
		if (prefs.get("MVRClient.useProxy", "false").equals("true")) {
			// These are the JDK's standard HTTP proxy system properties, and they take effect for
			// connections opened after this point.
			System.setProperty("http.proxyHost", prefs.get("MVRClient.proxyHost", ""));
			System.setProperty("http.proxyPort", prefs.get("MVRClient.proxyPort", ""));
		}

		// setup google analytics
		tracker = new JGoogleAnalyticsTracker("", "");
		tracker.setUrlBuildingStrategy(strategy);
		tracker.trackAsynchronously(new FocusPoint("AppLoad"));

		// Set up toolbar
		JMenuBar menuBar = new JMenuBar();

		JMenu menu = new JMenu("File");
		menu.setMnemonic(KeyEvent.VK_F);

		// add preferences save option
		JMenuItem menuItem = new JMenuItem(new AbstractAction("Save Preferences") {
			@Override
			public void actionPerformed(ActionEvent e) {
				client.saveSettings();
			}
		});
		// Hidden and disabled, so saveSettings cannot be reached from the menu.
		menuItem.setEnabled(false);
		menuItem.setVisible(false);
		menu.add(menuItem);

		// add preferences removal option
		menuItem = new JMenuItem(new AbstractAction("Remove Preferences") {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// Removes every key in this preferences node. A backing-store failure is only
					// printed.
					prefs.clear();
				} catch (BackingStoreException e1) {
					e1.printStackTrace();
				}
			}
		});
		menuItem.setEnabled(false);
		menuItem.setVisible(false);
		menu.add(menuItem);

		menu.addSeparator();

		// add exit option
		menuItem = new JMenuItem("Exit", KeyEvent.VK_X);
		// The item's text comes from its constructor. The AbstractAction serves only as a
		// listener, so its "Exit" name is never displayed.
		menuItem.addActionListener(new AbstractAction("Exit") {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		// Alt+X exits directly, while the VK_X mnemonic only works once the File menu is open.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
		menu.add(menuItem);
		menuBar.add(menu);

		menu = new JMenu("Tools");
		menu.setMnemonic(KeyEvent.VK_T);

		// add options item
		menuItem = new JMenuItem(new AbstractAction("Options...") {
			@Override
			public void actionPerformed(ActionEvent e) {
				showOptionsDialog();
			}
		});
		menu.add(menuItem);

		// add change password item
		menuItem = new JMenuItem(new AbstractAction("Change Password...") {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens in its own non-modal frame, sharing prefs and the service helper.
				JFrame popup = new JFrame("Change Password Dialog");
				ChangePasswordDialog dialog = new ChangePasswordDialog(prefs, popup, mvrService);
				popup.getContentPane().add(dialog);
				popup.pack();
				popup.setVisible(true);
			}
		});
		menu.add(menuItem);

		// add reports item (hidden and disabled)
		menuItem = new JMenuItem(new AbstractAction("Reports...") {
			@Override
			public void actionPerformed(ActionEvent e) {
				JFrame popup = new JFrame("Reports Dialog");
				ReportsDialog dialog = new ReportsDialog(prefs, popup);
				popup.getContentPane().add(dialog);
				popup.pack();
				popup.setVisible(true);
			}
		});
		menuItem.setEnabled(false);
		menuItem.setVisible(false);
		menu.add(menuItem);
		menu.addSeparator();
		menuItem = new JMenuItem(new AbstractAction("Manual Inquiry...") {
			@Override
			public void actionPerformed(ActionEvent e) {
				// An output folder is required because DataStore.setUrl is pointed at it before
				// the inquiry dialog opens. If the service is not ready, its last return message
				// is shown instead.
				if (client.txtOutputFolder.getText().length() == 0)
					JOptionPane.showMessageDialog(frame, "You must select an output location first.", "Error", JOptionPane.ERROR_MESSAGE);
				else if (mvrService.isReady()) { // options are all set
					tracker.trackAsynchronously(new FocusPoint("ManualInquiry"));
					ManualEntry me = new ManualEntry(prefs, parentFrame, mvrService);
					DataStore.setUrl(client.txtOutputFolder.getText());

					// Modal, so the event thread waits here until the manual entry dialog closes.
					JDialog dialog = new JDialog(parentFrame, true);
					dialog.getContentPane().add(me);
					dialog.pack();
					dialog.setVisible(true);
				} else
					JOptionPane.showMessageDialog(frame, mvrService.getReturnMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		});
		menu.add(menuItem);
		menuBar.add(menu);

		frame.setJMenuBar(menuBar);

		// display the window.
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Shows the options dialog.
	 */
	public static void showOptionsDialog() {
		// A non-modal frame, so callers such as main return right away, before the user has
		// entered anything.
		JFrame popup = new JFrame("Options Dialog");
		OptionsDialog dialog = new OptionsDialog(prefs, popup, mvrService, strategy);
		popup.getContentPane().add(dialog);
		popup.pack();
		popup.setVisible(true);
	}

	// constructors
	/**
	 * Creates new form MVRDesktopClient
	 */
	public MVRDesktopClient() {
		// Assigned here as well because main constructs the panel before it assigns prefs, and
		// the records field below reads it. An existing endpoint value is kept; only a missing or
		// empty one is replaced with the default.
		prefs = Preferences.userNodeForPackage(this.getClass());
		// set endpoint if it is not already set (or empty)
		if (prefs.get("MVRClient.endpoint", "").length() == 0)
			prefs.put("MVRClient.endpoint", "https://onlinemvr.dds.ga.gov/MVRWCF/service.svc");

		// build components
		lblHeader1 = new JLabel("Department of Driver Services - Motor Vehicle Report");
		lblHeader2 = new JLabel("MVR Desktop Client - Version");
		lblApplicationVersion = new JLabel(VERSION);

		// Each step's status label sits in a 20-pixel column at x=10 and stays blank until that
		// step succeeds or fails.
		lblStep1Status = new JLabel("");
		lblStep1 = new JLabel("1. Select input file:");
		txtInputFile = new JTextField(5);
		cmdBrowseInputFile = new JButton(new AbstractAction("Browse...") {
			@Override
			public void actionPerformed(ActionEvent e) {
				browseInputFile();
			}
		});

		lblStep2Status = new JLabel("");
		lblStep2 = new JLabel("2. Validate input file:");
		cmdValidateInputFile = new JButton(new AbstractAction("Validate") {
			@Override
			public void actionPerformed(ActionEvent e) {
				prepareFile();
			}
		});

		progressValidate = new JProgressBar();
		progressValidate.setStringPainted(true);

		lblStep3Status = new JLabel("");
		lblStep3 = new JLabel("3. Select output folder:");
		txtOutputFolder = new JTextField(5);
		cmdBrowseOutputFolder = new JButton(new AbstractAction("Browse...") {
			@Override
			public void actionPerformed(ActionEvent e) {
				browseOutputFolder();
			}
		});

		lblStep4Status = new JLabel("");
		lblStep4 = new JLabel("4. Validate DDS Web Service:");
		cmdValidateService = new JButton(new AbstractAction("Validate") {
			@Override
			public void actionPerformed(ActionEvent e) {
				validateService();
			}
		});

		lblValidateStatus = new JLabel("");

		lblStep5Status = new JLabel("");
		lblStep5 = new JLabel("5. Send data to DDS:");
		cmdSchedule = new JButton(new AbstractAction("Schedule...") {
			@Override
			public void actionPerformed(ActionEvent e) {
				scheduleSend();
			}
		});

		lblStep5a = new JLabel("- or -");
		cmdSend = new JButton(new AbstractAction("Send Now") {
			@Override
			public void actionPerformed(ActionEvent e) {
				sendFile();
			}
		});

		lblStep5b = new JLabel("(");
		txtNumberOfRecords = new JTextField(5);
		// Reads the "recordsToSend" key; "*" means send every record, as the label beside the
		// field says.
		txtNumberOfRecords.setText(prefs.get("recordsToSend", "*"));
		lblStep5c = new JLabel("records, * = all)");

		progressSend = new JProgressBar();
		progressSend.setStringPainted(true);

		lblStep6Status = new JLabel("");
		lblStep6 = new JLabel("6. Print Reports:");
		// The combo holds the report names from ReportItemList; getReportName and
		// getReportFilename look up the selected name in ReportItemList.reportItems.
		cboReports = new JComboBox(ReportItemList.getReportNames());
		cmdPrintReport = new JButton(new AbstractAction("Create Report") {
			@Override
			public void actionPerformed(ActionEvent e) {
				createReport();
			}
		});

		lblDisclaimer = new JLabel("Internal Use Only");

		// add components to panel
		setPreferredSize(new java.awt.Dimension(624, 463));

		// With a null layout nothing is positioned automatically: each component needs the
		// setBounds call below or it stays zero-sized, and the preferred size above is what pack()
		// uses.
		setLayout(null);

		add(lblHeader1);
		add(lblHeader2);
		add(lblApplicationVersion);

		add(lblStep1Status);
		add(lblStep1);
		add(txtInputFile);
		add(cmdBrowseInputFile);

		add(lblStep2Status);
		add(lblStep2);
		add(cmdValidateInputFile);
		add(progressValidate);

		add(lblStep3Status);
		add(lblStep3);
		add(txtOutputFolder);
		add(cmdBrowseOutputFolder);

		add(lblStep4Status);
		add(lblStep4);
		add(cmdValidateService);
		add(lblValidateStatus);

		add(lblStep5Status);
		add(lblStep5);
		add(cmdSchedule);
		add(lblStep5a);
		add(cmdSend);
		add(lblStep5b);
		add(txtNumberOfRecords);
		add(lblStep5c);
		add(progressSend);

		add(lblStep6Status);
		add(lblStep6);
		add(cboReports);
		add(cmdPrintReport);

		add(lblDisclaimer);

		// set component bounds (only needed by Absolute Positioning)
		lblHeader1.setBounds(140, 0, 304, 25);
		lblHeader2.setBounds(200, 20, 169, 25);
		lblApplicationVersion.setBounds(370, 20, 100, 25);

		lblStep1Status.setBounds(10, 55, 20, 25);
		lblStep1.setBounds(35, 55, 110, 25);
		txtInputFile.setBounds(145, 55, 300, 25);
		cmdBrowseInputFile.setBounds(450, 55, 100, 25);

		lblStep2Status.setBounds(10, 85, 20, 25);
		lblStep2.setBounds(35, 85, 118, 25);
		cmdValidateInputFile.setBounds(160, 85, 100, 25);
		progressValidate.setBounds(36, 120, 550, 25);

		lblStep3Status.setBounds(10, 150, 20, 25);
		lblStep3.setBounds(35, 150, 132, 25);
		txtOutputFolder.setBounds(170, 150, 275, 25);
		cmdBrowseOutputFolder.setBounds(450, 150, 100, 25);

		lblStep4Status.setBounds(10, 180, 20, 25);
		lblStep4.setBounds(35, 180, 171, 25);
		cmdValidateService.setBounds(205, 180, 100, 25);
		lblValidateStatus.setBounds(310, 180, 100, 25);

		lblStep5Status.setBounds(10, 215, 20, 25);
		lblStep5.setBounds(35, 215, 121, 25);
		cmdSchedule.setBounds(55, 245, 100, 25);
		lblStep5a.setBounds(160, 245, 30, 25);
		cmdSend.setBounds(190, 245, 100, 25);
		lblStep5b.setBounds(305, 245, 7, 25);
		txtNumberOfRecords.setBounds(315, 245, 32, 25);
		lblStep5c.setBounds(350, 245, 100, 25);
		progressSend.setBounds(35, 285, 550, 25);

		lblStep6Status.setBounds(10, 325, 20, 25);
		lblStep6.setBounds(35, 325, 100, 25);
		cboReports.setBounds(55, 355, 340, 25);
		cmdPrintReport.setBounds(405, 355, 150, 25);

		lblDisclaimer.setBounds(295, 430, 220, 25);

		// Placed on the step-5 row to the right of the records field. Scheduling and sending write
		// their progress text here.
		lblScheduledAlert = new JLabel("");
		add(lblScheduledAlert);
		lblScheduledAlert.setBounds(460, 245, 150, 25);
	}

	// methods
	/**
	 * Browses and selects the input file.
	 */
	private void browseInputFile() {
		// Only an approved choice changes anything; cancelling keeps the previous file. The path
		// is saved under "inputPath" right away.
		JFileChooser fc = new JFileChooser();
		int returnVal = fc.showOpenDialog(MVRDesktopClient.this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			inputFile = fc.getSelectedFile();
			txtInputFile.setText(inputFile.getAbsolutePath());
			lblStep1Status.setForeground(new Color(OK_MESSAGE_COLOR));
			lblStep1Status.setText(OK_MESSAGE_STRING);
			prefs.put("inputPath", txtInputFile.getText());
		}
	}

	/**
	 * Prepares the file.
	 */
	private void prepareFile() {
		// A new processor is created for each validation. It drives the validate progress bar and
		// the step-2 status label itself.
		MvrProcessor mvrp = new MvrProcessor(prefs, parentFrame, mvrService);
		mvrp.prepareFile(inputFile, this.progressValidate, this.lblStep2Status);
	}

	/**
	 * Browses the output folder.
	 */
	private void browseOutputFolder() {
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// The stored folder is read again with a null default only after it is known to be
		// non-empty.
		if (prefs.get("MVRClient.LastOutputFolder", "").length() > 0)
			fc.setCurrentDirectory(new File(prefs.get("MVRClient.LastOutputFolder", null)));

		int returnVal = fc.showOpenDialog(MVRDesktopClient.this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			txtOutputFolder.setText(fc.getSelectedFile().getAbsolutePath());
			// Saves the folder under both "MVRClient.LastOutputFolder", which browsing starts from
			// next time, and "outputPath".
			prefs.put("MVRClient.LastOutputFolder", fc.getSelectedFile().getAbsolutePath());
			lblStep3Status.setForeground(new Color(OK_MESSAGE_COLOR));
			lblStep3Status.setText(OK_MESSAGE_STRING);
			prefs.put("outputPath", txtOutputFolder.getText());
		}
	}

	/**
	 * Validates the MVR service.
	 */
	private void validateService() {
		// connect() has to come first; isReady() then reports its outcome, and a failure shows the
		// service's return message.
		mvrService.connect();
		if (mvrService.isReady()) {
			lblStep4Status.setForeground(new Color(OK_MESSAGE_COLOR));
			lblStep4Status.setText(MVRDesktopClient.OK_MESSAGE_STRING);
			lblValidateStatus.setText("READY");
			lblValidateStatus.setForeground(new Color(OK_MESSAGE_COLOR));
		} else {
			lblStep4Status.setForeground(new Color(ERROR_MESSAGE_COLOR));
			lblStep4Status.setText(MVRDesktopClient.ERROR_MESSAGE_STRING);
			lblValidateStatus.setText("NOT READY");
			lblValidateStatus.setForeground(new Color(ERROR_MESSAGE_COLOR));
			JOptionPane.showMessageDialog(MVRDesktopClient.this, mvrService.getReturnMessage(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Schedules the send.
	 */
	private void scheduleSend() {
		tracker.trackAsynchronously(new FocusPoint("ScheduleSend"));
		// Forces "*" so the scheduled run submits all records. The task reads this field only when
		// it fires, so any later edit still counts.
		txtNumberOfRecords.setText("*");

		// schedule task for tomorrow: 1:35 am; a new schedule replaces an earlier one
		if (timer != null)
			timer.cancel();
		// java.util.Timer runs the task on its own non-daemon background thread, not on the Swing
		// event thread, and that thread keeps the JVM alive until it is cancelled.
		timer = new Timer();
		TimerTask ttask = new TimerTask() {
			@Override
			public void run() {
				lblScheduledAlert.setText("Sending...");
				lblScheduledAlert.setForeground(new Color(OK_MESSAGE_COLOR));
				System.out.println("Running Schedule Send...");

				// The output folder and inputFile are read when the task runs, not when it is
				// scheduled.
				MvrProcessor mvrp = new MvrProcessor(prefs, parentFrame, mvrService);
				mvrp.setRecordsToSubmit(txtNumberOfRecords.getText());
				DataStore.setUrl(txtOutputFolder.getText());

				mvrp.sendFile(inputFile, progressSend, lblStep5Status, lblScheduledAlert);
			}
		};

		// set up times
		Calendar cal = Calendar.getInstance();
		// Example: at 14:20 on day D this gives D+1 at 01:35. At 00:30 it also gives D+1 at 01:35,
		// about 25 hours away, not the same night. Seconds and milliseconds carry over from now.
		cal.add(Calendar.DATE, 1); // one day
		cal.set(Calendar.HOUR_OF_DAY, 1); // one AM
		cal.set(Calendar.MINUTE, 35); // :35
		timer.schedule(ttask, cal.getTime());

		System.out.println("scheduled for " + cal.getTime());
		// HOUR is the 12-hour field and AM_PM 0 means AM, so this shows "1:35 AM". Minutes are not
		// zero-padded.
		lblScheduledAlert
				.setText("Scheduled " + cal.get(Calendar.HOUR) + ":" + cal.get(Calendar.MINUTE) + " " + (cal.get(Calendar.AM_PM) == 0 ? "AM" : "PM"));
		lblScheduledAlert.setForeground(new Color(WAITING_MESSAGE_COLOR));
		// The modal message blocks only the event thread; the timer counts down regardless.
		JOptionPane.showMessageDialog(parentFrame, "Your data is schedule to be sent tomorrow morning at " + cal.get(Calendar.HOUR) + ":"
				+ cal.get(Calendar.MINUTE) + " " + (cal.get(Calendar.AM_PM) == 0 ? "AM" : "PM") + ".\n "
				+ "Please do not close this program or shutdown your computer.\n\n "
				+ "(You may click OK on this dialog box and you may minimize this program,\n "
				+ "but do not close or exit.)", "Process Scheduled...", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Sends the input file.
	 */
	private void sendFile() {
		// Same setup as the scheduled task, but it runs right away on the event thread using the
		// current field values.
		tracker.trackAsynchronously(new FocusPoint("SendFile"));

		MvrProcessor mvrp = new MvrProcessor(prefs, parentFrame, mvrService);
		mvrp.setRecordsToSubmit(txtNumberOfRecords.getText());
		DataStore.setUrl(txtOutputFolder.getText());

		lblScheduledAlert.setText("Sending...");
		lblScheduledAlert.setForeground(new Color(OK_MESSAGE_COLOR));

		mvrp.sendFile(inputFile, progressSend, lblStep5Status, lblScheduledAlert);
	}

	/**
	 * Create a manual entry form.
	 */
	public void showManualEntryForm() {
		// Unlike the Manual Inquiry menu action, this does not check the output folder or service
		// readiness, does not track, and does not set the DataStore URL.
		ManualEntry me = new ManualEntry(prefs, parentFrame, mvrService);
		JDialog dialog = new JDialog(parentFrame, true);
		dialog.getContentPane().add(me);
		dialog.pack();
		dialog.setVisible(true);
	}

	/**
	 * Returns the report code of the selected report.
	 */
	private String getReportName() {
		// A selected name that is missing from reportItems gives an empty report code.
		String r = cboReports.getSelectedItem().toString();

		if (ReportItemList.reportItems.containsKey(r))
			return ReportItemList.reportItems.get(r).getReportCode();
		else
			return "";
	}

	/**
	 * Returns the report file location of the selected report.
	 */
	private String getReportFilename() {
		// Returns a path relative to "resources"; createReport adds that prefix for both loading
		// modes.
		String r = cboReports.getSelectedItem().toString();

		if (ReportItemList.reportItems.containsKey(r))
			return ReportItemList.reportItems.get(r).getReportLocation();
		else
			return "";
	}

	/**
	 * Creates the report
	 */
	private void createReport() {
		try {
			tracker.trackAsynchronously(new FocusPoint("Report/" + cboReports.getSelectedItem().toString()));

			// create data store for this report
			DataStore ds = new DataStore(txtOutputFolder.getText());

			// create report data
			JasperPrint jasperPrint;

			// source file from directory
			if (!ENVIRONMENT.equals("jar") && !ENVIRONMENT.equals("eclipse")) {
				System.out.println("Filling...");
				HashMap map = new HashMap();
				// SUBREPORT_DIR is passed as a fill parameter so the report can find its
				// subreports under resources/reports/.
				map.put("SUBREPORT_DIR", "resources/reports/");
				jasperPrint = JasperFillManager.fillReport("resources" + "/" + getReportFilename(), map, ds.getConnection());
			} else { // source file from the classpath
				// The class loader resolves this on the classpath and returns null when the
				// resource is missing. That case shows an error and returns without changing the
				// step-6 status.
				InputStream is = this.getClass().getClassLoader().getResourceAsStream("resources" + "/" + getReportFilename());

				if (is == null) {
					JOptionPane.showMessageDialog(parentFrame, "Error loading report " + getReportFilename(), "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				System.out.println("Filling...");
				HashMap map = new HashMap();
				map.put("SUBREPORT_DIR", "resources/reports/");
				jasperPrint = JasperFillManager.fillReport(is, map, new DataStore().getConnection());
				is.close();
			}

			// export pdf
			System.out.println("Exporting...");
			// Joins folder, backslash, report code and ".pdf". For example, folder C:\out and code
			// R1 give C:\out\R1.pdf, and an empty code gives C:\out\.pdf.
			String outputFilename = txtOutputFolder.getText() + "\\" + this.getReportName() + ".pdf";
			JasperExportManager.exportReportToPdfFile(jasperPrint, outputFilename);

			lblStep6Status.setForeground(new Color(OK_MESSAGE_COLOR));
			lblStep6Status.setText(MVRDesktopClient.OK_MESSAGE_STRING);

			System.out.println("done. (" + this.getReportName() + ")");
			JOptionPane.showMessageDialog(parentFrame, "Report saved as " + outputFilename + ".", "Report Created", JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(MVRDesktopClient.this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			lblStep6Status.setForeground(new Color(ERROR_MESSAGE_COLOR));
			lblStep6Status.setText(MVRDesktopClient.ERROR_MESSAGE_STRING);
			System.out.println("Error");
			e.printStackTrace();
		}
	}

	/**
	 * Save non-secret values for the next session
	 */
	private void saveSettings() {
		// Only non-empty fields are written, so clearing a field keeps the value stored earlier.
		if (txtInputFile.getText().length() > 0)
			prefs.put("inputPath", txtInputFile.getText());

		if (txtOutputFolder.getText().length() > 0)
			prefs.put("outputPath", txtOutputFolder.getText());

		if (txtNumberOfRecords.getText().length() > 0)
			prefs.put("numberOfRecords", txtNumberOfRecords.getText());
	}

}
