/*
 * A Swing panel for checking one driver by hand: the user types a name, a birth date in three
 * parts, a licence number and a gender, then presses Check. checkEntry copies the fields into a
 * DriverVO and stops with an error dialog if the service helper is not ready. Otherwise it runs
 * the check, makes sure the database tables exist, and picks the next inquiry id. It then hands
 * the driver to MvrProcessor.addDriverToDataStore, the same routine the batch path uses.
 */
package k12.gcps.dmr.mvr;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import k12.gcps.dmr.data.DataStore;

@SuppressWarnings("serial")
public class ManualEntry extends JPanel {

	private JLabel lblFirstName;
	private JTextField txtFirstName;
	private JLabel lblLastName;
	private JTextField txtLastName;
	private JLabel lblDobMM;
	private JTextField txtDobMM;
	private JLabel lblDobSlash1;
	private JTextField txtDobDD;
	private JLabel lblDobSlash2;
	private JTextField txtDobYYYY;
	private JLabel lblLicenseNumber;
	private JTextField txtLicenseNumber;
	private JLabel lblGender;
	private JTextField txtGender;
	private JButton cmdCheck;
	private Preferences prefs;
	private JFrame parentFrame;
	private MvrServiceHelper mvrService;

	public ManualEntry(Preferences prefs, JFrame parentFrame, MvrServiceHelper mvrService) {
		this.prefs = prefs;
		this.parentFrame = parentFrame;
		this.mvrService = mvrService;
		
		lblFirstName = new JLabel("First Name:");
		txtFirstName = new JTextField(5);
		lblLastName = new JLabel("Last Name:");
		txtLastName = new JTextField(5);
		lblDobMM = new JLabel("Birthdate: (MM)");
		txtDobMM = new JTextField(5);
		lblDobSlash1 = new JLabel("/");
		txtDobDD = new JTextField(5);
		lblDobSlash2 = new JLabel("/");
		txtDobYYYY = new JTextField(5);
		lblLicenseNumber = new JLabel("License #:");
		txtLicenseNumber = new JTextField(5);
		lblGender = new JLabel("Gender (M/F):");
		txtGender = new JTextField(5);
		
		// The action runs checkEntry on the Swing event thread, so the service call and database
		// writes finish before the panel responds again.
		cmdCheck = new JButton(new AbstractAction("Check...") {
			public void actionPerformed(ActionEvent evt) {
				checkEntry();
			}
		});
		
		// A null layout cannot compute a size, so the preferred size is set here for whatever
		// container packs this panel.
		setPreferredSize(new java.awt.Dimension(264, 258));
		// With no layout manager, each component appears only where its setBounds call below puts
		// it; without bounds it would stay zero-sized.
		setLayout(null);
		add(lblFirstName);
		add(txtFirstName);
		add(lblLastName);
		add(txtLastName);
		add(lblDobMM);
		add(txtDobMM);
		add(lblDobSlash1);
		add(txtDobDD);
		add(lblDobSlash2);
		add(txtDobYYYY);
		add(lblLicenseNumber);
		add(txtLicenseNumber);
		add(lblGender);
		add(txtGender);
		add(cmdCheck);
		lblFirstName.setBounds(25, 25, 100, 25);
		txtFirstName.setBounds(95, 25, 100, 25);
		lblLastName.setBounds(25, 55, 100, 25);
		txtLastName.setBounds(95, 55, 100, 25);
		lblDobMM.setBounds(25, 85, 100, 25);
		txtDobMM.setBounds(115, 85, 30, 25);
		lblDobSlash1.setBounds(150, 85, 100, 25);
		txtDobDD.setBounds(160, 85, 30, 25);
		lblDobSlash2.setBounds(195, 85, 100, 25);
		txtDobYYYY.setBounds(205, 85, 40, 25);
		lblLicenseNumber.setBounds(25, 120, 100, 25);
		txtLicenseNumber.setBounds(95, 120, 100, 25);
		lblGender.setBounds(25, 155, 100, 25);
		txtGender.setBounds(115, 155, 100, 25);
		cmdCheck.setBounds(95, 220, 100, 25);
	}

	/**
	 * Builds a DriverVO from the raw text fields without validating them, checks it, and stores it
	 * under a newly numbered inquiry.
	 */
	private void checkEntry () {
		DriverVO driver = new DriverVO();
		driver.setDriverNameFirst(txtFirstName.getText());
		driver.setDriverNameLast(txtLastName.getText());
		driver.setDobMM(txtDobMM.getText());
		driver.setDobDD(txtDobDD.getText());
		driver.setDobYYYY(txtDobYYYY.getText());
		driver.setDLNbr(txtLicenseNumber.getText());
		driver.setGender(txtGender.getText());
		// Readiness is tested before any service or database work, so a not-ready service shows
		// its return message and stores nothing.
		if (!mvrService.isReady()) {
			JOptionPane.showMessageDialog(this, mvrService.getReturnMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// check works on the same DriverVO, and addDriverToDataStore later reads
		// driver.getCheckResults() from it.
		mvrService.check(driver);
		
		DataStore ds = new DataStore();
		// The inquiries table must exist before the id query below, so missing tables are created
		// first.
		if (!DataStoreStructure.checkDatabase(ds)) {
			DataStoreStructure.createDatabase(ds);
		}
		
		// Ids continue from the largest stored one: with ids 1 to 7 already present, nid is 8.
		ResultSet rs = ds.query("select max(inquiry_id)+1 as nid from inquiries");
		int inquiryId = 1;	
		
		try {
			// On an empty table max is null, so the first id stays 1
			if (rs.next() && rs.getObject("nid") != null) {
				inquiryId = rs.getInt("nid");
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			// Returning here leaves the checked driver's results unsaved.
			return;
		}							

		MvrProcessor.addDriverToDataStore(ds, driver, inquiryId);

		JOptionPane.showMessageDialog(this, "Results have been added to the database.", "Info", JOptionPane.INFORMATION_MESSAGE);
		// Console echo of the stored driver, matching the batch run's per-row printout.
		System.out.println("------ Driver Results from Manual Entry: ----------");
		System.out.println(driver);
	}	
}
