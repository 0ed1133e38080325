package com.nokia.widgets.chart;

import java.awt.Graphics2D;

import com.nokia.widgets.chart.data.DataPoint;

/**
 * Draws one point of a series at its pixel position.
 */
public interface PointRenderer {

    void drawPoint(DataPoint point, Graphics2D g, int x, int y, ChartOptions options);
}
