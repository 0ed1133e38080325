package com.nokia.widgets.chart.data;

import com.nokia.widgets.chart.ChartRenderer;

import java.awt.Color;
import java.util.List;

public class XYSeries extends DataSeries {

    private ChartRenderer style;

    /**
     * values[0] holds the x values, values[1] the y values.
     *
     * @param name String
     * @param values double[][]
     * @return XYSeries
     */
    public static XYSeries fromDoubleColumns(String name, double[][] values) {
        if (values[0].length != values[1].length) {
            throw new IllegalArgumentException(messages[1]);
        }

        XYSeries series = new XYSeries(name);
        for (int i = 0; i < values[0].length; i++) {
            series.addPoint(new DataPoint(values[0][i], values[1][i]));
        }
        return series;
    }

    /**
     * values[0] holds the x values, values[1] the y values.
     *
     * @param name String
     * @param values long[][]
     * @return XYSeries
     */
    public static XYSeries fromLongColumns(String name, long[][] values) {
        if (values[0].length != values[1].length) {
            throw new IllegalArgumentException(messages[2]);
        }

        XYSeries series = new XYSeries(name);
        for (int i = 0; i < values[0].length; i++) {
            series.addPoint(new DataPoint(values[0][i], values[1][i]));
        }
        return series;
    }

    /**
     * 
     * @param name String
     * @param pairs long[] of alternating x and y values
     * @return XYSeries
     */
    public static XYSeries fromLongPairs(String name, long[] pairs) {
        if (pairs.length % 2 != 0) {
            throw new IllegalArgumentException(messages[4]);
        }

        XYSeries series = new XYSeries(name);
        for (int i = 0; i < pairs.length; i += 2) {
            series.addPoint(new DataPoint(pairs[i], pairs[i + 1]));
        }
        return series;
    }

    /**
     * 
     * @param name String
     * @param color Color
     * @param values double[][]
     * @return XYSeries
     */
    public static XYSeries fromDoubleColumnsWithColor(String name, Color color, double[][] values) {
        XYSeries series = fromDoubleColumns(name, values);
        series.setColor(color);
        return series;
    }

    /**
     * 
     * @param name String
     * @param color Color
     * @param values long[][]
     * @return XYSeries
     */
    public static XYSeries fromLongColumnsWithColor(String name, Color color, long[][] values) {
        XYSeries series = fromLongColumns(name, values);
        series.setColor(color);
        return series;
    }

    /**
     * 
     * @param name String
     * @param pairs double[] of alternating x and y values
     * @return XYSeries
     */
    public static XYSeries fromDoublePairs(String name, double[] pairs) {
        if (pairs.length % 2 != 0) {
            throw new IllegalArgumentException(messages[3]);
        }

        XYSeries series = new XYSeries(name);
        for (int i = 0; i < pairs.length; i += 2) {
            series.addPoint(new DataPoint(pairs[i], pairs[i + 1]));
        }
        return series;
    }

    /**
     * 
     * @param name String
     * @param xvalues List
     * @param yvalues List
     * @return XYSeries
     */
    public static XYSeries fromLists(String name, List<?> xvalues, List<?> yvalues) {
        if (xvalues.size() != yvalues.size()) {
            throw new IllegalArgumentException(messages[0]);
        }

        XYSeries series = new XYSeries(name);
        for (int i = 0; i < xvalues.size(); i++) {
            series.addPoint(new DataPoint(xvalues.get(i), yvalues.get(i)));
        }
        return series;
    }

    /**
     * 
     * @param name String
     * @param color Color
     * @param xvalues List
     * @param yvalues List
     * @return XYSeries
     */
    public static XYSeries fromListsWithColor(String name, Color color, List<?> xvalues, List<?> yvalues) {
        XYSeries series = fromLists(name, xvalues, yvalues);
        series.setColor(color);
        return series;
    }

