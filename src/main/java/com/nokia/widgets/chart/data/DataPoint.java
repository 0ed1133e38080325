package com.nokia.widgets.chart.data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

/**
 * A point of a series: an X and a Y value, each a number, a date or any other object (a category). The Y value
 * is also called the value of the point.
 */
public class DataPoint {

    private final Object x;

    private final Object y;

    public DataPoint(Object x, Object y) {
        this.x = x;
        this.y = y;
    }

    public Object getX() {
        return x;
    }

    public Object getY() {
        return y;
    }

    public boolean isXDouble() {
        return x instanceof Double;
    }

    public boolean isYDouble() {
        return y instanceof Double;
    }

    public boolean isXDecimal() {
        return isDecimal(x);
    }

    public boolean isYDecimal() {
        return isDecimal(y);
    }

    public double getXAsDouble() {
        return asDouble(x);
    }

    public double getYAsDouble() {
        return asDouble(y);
    }

    public long getXAsLong() {
        return asLong(x);
    }

    public long getYAsLong() {
        return asLong(y);
    }

    public boolean isValueDecimal() {
        return isYDecimal();
    }

    public boolean isValueDouble() {
        return isYDouble();
    }

    public double getValueAsDouble() {
        return getYAsDouble();
    }

    public float getValueAsFloat() {
        return (float) getYAsDouble();
    }

    public long getValueAsLong() {
        return getYAsLong();
    }

    public boolean isNumeric() {
        return y instanceof Number;
    }

    public Number getNumericValue() {
        return (Number) y;
    }

    /** The value as a number: the time of a date, NaN for other objects. */
    public Number getRawValue() {
        return Double.valueOf(getYAsDouble());
    }

    /** Points carry no selection: no caller selects or marks them. */
    public boolean isSelected() {
        return false;
    }

    public boolean isMarked() {
        return false;
    }

    /** Points carry no tag of their own. */
    public String getTag() {
        return null;
    }

    private static boolean isDecimal(Object value) {
        return value instanceof Double || value instanceof Float || value instanceof BigDecimal;
    }

    private static double asDouble(Object value) {
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
    }

    private static long asLong(Object value) {
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return ((Number) value).longValue();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DataPoint)) {
            return false;
        }
        DataPoint p = (DataPoint) o;
        return Objects.equals(x, p.x) && Objects.equals(y, p.y);
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
