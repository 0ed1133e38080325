package com.nokia.widgets.spinner;

import java.math.BigDecimal;

import javax.swing.SpinnerNumberModel;

/**
 * A number model whose value has one type and may be null while the editor
 * of the spinner is empty. Stepping past the minimum or maximum gives null.
 */
abstract class TypedSpinnerModel extends SpinnerNumberModel
{
    private Number value;

    private final boolean restrictedToRange;

    TypedSpinnerModel(Number value, Comparable<?> minimum, Comparable<?> maximum, Number stepSize,
            boolean restrictedToRange)
    {
        super((Number) minimum, minimum, maximum, stepSize);
        this.value = value;
        this.restrictedToRange = restrictedToRange;
    }

    /**
     * @return true if any value of the range may be entered, false if the
     *         value must also lie on a step from the minimum
     */
    public boolean isRestrictedToRange()
    {
        return restrictedToRange;
    }

    @Override
    public Object getValue()
    {
        return value;
    }

    @Override
    public Number getNumber()
    {
        return value;
    }

    /**
     * Takes any number, converted to the type of this model, or null.
     */
    @Override
    public void setValue(Object newValue)
    {
        Number converted = newValue == null ? null : convert((Number) newValue);
        if (converted == null ? value != null : !converted.equals(value))
        {
            value = converted;
            fireStateChanged();
        }
    }

    @Override
    public Object getNextValue()
    {
        return step(1);
    }

    @Override
    public Object getPreviousValue()
    {
        return step(-1);
    }

    private Number step(int direction)
    {
        if (value == null)
        {
            return null;
        }
        Number next = add(value, direction);
        BigDecimal decimal = new BigDecimal(next.toString());
        if (decimal.compareTo(new BigDecimal(getMinimum().toString())) < 0
                || decimal.compareTo(new BigDecimal(getMaximum().toString())) > 0)
        {
            return null;
        }
        return next;
    }

    /**
     * @return the number as the value type of this model
     */
    abstract Number convert(Number number);

    /**
     * @return the value moved by one step in the direction (1 or -1)
     */
    abstract Number add(Number number, int direction);
}
