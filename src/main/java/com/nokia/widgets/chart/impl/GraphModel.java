package com.nokia.widgets.chart.impl;

import com.nokia.widgets.chart.ChartRenderer;
import com.nokia.widgets.chart.data.DataSeries;

/**
 * A series shown by a chart, with the renderer that draws it.
 */
public class GraphModel {

    private final DataSeries series;

    private final ChartRenderer renderer;

    /**
     * @param markers whether the chart was asked for point markers; the renderer's properties draw them
     */
    public GraphModel(DataSeries series, boolean markers, ChartRenderer renderer) {
        this.series = series;
        this.renderer = renderer;
    }

    public ChartRenderer getRenderer() {
        return renderer;
    }

    public DataSeries getSeries() {
        return series;
    }

    public String getName() {
        return series.getName();
    }

    /** The description of the series. */
    public String getToolTipText() {
        return series.getDescription();
    }
}
