/*
 * Orders data series by the mean of their y values, largest first. Each comparison recomputes both
 * means, and a series that is empty, or whose first y value is neither a number nor a date, gets
 * the lowest possible mean, so it sorts last.
 */
package com.nokia.widgets.chart.data;

import java.util.Comparator;
import java.util.Date;

public class MeanComparator implements Comparator {

    protected long average(DataSeries ds) {
        if (ds.getPoints().size() > 0) {
            Object firstY = ds.getFirstPoint().getY();
            if (firstY instanceof Number || firstY instanceof Date) {
                long sum = 0;
                for (int i = 0; i < ds.getYValues().size(); i++) {
                    Object y = ds.getYValues().get(i);

                    if (y instanceof Number) {
                        Number number = (Number) y;
                        // Fractions are cut off before summing and the sum is then divided as a
                        // long, so y values 1.9 and 2.9 average to 1, not 2.4.
                        sum += number.longValue();
                    }

                    if (y instanceof Date) {
                        Date date = (Date) y;
                        sum += date.getTime();
                    }
                }
                return sum / ds.getYValues().size();
            }
        }

        return Long.MIN_VALUE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The arguments are swapped to give descending order.
        return Long.compare(average((DataSeries) o2), average((DataSeries) o1));
    }
}
