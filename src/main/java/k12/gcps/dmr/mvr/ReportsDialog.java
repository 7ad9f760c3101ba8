/*
 * Swing panel that lays out five report rows, each with a label field, a file path field and a
 * Browse button, plus OK and Cancel buttons, all at fixed coordinates. Only the first Browse
 * button has a handler: it opens a file chooser, fills in the chosen path and, when that row's
 * label is blank, derives a label from the file name. OK and Cancel both just dispose the hosting
 * frame. The Preferences and frame passed to the constructor are kept in final fields.
 */
package k12.gcps.dmr.mvr;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import k12.gcps.dmr.utils.StringUtil;

public class ReportsDialog extends JPanel {

    private final Preferences prefs;
    private final JFrame parentFrame;
    private JLabel lblReportFiles;
    private JLabel lblDescription;
    private JLabel lblReportLabel;
    private JLabel lblFile;
    private JLabel lblNumber1;
    private JTextField txtLabel1;
    private JTextField txtFile1;
    private JButton cmdBrowse1;
    private JLabel lblNumber2;
    private JTextField txtLabel2;
    private JTextField txtFile2;
    private JButton cmdBrowse2;
    private JLabel lblNumber3;
    private JTextField txtLabel3;
    private JTextField txtFile3;
    private JButton cmdBrowse3;
    private JLabel lblNumber4;
    private JTextField txtLabel4;
    private JTextField txtFile4;
    private JButton cmdBrowse4;
    private JLabel lblNumber5;
    private JTextField txtLabel5;
    private JTextField txtFile5;
    private JButton cmdBrowse5;
    private JButton cmdOK;
    private JButton cmdCancel;

    public ReportsDialog(Preferences prefsIn, JFrame parentFrameIn) {
        super();

        prefs = prefsIn;
        parentFrame = parentFrameIn;

        lblReportFiles = new JLabel("Report Files:");
        lblDescription = new JLabel("Use this screen to define your report files. For each report you need to define a label and the report file. The report file is a compiled report file sent to you by the application vendor.");
        lblReportLabel = new JLabel("Report Label:");
        lblFile = new JLabel("File:");
        lblNumber1 = new JLabel("1.");
        txtLabel1 = new JTextField(5);
        txtFile1 = new JTextField(5);
        // Built from an AbstractAction, so clicking it runs the handler below; buttons two to five
        // are built from a text label only and have no handler attached.
        cmdBrowse1 = new JButton(new AbstractAction("Browse...") {

            @Override
            public void actionPerformed(ActionEvent evt) {
                //show a file chooser. Hopefully it is a compiled report file
                JFileChooser fileChooser = new JFileChooser();
                // Passing this panel as the parent places the chooser over it. Cancelling or
                // closing the chooser returns a value other than APPROVE_OPTION and leaves both
                // fields as they were.
                int returnVal = fileChooser.showOpenDialog(ReportsDialog.this);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File inputFile = fileChooser.getSelectedFile();
                    String path = inputFile.getAbsolutePath();
                    txtFile1.setText(path);
                    //if the label is blank, set it to the text of the file without
                    //the path and the .ext and with all underscores replaced with spaces
                    if (txtLabel1.getText().length() == 0) {
                        // The Java string "\\\\" is the regex \\, which matches one backslash, so
                        // Windows paths split on "/" like any other path. Example:
                        // C:\reports\driver_summary.jasper becomes
                        // C:/reports/driver_summary.jasper.
                        path = path.replaceAll("\\\\", "/");
                        // lastIndexOf returns -1 when there is no slash, so +1 keeps the whole
                        // string; in the example the result is driver_summary.jasper.
                        path = path.substring(path.lastIndexOf("/") + 1);
                        int dot = path.lastIndexOf(".");
                        // dot > 0 rather than >= 0 keeps a name that starts with its only dot,
                        // such as .jasper, whole instead of leaving it empty. In the example the
                        // dot is at index 14, which gives driver_summary.
                        if (dot > 0) {
                            path = path.substring(0, dot);
                        }
                        // The example becomes "driver summary" before StringUtil.camelCase shapes
                        // the final label.
                        path = path.replaceAll("_", " ");
                        txtLabel1.setText(StringUtil.camelCase(path));
                    }
                    
                }
            }
        });
        lblNumber2 = new JLabel("2.");
        txtLabel2 = new JTextField(5);
        txtFile2 = new JTextField(5);
        cmdBrowse2 = new JButton("Browse...");
        lblNumber3 = new JLabel("3.");
        txtLabel3 = new JTextField(5);
        txtFile3 = new JTextField(5);
        cmdBrowse3 = new JButton("Browse...");
        lblNumber4 = new JLabel("4.");
        txtLabel4 = new JTextField(5);
        txtFile4 = new JTextField(5);
        cmdBrowse4 = new JButton("Browse...");
        lblNumber5 = new JLabel("5.");
        txtLabel5 = new JTextField(5);
        txtFile5 = new JTextField(5);
        cmdBrowse5 = new JButton("Browse...");
        // OK and Cancel run the same code: each only disposes the hosting frame and reads none of
        // the fields.
        cmdOK = new JButton(new AbstractAction("OK") {

            @Override
            public void actionPerformed(ActionEvent evt) {
                parentFrame.dispose();
            }
        });
        cmdCancel = new JButton(new AbstractAction("Cancel") {

            @Override
            public void actionPerformed(ActionEvent evt) {
                parentFrame.dispose();
            }
        });

