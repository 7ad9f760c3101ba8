/*
 * Writes small Excel sheets with jxl and runs MvrProcessor's file validation on them, reading the
 * outcome from the status label it sets, OK or E!. validate starts prepareFile, then joins for up
 * to 30 s before reading the label. With starting record 1, the bad birthdate in row 0 is expected
 * to be skipped, and asking for 10 records when only two rows remain still gives OK.
 */
package k12.gcps.dmr.mvr;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;

public class MvrProcessorTest {

	/**
	 * Writes a header row, then one row per driver: name, gender, birthdate, licence number; a null
	 * leaves its cell out.
	 */
	static File writeDrivers(File file, String[][] drivers) throws Exception {
		file.getParentFile().mkdirs();
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		WritableSheet sheet = workbook.createSheet("Drivers", 0);
		String[] header = { "NAME", "GENDER", "BIRTHDATE", "LICENSE" };
		// Row 0 holds the header, so driver i goes to row i + 1.
		for (int col = 0; col < 4; col++)
			sheet.addCell(new Label(col, 0, header[col]));
		for (int row = 0; row < drivers.length; row++)
			for (int col = 0; col < drivers[row].length; col++)
				if (drivers[row][col] != null)
					sheet.addCell(new Label(col, row + 1, drivers[row][col]));
		// Cells reach the file only on write; close then finishes and releases it.
		workbook.write();
		workbook.close();
		return file;
	}

	private static String validate(File file, String startingRecord, String recordsToSubmit) throws Exception {
		// A node of its own, so no settings of the desktop client take part in validation.
		Preferences prefs = Preferences.userRoot().node("mvr-processor-test");
		JLabel status = new JLabel("");
		MvrProcessor processor = new MvrProcessor(prefs, null, new MvrServiceHelper(prefs));
		processor.setStartingRecord(startingRecord);
		processor.setRecordsToSubmit(recordsToSubmit);
		processor.prepareFile(file, new JProgressBar(), status);
		processor.join(30000);
		return status.getText();
	}

	@Test
	public void validatesEveryRowAndMarksAFileWithABadBirthdate() throws Exception {
		assertEquals("OK", validate(writeDrivers(new File("target/xls/good.xls"), new String[][] {
				{ "SMITH, JOHN A", "M", "3/15/1980", "123456" },
				{ "JONES, MARY", "F", "07/04/1975", "234567" },
				{ "BROWN, ROBERT", "M", "11/30/90", "345678" } }), "0", "*"));
		assertEquals("E!", validate(writeDrivers(new File("target/xls/bad.xls"), new String[][] {
				{ "SMITH, JOHN A", "M", "3/15/1980", "123456" },
				{ "JONES, MARY", "F", "unknown", "234567" } }), "0", "*"));
	}

	@Test
	public void validatesFromTheStartingRecordUpToTheLastRow() throws Exception {
		File file = writeDrivers(new File("target/xls/start.xls"), new String[][] {
				{ "JONES, MARY", "F", "unknown", "234567" },
				{ "SMITH, JOHN A", "M", "3/15/1980", "123456" },
				{ "BROWN, ROBERT", "M", "11/30/90" } });
		assertEquals("OK", validate(file, "1", "*"));
		assertEquals("OK", validate(file, "1", "10"));
	}
}
