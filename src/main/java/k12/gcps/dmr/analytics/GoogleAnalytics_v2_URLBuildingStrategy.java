/*
 * Builds Google Analytics tracking-image URLs for the jgoogleanalytics library, which passes each
 * focus point it reports to buildURL. The constructors and setUserId each build the application
 * focus point that buildURL places every reported point under. The longer constructors nest an
 * "appVersion/GA<userId>" point below the appName point. The host name is resolved once per class
 * load and shared by all instances.
 */
package k12.gcps.dmr.analytics;

import com.boxysystems.jgoogleanalytics.FocusPoint;
import com.boxysystems.jgoogleanalytics.URLBuildingStrategy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Random;

public class GoogleAnalytics_v2_URLBuildingStrategy implements
		URLBuildingStrategy {

	private FocusPoint appFocusPoint;
	private String googleAnalyticsTrackingCode;
	/**
	 * Fixed text joined into the user focus point label: with appVersion "2.1" and userId "u7" the
	 * label is "2.1/GAu7".
	 */
	private String state = "GA";
	private String userId = "";
	private String appVersion = "";
	private String refererURL = "";
	private String appName = "";

	private static final String TRACKING_URL_Prefix = "http://www.google-analytics.com/__utm.gif";
	private static final Random random = new Random();

	/**
	 * Stays "localhost" if the local host cannot be resolved in the static block below.
	 */
	private static String hostName = "localhost";
	static {
		try {
			InetAddress addr = InetAddress.getLocalHost();
			hostName = addr.getHostName();
		} catch (UnknownHostException e) {
			// Do nothing
		}
	}

	public GoogleAnalytics_v2_URLBuildingStrategy(String appName,
			String googleAnalyticsTrackingCode) {
		this.googleAnalyticsTrackingCode = googleAnalyticsTrackingCode;
		this.appName = appName;
		this.appFocusPoint = new FocusPoint(appName);
	}

	public GoogleAnalytics_v2_URLBuildingStrategy(String appName, String appVersion,
			String googleAnalyticsTrackingCode) {
		this.googleAnalyticsTrackingCode = googleAnalyticsTrackingCode;
		this.appVersion = appVersion;
		this.appName = appName;
		this.appFocusPoint = new FocusPoint(appVersion,
				new FocusPoint(appName));
	}

	public GoogleAnalytics_v2_URLBuildingStrategy(String appName, String appVersion,
			String userId, String googleAnalyticsTrackingCode) {
		this.googleAnalyticsTrackingCode = googleAnalyticsTrackingCode;
		this.appVersion = appVersion;
		this.appName = appName;
		this.userId = userId;
		this.appFocusPoint = new FocusPoint(appVersion + "/" + state + this.userId,
				new FocusPoint(appName));
	}

	/**
	 * Rebuilds the point with the new id and the stored version, which is empty after the
	 * two-argument constructor, so userId "u7" then gives the label "/GAu7".
	 */
	public void setUserId(String userId) {
		this.userId = userId;
		this.appFocusPoint = new FocusPoint(appVersion + "/" + state + this.userId,
				new FocusPoint(appName));
	}

	@Override
	public String buildURL(FocusPoint focusPoint) {

		// This one random int stands for the visitor in every cookie field below, and the current
		// time in milliseconds fills all three visit timestamps.
		int cookie = random.nextInt();
		// nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE-1, so this value ranges from -1 to
		// MAX_VALUE-2.
		int randomval = random.nextInt(Integer.MAX_VALUE) - 1;
		long today = (new Date()).getTime();

		// Links the reported point under the application point before its title and URI are read
		// below; this changes the caller's focus point object itself.
		focusPoint.setParentTrackPoint(appFocusPoint);

		// Build the tracking URL
		StringBuffer url = new StringBuffer(TRACKING_URL_Prefix);
		url.append("?utmwv=1");
		url.append("&utmn=" + random.nextInt());
		url.append("&utmcs=UTF-8");
		// From here through utmcr the values are fixed strings and are not read from the running
		// machine.
		url.append("&utmsr=1440x900");
		url.append("&utmsc=32-bit");
		url.append("&utmul=en-us");
		url.append("&utmje=1");
		url.append("&utmcr=1");
		url.append("&utmdt=" + focusPoint.getContentTitle());
		url.append("&utmhn=" + hostName);
		url.append("&utmp=" + focusPoint.getContentURI());
		url.append("&utmac=" + googleAnalyticsTrackingCode);

		// Cookie values, already percent-encoded
		url.append("&utmcc="
				+ "__utma%3D'"
				+ cookie
				+ "."
				+ randomval
				+ "."
				+ today
				+ "."
				+ today
				+ "."
				+ today
				+ ".2%3B%2B"
				+ "__utmb%3D"
				+ cookie
				+ "%3B%2B"
				+ "__utmc%3D"
				+ cookie
				+ "%3B%2B"
				+ "__utmz%3D"
				+ cookie
				+ "."
				+ today
				+ ".2.2.utmccn%3D(direct)%7Cutmcsr%3D(direct)%7Cutmcmd%3D(none)%3B%2B"
				+ "__utmv%3D" + cookie);

		return url.toString();
	}

	public void setRefererURL(String refererURL) {
		this.refererURL = refererURL;
	}

}
