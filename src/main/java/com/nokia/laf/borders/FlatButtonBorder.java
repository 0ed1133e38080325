package com.nokia.laf.borders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;

import com.nokia.laf.Palette;

/**
 * Border of flat (tool bar) buttons: the outline shows only while the button
 * is rolled over, pressed or selected.
 */
public class FlatButtonBorder extends RoundedBorder {

	protected Color getOutlineColor(Component c) {
		ButtonModel model = ((AbstractButton) c).getModel();
		if (!model.isEnabled()) {
			return null;
		}
		if (model.isRollover() || model.isPressed()) {
			return Palette.getRolloverColor();
		}
		return model.isSelected() ? Palette.getBorderColor() : null;
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(2, 2, 2, 2);
		return insets;
	}
}
