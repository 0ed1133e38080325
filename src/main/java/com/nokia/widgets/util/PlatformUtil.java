package com.nokia.widgets.util;

import java.awt.Toolkit;

/**
 * Facts about the platform the library runs on, and tolerant comparison of
 * floating-point values.
 */
public final class PlatformUtil {

	/** Tolerance of {@link #isEqual(double, double)}. */
	private static final double EPSILON = 1.0E-7D;

	private PlatformUtil() {
	}

	public static boolean isMacOs() {
		return System.getProperty("os.name", "").startsWith("Mac");
	}

	/** Tells whether the desktop runs a high-contrast theme (Windows reports it). */
	public static boolean isHighContrast() {
		return Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("win.highContrast.on"));
	}

	/** Tells whether JTable converts view rows to model rows (it does since Java 6). */
	public static boolean supportsRowConversion() {
		return true;
	}

	/** The look and feel loads its texts from ResourceStrings.properties. */
	public static boolean usesResourceProperties() {
		return true;
	}

	/** Text is drawn with the font smoothing hints of the desktop. */
	public static boolean useDesktopHints() {
		return true;
	}

	public static boolean isAvailable() {
		return false;
	}

	public static boolean isNativePlatform() {
		return false;
	}

	public static boolean isDarkForeground() {
		return false;
	}

	public static boolean showsFocusHighlight() {
		return false;
	}

	public static boolean handlesTextHints() {
		return false;
	}

	public static boolean isPlatformSupported() {
		return false;
	}

	public static boolean isLargeScreen() {
		return false;
	}

	public static boolean isNewPlatform() {
		return false;
	}

	public static boolean isCompact() {
		return false;
	}

	/** Tells whether two values differ by no more than epsilon. */
	public static boolean nearlyEqual(double a, double b, double epsilon) {
		return Math.abs(a - b) <= epsilon;
	}

	public static boolean nearlyEquals(double a, double b, double epsilon) {
		return nearlyEqual(a, b, epsilon);
	}

	public static boolean doubleEquals(double a, double b, double epsilon) {
		return nearlyEqual(a, b, epsilon);
	}

	public static boolean isEqual(double a, double b) {
		return nearlyEqual(a, b, EPSILON);
	}

	public static boolean areEqual(double a, double b) {
		return nearlyEqual(a, b, EPSILON);
	}
}
