package com.nokia.widgets.navigation;

import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

/**
 * Outlines of the sheet a navigation strip paints behind its buttons.
 */
final class SheetShapes {
	private static final double ARC = 14;

	private SheetShapes() {
	}

	/** The rounded base sheet of the given size, at the origin. */
	static Shape createBaseShape(int width, int height) {
		return new RoundRectangle2D.Double(0, 0, width, height, ARC, ARC);
	}
}
