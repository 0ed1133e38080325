/*
 * Pins down how the axis factory derives ranges from data. Y axes include zero and round their far
 * end so that four tick steps come out round, and data of both signs gets a symmetric range. X
 * axes span exactly their sorted distinct values, dates map to epoch milliseconds, long axes step
 * by whole numbers, and category axes keep first-seen order and index values by position. Empty
 * data falls back to 0 to 1 for a Y axis and 0 to 0 for an X axis.
 */
package com.nokia.widgets.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.nokia.widgets.chart.impl.AxisModel;

public class AxisFactoryTest {

    /**
     * Bounds are compared exactly, with a delta of 0.
     */
    private static void assertBounds(double min, double max, AxisModel axis) {
        assertEquals(min, axis.getMinimum().doubleValue(), 0);
        assertEquals(max, axis.getMaximum().doubleValue(), 0);
    }

    @Test
    public void takesTheRangeOfAnAxisFromTheData() {
        List<Double> ys = Arrays.asList(17.0, 3.0);
        // Y axes start at zero and end where the four tick steps are round
        assertBounds(0, 20, AxisFactory.createDoubleAxis(0, "y", ys));
        // All-negative data mirrors this: -17 rounds down to -20 and the maximum stays 0.
        assertBounds(-20, 0, AxisFactory.createDoubleAxis(1, "y", Arrays.asList(-17.0, -3.0)));
        // both signs: symmetric, two steps a side
        assertBounds(-20, 20, AxisFactory.createDoubleAxis(0, "y", Arrays.asList(-3.0, 17.0)));
        // 0.7 rounds up to 0.8, four steps of 0.2.
        assertBounds(0, 0.8, AxisFactory.createDoubleAxis(0, "y", Arrays.asList(0.7)));

        // the X axis spans its values, in ascending order
        AxisModel x = AxisFactory.createDefaultAxis(2, "x", Arrays.asList(3.0, 1.0, 2.0, 1.0));
        assertEquals(Arrays.asList(1.0, 2.0, 3.0), x.getValues());
        assertBounds(1, 3, x);
        assertEquals("x", x.getLabel());
        assertEquals(2, x.getType());
    }

    @Test
    public void givesEmptyDataADefaultRange() {
        assertBounds(0, 1, AxisFactory.createDoubleAxis(0, "y", Collections.emptyList()));
        AxisModel x = AxisFactory.createDefaultAxis(2, "x", Collections.emptyList());
        assertEquals(0, x.getValues().size());
        assertBounds(0, 0, x);
    }

    @Test
    public void placesDatesByTheirTime() {
        // Two instants exactly 86,400,000 ms, one day, apart, passed in reverse order.
        Date early = new Date(1000000000000L);
        Date late = new Date(1000086400000L);
        AxisModel axis = AxisFactory.createDateAxis(2, "t", Arrays.asList(late, early));
        assertEquals(Arrays.asList(early, late), axis.getValues());
        assertBounds(early.getTime(), late.getTime(), axis);
        assertEquals(late.getTime(), axis.toDouble(late), 0);
        // Formatting turns milliseconds back into a short date and time in the default locale.
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(late), axis.format(late.getTime()));
        // a date axis as Y spans its values too
        assertBounds(early.getTime(), late.getTime(), AxisFactory.createDefaultAxis(0, "t", Arrays.asList(early, late)));
    }

    @Test
    public void stepsALongAxisByWholeNumbers() {
        AxisModel axis = AxisFactory.createLongAxis(0, "n", Arrays.asList(1L, 3L));
        // Values 1 and 3 give 0 to 4, four whole steps of 1.
        assertBounds(0, 4, axis);
        assertEquals("3", axis.format(3.0));
        // a double axis would end at 0.8
        assertEquals(new BigDecimal("4"), AxisFactory.computeBound(axis, true, new BigDecimal("0.5")));
        assertEquals(new BigDecimal("0.8"), AxisFactory.computeBound(AxisFactory.createDoubleAxis(0, "y", Arrays.asList(1.0)), true, new BigDecimal("0.5")));
    }

    @Test
    public void keepsCategoriesInTheirOrder() {
        AxisModel axis = AxisFactory.createDefaultAxis(2, "c", Arrays.asList("b", "a", "b"));
        // Duplicates are dropped in first-seen order, so "a" lands at index 1, and format maps
        // index 1 back to "a".
        assertEquals(Arrays.asList("b", "a"), axis.getValues());
        assertEquals(1, axis.toDouble("a"), 0);
        assertEquals("a", axis.format(1));
        assertNull(axis.getFormatter());
    }
}
