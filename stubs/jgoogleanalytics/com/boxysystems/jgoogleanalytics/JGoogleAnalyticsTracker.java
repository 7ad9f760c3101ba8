/*
 * Stand-in for the JGoogleAnalytics library, which no package registry serves: only the members
 * that the client calls, written from those callers. It does not rebuild the analytics service.
 */
package com.boxysystems.jgoogleanalytics;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one HTTP GET per tracked focus point to the URL that the strategy builds. The request goes
 * through java.net, so the http.proxyHost and http.proxyPort system properties apply.
 */
public class JGoogleAnalyticsTracker {
	private URLBuildingStrategy urlBuildingStrategy;

	public JGoogleAnalyticsTracker(String appName, String googleAnalyticsTrackingCode) {
	}

	public void setUrlBuildingStrategy(URLBuildingStrategy urlBuildingStrategy) {
		this.urlBuildingStrategy = urlBuildingStrategy;
	}

	/**
	 * Sends on a background thread; a failed send is only printed.
	 */
	public void trackAsynchronously(final FocusPoint focusPoint) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(urlBuildingStrategy.buildURL(focusPoint)).openConnection();
					InputStream in = connection.getInputStream();
					while (in.read() != -1) {
					}
					in.close();
				} catch (Exception e) {
					System.out.println("Analytics request failed: " + e);
				}
			}
		}).start();
	}
}
