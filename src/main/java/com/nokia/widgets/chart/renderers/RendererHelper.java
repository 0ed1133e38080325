package com.nokia.widgets.chart.renderers;

import com.nokia.widgets.chart.Chart;

/**
 * Helper a renderer creates for the chart it draws on.
 */
public class RendererHelper {

    protected final Chart chart;

    public RendererHelper(Chart chart) {
        this.chart = chart;
    }
}
