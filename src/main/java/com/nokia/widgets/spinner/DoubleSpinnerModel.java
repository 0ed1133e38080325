package com.nokia.widgets.spinner;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Spinner model of decimal values, edited by a {@link DecimalSpinnerEditor}.
 * The value is a BigDecimal with <code>exponent</code> fraction digits; the
 * minimum, maximum and step are Doubles.
 */
public class DoubleSpinnerModel extends TypedSpinnerModel
{
    private final int exponent;

    public DoubleSpinnerModel(double value, double minimum, double maximum, double stepSize, int exponent,
            boolean restrictedToRange)
    {
        super(BigDecimal.valueOf(value).setScale(exponent, RoundingMode.HALF_UP), minimum, maximum, stepSize,
                restrictedToRange);
        this.exponent = exponent;
    }

    /**
     * @return the number of fraction digits of the value
     */
    public int getExponent()
    {
        return exponent;
    }

    @Override
    Number convert(Number number)
    {
        BigDecimal decimal = number instanceof BigDecimal ? (BigDecimal) number : new BigDecimal(number.toString());
        return decimal.setScale(exponent, RoundingMode.HALF_UP);
    }

    @Override
    Number add(Number number, int direction)
    {
        BigDecimal step = BigDecimal.valueOf(getStepSize().doubleValue());
        return ((BigDecimal) number).add(direction > 0 ? step : step.negate()).setScale(exponent, RoundingMode.HALF_UP);
    }
}
