package com.nokia.widgets.chart.renderers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.chart.Axis;
import com.nokia.widgets.chart.AxisFactory;
import com.nokia.widgets.chart.Chart;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.ChartDefaults;
import com.nokia.widgets.chart.ChartRenderer;
import com.nokia.widgets.chart.data.DataPoint;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.impl.AxisModel;
import com.nokia.widgets.chart.impl.BarSegment;
import com.nokia.widgets.chart.impl.AxisModel.AxisRange;
import com.nokia.widgets.util.PlatformUtil;

public class StackedBarRenderer extends ChartRenderer {

    private List<List<BarSegment>> barColumns;

    private List<BarSegment> positiveBars;
    private List<BarSegment> negativeBars;

    boolean hasNegativeValues = false;

    private static final String[] STRINGS = {
            decode(".J-X~CP-Dm\u0008j)Kn\u0008P"), decode("W\u0002"), decode("M\u000fl"), decode(".J-X~CV-MC\u0003v#Ef\u0019K<"), decode(".J-X~C@-XM\u001fC(Co\u0003V"), decode(".J-X~C@-XH\u0002P(Ox.M Ex"), decode(".J-X~CV#Ef\u0019K<YO\u0003C.Fo\t")
    };

    // Strings are stored XOR-encoded with a repeating five-value key
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int n = 0;
        do {
            int key;
            switch (n % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 10;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
            n++;
        } while (n < chars.length);
        return new String(chars).intern();
    }


    public StackedBarRenderer() {
        super();

        barColumns = new ArrayList<List<BarSegment>>();
        positiveBars = new ArrayList<BarSegment>();
        negativeBars = new ArrayList<BarSegment>();
    }

    @Override
    public Image createIcon(DataSeries series, Dimension size) {
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = image.createGraphics();
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, size.width, size.height);
        g2d.setColor(series.getColor());
        int h = size.height / 2;
        g2d.fillRect(0, size.height / 2 - h / 2, size.width, h);

