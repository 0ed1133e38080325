package com.nokia.widgets.chart;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.text.DateFormatter;
import javax.swing.text.InternationalFormatter;
import javax.swing.text.NumberFormatter;

import com.nokia.widgets.chart.impl.AxisModel;

/**
 * Creates axes for the values of a data model. An X axis (type 2) spans its values; a Y axis (type 0 or 1) of
 * numbers spans from zero, or symmetrically around it when the values have both signs, to a bound that its ticks
 * divide evenly.
 */
public final class AxisFactory {

    private static final String[] STEPS = { "1", "2", "2.5", "5", "10" };

    private AxisFactory() {
    }

    public static AxisModel createDoubleAxis(int type, String label, List values) {
        return createAxis(type, label, values, Double.class);
    }

    public static AxisModel createLongAxis(int type, String label, List values) {
        return createAxis(type, label, values, Long.class);
    }

    public static AxisModel createDateAxis(int type, String label, List values) {
        return createAxis(type, label, values, Date.class);
    }

    /** An axis of numbers or dates when the values are such, else of categories in the order given. */
    public static AxisModel createDefaultAxis(int type, String label, List values) {
        Object first = values.isEmpty() ? null : values.get(0);
        return createAxis(type, label, values, first instanceof Number ? Double.class : first instanceof Date ? Date.class : null);
    }

    private static AxisModel createAxis(int type, String label, List values, Class<?> valueType) {
        List distinct = new ArrayList(new LinkedHashSet(values));
        if (valueType == null) {
            AxisModel axis = new AxisModel(type, label, distinct, null, null);
            axis.setMinimum(0);
            axis.setMaximum(Math.max(0, distinct.size() - 1));
            return axis;
        }
        if (valueType == Date.class) {
            Collections.sort(distinct);
        } else {
            Collections.sort(distinct, Comparator.comparingDouble(v -> ((Number) v).doubleValue()));
        }
        AxisModel axis = new AxisModel(type, label, distinct, valueType, createFormatter(valueType));
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (Object value : distinct) {
            double d = axis.toDouble(value);
            // the sentinels of missing values take no room
            if (Math.abs(d) < Double.MAX_VALUE) {
                min = Math.min(min, d);
                max = Math.max(max, d);
            }
        }
        if (min > max) {
            min = 0;
            max = 0;
        }
        if (type == 2 || valueType == Date.class) {
            axis.setMinimum(valueType == Date.class ? (Number) Long.valueOf((long) min) : Double.valueOf(min));
            axis.setMaximum(valueType == Date.class ? (Number) Long.valueOf((long) max) : Double.valueOf(max));
            return axis;
        }
        BigDecimal lower;
        BigDecimal upper;
        if (min >= 0) {
            lower = BigDecimal.ZERO;
            upper = computeBound(axis, true, BigDecimal.valueOf(max));
        } else if (max <= 0) {
            lower = computeBound(axis, true, BigDecimal.valueOf(-min)).negate();
            upper = BigDecimal.ZERO;
        } else {
            upper = computeBound(axis, false, BigDecimal.valueOf(Math.max(-min, max)));
            lower = upper.negate();
        }
        if (upper.compareTo(lower) == 0) {
            upper = lower.add(BigDecimal.ONE);
        }
        axis.setMinimum(lower);
        axis.setMaximum(upper);
        return axis;
    }

    private static InternationalFormatter createFormatter(Class<?> valueType) {
        if (valueType == Date.class) {
            return new DateFormatter(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT));
        }
        if (valueType == Long.class) {
            return new NumberFormatter(NumberFormat.getIntegerInstance());
        }
        return new NumberFormatter(new DecimalFormat("#,##0.##"));
    }

    /**
     * The smallest bound not below the value that the ticks of the axis divide into round steps (1, 2, 2.5 or 5
     * times a power of ten; whole steps on an axis of longs).
     *
     * @param singleSigned whether the axis runs from zero to the bound; otherwise it runs from minus the bound,
     *            and half of its ticks lie on each side of zero
     */
    public static BigDecimal computeBound(Axis axis, boolean singleSigned, BigDecimal value) {
        int intervals = Math.max(1, axis.getTickCount() - 1);
        if (!singleSigned) {
            intervals = Math.max(1, intervals / 2);
        }
        if (value.signum() <= 0) {
            return value;
        }
        BigDecimal count = BigDecimal.valueOf(intervals);
        boolean whole = axis instanceof AxisModel && ((AxisModel) axis).getValueType() == Long.class;
        int exponent = (int) Math.floor(Math.log10(value.divide(count, MathContext.DECIMAL64).doubleValue()));
        for (String step : STEPS) {
            BigDecimal size = new BigDecimal(step).scaleByPowerOfTen(exponent);
            if (whole && (size.compareTo(BigDecimal.ONE) < 0 || size.stripTrailingZeros().scale() > 0)) {
                continue;
            }
            if (size.multiply(count).compareTo(value) >= 0) {
                return plain(size.multiply(count));
            }
        }
        return count;
    }

    private static BigDecimal plain(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        return stripped.scale() < 0 ? stripped.setScale(0) : stripped;
    }
}
