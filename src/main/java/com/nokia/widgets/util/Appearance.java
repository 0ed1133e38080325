package com.nokia.widgets.util;

/**
 * The appearance the look and feel is drawn in.
 */
public final class Appearance {

	private Appearance() {
	}

	/** The look and feel draws its light appearance. */
	public static boolean isDark() {
		return false;
	}
}
