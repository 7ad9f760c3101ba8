/*
 * Swing panel that edits the MVR client settings kept in Preferences under the "MVRClient." keys
 * that MvrServiceHelper reads. The constructor fills the fields from Preferences and places every
 * component at fixed coordinates. Apply writes each field back, points the live service proxy at
 * the new endpoint, sets the JVM's HTTP proxy system properties, and closes the hosting frame.
 * Settings read once at start-up, such as the endpoint set in MvrServiceHelper's constructor,
 * change for the running proxy only through the setEndpoint call here.
 */
package k12.gcps.dmr.mvr;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import k12.gcps.dmr.analytics.GoogleAnalytics_v2_URLBuildingStrategy;

import org.tempuri.IGetStatusProxy;

public class OptionsDialog extends JPanel {

    private JLabel lblAgencyId;
    private JTextField txtServiceAgencyId;
    private JLabel lblUserId;
    private JTextField txtServiceUserId;
    private JLabel lblPassword;
    private JPasswordField txtServicePassword;
    private JLabel lblEndpoint;
    private JTextField txtServiceEndpoint;
    private JCheckBox chkUseProxy;
    private JLabel lblProxyHost;
    private JTextField txtProxyHost;
    private JLabel lblPort;
    private JTextField txtProxyPort;
    private JLabel lblNotice;
    private JButton cmdApply;
    /**
     * The caller supplies the frame that hosts this panel; Apply disposes that frame, so the panel
     * should sit in a frame of its own.
     */
    public JFrame parentFrame;
    public Preferences prefs;
    public IGetStatusProxy mvrService;
    public GoogleAnalytics_v2_URLBuildingStrategy strategy;

    public OptionsDialog(final Preferences prefsIn, JFrame parentFrameIn, IGetStatusProxy mvrServiceIn, GoogleAnalytics_v2_URLBuildingStrategy strategyIn) {
        super();
        // When no analytics strategy is given the field stays null, and Apply skips the user-id
        // update.
        if(strategyIn != null) {
            strategy = strategyIn;
        } 
        prefs = prefsIn;
        parentFrame = parentFrameIn;
        mvrService = mvrServiceIn;

        lblAgencyId = new JLabel("Agency ID:");
        txtServiceAgencyId = new JTextField(5);
        lblUserId = new JLabel("User ID:");
        txtServiceUserId = new JTextField(5);
        lblPassword = new JLabel("Password:");
        txtServicePassword = new JPasswordField(5);
        lblEndpoint = new JLabel("Web Service Endpoint:");
        txtServiceEndpoint = new JTextField(5);
        chkUseProxy = new JCheckBox("Use Proxy");
        lblProxyHost = new JLabel("Proxy Host:");
        txtProxyHost = new JTextField(5);
        lblPort = new JLabel("Port:");
        txtProxyPort = new JTextField(5);
        lblNotice = new JLabel("Please configure this client for your environment.");
        cmdApply = new JButton(new AbstractAction("Apply") {

            @Override
            public void actionPerformed(ActionEvent evt) {
                if (strategy != null) {
                    // The agency ID, not the user ID, is what the analytics strategy receives as
                    // its user id.
                    strategy.setUserId(txtServiceAgencyId.getText());
                }
                prefs.put("MVRClient.AgencyId", txtServiceAgencyId.getText());
                prefs.put("MVRClient.UserId", txtServiceUserId.getText());
                // getPassword returns a char array, which is turned into a String because
                // Preferences stores only strings.
                prefs.put("MVRClient.Password", new String(txtServicePassword.getPassword()));
                prefs.put("MVRClient.endpoint", txtServiceEndpoint.getText());
                // getSelectedObjects returns null unless the box is checked, so this stores "true"
                // when checked and "false" otherwise.
                prefs.put("MVRClient.useProxy", chkUseProxy.getSelectedObjects() != null ? "true" : "false");
                prefs.put("MVRClient.proxyHost", txtProxyHost.getText());
                prefs.put("MVRClient.proxyPort", txtProxyPort.getText());

                //also set the client's endpoint to match
                mvrService.setEndpoint(txtServiceEndpoint.getText());

                // Reads back the value just stored. These are JVM-wide system properties, so they
                // affect every HTTP connection the process makes, and they are set to empty
                // strings when the proxy is off.
                if (prefs.get("MVRClient.useProxy", "false").equals("true")) {
                    System.setProperty("http.proxyHost", prefs.get("MVRClient.proxyHost", ""));
                    System.setProperty("http.proxyPort", prefs.get("MVRClient.proxyPort", ""));
                } else {
                    System.setProperty("http.proxyHost", "");
                    System.setProperty("http.proxyPort", "");
                }

                parentFrame.dispose();
            }
        });

        // With null Preferences the fields stay blank and the checkbox stays unchecked.
        if (prefs != null) {
            txtServiceAgencyId.setText(prefs.get("MVRClient.AgencyId", ""));
            txtServiceUserId.setText(prefs.get("MVRClient.UserId", ""));
            txtServicePassword.setText(prefs.get("MVRClient.Password", ""));
            txtServiceEndpoint.setText(prefs.get("MVRClient.endpoint", ""));
            // Only the exact string "true" checks the box; a missing key defaults to "false".
            if (prefs.get("MVRClient.useProxy", "false").equals("true")) {
                chkUseProxy.setSelected(true);
            }
            txtProxyHost.setText(prefs.get("MVRClient.proxyHost", ""));
            txtProxyPort.setText(prefs.get("MVRClient.proxyPort", ""));
        }

        //absolute layout
        setPreferredSize(new Dimension(478, 346));
        // With no layout manager each component shows only at the bounds set below; a component
        // added without setBounds would have zero size and not appear.
        setLayout(null);
        add(lblAgencyId);
        add(txtServiceAgencyId);
        add(lblUserId);
        add(txtServiceUserId);
        add(lblPassword);
        add(txtServicePassword);
        add(lblEndpoint);
        add(txtServiceEndpoint);
        add(chkUseProxy);
        add(lblProxyHost);
        add(txtProxyHost);
        add(lblPort);
        add(txtProxyPort);
        add(lblNotice);
        add(cmdApply);

        // Bounds are in pixels from the panel's top left. The Apply button reaches x 365+100=465
        // and y 305+25=330, inside the 478x346 preferred size.
        lblAgencyId.setBounds(20, 50, 100, 25);
        txtServiceAgencyId.setBounds(120, 50, 100, 25);
        lblUserId.setBounds(20, 90, 100, 25);
        txtServiceUserId.setBounds(120, 90, 100, 25);
        lblPassword.setBounds(20, 125, 100, 25);
        txtServicePassword.setBounds(120, 125, 100, 25);
        lblEndpoint.setBounds(20, 180, 135, 25);
        txtServiceEndpoint.setBounds(165, 180, 300, 25);
        chkUseProxy.setBounds(20, 220, 250, 25);
        lblProxyHost.setBounds(35, 255, 100, 25);
        txtProxyHost.setBounds(115, 255, 220, 25);
        lblPort.setBounds(340, 255, 40, 25);
        txtProxyPort.setBounds(375, 255, 54, 25);
        lblNotice.setBounds(15, 0, 291, 30);
        cmdApply.setBounds(365, 305, 100, 25);
    }
}
