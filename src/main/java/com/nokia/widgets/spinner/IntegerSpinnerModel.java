/*
 * Makes values Integers for the typed base model: setValue truncates any number through intValue,
 * so 2.9 becomes 2, and a step adds the direction times the step, with the bounds checked by the
 * base.
 */
package com.nokia.widgets.spinner;

/**
 * Spinner model of Integer values, edited by an {@link IntegerSpinnerEditor}.
 */
public class IntegerSpinnerModel extends TypedSpinnerModel
{
    public IntegerSpinnerModel(int value, int minimum, int maximum, int stepSize, boolean restrictedToRange)
    {
        super(value, minimum, maximum, stepSize, restrictedToRange);
    }

    @Override
    Number convert(Number number)
    {
        return Integer.valueOf(number.intValue());
    }

    @Override
    Number add(Number number, int direction)
    {
        return Integer.valueOf(number.intValue() + direction * getStepSize().intValue());
    }
}
