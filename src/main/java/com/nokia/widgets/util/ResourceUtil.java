package com.nokia.widgets.util;

import java.awt.Color;

/**
 * Colours of texts, shades and highlights, in keeping with the palette of the
 * look and feel.
 */
public final class ResourceUtil {

	private static final Color TEXT = new Color(0x333333);
	private static final Color FIRST_SHADE = new Color(0xF7F7F7);
	private static final Color SECOND_SHADE = new Color(0xEEEEEE);
	private static final Color THIRD_SHADE = new Color(0xE0E0E0);
	private static final Color HIGHLIGHT = new Color(0xFFBE7D);
	private static final Color DARK = new Color(0x3C3C3C);
	private static final Color SELECTED_MATCH = new Color(0xFF9127);
	private static final Color MATCH = new Color(0xFFD3A8);

	private ResourceUtil() {
	}

	public static Color getTextColor() {
		return TEXT;
	}

	public static Color getFirstShade() {
		return FIRST_SHADE;
	}

	public static Color getSecondShade() {
		return SECOND_SHADE;
	}

	public static Color getThirdShade() {
		return THIRD_SHADE;
	}

	/** Background of highlighted (found) text in labels. */
	public static Color getHighlightColor() {
		return HIGHLIGHT;
	}

	public static Color getHighlight() {
		return getHighlightColor();
	}

	/** A dark highlight, on which text is drawn white. */
	public static Color getDarkColor() {
		return DARK;
	}

	/** Background of the current search match. */
	public static Color selectedColor() {
		return SELECTED_MATCH;
	}

	/** Background of the other search matches. */
	public static Color matchColor() {
		return MATCH;
	}
}