    /**
     * 
     * @param series DataSeries
     * @param style ChartRenderer
     */
    public XYSeries(DataSeries series, ChartRenderer style) {
        this(series.getName(), style);
    }

    /**
     * 
     * @param name String
     */
    public XYSeries(String name) {
        super(name);
    }

    /**
     * 
     * @param name String
     * @param style ChartRenderer
     */
    public XYSeries(String name, ChartRenderer style) {
        this(name);
        this.style = style;
    }

    /**
     * 
     * @return ChartRenderer
     */
    public ChartRenderer getStyle() {
        return this.style;
    }

    /** The same as {@link #getStyle()}. */
    public ChartRenderer getRenderer() {
        return getStyle();
    }

    /**
     * @param style ChartRenderer.
     */
    public void setStyle(ChartRenderer style) {
        this.style = style;
    }

    /**
     * 
     * @param name String
     * @param color Color
     * @param xvalues List
     * @param yvalues List
     * @return DataSeries
     */
    public static DataSeries createSeries(String name, Color color, List xvalues, List yvalues) {
        return fromListsWithColor(name, color, xvalues, yvalues);
    }

    /**
     * 
     * @param name String
     * @param xvalues List
     * @param yvalues List
     * @return DataSeries
     */
    public static DataSeries createSeries(String name, List xvalues, List yvalues) {
        return fromLists(name, xvalues, yvalues);
    }

    /**
     * 
     * @param name String
     * @param color Color
     * @param values long[][]
     * @return DataSeries
     */
    public static DataSeries createSeries(String name, Color color, long[][] values) {
        return fromLongColumnsWithColor(name, color, values);
    }

    /**
     * 
     * @param name String
     * @param color Color
     * @param values double[][]
     * @return DataSeries
     */
    public static DataSeries createSeries(String name, Color color, double[][] values) {
        return fromDoubleColumnsWithColor(name, color, values);
    }

    /**
     * 
     * @param name String
     * @param pairs double[]
     * @return DataSeries
     */
    public static DataSeries createSeries(String name, double[] pairs) {
        return fromDoublePairs(name, pairs);
    }

    /**
     * 
     * @param name String
     * @param pairs long[]
     * @return DataSeries
     */
    public static DataSeries createSeries(String name, long[] pairs) {
        return fromLongPairs(name, pairs);
    }

    /**
     * 
     * @param name String
     * @param values long[][]
     * @return DataSeries
     */
    public static DataSeries createSeries(String name, long[][] values) {
        return fromLongColumns(name, values);
    }

    /**
     * 
     * @param name String
     * @param values double[][]
     * @return DataSeries
     */
    public static DataSeries createSeries(String name, double[][] values) {
        return fromDoubleColumns(name, values);
    }

    private static final String[] messages = new String[5];

    // Decodes the error messages thrown by the factory methods.
    static {
        String[] encoded = {"H\u001e',\u0016<\u0017,hnEV4m\"i\u0013b`'o\u00021,*u\u0010$i<<\u001f,,\"y\u0018%x&", "H\u001e',\u0016<\u0017,hnEV4m\"i\u0013bm<n\u0017;\u007fnx\u001f$j+nV+bnp\u0013,k:t", "H\u001e',\u0016<\u0017,hnEV4m\"i\u0013bm<n\u0017;\u007fnx\u001f$j+nV+bnp\u0013,k:t", "H\u001e',/n\u0004#unq\u00031xnt\u0019.hn}\u0018bi8y\u0018bb;q\u0014'~ns\u0010bz/p\u0003'\u007f", "H\u001e',/n\u0004#unq\u00031xnt\u0019.hn}\u0018bi8y\u0018bb;q\u0014'~ns\u0010bz/p\u0003'\u007f"};
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 28;
                        break;
                    case 1:
                        key = 118;
                        break;
                    case 2:
                        key = 66;
                        break;
                    case 3:
                        key = 12;
                        break;
                    default:
                        key = 78;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            messages[n] = new String(chars).intern();
        }
    }
}
