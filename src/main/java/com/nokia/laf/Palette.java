/*
 * Holds the look and feel's colours, fonts and corner metrics as shared static constants and hands
 * them out in two ways: static accessors that borders and component UIs call (RoundedBorder reads
 * getBorderColor, getHighlightColor and getArcSize), and Metal theme overrides that map the same
 * constants onto Metal's primary and secondary slots. Many accessors and constants are aliases of
 * one object, so changing one constant changes several visual roles at once. Metrics that take a
 * component pass through fit, which halves an arc for short components. Every font is derived from
 * one 12-point sans serif base.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Font;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Colours, fonts and metrics of the look and feel. An instance is the Metal
 * theme that {@link NokiaLookAndFeel} installs.
 */
public class Palette extends DefaultMetalTheme {

	/**
	 * RoundedBorder passes this as both arc width and arc height of drawRoundRect; through fit it
	 * also serves as indicator width, scroll size and combo line thickness.
	 */
	private static final int ARC_SIZE = 8;
	/**
	 * Also returned by getGap, while the small radius is also returned by getCornerSize and
	 * getOffset.
	 */
	private static final int CORNER_RADIUS = 6;
	private static final int SMALL_CORNER_RADIUS = 4;

	// Colours
	public static final ColorUIResource accentColor = new ColorUIResource(0xFF9127);
	public static final ColorUIResource selectionColor = new ColorUIResource(0xFFD3A8);
	public static final ColorUIResource controlColor = new ColorUIResource(0xEEEEEE);
	public static final ColorUIResource shadowColor = new ColorUIResource(0xB4B4B4);
	public static final ColorUIResource highlightColor = new ColorUIResource(0xFFFFFF);
	public static final ColorUIResource menuColor = new ColorUIResource(0xF7F7F7);
	/**
	 * The same object as highlightColor, so cell backgrounds and the white used for highlighted
	 * text share one value.
	 */
	public static final ColorUIResource windowColor = highlightColor;
	public static final ColorUIResource textColor = new ColorUIResource(0x333333);
	public static final ColorUIResource hintColor = new ColorUIResource(0x999999);
	public static final ColorUIResource mutedColor = new ColorUIResource(0x7A7A7A);
	public static final ColorUIResource disabledColor = new ColorUIResource(0xC8C8C8);
	public static final ColorUIResource successColor = new ColorUIResource(0x3C9F3C);
	public static final ColorUIResource warningColor = new ColorUIResource(0xE0A100);
	public static final ColorUIResource secondaryTextColor = new ColorUIResource(0x666666);

	/**
	 * The same object as accentColor; it backs the focus colour, getHighlightColor and Metal's
	 * second primary slot, so the accent drives all of them.
	 */
	private static final ColorUIResource primary = accentColor;
	private static final ColorUIResource secondary = new ColorUIResource(0xFFBE7D);
	private static final ColorUIResource dark = new ColorUIResource(0x3C3C3C);
	private static final ColorUIResource inactive = new ColorUIResource(0xDADADA);
	private static final ColorUIResource border = new ColorUIResource(0xB9B9B9);
	private static final ColorUIResource separator = new ColorUIResource(0xD4D4D4);
	private static final ColorUIResource stripe = new ColorUIResource(0xF5F5F5);
	private static final ColorUIResource rollover = new ColorUIResource(0xFFA54F);
	private static final ColorUIResource disabledText = new ColorUIResource(0xA0A0A0);
	private static final ColorUIResource trackBorder = new ColorUIResource(0xA8A8A8);
	private static final ColorUIResource link = new ColorUIResource(0x0066CC);
	private static final ColorUIResource disabledLink = new ColorUIResource(0x8FA8C2);
	private static final ColorUIResource rolloverText = new ColorUIResource(0x1A1A1A);
	/**
	 * Another alias of highlightColor; getHighlightTextColor and getActiveFontColor return it.
	 */
	private static final ColorUIResource white = highlightColor;
	private static final ColorUIResource black = new ColorUIResource(0x000000);

