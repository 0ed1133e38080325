package com.nokia.widgets.chart.data;

/**
 * Told by a {@link DataModel} when a series is added, removed or changed.
 */
public interface DataListener {

    void onSeriesAdded(DataModel model, DataSeries series);

    void onSeriesRemoved(DataModel model, DataSeries series);

    void onSeriesChanged(DataModel model, DataSeries series);

    /** The same as {@link #onSeriesAdded(DataModel, DataSeries)}. */
    default void seriesAdded(DataModel model, DataSeries series) {
        onSeriesAdded(model, series);
    }

    /** The same as {@link #onSeriesRemoved(DataModel, DataSeries)}. */
    default void seriesRemoved(DataModel model, DataSeries series) {
        onSeriesRemoved(model, series);
    }

    /** The same as {@link #onSeriesChanged(DataModel, DataSeries)}. */
    default void seriesChanged(DataModel model, DataSeries series) {
        onSeriesChanged(model, series);
    }
}