        // Sized to hold the widest and lowest parts: the Browse column ends at x 515+100=615 and
        // the OK and Cancel row at y 435+25=460, both inside 624x488.
        setPreferredSize(new Dimension(624, 488));

        setLayout(null);
        add(lblReportFiles);
        add(lblDescription);
        add(lblReportLabel);
        add(lblFile);
        add(lblNumber1);
        add(txtLabel1);
        add(txtFile1);
        add(cmdBrowse1);
        add(lblNumber2);
        add(txtLabel2);
        add(txtFile2);
        add(cmdBrowse2);
        add(lblNumber3);
        add(txtLabel3);
        add(txtFile3);
        add(cmdBrowse3);
        add(lblNumber4);
        add(txtLabel4);
        add(txtFile4);
        add(cmdBrowse4);
        add(lblNumber5);
        add(txtLabel5);
        add(txtFile5);
        add(cmdBrowse5);
        add(cmdOK);
        add(cmdCancel);

        lblReportFiles.setBounds(0, 0, 100, 25);
        lblDescription.setBounds(25, 35, 400, 75);
        lblReportLabel.setBounds(25, 125, 100, 25);
        lblFile.setBounds(255, 125, 100, 25);
        // Each row's label field spans x 25 to 225, its file field 250 to 500 and its Browse
        // button 515 to 615; the rows sit at y 160, 205, 255, 305 and 360.
        lblNumber1.setBounds(5, 160, 20, 25);
        txtLabel1.setBounds(25, 160, 200, 25);
        txtFile1.setBounds(250, 160, 250, 25);
        cmdBrowse1.setBounds(515, 160, 100, 25);
        lblNumber2.setBounds(5, 205, 20, 25);
        txtLabel2.setBounds(25, 205, 200, 25);
        txtFile2.setBounds(250, 205, 250, 25);
        cmdBrowse2.setBounds(515, 205, 100, 25);
        lblNumber3.setBounds(5, 255, 20, 25);
        txtLabel3.setBounds(25, 255, 200, 25);
        txtFile3.setBounds(250, 255, 250, 25);
        cmdBrowse3.setBounds(515, 255, 100, 25);
        lblNumber4.setBounds(5, 305, 20, 25);
        txtLabel4.setBounds(25, 305, 200, 25);
        txtFile4.setBounds(250, 305, 250, 25);
        cmdBrowse4.setBounds(515, 305, 100, 25);
        lblNumber5.setBounds(5, 360, 20, 25);
        txtLabel5.setBounds(25, 360, 200, 25);
        txtFile5.setBounds(250, 360, 250, 25);
        cmdBrowse5.setBounds(515, 360, 100, 25);
        cmdOK.setBounds(185, 435, 100, 25);
        cmdCancel.setBounds(315, 435, 100, 25);
    }

    /**
     * Delegates with null Preferences and a null frame.
     */
    public ReportsDialog() {
        this(null, null);
    }
}
