/*
 * Builds the borders the look and feel installs as defaults; each call returns a new border
 * object, so no two components share one. Most are padding-only PaddedBorder insets or outline
 * borders from the borders package. Button, toggle button and text field borders are compound: the
 * outline outside and the component's own margin, through BasicBorders.MarginBorder, inside it.
 * Outline colours are read from Palette when a border paints or is built, never stored here.
 */
package com.nokia.laf;

import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.basic.BasicBorders;

import com.nokia.laf.borders.ButtonBorder;
import com.nokia.laf.borders.FieldBorder;
import com.nokia.laf.borders.PaddedBorder;
import com.nokia.laf.borders.PopupMenuBorder;
import com.nokia.laf.borders.RootPaneBorder2;
import com.nokia.laf.borders.RoundedBorder;
import com.nokia.laf.borders.ShadowBorder;
import com.nokia.laf.borders.ToggleButtonBorder;

/**
 * The borders of the look and feel's defaults.
 */
public final class ThemeValues {

	/**
	 * Only static factories; no instances.
	 */
	private ThemeValues() {
	}

	/** Plain outline of framed components. */
	public static Border primaryBorder() {
		// The colour is read from Palette when the border is built.
		return new BorderUIResource.LineBorderUIResource(Palette.getBorderColor());
	}

	/** Padding of a cell without the focus, as wide as its focus border. */
	public static Border secondaryBorder() {
		return new PaddedBorder(1, 1, 1, 1);
	}

	/** Padding of menu items. */
	public static Border tertiaryBorder() {
		return new PaddedBorder(2, 2, 2, 2);
	}

	/** No border at all. */
	public static Border quaternaryBorder() {
		return new PaddedBorder(0, 0, 0, 0);
	}

	public static Border popupMenuBorder() {
		return new PopupMenuBorder();
	}

	public static Border menuItemBorder() {
		return new PaddedBorder(2, 2, 2, 2);
	}

	public static Border buttonBorder() {
		// The outer border paints the outline and the inner MarginBorder adds the button's margin,
		// so the margin lies inside the outline.
		return new BorderUIResource.CompoundBorderUIResource(new ButtonBorder(), new BasicBorders.MarginBorder());
	}

	public static Border toggleButtonBorder() {
		return new BorderUIResource.CompoundBorderUIResource(new ToggleButtonBorder(), new BasicBorders.MarginBorder());
	}

	public static Border textFieldBorder() {
		return new BorderUIResource.CompoundBorderUIResource(new FieldBorder(), new BasicBorders.MarginBorder());
	}

	public static Border tableHeaderBorder() {
		return new PaddedBorder(1, 4, 1, 4);
	}

	public static Border toolTipBorder() {
		// RoundedBorder takes 1 pixel per side and the padding adds 2, 4, 2, 4, so a tool tip's
		// text sits 3, 5, 3, 5 pixels in.
		return new BorderUIResource.CompoundBorderUIResource(new RoundedBorder(), new PaddedBorder(2, 4, 2, 4));
	}

	public static Border comboBoxBorder() {
		// No margin border here, so combo boxes and spinners get only FieldBorder's 2, 3, 2, 3
		// insets.
		return new FieldBorder();
	}

	public static Border spinnerBorder() {
		return new FieldBorder();
	}

	public static Border viewportBorder() {
		return new PaddedBorder(0, 0, 0, 0);
	}

	public static Border tabbedPaneBorder() {
		return new PaddedBorder(2, 2, 2, 2);
	}

	public static Border progressBarBorder() {
		return new PaddedBorder(1, 1, 1, 1);
	}

	public static Border listBorder() {
		return new PaddedBorder(1, 1, 1, 1);
	}

	public static Border treeBorder() {
		return new PaddedBorder(1, 1, 1, 1);
	}

	public static Border sliderBorder() {
		return new PaddedBorder(0, 0, 0, 0);
	}

	public static Border internalFrameBorder() {
		return new ShadowBorder();
	}

	public static Border dialogBorder() {
		return new RootPaneBorder2();
	}

	public static Border splitPaneBorder() {
		return new PaddedBorder(0, 0, 0, 0);
	}

	public static Border titledBorder() {
		return new RoundedBorder();
	}
}
