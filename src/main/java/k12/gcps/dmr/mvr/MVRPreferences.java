/*
 * A bare frame whose content pane holds only a "Preferences" label.
 */
package k12.gcps.dmr.mvr;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class MVRPreferences extends JFrame {
	
	public MVRPreferences()	{
		super();
		JLabel label = new JLabel("Preferences");
		getContentPane().add(label);
	}
}
