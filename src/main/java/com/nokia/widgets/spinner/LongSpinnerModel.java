/*
 * Makes values Longs for the typed base model: setValue truncates any number through longValue, so
 * 7.5 becomes 7, and a step adds the direction times the step, with the bounds checked by the
 * base.
 */
package com.nokia.widgets.spinner;

/**
 * Spinner model of Long values, edited by a {@link LongSpinnerEditor}.
 */
public class LongSpinnerModel extends TypedSpinnerModel
{
    public LongSpinnerModel(long value, long minimum, long maximum, long stepSize, boolean restrictedToRange)
    {
        super(value, minimum, maximum, stepSize, restrictedToRange);
    }

    @Override
    Number convert(Number number)
    {
        return Long.valueOf(number.longValue());
    }

    @Override
    Number add(Number number, int direction)
    {
        return Long.valueOf(number.longValue() + direction * getStepSize().longValue());
    }
}
