/*
 * Stand-in for the JGoogleAnalytics library, which no package registry serves: only the members
 * that the client calls, written from those callers. It does not rebuild the analytics service.
 */
package com.boxysystems.jgoogleanalytics;

/**
 * Builds the URL of one tracking request for a focus point.
 */
public interface URLBuildingStrategy {
	public String buildURL(FocusPoint focusPoint);
}
