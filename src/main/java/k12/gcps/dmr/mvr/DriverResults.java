/*
 * A Swing panel type that takes a DriverVO when constructed.
 */
package k12.gcps.dmr.mvr;

import javax.swing.JPanel;

public class DriverResults extends JPanel {
	public DriverResults(DriverVO driver) {
		
	}
}
