package com.nokia.widgets.chart;

/**
 * Options handed to a {@link PointRenderer} with each point; a series may carry its own.
 */
public class ChartOptions {
}
