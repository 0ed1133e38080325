package com.nokia.widgets.chart;

import java.util.List;

import javax.swing.text.InternationalFormatter;

/**
 * An axis of a chart: its type (0 left Y, 1 right Y, 2 X), its bounds, ticks, value format and labelled ranges.
 */
public interface Axis {

    int getType();

    List getRanges();

    InternationalFormatter getFormatter();

    void setMaximum(Number maximum);

    void setMinimum(Number minimum);

    /** The number of tick marks, the bounds included. */
    int getTickCount();

    void setTickCount(int count);
}