	// Fonts
	public static final Font baseFont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
	/**
	 * The same Font object as baseFont, with no change of weight.
	 */
	public static final Font lightFont = baseFont;
	/**
	 * Wrapping in FontUIResource marks the font as set by the look and feel, so Swing replaces it
	 * on a look and feel change while fonts set by the application stay.
	 */
	public static final FontUIResource defaultFont = new FontUIResource(baseFont);
	public static final FontUIResource boldFont = new FontUIResource(baseFont.deriveFont(Font.BOLD));
	/**
	 * Bold 13 point; it is reused as emphasisFont and titleBarFont.
	 */
	public static final FontUIResource headerFont = new FontUIResource(baseFont.deriveFont(Font.BOLD, 13f));
	public static final FontUIResource smallFont = new FontUIResource(baseFont.deriveFont(11f));
	public static final FontUIResource smallBoldFont = new FontUIResource(baseFont.deriveFont(Font.BOLD, 11f));
	/**
	 * Label, menu, tab and dialog fonts all alias defaultFont, the plain 12-point base.
	 */
	public static final FontUIResource labelFont = defaultFont;
	public static final FontUIResource subtitleFont = new FontUIResource(baseFont.deriveFont(14f));
	public static final FontUIResource emphasisFont = headerFont;
	public static final FontUIResource captionFont = new FontUIResource(baseFont.deriveFont(10f));
	public static final FontUIResource menuFont = defaultFont;
	public static final FontUIResource titleFont = new FontUIResource(baseFont.deriveFont(Font.BOLD, 16f));
	public static final FontUIResource titleBarFont = headerFont;
	public static final FontUIResource tabFont = defaultFont;
	public static final FontUIResource largeFont = new FontUIResource(baseFont.deriveFont(16f));
	public static final FontUIResource italicFont = new FontUIResource(baseFont.deriveFont(Font.ITALIC));
	public static final FontUIResource dialogFont = defaultFont;

	// Colour methods

	public static Color accentColor() {
		return accentColor;
	}

	public static Color primaryColor() {
		return primary;
	}

	/**
	 * The get-prefixed accessors delegate to their unprefixed twins and return the same constant.
	 */
	public static Color getPrimaryColor() {
		return primaryColor();
	}

	public static Color getSecondaryColor() {
		return secondary;
	}

	public static Color getDarkColor() {
		return dark;
	}

	public static Color getInactiveColor() {
		return inactive;
	}

	public static Color textColor() {
		return textColor;
	}

	public static Color getTextForeground() {
		return textColor();
	}

	public static Color disabledTextColor() {
		return disabledText;
	}

	public static Color borderColor() {
		return border;
	}

	public static Color getBorderColor() {
		return borderColor();
	}

	public static Color separatorColor() {
		return separator;
	}

	public static Color getSeparatorColor() {
		return separatorColor();
	}

	public static Color stripeColor() {
		return stripe;
	}

	public static Color hoverColor() {
		return rollover;
	}

	public static Color getRolloverColor() {
		return hoverColor();
	}

	public static Color getRolloverForeground() {
		return rolloverText;
	}

	public static Color getDisabledColor() {
		return disabledColor;
	}

	/**
	 * Disabled borders use the same colour as disabled outlines in RoundedBorder.
	 */
	public static Color disabledBorderColor() {
		return getDisabledColor();
	}

	public static Color trackBorderColor() {
		return trackBorder;
	}

	public static Color linkColor() {
		return link;
	}

	public static Color disabledLinkColor() {
		return disabledLink;
	}

	/** The colour of focus and selection highlights. */
	public static Color getHighlightColor() {
		// Returns primary, the value getFocusColor also returns, so CellBorder, FocusBorder,
		// ToggleButtonBorder and focused rounded outlines share the accent.
		return primary;
	}

	public static Color getShadowColor() {
		return shadowColor;
	}

	public static Color getSelectionBackground() {
		return selectionColor;
	}

	public static Color getPopupBackground() {
		return menuColor;
	}

