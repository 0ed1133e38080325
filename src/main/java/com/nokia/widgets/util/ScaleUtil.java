package com.nokia.widgets.util;

/**
 * Scales sizes given in pixels of a standard (96 dpi) screen.
 */
public final class ScaleUtil {

	private ScaleUtil() {
	}

	/**
	 * Returns the size in user-space pixels. Since Java 9 the graphics
	 * transform already scales user space to the screen's resolution, so a
	 * size at 96 dpi is the size to use.
	 */
	public static int scale(int size) {
		return size;
	}
}
