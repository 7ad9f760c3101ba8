/*
 * Swing panel with a fixed pixel layout that changes a user's password through the MVR service
 * proxy, with agency and user IDs prefilled from preferences when given. Change Password checks
 * that the two new entries match, then sends agency, user, current and new password to
 * MVRChangePassword, shows any returned message and closes the parent frame. Cancel only closes
 * the frame. The panel never closes itself, so the caller must place it in the frame it passes in.
 */
package k12.gcps.dmr.mvr;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.datacontract.schemas._2004._07.Service_MVR.MVRSignonDetail;
import org.tempuri.IGetStatusProxy;

public class ChangePasswordDialog extends JPanel
{
    /**
     * Public and set once by the constructor; the button actions read them at click time.
     */
    public JFrame parentFrame;
    public Preferences prefs;
	public IGetStatusProxy mvrService;

    /**
     * prefsIn may be null, which skips the prefill; parentFrameIn is disposed by both buttons and
     * is the owner of every message box.
     */
    public ChangePasswordDialog(Preferences prefsIn, JFrame parentFrameIn, IGetStatusProxy mvrServiceIn)
    {
    	this.prefs = prefsIn;
    	this.parentFrame = parentFrameIn;
    	this.mvrService = mvrServiceIn;

        lblTitle = new JLabel("Change Password:");
        lblAgencyId = new JLabel("Agency ID:");
        txtAgencyId = new JTextField(5);
        lblUserId = new JLabel("User ID:");
        txtUserId = new JTextField(5);
        lblCurrentPassword = new JLabel("Current Password:");
        txtCurrentPassword = new JPasswordField(5);
        lblNewPassword = new JLabel("New Password:");
        txtNewPassword = new JPasswordField(5);
        lblConfirmNewPassword = new JLabel("Confirm New Password:");
        txtConfirmNewPassword = new JPasswordField(5);
        
        cmdChangePassword = new JButton (new AbstractAction("Change Password...")
        {
            public void actionPerformed(ActionEvent evt)
            {
        		// The entries are compared as plain strings from getText, so two empty
        		// new-password fields match and the call goes ahead.
        		if (txtNewPassword.getText().equals(txtConfirmNewPassword.getText()))
        		{
        			try
    				{
        				// After any call that returns, the frame closes whatever the message says.
        				// A RemoteException leaves the dialog open and shows its message.
        				MVRSignonDetail results = mvrService.MVRChangePassword(
        					txtAgencyId.getText(),
    						txtUserId.getText(),
            				txtCurrentPassword.getText(),
            				txtNewPassword.getText());

        				// An empty return message closes the frame without showing any message
        				// box.
        				if (results.getRtnMsg().length() > 0)
        				{
        					JOptionPane.showMessageDialog(parentFrame, results.getRtnMsg(), "Change Password Results", JOptionPane.INFORMATION_MESSAGE);
        				}
        				
        				parentFrame.dispose();
    				}
    				catch (RemoteException e)
    				{
    					e.printStackTrace();
    					JOptionPane.showMessageDialog(parentFrame, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    				}
        		}
        		else
        		{
    				JOptionPane.showMessageDialog(parentFrame, "New Passwords must match!", "Error", JOptionPane.ERROR_MESSAGE);
        		}
        	}
        });

        cmdCancel = new JButton (new AbstractAction("Cancel")
        {
            public void actionPerformed(ActionEvent evt)
            {
        		parentFrame.dispose();
        	}
        });

        // Missing keys leave the fields empty.
        if (prefs != null)
        {
            this.txtAgencyId.setText(prefs.get("MVRClient.AgencyId", ""));
            this.txtUserId.setText(prefs.get("MVRClient.UserId", ""));
        }
        
        setPreferredSize(new Dimension(358, 286));
        // With no layout manager, each component needs the setBounds calls below; without them it
        // has zero size and is not visible.
        setLayout(null);

        add(lblTitle);
        add(lblAgencyId);
        add(txtAgencyId);
        add(lblUserId);
        add(txtUserId);
        add(lblCurrentPassword);
        add(txtCurrentPassword);
        add(lblNewPassword);
        add(txtNewPassword);
        add(lblConfirmNewPassword);
        add(txtConfirmNewPassword);
        add(cmdChangePassword);
        add(cmdCancel);

        // Labels start at x 30 and fields at x 175 with width 150, so fields end at 325 inside the
        // 358-pixel width; the buttons span x 60 to 199 and 210 to 310 at y 230.
        lblTitle.setBounds(105, 10, 115, 25);
        lblAgencyId.setBounds(30, 50, 100, 25);
        txtAgencyId.setBounds(175, 50, 150, 25);
        lblUserId.setBounds(30, 80, 100, 25);
        txtUserId.setBounds(175, 80, 150, 25);
        lblCurrentPassword.setBounds(30, 110, 114, 25);
        txtCurrentPassword.setBounds(175, 110, 150, 25);
        lblNewPassword.setBounds(30, 155, 100, 25);
        txtNewPassword.setBounds(175, 155, 150, 25);
        lblConfirmNewPassword.setBounds(30, 185, 147, 25);
        txtConfirmNewPassword.setBounds(175, 185, 150, 25);
        cmdChangePassword.setBounds(60, 230, 139, 25);
        cmdCancel.setBounds(210, 230, 100, 25);
        
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel lblTitle;
    private JLabel lblAgencyId;
    private JTextField txtAgencyId;
    private JLabel lblUserId;
    private JTextField txtUserId;
    private JLabel lblCurrentPassword;
    private JPasswordField txtCurrentPassword;
    private JLabel lblNewPassword;
    private JPasswordField txtNewPassword;
    private JLabel lblConfirmNewPassword;
    private JPasswordField txtConfirmNewPassword;
    private JButton cmdChangePassword;
    private JButton cmdCancel;
    // End of variables declaration//GEN-END:variables


}