	public static Color getCellBackground() {
		return windowColor;
	}

	/**
	 * Unlike getHighlightColor, this returns the white alias and not the accent.
	 */
	public static Color getHighlightTextColor() {
		return white;
	}

	public static ColorUIResource getTextDecorationColor() {
		return mutedColor;
	}

	public static ColorUIResource getActiveFontColor() {
		return white;
	}

	// Metrics

	public static int getCornerRadius() {
		return CORNER_RADIUS;
	}

	/**
	 * Fitted to the component: a 10-pixel-high component gets 10 / 2 = 5, while one not yet laid
	 * out (height 0) keeps 6.
	 */
	public static int getCornerRadius(JComponent c) {
		return fit(c, CORNER_RADIUS);
	}

	public static int getSmallCornerRadius() {
		return SMALL_CORNER_RADIUS;
	}

	public static int getCornerSize() {
		return SMALL_CORNER_RADIUS;
	}

	public static int getArcSize() {
		return ARC_SIZE;
	}

	/**
	 * For example, height 12 is below 2 * 8, giving 6; height 16 or more, or 0, keeps 8.
	 */
	public static int getArcSize(JComponent c) {
		return fit(c, ARC_SIZE);
	}

	public static int getArcRadius(JComponent c) {
		return getArcSize(c);
	}

	public static int getDefaultArcRadius() {
		return getArcSize();
	}

	public static int getOffset() {
		return SMALL_CORNER_RADIUS;
	}

	public static int getGap() {
		return CORNER_RADIUS;
	}

	/**
	 * These three sizes reuse ARC_SIZE through fit, so they shrink with the component's height
	 * just as the arcs do.
	 */
	public static int getIndicatorWidth(JMenuItem item) {
		return fit(item, ARC_SIZE);
	}

	public static int getScrollSize(JScrollPane scrollPane) {
		return fit(scrollPane, ARC_SIZE);
	}

	public static int getLineThickness(JComboBox comboBox) {
		return fit(comboBox, ARC_SIZE);
	}

	/** Shrinks an arc for components lower than twice its size. */
	private static int fit(JComponent c, int arc) {
		int h = c.getHeight();
		// A height of 0 means the component has no size yet, so the full arc is kept; integer
		// division rounds down, so height 7 gives 3.
		return h > 0 && h < 2 * arc ? h / 2 : arc;
	}

	// The Metal theme

	public String getName() {
		return "Nokia";
	}

	/**
	 * Metal derives many of its colours from these six slots: primary ones from dark, accent and
	 * selection, secondary ones from shadow, disabled and control.
	 */
	protected ColorUIResource getPrimary1() {
		return dark;
	}

	protected ColorUIResource getPrimary2() {
		return primary;
	}

	protected ColorUIResource getPrimary3() {
		return selectionColor;
	}

	protected ColorUIResource getSecondary1() {
		return shadowColor;
	}

	protected ColorUIResource getSecondary2() {
		return disabledColor;
	}

	protected ColorUIResource getSecondary3() {
		return controlColor;
	}

	/**
	 * The same colour getPrimary2 returns.
	 */
	public ColorUIResource getFocusColor() {
		return primary;
	}

	public ColorUIResource getControlInfo() {
		return textColor;
	}

	protected ColorUIResource getWhite() {
		return white;
	}

	protected ColorUIResource getBlack() {
		return black;
	}

	/**
	 * Control, system and user text all use defaultFont; menus use menuFont, which is the same
	 * object, and sub text uses the 11-point smallFont.
	 */
	public FontUIResource getControlTextFont() {
		return defaultFont;
	}

	public FontUIResource getSystemTextFont() {
		return defaultFont;
	}

	public FontUIResource getUserTextFont() {
		return defaultFont;
	}

	public FontUIResource getMenuTextFont() {
		return menuFont;
	}

	public FontUIResource getWindowTitleFont() {
		return titleBarFont;
	}

	public FontUIResource getSubTextFont() {
		return smallFont;
	}
}
