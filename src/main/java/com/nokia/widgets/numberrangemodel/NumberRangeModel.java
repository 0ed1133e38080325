package com.nokia.widgets.numberrangemodel;

/**
 * A value within a range from a minimum to a maximum.
 *
 * @param <T> the type of the numbers
 */
public interface NumberRangeModel<T extends Number> {

    T getValue();

    void setValue(T value);

    T getMinimum();

    void setMinimum(T minimum);

    T getMaximum();

    void setMaximum(T maximum);
}
