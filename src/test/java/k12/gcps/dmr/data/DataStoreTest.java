/*
 * Expects DataStore, finding its MVRDATA entry to be a plain file, to set the static error flag on
 * construction and to return false from command.
 */
package k12.gcps.dmr.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class DataStoreTest {

	@Test
	public void commandReportsFailureWhenTheDatabaseCannotOpen() throws Exception {
		File folder = new File("target/datastore-test");
		folder.mkdirs();
		// a file stands where the database folder would go
		new File(folder, "MVRDATA").createNewFile();
		DataStore ds = new DataStore(folder.getPath());
		assertTrue(DataStore.isError());
		assertFalse(ds.command("create table drivers (driver_license_id char(9))"));
	}
}
