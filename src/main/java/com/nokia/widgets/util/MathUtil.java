/*
 * Compares doubles within PlatformUtil's fixed tolerance of 1.0E-7.
 */
package com.nokia.widgets.util;

/**
 * Arithmetic helpers.
 */
public final class MathUtil {

	private MathUtil() {
	}

	public static boolean isEqual(double a, double b) {
		return PlatformUtil.isEqual(a, b);
	}
}
