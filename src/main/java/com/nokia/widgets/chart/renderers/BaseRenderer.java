package com.nokia.widgets.chart.renderers;

import com.nokia.widgets.chart.Axis;
import com.nokia.widgets.chart.Chart;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.ChartOptions;
import com.nokia.widgets.chart.ChartRenderer;
import com.nokia.widgets.chart.PointRenderer;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.impl.AxisModel.AxisRange;
import com.nokia.widgets.util.PlatformUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.text.InternationalFormatter;

/**
 * Base class for chart renderers: draws axis range labels, series points and
 * dashed threshold lines.
 */
public abstract class BaseRenderer extends ChartRenderer {
    private static final String[] strings = decode(new String[]{"atMj=\u000clCq'VNIv-GnIj\u000cL}Nt,F", "atMj=\u000cnMv.GTIy-Gn", "atMj=\u000cnMv.GPMz,Nozq:K~@}", "\u0007o\u00168lQ<\u00018lQ", "\u0007o\u00168lQ<\u00018lQ", "atMj=\u000clCq'VS\\l Mr_", "atMj=\u000clCq'VNIv-GnIj", "atMj=\u000cpMz,Noiv(@pI|"});

    protected Map<DataSeries, List<Point>> pointsBySeries;
    protected Chart context;
    protected int        padding     = 5;
    private static Stroke dashStroke = new BasicStroke(1f, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER, 1f, new float[] { 5f }, 0f);
    private Line2D.Double line        = new Line2D.Double();
    private boolean enabled;

    protected RendererHelper helper;

    /**
     * The strings are stored XOR-masked and unmasked when the class is loaded.
     */
    private static String[] decode(String[] masked) {
        String[] result = new String[masked.length];
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 34;
                        break;
                    case 1:
                        key = 28;
                        break;
                    case 2:
                        key = 44;
                        break;
                    case 3:
                        key = 24;
                        break;
                    default:
                        key = 73;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            result[n] = new String(chars).intern();
        }
        return result;
    }

	@Override
	public void initialize(Chart context) {
		this.context = context;
		this.helper = new RendererHelper(this.context);
		pointsBySeries = new HashMap<DataSeries, List<Point>>();
        enabled = (Boolean)this.context.getOption(strings[7]);
	}

    protected boolean getEnabled() {
		return enabled;
	}

    /**
     * Draw labels for the discrete domain.
     */
    protected void drawLabels(ChartContext context) {
        if (!getEnabled()) {
            return;
        }

        // axis index 2 holds the ranges that get labels
        Axis axis = this.context.getAxis(2);
        if (axis.getRanges() == null) {
            return;
        }

        if (!(Boolean)this.context.getOption(strings[2])) {
            return;
        }

        for (int i = 0; i < axis.getRanges().size(); i++) {
            AxisRange range = (AxisRange) axis.getRanges().get(i);
            String seriesHeader=(String)this.context.getOption(strings[1]);
            if (range.getCategory() != null && range.getCategory().getLabel() != null) {
            	seriesHeader = range.getCategory().getLabel().toString();
            }
            String text = formatLabel(axis, range, seriesHeader);
            context.drawLabel(range.getStart(), range.getEnd(), text);
        }
    }

    private String formatLabel(Axis axis, AxisRange range, String seriesHeader) {
        InternationalFormatter formatter = axis.getFormatter();
        if (formatter != null) {
            try {
                return String.format(strings[3], seriesHeader,
                        formatter.valueToString(range.getStart()), formatter
                                .valueToString(range.getEnd()));
            } catch (ParseException pe) {
            }
        }

        return String.format(strings[4], seriesHeader, range.getStart(),
                range.getEnd());
    }

    /**
     * Draws the points of every series collected in pointsBySeries.
     */
    protected void drawSeries(List<DataSeries> seriesList, Graphics2D g) {
        if (!((Boolean)this.context.getOption(strings[0]))) {
            return;
        }

        for (DataSeries series : pointsBySeries.keySet()) {

            List<Point> points = pointsBySeries.get(series);

            drawSeriesPoints(series, points, g);
        }
    }

    protected void drawSeriesPoints(DataSeries series, List<Point> points, Graphics2D g) {
        ChartOptions seriesOptions = series.getOptions();
        if (seriesOptions == null) {
            seriesOptions = (ChartOptions) this.context.getOption(strings[5]);
        }
        PointRenderer pointRenderer = (PointRenderer) this.context.getOption(strings[6]);
        Color savedColor = g.getColor();
        g.setColor(series.getColor());
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            pointRenderer.drawPoint(series.getPoints().get(i), g, (int) p.getX(),
                    (int) p.getY(), seriesOptions);
        }
        g.setColor(savedColor);
    }

    @Override
    public void prepareData(List<DataSeries> series) {

    }

    public int getPadding() {

        return padding;
    }

    @Override
    public void drawThresholdLines(List<DataSeries> series, Graphics2D graphics, ChartContext context) {
        for (int i = 0; i < series.size(); i++) {
            DataSeries s = series.get(i);

            if (s.getLabels() == null) {
                continue;
            }

            Color color = s.getHighlightColor() != null ? s
                    .getHighlightColor() : s.getColor();
            graphics.setColor(color);
            if (s.getLabels() instanceof Object[]) {
                continue;
            }

            double y = s.isVisible() ? context.valueToY(s.getLabels()) :
                    context.valueToAlternateY(s.getLabels());

            if (PlatformUtil.isEqual(y, (context.getBounds().y + context.getBounds().height))) {
                continue;
            }

            Stroke savedStroke = graphics.getStroke();
            graphics.setStroke(dashStroke);
            line.setLine(context.getBounds().x, y, context.getBounds().x
                    + context.getBounds().width, y);
            graphics.draw(line);
            graphics.setStroke(savedStroke);

        }
    }
}
