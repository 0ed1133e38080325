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
        Area s = null;
        BarSegment b;
        double nextOffsetNegative, nextOffsetPositive;
        double x, y;
        double w;
        double h;
        double shadowSize;

        Color c;
        Shape rectPart;

        Color borderColor = (Color) context.getProperty(STRINGS[5]);
        boolean tooltip = Boolean.parseBoolean(context.getProperty(STRINGS[6]).toString());
        Rectangle2D basePart = new Rectangle2D.Double();

        for (int i = 0; i < barColumns.size(); i++) {
            nextOffsetNegative = 0;
            nextOffsetPositive = 0;

            List<BarSegment> list = barColumns.get(i);
            x = list.get(0).getX();

            for (int a = 0; a < list.size(); a++) {
                b = list.get(a);
                w = b.getWidth();
                shadowSize = BarSegment.getShadowSize(w);
                h = b.getY();

                // Check if bar goes up or down
                if (baseValue - h < 0) {
                    if (hasNegativeValues) {
                        y = baseValue - nextOffsetNegative;
                        if (positiveBars.get(i).equals(b)) {
                            rectPart = new RoundRectangle2D.Double(x, baseValue - nextOffsetNegative - shadowSize, w, h - baseValue + shadowSize, shadowSize,
                                    shadowSize);
                            s = new Area(rectPart);
                            basePart.setRect(x, baseValue - nextOffsetNegative - shadowSize, w, shadowSize);
                            s.subtract(new Area(basePart));
                            if (guard) {
                                rectPart = new Rectangle2D.Double(x, y, w, h - baseValue);
                                s = new Area(rectPart);
                            }
                        } else {
                            rectPart = new Rectangle2D.Double(x, y, w, h - baseValue);
                            s = new Area(rectPart);
                        }

                        nextOffsetNegative -= (h - baseValue);

                    }
                    if (!hasNegativeValues || guard) {
                        y = baseValue - nextOffsetPositive;
                        if (positiveBars.get(i).equals(b)) {
                            rectPart = new RoundRectangle2D.Double(x, baseValue - nextOffsetPositive - shadowSize, w, h - baseValue + shadowSize, shadowSize,
                                    shadowSize);
                            s = new Area(rectPart);
                            basePart.setRect(x, baseValue - nextOffsetPositive - shadowSize, w, shadowSize);
                            s.subtract(new Area(basePart));
                            if (guard) {
                                rectPart = new Rectangle2D.Double(x, y, w, h - baseValue);
                                s = new Area(rectPart);
                            }
                        } else {
                            rectPart = new Rectangle2D.Double(x, y, w, h - baseValue);
                            s = new Area(rectPart);
                        }
                        nextOffsetPositive -= (h - baseValue);
                    }

                }
                if (!(baseValue - h < 0) || guard) {
                    if (negativeBars.get(i).equals(b)) {
                        rectPart = new RoundRectangle2D.Double(x, h - nextOffsetPositive, w, (baseValue - h) + shadowSize, shadowSize, shadowSize);
                        s = new Area(rectPart);
                        basePart.setRect(x, (h - nextOffsetPositive) + (baseValue - h), w, shadowSize);
                        s.subtract(new Area(basePart));
                        if (guard) {
                            rectPart = new Rectangle2D.Double(x, h - nextOffsetPositive, w, baseValue - h);
                            s = new Area(rectPart);
                        }
                    } else {
                        rectPart = new Rectangle2D.Double(x, h - nextOffsetPositive, w, baseValue - h);
                        s = new Area(rectPart);
                    }

                    nextOffsetPositive += (baseValue - h);
                }

                c = b.getColor();

                // Check if gradients were enabled
                if (context.getProperty(STRINGS[4]) == Boolean.TRUE) {
                    GradientPainter.fillShapeHorizontalGradient(context.getComponent(), g2d, new Color[] { c, b.getGradientColor() }, s);
                    if (guard) {
                        g2d.setColor(c);
                        g2d.fill(s);
                    }
                } else {
                    // Draw the bars of the series
                    g2d.setColor(c);
                    g2d.fill(s);
                }

                if (borderColor != null) {
                    g2d.setColor(borderColor);
                    g2d.draw(s);
                }

                if (!tooltip) {
                    continue;
                }

                Shape shapeCopy = (Shape) s.clone();

                String tTip = null;
                if (context.getProperty(STRINGS[3]) == Boolean.TRUE) {
                    tTip = b.getDataPoint().getTag();
                }
                // Save the tooltip for the shape
                ctx.addTooltip(shapeCopy, PointStyler.createTooltip(b.getLabel(), b.getValueText(), tTip));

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
                    Double firstValue = Double.parseDouble(ser.getYValues().get(a).toString());
                    // placeholder values count as 0
                    if (PlatformUtil.areEqual(firstValue.doubleValue(), ChartDefaults.PLACEHOLDER_VALUE.doubleValue())) {
                        firstValue = Double.valueOf(0);
                    }
                    if (firstValue >= 0) {
                        if (positiveValues[a] != null) {
                            positiveValues[a] = (Double) positiveValues[a] + firstValue;
                            if (guard) {
                                positiveValues[a] = firstValue;
                            }
                        } else {
                            positiveValues[a] = firstValue;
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
                        negativeValues[a] = (Double) negativeValues[a] + firstValue;
                        if (guard) {
                            negativeValues[a] = firstValue;
                        }
                    } else {
                        negativeValues[a] = firstValue;
                    }
                    // initialize positive value
                    if (positiveValues[a] == null) positiveValues[a] = 0.0;

                    hasNegativeValues = true;
                    if (!guard) {
                        continue;
                    }
                }


                if (ser.getValueType().isLong()) {
                    Long firstValue = Long.parseLong(ser.getYValues().get(a).toString());

                    if (firstValue >= 0) {
                        if (positiveValues[a] != null) {
                            positiveValues[a] = (Long) positiveValues[a] + firstValue;
                            if (guard) {
                                positiveValues[a] = firstValue;
                            }
                        } else {
                            positiveValues[a] = firstValue;
                        }

                        // initialize negative value
                        if (negativeValues[a] == null) negativeValues[a] = 0L;

                        hasPositiveValues = true;
                        if (!guard) {
                            continue;
                        }
                    }
                    if (negativeValues[a] != null) {
                        negativeValues[a] = (Long) negativeValues[a] + firstValue;
                        if (guard) {
                            negativeValues[a] = firstValue;
                        }
                    } else {
                        negativeValues[a] = firstValue;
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
