package com.nokia.widgets.chart.data;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.chart.ChartOptions;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Random;

import javax.swing.Icon;

/**
 * A list of {@link com.nokia.widgets.chart.data.DataPoint}s.
 * <p/>
 * Observers are notified whenever the points or the appearance of the series change.
 */
public class DataSeries extends Observable {

    protected String name;
    protected List<DataPoint> points;
    protected Color color;
    protected Color outlineColor;
    protected int renderMode;
    protected Icon icon;
    protected Map<Object, Icon> icons;
    protected Object marker;
    protected Color highlightColor;
    protected Object labels;
    protected String description;
    protected ChartOptions options;
    private boolean visible = true;
    private String tag;
    private Point location;

    public static boolean toggle;
    private static final String[] str;

    // The messages are stored XOR-encoded with a repeating five-value key.
    static {
        String[] encoded = { "fKqJ^@Qu\u0013\u001f_Vg\u001e\u001fZLx\u000e\u001fSM4\u000fIWM4\u0004J_Aq\u0018\u001f]E4\u001c^^Vq\u0019", "fKqJg\u0012Bz\u000e\u001fk\u0003b\u000bSGF4\u000bM@Bm\u0019\u001fVJr\u000cZ@\u0003}\u0004\u001f^Fz\rKZ", "|L4\u001aP[M`JWSP4\u001eWW\u0003b\u000bSGF4", "|L4\u001aP[M`JWSP4\u001eWW\u0003b\u000bSGF4", "fKqJQGNv\u000fM\u0012Na\u0019K\u0012M{\u001e\u001fPF4\u0004J^O", "fKqJLWQ}\u000fL\u0012Mu\u0007Z\u0012Na\u0019K\u0012M{\u001e\u001fPF4\u000fRBWm", "fKq\u0018Z\u0012Na\u0019K\u0012AqJP\\F4\u0006^PFxJOWQ4\u001aP[M`", "fKqJ^@Qu\u0013\u001f_Vg\u001e\u001fZLx\u000e\u001fSM4\u000fIWM4\u0004J_Aq\u0018\u001f]E4\u001c^^Vq\u0019", "fKqJ^@Qu\u0013\u001f_Vg\u001e\u001fZLx\u000e\u001fSM4\u000fIWM4\u0004J_Aq\u0018\u001f]E4\u001c^^Vq\u0019", "fKqJg\u0012Bz\u000e\u001fk\u0003b\u000bSGF4\u000bM@Bm\u0019\u001fVJr\u000cZ@\u0003}\u0004\u001f^Fz\rKZ", "fKqJg\u0012Bz\u000e\u001fk\u0003b\u000bSGF4\u0006VAWgJ[[Er\u000fM\u0012JzJSWMs\u001eW", "fKqJg\u0012Bz\u000e\u001fk\u0003b\u000bSGF4\u0006VAWgJ[[Er\u000fM\u0012JzJSWMs\u001eW" };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] cs = encoded[i].toCharArray();
            for (int j = 0; j < cs.length; j++) {
                int key;
                switch (j % 5) {
                    case 0:
                        key = 50;
                        break;
                    case 1:
                        key = 35;
                        break;
                    case 2:
                        key = 20;
                        break;
                    case 3:
                        key = 106;
                        break;
                    default:
                        key = 63;
                        break;
                }
                cs[j] = (char) (cs[j] ^ key);
            }
            decoded[i] = new String(cs).intern();
        }
        str = decoded;
    }

    public DataSeries(String name, List<DataPoint> points) {
        if (name == null || name.length() == 0)
            throw new IllegalArgumentException(str[5]);
        this.name = name;
        this.points = points;
        this.renderMode = 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DataSeries(String name) {
        this(name, new ArrayList<DataPoint>());
    }

    public void addPoint(DataPoint point) {
        points.add(point);
        setChanged();
        notifyObservers();
    }

    public void addPoints(List<DataPoint> points) {
        this.points.addAll(points);
        setChanged();
        notifyObservers();
    }

    public static DataSeries createFromDoubleMatrix(String name, double[][] points) {
        int i = 0;
        if (points[0].length != points[1].length)
            throw new IllegalArgumentException(str[1]);
        DataSeries series = new DataSeries(name);
        while (true) {
            if (i >= points[0].length) break;
            series.addPoint(new DataPoint(points[0][i], points[1][i]));
            i++;
        }
        return series;
    }

    public static DataSeries createColoredFromDoubleMatrix(String name, Color color, double[][] points) {
        DataSeries series = createFromDoubleMatrix(name, points);
        series.setColor(color);
        return series;
    }

    public static DataSeries createColoredFromPoints(String name, Color color, List<DataPoint> points) {
        DataSeries series = new DataSeries(name, points);
        series.setColor(color);
        return series;
    }

    public static DataSeries createStyledFromDoubleMatrix(String name, Color color, Color outlineColor, double[][] points) {
        DataSeries series = createFromDoubleMatrix(name, points);
        series.setColors(color, outlineColor);
        return series;
    }

    public static DataSeries createFromDoubleArray(String name, double[] pairs) {
        int i = 0;
        if (pairs.length % 2 != 0)
            throw new IllegalArgumentException(str[0]);
        DataSeries series = new DataSeries(name);
        while (true) {
            if (i >= pairs.length) break;
            series.addPoint(new DataPoint(pairs[i], pairs[i + 1]));
            i += 2;
        } return series;
    }

    public static DataSeries createFromFloatArray(String name, float[] pairs) {
        int i = 0;
        if (pairs.length % 2 != 0)
            throw new IllegalArgumentException(DataSeries.str[8]);
        DataSeries series = new DataSeries(name);
        while (true) {
            if (i >= pairs.length) break;
            series.addPoint(new DataPoint(pairs[i], pairs[i + 1]));
            i += 2;
        } return series;
    }

    public static DataSeries createFromLongArray(String name, long[] pairs) {
         int i = 0;
         if (pairs.length % 2 != 0)
             throw new IllegalArgumentException(DataSeries.str[7]);
         DataSeries series = new DataSeries(name);
         while (true) {
             if (i >= pairs.length) break;
             series.addPoint(new DataPoint(pairs[i], pairs[i + 1]));
             i += 2;
         } return series;
     }

    public static DataSeries createFromLongMatrix(String name, long[][] points) {
        int i = 0;
        if (points[0].length != points[1].length)
            throw new IllegalArgumentException(str[9]);
        DataSeries series = new DataSeries(name);
        while (true) {
            if (i >= points[0].length) break;
            series.addPoint(new DataPoint(points[0][i], points[1][i]));
            i++;
        } return series;
    }

    public static DataSeries createColoredFromLongMatrix(String name, Color color, long[][] points) {
        DataSeries series = createFromLongMatrix(name, points);
        series.setColor(color);
        return series;
    }

    public static DataSeries createStyledFromLongMatrix(String name, Color color, Color outlineColor, long[][] points) {
        DataSeries series = createFromLongMatrix(name, points);
        series.setColors(color, outlineColor);
        return series;
    }

    public static DataSeries createFromLists(String name, List<?> xs, List<?> ys) {
        int i = 0;
        if (xs.size() != ys.size())
            throw new IllegalArgumentException(str[10]);
        DataSeries series = new DataSeries(name);
        while (true) {
            if (i >= xs.size()) break;
            series.addPoint(new DataPoint(xs.get(i), ys.get(i)));
            i++;
        } return series;
    }

    public static DataSeries createColoredFromLists(String name, Color color, List<?> xs, List<?> ys) {
        DataSeries series = createFromLists(name, xs, ys);
        series.setColor(color);
        return series;
    }

    public static DataSeries createStyledFromLists(String name, Color color, Color outlineColor, List<?> xs, List<?> ys) {
        DataSeries series = createFromLists(name, xs, ys);
        series.setColors(color, outlineColor);
        return series;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final DataSeries series = (DataSeries)o;
        if (name != null ? !(name.equals(series.name)) : (series.name != null)) return false;
        if (points != null ? !points.equals(series.points) : series.points != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int hash = 31 * 1 + (name == null ? 0 : name.hashCode());
        return 31 * hash + (points == null ? 0 : points.hashCode());
    }

    public DataPoint getFirstPoint() {
        if (points.size() > 0)
            return points.get(0);
        else
            return null;
    }

    public DataPoint getLastPoint() {
        if (points.size() > 0)
            return points.get(points.size() - 1);
        else
            return null;
    }

    public void setPoints(List<?> xs, List<?> ys) {
        int i = 0;
        if (xs.size() != ys.size())
            throw new IllegalArgumentException(str[11]);
        if (points.size() > 0) points.clear();
        while (true) {
            if (i >= xs.size()) break;
            points.add(new DataPoint(xs.get(i), ys.get(i)));
            i++;
        }
        setChanged();
        notifyObservers();
    }

    public List<DataPoint> getPoints() {
        return points;
    }

    public int getPointCount() { return points.size(); }

    public double getMaxY() { int i = 0;
        Double max = new Double(0.0);
        if (points.get(0).isYDouble())
            while (true) {
                if (i >= points.size()) break;
                DataPoint p = points.get(i);
                if (p.getYAsDouble() > max)
                    max = new Double(p.getYAsDouble());
                i++;
            }
        return max; }

    public double getMaxX() { int i = 0;
        Double max = new Double(0.0);
        if (points.get(0).isXDouble())
            while (true) {
                if (i >= points.size()) break;
                DataPoint p = points.get(i);
                if (p.getXAsDouble() > max)
                    max = new Double(p.getXAsDouble());
                i++;
            }
        return max; }

    public double getMinY() { int i = 0;
        Double min = new Double(Double.MAX_VALUE);
        if (points.get(0).isYDouble())
            while (true) {
                if (i >= points.size()) break;
                DataPoint p = points.get(i);
                if (p.getYAsDouble() < min)
                    min = new Double(p.getYAsDouble());
                i++;
            }
        return min; }

    public double getMinX() { int i = 0;
        Double min = new Double(Double.MAX_VALUE);
        if (points.get(0).isXDouble())
            while (true) {
                if (i >= points.size()) break;
                DataPoint p = points.get(i);
                if (p.getXAsDouble() < min)
                    min = new Double(p.getXAsDouble());
                i++;
            }
        return min; }

    public Number getMaximumY() { int i = 0;
        DataPoint p = points.get(0);
        if (p.isYDecimal()) {
            double max = 0;
            while (true) {
                if (i >= points.size()) break;
                p = points.get(i);
                if (p.getYAsDouble() > max)
                    max = p.getYAsDouble();
                i++;
            }
            return max;
        } else {
            long max = 0;
            while (true) {
                if (i >= points.size()) break;
                p = points.get(i);
                if (p.getYAsLong() > max)
                    max = p.getYAsLong();
                i++;
            }
            return max;
        } }

    public Number getMaximumX() { int i = 0;
        DataPoint p = points.get(0);
        if (p.isXDecimal()) {
            Number max = 0;
            while (true) {
                if (i >= points.size()) break;
                DataPoint point = points.get(i);
                if (point.getXAsDouble() > max.doubleValue())
                    max = point.getXAsDouble();
                i++;
            }
            if (p.isXDouble()) return max; else return max.floatValue();
        } else {
            long max = 0;
            while (true) {
                if (i >= points.size()) break;
                DataPoint point = points.get(i);
                if (point.getXAsLong() > max)
                    max = point.getXAsLong();
                i++;
            }
            return max;
        } }

    public Number getMinimumYValue() { int i = 0;
        DataPoint p = points.get(0);
        if (p.isValueDecimal()) {
            boolean isDouble = p.isValueDouble();
            Number min = isDouble ? Double.MAX_VALUE : Float.MAX_VALUE;
            while (true) {
                if (i >= points.size()) break;
                DataPoint point = points.get(i);
                if (isDouble)
                    min = Math.min(min.doubleValue(), point.getValueAsDouble());
                else
                    min = Math.min(min.floatValue(), point.getValueAsFloat());
                i++;
            }
            return min;
        } else {
            long minl = Long.MAX_VALUE;
            while (true) {
                if (i >= points.size()) break;
                minl = Math.min(points.get(i).getValueAsLong(), minl);
                i++;
            }
            return minl;
        } }

    public Number getMinimumXValue() { int i = 0;
        DataPoint p = points.get(0);
        if (p.isXDecimal()) {
            Number min = p.isXDouble() ? Double.MAX_VALUE : Float.MAX_VALUE;
            while (true) {
                if (i >= points.size()) break;
                DataPoint point = points.get(i);
                if (p.isXDouble())
                    min = Math.min(point.getXAsDouble(), min.doubleValue());
                else
                    min = Math.min((float) point.getXAsDouble(), min.floatValue());
                i++;
            }
            return min;
        } else {
            long minl = Long.MAX_VALUE;
            while (true) {
                if (i >= points.size()) break;
                DataPoint point = points.get(i);
                if ((point.getXAsLong() < minl))
                    minl = point.getXAsLong();
                i++;
            }
            return minl;
        } }

    public Number getValueForNumber(Number number) { int i = 0; boolean b = toggle;
        if (number == null)
            throw new IllegalArgumentException(str[4]);
        if (points.get(0).isValueDecimal()) {
            while (true) {
                if (i >= points.size())
                    throw new IllegalArgumentException(str[2] + number);
                DataPoint p = points.get(i);
                if (number.equals(p.getY())) {
                    if (p.isValueDouble())
                        return p.getValueAsDouble();
                    else
                        return p.getValueAsFloat();
                }
                i++;
            }
        } else
            while (true) {
                if (i >= points.size())
                    throw new IllegalArgumentException(str[3] + number);
                DataPoint p = points.get(i);
                if ((p.getValueAsLong() == number.longValue())) {
                    final Long retVal = p.getValueAsLong();
                    if (LafUtil.toggle)
                        toggle = !b;
                    return retVal;
                }
                i++;
            }
    }

    public Number getMinimumY() { int i = 0;
        if (points.get(0).isYDecimal()) {
            Number min = Double.MAX_VALUE;
            while (true) {
                if (i >= points.size()) break;
                DataPoint p = points.get(i);
                if ((p.getYAsDouble() < min.doubleValue()))
                    min = p.getYAsDouble();
                i++;
            } return min;
        } else {
            long min = Long.MAX_VALUE;
            while (true) {
                if (i >= points.size()) break;
                long value = points.get(i).getYAsLong();
                if ((value < min))
                    min = value;
                i++;
            } return min;
        } }

    public Number getMinimumX() { int i = 0;
        if (points.get(0).isXDecimal()) {
            Number min = Double.MAX_VALUE;
            while (true) {
                if (i >= points.size()) break;
                DataPoint p = points.get(i);
                if ((p.getXAsDouble() < min.doubleValue()))
                    min = p.getXAsDouble();
                i++;
            } return min;
        } else {
            long min = Long.MAX_VALUE;
            while (true) {
                if (i >= points.size()) break;
                long value = points.get(i).getXAsLong();
                if ((value < min))
                    min = points.get(i).getXAsLong();
                i++;
            } return min;
        } }

    public List<Object> getXValues() { int i = 0;
        List<Object> xValues = new ArrayList<Object>(points.size());
        while (true) {
            if (i >= points.size()) break;
            xValues.add(points.get(i).getX());
            i++;
        } return xValues; }

    public List<Object> getYValues() { int i = 0;
        List<Object> yValues = new ArrayList<Object>(points.size());
        while (true) {
            if (i >= points.size()) break;
            yValues.add(points.get(i).getY());
            i++;
        } return yValues; }

    public boolean isFirstPointSelected() {
        return (points.size() > 0) && points.get(0).isSelected();
        }

    public boolean isLastPointSelected() {
        return (points.size() > 0) && points.get(points.size() - 1).isSelected();
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }

    public Color getOutlineColor() {
        return outlineColor;
    }

    public void setColor(Color color) {
        this.color = color;
        setChanged();
        notifyObservers();
    }

    public void setOutlineColor(Color outlineColor) {
        this.outlineColor = outlineColor;
        setChanged();
        notifyObservers();
    }

    public void setColors(Color color, Color outlineColor) {
        this.color = color;
        this.outlineColor = outlineColor;
        setChanged();
        notifyObservers();
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        setChanged();
        notifyObservers();
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Map<Object, Icon> getIcons() {
        return icons;
    }

    public void setIcons(Map<Object, Icon> icons) {
        this.icons = icons;
    }

    public Object getMarker() {
        return marker;
    }

    public void setMarker(Object marker) {
        this.marker = marker;
        setChanged();
        notifyObservers();
    }

    public Color getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
        setChanged();
        notifyObservers();
    }

    public Object getLabels() {
        return labels;
    }

    public void setLabels(Object labels) {
        if (labels instanceof Object[])
            if (((Object[]) labels).length != getPointCount())
                throw new IllegalArgumentException(str[6]);
        this.labels = labels;
        setChanged();
        notifyObservers();
    }

    public void randomizeColor() {
        Random rand = new Random(System.currentTimeMillis() + name.hashCode());
        color = new Color(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255));
    }

    public String getDescription() { return description; }

    public void setDescription(String description) {
        this.description = description;
        setChanged();
        notifyObservers();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        setChanged();
        notifyObservers();
    }

    public void setOptions(ChartOptions options) {
        this.options = options;
    }

    public ChartOptions getOptions() {
        return options;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The kind of the Y values, told by the first point. */
    public ValueType getValueType() {
        DataPoint p = getFirstPoint();
        if (p == null || !p.isNumeric())
            return ValueType.OTHER;
        return p.isYDecimal() ? ValueType.DOUBLE : ValueType.LONG;
    }

    public enum ValueType {
        DOUBLE, LONG, OTHER;

        public boolean isDouble() {
            return this == DOUBLE;
        }

        public boolean isLong() {
            return this == LONG;
        }
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("[");
        for (DataPoint point : points)
            sb.append(point).append(",");
        if (points.size() > 0) sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }

}
