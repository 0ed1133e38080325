package com.nokia.widgets.chart;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.List;
import java.util.Map;

import com.nokia.widgets.chart.data.DataSeries;

/**
 * Draws series on a chart. The chart hands itself over with {@link #setChart(Chart)}; its plotting area then calls
 * {@link #prepareData(List)} before the axes are drawn, and {@link #drawThresholdLines}, {@link #render} and
 * {@link #drawForeground} for the series using this renderer.
 */
public abstract class ChartRenderer {

    public static boolean loopGuard;

    protected Chart context;

    protected int padding;

    /** The properties of the chart. */
    protected Map properties;

    public void setChart(Chart chart) {
        this.context = chart;
        this.properties = chart.getProperties();
        initialize(chart);
    }

    public void initialize(Chart chart) {
    }

    /** Called before the axes are drawn, e.g. to adjust their bounds to the data. */
    public void prepareData(List<DataSeries> series) {
        computeRange(series);
    }

    public void computeRange(List<DataSeries> series) {
    }

    public void render(List<DataSeries> series, Graphics2D g, ChartContext ctx) {
        drawBars(series, g, ctx);
    }

    public void drawBars(List<DataSeries> series, Graphics2D g, ChartContext ctx) {
    }

    public void drawForeground(List<DataSeries> series, Graphics2D g, ChartContext ctx) {
    }

    public void drawThresholdLines(List<DataSeries> series, Graphics2D g, ChartContext ctx) {
    }

    /** The image shown for the series in the legend, or <code>null</code>. */
    public Image createLegendImage(DataSeries series, Dimension size) {
        return createIcon(series, size);
    }

    public Image createIcon(DataSeries series, Dimension size) {
        return null;
    }

    /** The width of a bar: a share of the room each of the X values has, less the padding. */
    protected double computeBarWidth(Object[] xValues, ChartContext ctx) {
        double slot = (ctx.getMaxPixelX() - ctx.getMinPixelX()) / Math.max(1, xValues.length);
        return Math.max(1.0, slot * 0.6 - padding);
    }
}
