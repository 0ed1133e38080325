package com.nokia.widgets.chart.impl;

import java.awt.Color;

import com.nokia.widgets.chart.Axis;
import com.nokia.widgets.chart.Chart;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.ChartDefaults;
import com.nokia.widgets.chart.data.DataPoint;
import com.nokia.widgets.chart.data.DataSeries;

/**
 * One bar of a point, before stacking: its left edge, the pixel row of its value and its width.
 */
public class BarSegment {

    private final Chart chart;

    private final DataPoint point;

    private final DataSeries series;

    private final double x;

    private final double y;

    private final double width;

    /**
     * @param base the pixel row of zero, where a missing value ends
     */
    public BarSegment(Chart chart, DataPoint point, DataSeries series, double width, ChartContext ctx, double base) {
        this.chart = chart;
        this.point = point;
        this.series = series;
        this.width = width;
        this.x = ctx.toPixelX(point.getX()) - width / 2;
        this.y = point.getYAsDouble() == ChartDefaults.PLACEHOLDER_VALUE.doubleValue() ? base : ctx.toScreenY(point.getY());
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public Double getWidth() {
        return width;
    }

    /** The size of the rounded top of a bar of the width. */
    public static double getShadowSize(double width) {
        return Math.min(6.0, width / 4);
    }

    public Color getColor() {
        return series.getColor();
    }

    public Color getGradientColor() {
        return series.getColor().brighter();
    }

    public DataPoint getDataPoint() {
        return point;
    }

    /** The name of the series. */
    public String getLabel() {
        return series.getName();
    }

    /** The value, in the format of the left axis. */
    public String getValueText() {
        Axis axis = chart.getAxis(0);
        return axis != null ? axis.formatValue(point.getY()) : String.valueOf(point.getY());
    }
}
