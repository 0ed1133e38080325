package com.nokia.laf.borders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.text.JTextComponent;

import com.nokia.laf.Palette;

/**
 * Rounded outline of text fields: greyed while the field is disabled or read
 * only, highlighted while it has the focus.
 */
public class FieldBorder extends RoundedBorder {

	protected Color getOutlineColor(Component c) {
		if (c instanceof JTextComponent && !((JTextComponent) c).isEditable()) {
			return Palette.getDisabledColor();
		}
		return super.getOutlineColor(c);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(2, 3, 2, 3);
		return insets;
	}
}
