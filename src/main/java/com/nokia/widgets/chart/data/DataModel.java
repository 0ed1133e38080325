package com.nokia.widgets.chart.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class DataModel implements Observer {

    protected List series = new ArrayList();
    protected List<DataListener> listeners = new ArrayList<DataListener>();
    protected Comparator comparator;

    public DataModel() {
        setComparator(new MeanComparator());
    }

    public DataModel(DataSeries series) {
        this(new DataSeries[]{series});
    }

    public DataModel(DataSeries[] series) {
        this();
        for (int i = 0; i < series.length; i++) {
            addSeries(series[i]);
        }
    }

    /**
     *
     * @param listDataPoint entries of the strings representing X values, and the double values representing Y values.
     * @return DataModel
     *
     */
    public static DataModel fromEntries(List<DataPoint> listDataPoint) {
        DataModel model = new DataModel();
        for (DataPoint entry : listDataPoint) {
            if (entry.getX() instanceof String && entry.getY() instanceof Double) {
                DataSeries found = model.findSeries((String) entry.getX());
                DataSeries ds = found != null ? found : new DataSeries((String) entry.getX());
                ds.addPoint(entry);
                if (found == null) {
                    model.addSeries(ds);
                }
            }
        }
        return model;
    }

    /**
     * Adds a non-empty series; its name must be set and not used by another series.
     * @param series DataSeries
     * @throws IllegalArgumentException
     */
    public void addSeries(DataSeries series) throws IllegalArgumentException {
        if (series.getPointCount() == 0) {
            return;
        }

        if (series.getName() == null || series.getName().length() == 0 || findSeries(series.getName()) != null) {
            throw new IllegalArgumentException(message);
        }
        series.addObserver(this);
        this.series.add(series);
        fireSeriesAdded(series);
    }

    public void addAllSeries(List<DataSeries> series) {
        for (DataSeries ds : series) {
            addSeries(ds);
        }
    }

    public void removeSeries(String name) {
        DataSeries ds = null;
        for (Object o : series) {
            DataSeries candidate = (DataSeries) o;
            if (candidate.getName().equals(name)) {
                ds = candidate;
                break;
            }
        }
        if (ds != null) {
            ds.deleteObserver(this);
            series.remove(ds);
            fireSeriesRemoved(ds);
        }
    }

    public List<DataSeries> getSeries() {
        return series;
    }

    public int getSeriesCount() {
        return this.series.size();
    }

    /**
     * Find a series by its name.
     */
    public DataSeries findSeries(String name) {
        for (int i = 0; i < series.size(); i++) {
            DataSeries ds = (DataSeries) series.get(i);
            if (ds.getName().equals(name)) {
                return ds;
            }
        }
        return null;
    }

    /**
     * Get all x values of all series and include each value only once in the
     * return value.
     */
    public List getXValues() {
        Set set = new LinkedHashSet();
        for (int i = 0; i < series.size(); i++) {
            DataSeries ds = (DataSeries) series.get(i);
            set.addAll(ds.getXValues());
        }
        return new ArrayList(set);
    }

    /**
     * Get all y values of all series and include each value only once in the
     * return value.
     */
    public List getYValues() {
        Set set = new LinkedHashSet();
        for (int i = 0; i < series.size(); i++) {
            DataSeries ds = (DataSeries) series.get(i);
            set.addAll(ds.getYValues());
        }
        return new ArrayList(set);
    }

    /**
     * Get the x values of the series with the most entries.
     */
    public List getLongestXValues() {
        int length = 0;
        List longestSeries = new ArrayList();
        for (int i = 0; i < series.size(); i++) {
            DataSeries ds = (DataSeries) series.get(i);
            if (ds.getXValues().size() > length) {
                length = ds.getXValues().size();
                longestSeries = ds.getXValues();
            }
        }
        return longestSeries;
    }

    /**
     * Get the y values of the series with the most entries.
     */
    public List getLongestYValues() {
        int length = 0;
        List longestSeries = new ArrayList();
        for (int i = 0; i < series.size(); i++) {
            DataSeries ds = (DataSeries) series.get(i);
            if (ds.getYValues().size() > length) {
                length = ds.getYValues().size();
                longestSeries = ds.getYValues();
            }
        }
        return longestSeries;
    }

    public void removeAllSeries() {
        for (int i = 0; i < series.size(); i++) {
            Observable observable = (Observable) series.get(i);
            observable.deleteObserver(this);
        }
        List removed = new ArrayList();
        removed.addAll(series);
        series.clear();
        for (int i = 0; i < removed.size(); i++) {
            DataSeries ds = (DataSeries) removed.get(i);
            fireSeriesRemoved(ds);
        }
        removed.clear();
        removed = null;
    }

    /** The same as {@link #removeAllSeries()}. */
    public void clear() {
        removeAllSeries();
    }

    public void addListener(DataListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DataListener listener) {
        listeners.remove(listener);
    }

    public void setColor(Color color) {
        for (int i = 0; i < series.size(); i++) {
            DataSeries ds = (DataSeries) series.get(i);
            ds.setHighlightColor(color);
        }
    }

    public void setValues(double value) {
        for (int i = 0; i < series.size(); i++) {
            DataSeries ds = (DataSeries) series.get(i);
            ds.setLabels(new Double(value));
        }
    }

    public void sortSeries() {
        Collections.sort(series, comparator);
    }

    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    protected void fireSeriesAdded(DataSeries series) {
        for (int i = 0; i < listeners.size(); i++) {
            DataListener listener = listeners.get(i);
            listener.seriesAdded(this, series);
        }
    }

    protected void fireSeriesRemoved(DataSeries series) {
        for (int i = 0; i < listeners.size(); i++) {
            DataListener listener = listeners.get(i);
            listener.seriesRemoved(this, series);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        for (int i = 0; i < listeners.size(); i++) {
            DataListener listener = listeners.get(i);
            listener.seriesChanged(this, (DataSeries) o);
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        for (Object o : series) {
            DataSeries ds = (DataSeries) o;
            sb.append(ds).append(",");
        }
        if (series.size() > 0) {
            sb.deleteCharAt(sb.length()-1);
        }

        sb.append("}");
        return sb.toString();
    }

    private static final String message;

    // Decodes the error message thrown by addSeries.
    static {
        char[] chars = "\u0010@\u0004*\u00158\u0005\u0004o\t4\u0005\u0013<G0@\u0019.\n4@\u0003'\u0006%@\u0019 G>\u0014\u001f*\u0015q\u0013\u0012=\u000e4\u0013W \u0001q\u0014\u001f*G<\u000f\u0013*\u000bq\u0008\u0016<".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        message = new String(chars).intern();
    }
}
