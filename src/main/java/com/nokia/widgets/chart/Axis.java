package com.nokia.widgets.chart;

import java.text.ParseException;
import java.util.List;

import javax.swing.text.InternationalFormatter;

/**
 * An axis of a chart: its type (0 left Y, 1 right Y, 2 X), its bounds, ticks, value format and labelled ranges.
 */
public interface Axis {

    int getType();

    List getRanges();

    InternationalFormatter getFormatter();

    /** The text of a value in the format of this axis, or its own text where the axis has no format. */
    default String formatValue(Object value) {
        if (getFormatter() != null) {
            try {
                return getFormatter().valueToString(value);
            } catch (ParseException e) {
            }
        }
        return String.valueOf(value);
    }

    void setMaximum(Number maximum);

    void setMinimum(Number minimum);

    /** The number of tick marks, the bounds included. */
    int getTickCount();

    void setTickCount(int count);
}
