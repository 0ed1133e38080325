package com.nokia.laf.borders;

import java.awt.Component;

/**
 * Plain outline of a scrolled area, with rounded or square corners.
 */
public class ScrollBorder extends RoundedBorder {

	private final boolean rounded;

	public ScrollBorder(boolean rounded) {
		this.rounded = rounded;
	}

	protected int getArc(Component c) {
		return rounded ? super.getArc(c) : 0;
	}
}
