package com.nokia.widgets.chart;

import java.awt.Rectangle;
import java.awt.Shape;

import com.nokia.widgets.chart.renderers.PointStyler;

/**
 * The plotting area as renderers see it while they paint: its bounds, the mapping of values to pixels, and the
 * places to register ranges and tooltips.
 */
public interface ChartContext {

    /** The plotting rectangle, in the coordinates the renderers draw in. */
    Rectangle getBounds();

    double getMinPixelX();

    double getMaxPixelX();

    double toPixelX(Object x);

    /** Pixel row of a value on the primary (left) axis. */
    double toPixelYInverted(Object y);

    /** Pixel row of a value on the alternate (right) axis, or on the left one when there is no right axis. */
    double toPixelY(Object y);

    /** The same as {@link #toPixelYInverted(Object)}. */
    default double toScreenY(Object y) {
        return toPixelYInverted(y);
    }

    /** The same as {@link #toPixelYInverted(Object)}. */
    default double valueToY(Object y) {
        return toPixelYInverted(y);
    }

    /** The same as {@link #toPixelY(Object)}. */
    default double valueToAlternateY(Object y) {
        return toPixelY(y);
    }

    /** Registers a labelled X range, drawn as a band over the plot. */
    void addRange(Object start, Object end, String text);

    /** The same as {@link #addRange(Object, Object, String)}. */
    default void drawLabel(Object start, Object end, String text) {
        addRange(start, end, text);
    }

    /** Shows the text as tooltip while the mouse is over the shape. */
    void addTooltip(Shape shape, String text);

    /** Applies the style of a point to the shape drawn for it (its tooltip). */
    void applyStyle(Shape shape, PointStyler style);
}
