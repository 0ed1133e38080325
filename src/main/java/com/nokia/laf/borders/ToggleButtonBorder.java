package com.nokia.laf.borders;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractButton;

import com.nokia.laf.Palette;

/**
 * Rounded outline of toggle buttons, drawn in the highlight colour while the
 * button is selected.
 */
public class ToggleButtonBorder extends RoundedBorder {

	protected Color getOutlineColor(Component c) {
		if (c.isEnabled() && ((AbstractButton) c).isSelected()) {
			return Palette.getHighlightColor();
		}
		return super.getOutlineColor(c);
	}
}
