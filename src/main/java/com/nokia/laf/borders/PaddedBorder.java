package com.nokia.laf.borders;

import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;

/**
 * Empty border that only pads its component.
 */
public class PaddedBorder extends EmptyBorder implements UIResource {

	public PaddedBorder() {
		this(4, 4, 4, 4);
	}

	public PaddedBorder(int top, int left, int bottom, int right) {
		super(top, left, bottom, right);
	}
}
