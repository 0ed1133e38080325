package com.nokia.widgets.speedometer;

import com.nokia.widgets.numberrangemodel.NumberRangeModel;

/**
 * A plain {@link NumberRangeModel}: a value with its minimum and maximum.
 *
 * @param <T> the type of the numbers
 */
public class NumberRange<T extends Number> implements NumberRangeModel<T> {

    private T value;
    private T minimum;
    private T maximum;

    public NumberRange(T value, T minimum, T maximum) {
        this.value = value;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    /**
     * A range from zero (of the type of the value) to the maximum.
     */
    public NumberRange(T value, T maximum) {
        this(value, zeroLike(value), maximum);
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public T getMinimum() {
        return minimum;
    }

    @Override
    public void setMinimum(T minimum) {
        this.minimum = minimum;
    }

    @Override
    public T getMaximum() {
        return maximum;
    }

    @Override
    public void setMaximum(T maximum) {
        this.maximum = maximum;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Number> T zeroLike(T number) {
        Number zero;
        if (number instanceof Integer) {
            zero = Integer.valueOf(0);
        } else if (number instanceof Long) {
            zero = Long.valueOf(0L);
        } else if (number instanceof Float) {
            zero = Float.valueOf(0f);
        } else {
            zero = Double.valueOf(0d);
        }
        return (T) zero;
    }
}
