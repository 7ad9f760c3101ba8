/*
 * Stand-in for the JGoogleAnalytics library, which no package registry serves: only the members
 * that the client calls, written from those callers. It does not rebuild the analytics service.
 */
package com.boxysystems.jgoogleanalytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A named point of the application, optionally under a parent point: "AppLoad" under
 * "1.8.3/GAanon" under "MVRDesktopClient".
 */
public class FocusPoint {
	private String name;
	private FocusPoint parentTrackPoint;

	public FocusPoint(String name) {
		this.name = name;
	}

	public FocusPoint(String name, FocusPoint parentTrackPoint) {
		this.name = name;
		this.parentTrackPoint = parentTrackPoint;
	}

	public void setParentTrackPoint(FocusPoint parentTrackPoint) {
		this.parentTrackPoint = parentTrackPoint;
	}

	/**
	 * The encoded names from the outermost point down, joined with "/".
	 */
	public String getContentURI() {
		return (parentTrackPoint == null ? "" : parentTrackPoint.getContentURI()) + "/" + encode(name);
	}

	/**
	 * The encoded names from the outermost point down, joined with "-".
	 */
	public String getContentTitle() {
		return (parentTrackPoint == null ? "" : parentTrackPoint.getContentTitle() + "-") + encode(name);
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
