/*
 * Opens one embedded Derby database in an MVRDATA folder, encrypted and created on first use, and
 * runs SQL through it. The connection, last statement, log list and error state are static, so
 * every DataStore shares them, and a later constructor returns early while the connection is open.
 * query and command each add a DataStoreLog and report failure by returning null or false rather
 * than by throwing.
 */
package k12.gcps.dmr.data;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DataStore
{
	/**
	 * The default folder is the temp directory; it is used by the no-argument constructor and
	 * whenever an empty directory is passed.
	 */
	private static String url = System.getProperty("java.io.tmpdir");
	private static Connection conn;
	private static Statement stmt;
	private static Vector logs = new Vector();
	private static boolean error = false;
	private static String errorCode = "";
	private static String errorMessage = "";

	public DataStore(String dataDirectory)
	{
		try
		{
			// A closed or never-opened connection falls through, so a new one is opened, even
			// after close().
			if (conn != null && (! conn.isClosed()))
			{
				return;
			}
		}
		catch (SQLException e1)
		{
			e1.printStackTrace();
			System.out.println("DataStore constructor error: conn is not null or is open.");

			error = true;
			errorMessage = e1.getMessage();
		}

		try
		{
			// A null directory throws here and, like every failure in this block, only sets the
			// error fields.
			if (dataDirectory.length() == 0)
			{
				dataDirectory = url;
			}

			Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
			// A directory ending in "/" gets no extra separator. "/tmp/" and "/tmp" become
			// "/tmp/MVRDATA", while "C:\data" becomes "C:\data\MVRDATA" on Windows.
			if (! dataDirectory.substring(dataDirectory.length() - 1).equals("/"))
			{
				dataDirectory +=  File.separator;
			}
			dataDirectory += "MVRDATA";
			System.out.println("Creating data store under " + dataDirectory);
			// With create=true, Derby creates the database if the folder holds none and opens the
			// existing one otherwise.
			conn = DriverManager.getConnection(
				"jdbc:derby:" + dataDirectory + ";create=true"
                + ";dataEncryption=true;bootPassword=BOOT_PASSWORD_PLACEHOLDER");

			System.out.println("Created and connected to " + url);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			error = true;
			errorMessage = e.getMessage();
		}
	}

	public DataStore()
	{
		this(url);
	}

	public ResultSet query(String sql)
	{
		// Stays null on any exception, and the log entry is then marked as an error;
		// DataStoreStructure.checkDatabase relies on this null.
		ResultSet results = null;
		DataStoreLog log = new DataStoreLog(sql, DataStoreLog.TYPE_QUERY);
		try
		{
			/**
			 * Perform query
			 */
			try
			{
				stmt = conn.createStatement();
				results = stmt.executeQuery(sql);
			}
			catch (Exception e)
			{
				log.setStatus(DataStoreLog.STATUS_ERROR);
				e.printStackTrace();
			}
		}
		finally
		{
			logs.add(log);
			return results;
		}
	}

	public boolean command(String sql)
	{
		// Becomes false on any exception; createDatabase ignores this value.
		boolean results = true;
		DataStoreLog log = new DataStoreLog(sql, DataStoreLog.TYPE_COMMAND);
		try
		{
			try
			{
				stmt = conn.createStatement();
				stmt.execute(sql);
			}
			catch (Exception e)
			{
				System.out.println("ERROR: " + e.getMessage() + "\n" + "  sql => " + sql);
				results = false;
				log.setStatus(DataStoreLog.STATUS_ERROR);
			}
		}
		finally
		{
			logs.add(log);
			return results;
		}
	}

	public Connection getConnection()
	{
		return conn;
	}

	public void close()
	{
		try
		{
			if (conn != null)
			{
				conn.close();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Takes effect only for stores constructed afterwards.
	 */
	public static void setUrl(String url)
	{
		DataStore.url = url;
	}

	/**
	 * Once a constructor fails this stays true, because no code in the class sets it back to
	 * false.
	 */
	public static boolean isError()
	{
		return error;
	}

	public static String getErrorCode()
	{
		return errorCode;
	}

	public static String getErrorMessage()
	{
		return errorMessage;
	}
}
