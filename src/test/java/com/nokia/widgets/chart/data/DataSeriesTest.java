/*
 * Checks the chart data classes. Malformed input must throw an IllegalArgumentException with an
 * exact message, and minimum X and Y values keep the boxed type of the data. Entries sharing an X
 * gather into one series, and series sort by mean even when values exceed the int range.
 */
package com.nokia.widgets.chart.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class DataSeriesTest {

    /**
     * fail() throws AssertionError, not IllegalArgumentException, so a call that doesn't throw
     * fails the test. Any other exception also propagates.
     */
    private static void assertRejected(String message, Runnable call) {
        try {
            call.run();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void rejectsMalformedSeriesWithAMessage() {
        // A single value can't form an (x, y) pair.
        assertRejected("The array must hold an even number of values", () -> DataSeries.createFromDoubleArray("s", new double[] { 1 }));
        assertRejected("The X and Y value lists differ in length", () -> XYSeries.fromLists("s", Arrays.asList(1), Arrays.asList()));
        assertRejected("The series name must not be empty", () -> new DataSeries(""));
        DataModel model = new DataModel(DataSeries.createFromDoubleArray("s", new double[] { 1, 2 }));
        // The refused duplicate must leave the model with only its first series, as the toString
        // format shows.
        assertRejected("A series needs a name that no other series of the model has",
                () -> model.addSeries(DataSeries.createFromDoubleArray("s", new double[] { 3, 4 })));
        assertEquals("{[(1.0, 2.0)]}", model.toString());
    }

    @Test
    public void keepsTheTypeOfTheValuesInTheirMinimum() {
        // X values are Float and Y values are Double. assertEquals(Object, Object) compares boxed
        // types, so 0.1 must come back as a Double and 1f as a Float.
        DataSeries series = DataSeries.createFromLists("s", Arrays.asList(1f, 2f), Arrays.asList(0.1, 0.3));
        assertEquals(0.1, series.getMinimumYValue());
        // The long array pairs up as (1, 9) and (2, 7), so the minimum Y is 7L and the minimum X
        // is 1L, both Long.
        assertEquals(7L, DataSeries.createFromLongArray("s", new long[] { 1, 9, 2, 7 }).getMinimumYValue());
        assertEquals(1f, series.getMinimumXValue());
        assertEquals(1L, DataSeries.createFromLongArray("s", new long[] { 1, 9, 2, 7 }).getMinimumXValue());
    }

    @Test
    public void fromEntriesGathersTheEntriesOfOneXInOneSeries() {
        // Both Jan entries go into the first series in order, and Feb, seen later, forms the
        // second series.
        DataModel model = DataModel.fromEntries(Arrays.asList(new DataPoint("Jan", 1.0), new DataPoint("Feb", 2.0), new DataPoint("Jan", 3.0)));
        assertEquals("{[(Jan, 1.0),(Jan, 3.0)],[(Feb, 2.0)]}", model.toString());
    }

    @Test
    public void sortsSeriesOfLargeValuesByTheirMean() {
        // 3000000000 exceeds Integer.MAX_VALUE (2147483647), so the means of 2000000000 and
        // 3000000000 must be computed without int wrap-around. The larger mean sorts first.
        DataSeries small = DataSeries.createFromLongArray("small", new long[] { 1, 2000000000L });
        DataSeries large = DataSeries.createFromLongArray("large", new long[] { 1, 3000000000L });
        DataModel model = new DataModel(new DataSeries[] { small, large });
        model.sortSeries();
        assertEquals(Arrays.asList(large, small), model.getSeries());
    }
}
