package com.nokia.widgets.chart;

/**
 * A chart whose properties can be changed after it was built.
 */
public interface ChartConfigurable {

    /**
     * Changes relay out the chart only while automatic repaint is enabled.
     */
    void setProperty(String key, Object value);

    /** With <code>false</code>, property and axis changes no longer relay out the chart until it is enabled again. */
    void setAutomaticRepaintEnabled(boolean enabled);
}