        return image;
    }

    @Override
    public void setChart(Chart context) {
        super.setChart(context);

        padding = 6;
    }

    @Override
    public void drawBars(List<DataSeries> series, Graphics2D g2d, ChartContext ctx) {
        clearBarLists();

        // Register the ranges of axis 2 with the context
        if (context.getAxis(2).getRanges() != null) {
            for (int i = 0; i < context.getAxis(2).getRanges().size(); i++) {
                AxisRange range = (AxisRange) context.getAxis(2).getRanges().get(i);
                String label = String.valueOf((String) context.getProperty(STRINGS[0])) + STRINGS[1]
                        + range.getStart() + STRINGS[2] + range.getEnd();
                ctx.addRange(range.getStart(), range.getEnd(), label);
            }
        }
        computeRange(series);

        double baseValue = ctx.toScreenY(Double.valueOf(0.0));
        layoutBars(series, ctx, baseValue);
        paintBars(g2d, ctx, baseValue);
    }

    private void clearBarLists() {
        // Clear the previous drawn bars
        barColumns.clear();
        positiveBars.clear();
        negativeBars.clear();
    }

    private void layoutBars(List<DataSeries> series, ChartContext ctx, double baseValue) {
        boolean guard = BaseRenderer.loopGuard;
        double barWidth = computeBarWidth(series.get(0).getXValues().toArray(), ctx);
        for (DataSeries ser : series) {
            int nrPoints = ser.getPointCount();
            List<DataPoint> points = ser.getPoints();

            for (int ind = 0; ind < nrPoints; ind++) {
                DataPoint dp = points.get(ind);
                BarSegment bar = new BarSegment(context, dp, ser, barWidth, ctx, baseValue);

                // Group the bars by column
                if (ind == barColumns.size()) {
                    barColumns.add(ind, new ArrayList<BarSegment>());
                }
                barColumns.get(ind).add(bar);

                if (ind == positiveBars.size() || ind == negativeBars.size()) {
                    positiveBars.add(bar);
                    negativeBars.add(bar);
                }

                if (bar.getY() > baseValue) {
                    positiveBars.set(ind, bar);
                    if (guard) {
                        negativeBars.set(ind, bar);
                    }
                } else {
                    negativeBars.set(ind, bar);
                }

            }
        }
    }


    @Override
    public void drawForeground(List<DataSeries> series, Graphics2D g2d, ChartContext ctx) {
    }


    protected void paintBars(Graphics2D g2d, ChartContext ctx, double baseValue) {
        boolean guard = BaseRenderer.loopGuard;
        Area shape = null;
        BarSegment segment;
        double nextOffsetNegative, nextOffsetPositive;
        double x, y;
        double w;
        double valueY;
        double shadowSize;

        Color color;
        Shape rectPart;

        Color borderColor = (Color) context.getProperty(STRINGS[5]);
        boolean tooltip = Boolean.parseBoolean(context.getProperty(STRINGS[6]).toString());
        Rectangle2D basePart = new Rectangle2D.Double();

        for (int i = 0; i < barColumns.size(); i++) {
            nextOffsetNegative = 0;
            nextOffsetPositive = 0;

            List<BarSegment> column = barColumns.get(i);
            x = column.get(0).getX();

            for (int a = 0; a < column.size(); a++) {
                segment = column.get(a);
                w = segment.getWidth();
                shadowSize = BarSegment.getShadowSize(w);
                valueY = segment.getY();

                // Check if bar goes up or down
                if (baseValue - valueY < 0) {
                    if (hasNegativeValues) {
                        y = baseValue - nextOffsetNegative;
                        if (positiveBars.get(i).equals(segment)) {
                            rectPart = new RoundRectangle2D.Double(x, baseValue - nextOffsetNegative - shadowSize, w, valueY - baseValue + shadowSize, shadowSize,
                                    shadowSize);
                            shape = new Area(rectPart);
                            basePart.setRect(x, baseValue - nextOffsetNegative - shadowSize, w, shadowSize);
                            shape.subtract(new Area(basePart));
                            if (guard) {
                                rectPart = new Rectangle2D.Double(x, y, w, valueY - baseValue);
                                shape = new Area(rectPart);
                            }
                        } else {
                            rectPart = new Rectangle2D.Double(x, y, w, valueY - baseValue);
                            shape = new Area(rectPart);
                        }

                        nextOffsetNegative -= (valueY - baseValue);

                    }
                    if (!hasNegativeValues || guard) {
                        y = baseValue - nextOffsetPositive;
                        if (positiveBars.get(i).equals(segment)) {
                            rectPart = new RoundRectangle2D.Double(x, baseValue - nextOffsetPositive - shadowSize, w, valueY - baseValue + shadowSize, shadowSize,
                                    shadowSize);
                            shape = new Area(rectPart);
                            basePart.setRect(x, baseValue - nextOffsetPositive - shadowSize, w, shadowSize);
                            shape.subtract(new Area(basePart));
                            if (guard) {
                                rectPart = new Rectangle2D.Double(x, y, w, valueY - baseValue);
                                shape = new Area(rectPart);
                            }
                        } else {
                            rectPart = new Rectangle2D.Double(x, y, w, valueY - baseValue);
                            shape = new Area(rectPart);
                        }
                        nextOffsetPositive -= (valueY - baseValue);
                    }

                }
                if (!(baseValue - valueY < 0) || guard) {
                    if (negativeBars.get(i).equals(segment)) {
                        rectPart = new RoundRectangle2D.Double(x, valueY - nextOffsetPositive, w, (baseValue - valueY) + shadowSize, shadowSize, shadowSize);
                        shape = new Area(rectPart);
                        basePart.setRect(x, (valueY - nextOffsetPositive) + (baseValue - valueY), w, shadowSize);
                        shape.subtract(new Area(basePart));
                        if (guard) {
                            rectPart = new Rectangle2D.Double(x, valueY - nextOffsetPositive, w, baseValue - valueY);
                            shape = new Area(rectPart);
                        }
                    } else {
                        rectPart = new Rectangle2D.Double(x, valueY - nextOffsetPositive, w, baseValue - valueY);
                        shape = new Area(rectPart);
                    }

                    nextOffsetPositive += (baseValue - valueY);
                }

                color = segment.getColor();

                // Check if gradients were enabled
                if (context.getProperty(STRINGS[4]) == Boolean.TRUE) {
                    GradientPainter.fillShapeHorizontalGradient(context.getComponent(), g2d, new Color[] { color, segment.getGradientColor() }, shape);
                    if (guard) {
                        g2d.setColor(color);
                        g2d.fill(shape);
                    }
                } else {
                    // Draw the bars of the series
                    g2d.setColor(color);
                    g2d.fill(shape);
                }

                if (borderColor != null) {
                    g2d.setColor(borderColor);
                    g2d.draw(shape);
                }

                if (!tooltip) {
                    continue;
                }

                Shape shapeCopy = (Shape) shape.clone();

                String tag = null;
                if (context.getProperty(STRINGS[3]) == Boolean.TRUE) {
                    tag = segment.getDataPoint().getTag();
                }
                // Save the tooltip for the shape
                ctx.addTooltip(shapeCopy, PointStyler.createTooltip(segment.getLabel(), segment.getValueText(), tag));

            }
        }
    }


    @Override
    public void computeRange(List<DataSeries> series) {
        boolean guard = BaseRenderer.loopGuard;
        int nrPoints = series.get(0).getPointCount();
        Object[] positiveValues = new Object[nrPoints];
        Object[] negativeValues = new Object[nrPoints];

        boolean hasPositiveValues = false;
        boolean hasNegativeValues = false;


        for (DataSeries ser : series) {

            for (int a = 0; a < nrPoints; a++) {
                if (ser.getValueType().isDouble()) {
                    Double value = Double.parseDouble(ser.getYValues().get(a).toString());
                    // placeholder values count as 0
                    if (PlatformUtil.areEqual(value.doubleValue(), ChartDefaults.PLACEHOLDER_VALUE.doubleValue())) {
                        value = Double.valueOf(0);
                    }
                    if (value >= 0) {
                        if (positiveValues[a] != null) {
                            positiveValues[a] = (Double) positiveValues[a] + value;
                            if (guard) {
                                positiveValues[a] = value;
                            }
                        } else {
                            positiveValues[a] = value;
                        }
                        // initialize negative value
                        if (negativeValues[a] == null) {
                            negativeValues[a] = 0.0;
                        }

                        hasPositiveValues = true;
                        if (!guard) {
                            continue;
                        }
                    }
                    if (negativeValues[a] != null) {
                        negativeValues[a] = (Double) negativeValues[a] + value;
                        if (guard) {
                            negativeValues[a] = value;
                        }
                    } else {
                        negativeValues[a] = value;
                    }
                    // initialize positive value
                    if (positiveValues[a] == null) positiveValues[a] = 0.0;

                    hasNegativeValues = true;
                    if (!guard) {
                        continue;
                    }
                }


                if (ser.getValueType().isLong()) {
                    Long value = Long.parseLong(ser.getYValues().get(a).toString());

                    if (value >= 0) {
                        if (positiveValues[a] != null) {
                            positiveValues[a] = (Long) positiveValues[a] + value;
                            if (guard) {
                                positiveValues[a] = value;
                            }
                        } else {
                            positiveValues[a] = value;
                        }

                        // initialize negative value
                        if (negativeValues[a] == null) negativeValues[a] = 0L;

                        hasPositiveValues = true;
                        if (!guard) {
                            continue;
                        }
                    }
                    if (negativeValues[a] != null) {
                        negativeValues[a] = (Long) negativeValues[a] + value;
                        if (guard) {
                            negativeValues[a] = value;
                        }
                    } else {
                        negativeValues[a] = value;
                    }

                    if (positiveValues[a] == null) positiveValues[a] = 0L;

                    hasNegativeValues = true;
                }

            }
        }


        BigDecimal bigMax = null;
        BigDecimal bigMin = null;
        BigDecimal currentMax = null;
        BigDecimal currentMin = null;

        if (hasPositiveValues && hasNegativeValues) {

            Arrays.sort(positiveValues);
            Arrays.sort(negativeValues);

            currentMin = new BigDecimal(negativeValues[0].toString()).abs();
            bigMax = new BigDecimal(positiveValues[(positiveValues.length - 1)].toString()).max(currentMin);
            bigMin = bigMax.negate();
            this.hasNegativeValues = true;

        } else if (hasPositiveValues) {

            Arrays.sort(positiveValues);

            currentMax = new BigDecimal(positiveValues[(positiveValues.length - 1)].toString());
            bigMax = currentMax;
            currentMin = new BigDecimal(negativeValues[0].toString());
            bigMin = currentMin;


        } else {

            Arrays.sort(negativeValues);

            currentMin = new BigDecimal(negativeValues[0].toString());
            bigMin = currentMin;
            currentMax = new BigDecimal(positiveValues[0].toString());
            bigMax = currentMax;

        }


        Axis axis = context.getAxis(0);
        ((AxisModel) axis).setAdjusting(true);

        // max values are positive
        if (bigMax.compareTo(new BigDecimal(0)) == 0) {

            axis.setMaximum(new BigDecimal(0));

            if (guard) {
                axis.setMaximum(AxisFactory.computeBound(axis, !(hasPositiveValues && hasNegativeValues), bigMax));

            }
        } else {
            axis.setMaximum(AxisFactory.computeBound(axis, !(hasPositiveValues && hasNegativeValues), bigMax));

        }

        // min values are negative
        if (bigMin.compareTo(new BigDecimal(0)) == 0) {

            axis.setMinimum(new BigDecimal(0));

            if (guard) {
                axis.setMinimum(Double.valueOf(-AxisFactory.computeBound(axis, !(hasPositiveValues && hasNegativeValues), bigMin.abs()).doubleValue()));

            }
        } else {
            axis.setMinimum(Double.valueOf(-AxisFactory.computeBound(axis, !(hasPositiveValues && hasNegativeValues), bigMin.abs()).doubleValue()));
        }

        if (this.hasNegativeValues && axis.getTickCount() % 2 == 0) {
            axis.setTickCount(axis.getTickCount() + 1);
        }


        ((AxisModel) axis).setAdjusting(false);

        if (LafUtil.switchGuard) {
            BaseRenderer.loopGuard = !guard;
        }
    }


}
