/*
 * Contract for helpers that report readiness and a return code and message, with string constants
 * naming system error, error, warning and info codes.
 */
package k12.gcps.dmr;

public interface IServiceHelper {
	
	public static final String SYSTEM_ERROR = "syserror";
	public static final String RETURN_ERROR = "error";
	public static final String RETURN_WARNING = "warning";
	public static final String RETURN_INFO = "info";

	public abstract boolean isReady();

	public abstract String getReturnCode();

	public abstract String getReturnMessage();

}
