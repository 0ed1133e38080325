package com.nokia.widgets.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * Default values of the chart properties and the special values of the renderers.
 */
public final class ChartDefaults {

    /** Title font. */
    public static final Font DEFAULT_PROPERTY_4 = new Font(Font.DIALOG, Font.BOLD, 14);
    /** Font of the axis titles. */
    public static final Font DEFAULT_PROPERTY_5 = new Font(Font.DIALOG, Font.PLAIN, 12);
    /** Title color. */
    public static final Color DEFAULT_PROPERTY_6 = new Color(0, 0, 102);
    /** Color of the axis titles. */
    public static final Color DEFAULT_PROPERTY_8 = new Color(64, 64, 64);
    /** Size of the ring around points above their threshold. */
    public static final Double DEFAULT_PROPERTY_11 = Double.valueOf(12.0);
    /** Size of the point markers. */
    public static final Double DEFAULT_PROPERTY_12 = Double.valueOf(6.0);
    /** Width of the lines between points. */
    public static final Float DEFAULT_PROPERTY_14 = Float.valueOf(1.5f);
    /** Fill behind the point under the mouse. */
    public static final Color DEFAULT_PROPERTY_16 = new Color(255, 200, 150);
    /** Outline of the point markers. */
    public static final Color DEFAULT_PROPERTY_17 = Color.WHITE;
    /** Border between stacked bars. */
    public static final Color DEFAULT_PROPERTY_18 = Color.WHITE;
    /** Fill of the labelled X ranges. */
    public static final Color DEFAULT_PROPERTY_19 = new Color(255, 145, 39, 48);
    /** Legend font. */
    public static final Font DEFAULT_PROPERTY_20 = new Font(Font.DIALOG, Font.PLAIN, 12);
    /** Legend border. */
    public static final Boolean DEFAULT_PROPERTY_22 = Boolean.TRUE;
    /** Gradient bars. */
    public static final Boolean DEFAULT_PROPERTY_24 = Boolean.FALSE;
    /** Point tags in bar tooltips. */
    public static final Boolean DEFAULT_PROPERTY_25 = Boolean.FALSE;
    /** Darker lines. */
    public static final Boolean DEFAULT_PROPERTY_29 = Boolean.FALSE;
    /** Hover highlight and tooltips of points. */
    public static final Boolean DEFAULT_PROPERTY_30 = Boolean.TRUE;
    /** Point markers. */
    public static final Boolean DEFAULT_PROPERTY_31 = Boolean.TRUE;
    /** A series replaces the hover points of an earlier one with the same name. */
    public static final Boolean DEFAULT_PROPERTY_33 = Boolean.FALSE;
    /** Points drawn through the point renderer. */
    public static final Boolean DEFAULT_PROPERTY_34 = Boolean.FALSE;
    /** Labels of the X ranges. */
    public static final Boolean DEFAULT_PROPERTY_36 = Boolean.TRUE;
    /** Range labels of the renderers. */
    public static final Boolean DEFAULT_PROPERTY_37 = Boolean.TRUE;
    /** Options of series that have none. */
    public static final ChartOptions DEFAULT_PROPERTY_39 = new ChartOptions();
    /** Point renderer: a small square. */
    public static final PointRenderer DEFAULT_PROPERTY_40 = (point, g, x, y, options) -> g.fillRect(x - 2, y - 2, 4, 4);
    /** Legend in the order of the series. */
    public static final Boolean DEFAULT_PROPERTY_41 = Boolean.TRUE;
    /** Legend shown. */
    public static final Boolean DEFAULT_PROPERTY_42 = Boolean.TRUE;
    /** Padding around the legend items. */
    public static final Boolean DEFAULT_PROPERTY_43 = Boolean.TRUE;
    /** Size of the legend images. */
    public static final Dimension DEFAULT_PROPERTY_44 = new Dimension(20, 12);
    /** Bar tooltips. */
    public static final Boolean DEFAULT_PROPERTY_45 = Boolean.TRUE;
    /** Grid color. */
    public static final Color DEFAULT_PROPERTY_46 = new Color(230, 230, 230);
    /** Axis line color. */
    public static final Color DEFAULT_PROPERTY_47 = Color.GRAY;
    /** Font of the tick labels. */
    public static final Font DEFAULT_PROPERTY_48 = new Font(Font.DIALOG, Font.PLAIN, 11);
    /** Color of the tick labels. */
    public static final Color DEFAULT_PROPERTY_49 = new Color(80, 80, 80);
    /** Color of the X axis markers. */
    public static final Color DEFAULT_PROPERTY_51 = new Color(255, 145, 39);
    /** Background of the plotting area. */
    public static final Color DEFAULT_PROPERTY_52 = Color.WHITE;
    /** Color of the legend texts. */
    public static final Color DEFAULT_PROPERTY_54 = new Color(51, 51, 51);

    /** Legend columns when the chart does not set them. */
    public static final int DEFAULT_LEGEND_COLUMNS = 4;

    /** Stands for a missing value: a gap in a line, nothing in a bar stack. */
    public static final double MIN_SENTINEL = -Double.MAX_VALUE;
    /** Stands for a value off the chart: the point is not drawn. */
    public static final double MAX_SENTINEL = Double.MAX_VALUE;
    public static final Number PLACEHOLDER_VALUE = Double.valueOf(MIN_SENTINEL);

    /** Outline of markers and hovered points when the chart sets none. */
    public static final Color DEFAULT_COLOR = Color.WHITE;

    private ChartDefaults() {
    }
}
