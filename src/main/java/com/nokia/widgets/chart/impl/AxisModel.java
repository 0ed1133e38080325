package com.nokia.widgets.chart.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.text.InternationalFormatter;

import com.nokia.widgets.chart.Axis;
import com.nokia.widgets.chart.Chart;

/**
 * An axis: its values, bounds and ticks, the labelled ranges and markers of the X axis, and the charts to tell
 * when it changes. Values are numbers, dates (by their time) or categories (by their index in the values).
 */
public class AxisModel implements Axis {

    private final int type;

    private final String label;

    private final List values;

    /** Double, Long or Date for axes of such values, null for categories. */
    private final Class<?> valueType;

    private final InternationalFormatter formatter;

    private Number minimum;

    private Number maximum;

    private int tickCount = 5;

    private final List<AxisRange> ranges = new ArrayList<AxisRange>();

    private final List<AxisMarker> markers = new ArrayList<AxisMarker>();

    private final List<Chart> listeners = new ArrayList<Chart>();

    private boolean adjusting;

    public AxisModel(int type, String label, List values, Class<?> valueType, InternationalFormatter formatter) {
        this.type = type;
        this.label = label;
        this.values = values;
        this.valueType = valueType;
        this.formatter = formatter;
    }

    @Override
    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    /** The distinct values, in ascending order unless they are categories. */
    public List getValues() {
        return values;
    }

    public Class<?> getValueType() {
        return valueType;
    }

    @Override
    public InternationalFormatter getFormatter() {
        return formatter;
    }

    public Number getMinimum() {
        return minimum;
    }

    public Number getMaximum() {
        return maximum;
    }

    @Override
    public void setMinimum(Number minimum) {
        this.minimum = minimum;
        fireChanged();
    }

    @Override
    public void setMaximum(Number maximum) {
        this.maximum = maximum;
        fireChanged();
    }

    @Override
    public int getTickCount() {
        return tickCount;
    }

    @Override
    public void setTickCount(int count) {
        this.tickCount = count;
        fireChanged();
    }

    @Override
    public List<AxisRange> getRanges() {
        return ranges;
    }

    public List<AxisMarker> getMarkers() {
        return markers;
    }

    public void addRange(Object start, Object end) {
        ranges.add(new AxisRange(start, end));
        fireChanged();
    }

    public void addMarker(Object from, Object to, String text) {
        markers.add(new AxisMarker(from, to, text));
        fireChanged();
    }

    public void addListener(Chart chart) {
        listeners.add(chart);
    }

    public void removeListener(Chart chart) {
        listeners.remove(chart);
    }

    /** While adjusting, changes are not reported: a renderer rescales the axis while the chart paints. */
    public void setAdjusting(boolean adjusting) {
        this.adjusting = adjusting;
    }

    /** The position of a value on this axis: the number, the time of a date, or the index of a category. */
    public double toDouble(Object value) {
        if (valueType == null) {
            return values.indexOf(value);
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return ((Number) value).doubleValue();
    }

    /** The text of the value at the given position. */
    public String format(double position) {
        Object value;
        if (valueType == null) {
            int index = (int) Math.round(position);
            value = index >= 0 && index < values.size() ? values.get(index) : "";
        } else if (valueType == Date.class) {
            value = new Date(Math.round(position));
        } else if (valueType == Long.class) {
            value = Long.valueOf(Math.round(position));
        } else {
            value = Double.valueOf(position);
        }
        return formatValue(value);
    }

    private void fireChanged() {
        if (adjusting) {
            return;
        }
        for (Chart chart : new ArrayList<Chart>(listeners)) {
            chart.onAxisChanged(this);
        }
    }

    /**
     * A stretch of the axis between two values.
     */
    public static class AxisSpan {

        private final Object from;

        private final Object to;

        public AxisSpan(Object from, Object to) {
            this.from = from;
            this.to = to;
        }

        public Object getFrom() {
            return from;
        }

        public Object getTo() {
            return to;
        }
    }

    /**
     * A range of X values that the renderers label.
     */
    public static class AxisRange extends AxisSpan {

        public AxisRange(Object start, Object end) {
            super(start, end);
        }

        public Object getStart() {
            return getFrom();
        }

        public Object getEnd() {
            return getTo();
        }

        /** The category axis whose label heads the range; ranges belong to none, so the chart's header is used. */
        public AxisModel getCategory() {
            return null;
        }
    }

    /**
     * A marked stretch of the X axis with a text.
     */
    public static class AxisMarker extends AxisSpan {

        private final String text;

        public AxisMarker(Object from, Object to) {
            this(from, to, null);
        }

        public AxisMarker(Object from, Object to, String text) {
            super(from, to);
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
