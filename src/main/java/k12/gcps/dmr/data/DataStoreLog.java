/*
 * Records one SQL statement run by DataStore: whether it was a query or a command, when it was
 * created, and a status that starts OK and may be set to error.
 */
package k12.gcps.dmr.data;

import java.util.Date;

public class DataStoreLog
{
	final public static String TYPE_QUERY = "QUERY";
	final public static String TYPE_COMMAND = "COMMAND";
	final public static int STATUS_OK = 1;
	final public static int STATUS_ERROR = 2;
	
	private String sql;
	private String type;
	private Date timestamp;
	private int status;
	
	public DataStoreLog (String sql, String type)
	{
		this.sql = sql;
		this.type = type;
		timestamp = new Date();
		status = STATUS_OK;
	}
	public void setStatus (int status)
	{
		this.status = status;
	}
}
