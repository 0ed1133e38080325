/*
 * Paints the plotting area of a chart and gives its renderers the value-to-pixel mapping they draw
 * with. Each paint first drops the ranges and tooltips the last one registered and groups the
 * non-empty series by renderer, with a custom renderer of the chart taking all of them. It then
 * lets each group adjust the axes, computes the plot rectangle from the tick label widths, and
 * draws the background, axes, grid and markers. The series and the labelled ranges come last. The
 * inner Context reads the shared plot rectangle and axes for its mapping, and it fills the range
 * and tooltip lists that paintRanges and getToolTipText read.
 */
package com.nokia.widgets.chart.impl;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.ChartRenderer;
import com.nokia.widgets.chart.data.DataPoint;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.impl.AxisModel.AxisMarker;
import com.nokia.widgets.chart.renderers.PointStyler;

/**
 * The plotting area of a chart: the axes with their ticks and grid, the X axis markers, and the series, drawn by
 * their renderers, with the labelled ranges and the tooltips the renderers register.
 */
class PlotArea extends JComponent {

	// Chart properties read here (ChartPanel sets their defaults)
	private static final String BACKGROUND = "Chart.plotBackground";
	private static final String GRID_VISIBLE = "Chart.gridVisible";
	private static final String GRID_COLOR = "Chart.gridColor";
	private static final String AXIS_COLOR = "Chart.axisColor";
	private static final String TICK_FONT = "Chart.tickFont";
	private static final String TICK_COLOR = "Chart.tickColor";
	private static final String MARKER_COLOR = "Chart.markerColor";
	private static final String RANGE_COLOR = "Chart.rangeColor";

	private final ChartPanel chart;

	private AxisModel xAxisModel;

	private AxisModel yLeftAxisModel;

	private AxisModel yRightAxisModel;

	private boolean graphPaintingEnabled = true;

	private Font tickFont;

	/**
	 * Recomputed at each paint and by toScreenX; Context maps through whatever rectangle was
	 * computed last.
	 */
	private Rectangle plot = new Rectangle();

	private final Context context = new Context();

	/**
	 * Each entry holds start, end and text as given to addRange; renderers fill it while painting,
	 * and paintRanges draws it after them.
	 */
	private final List<Object[]> ranges = new ArrayList<Object[]>();

	/**
	 * Kept parallel with tooltipTexts: the shape at an index shows the text at the same index.
	 */
	private final List<Shape> tooltipShapes = new ArrayList<Shape>();

	private final List<String> tooltipTexts = new ArrayList<String>();

	/**
	 * The custom renderer last handed this chart, so setChart runs only when the chart supplies a
	 * different one.
	 */
	private ChartRenderer customRenderer;

	PlotArea(ChartPanel chart, AxisModel xAxisModel, AxisModel yLeftAxisModel, AxisModel yRightAxisModel) {
		this.chart = chart;
		this.xAxisModel = xAxisModel;
		this.yLeftAxisModel = yLeftAxisModel;
		this.yRightAxisModel = yRightAxisModel;
		// the chart zooms on mouse release and opens its menu on click over the plot
		addMouseListener(chart);
		// Registration makes Swing ask getToolTipText(MouseEvent) for the text under the mouse.
		ToolTipManager.sharedInstance().registerComponent(this);
		setPreferredSize(new Dimension(400, 250));
		// Sets tickFont, which computePlot and paintAxes read.
		refresh();
	}

	void setXAxisModel(AxisModel model) {
		this.xAxisModel = model;
		repaint();
	}

	void setYLeftAxisModel(AxisModel model) {
		this.yLeftAxisModel = model;
		repaint();
	}

	void setYRightAxisModel(AxisModel model) {
		this.yRightAxisModel = model;
		repaint();
	}

	/**
	 * When disabled, paint skips prepareData and every renderer call; only the background, axes
	 * and markers are drawn.
	 */
	void setGraphPaintingEnabled(boolean enabled) {
		this.graphPaintingEnabled = enabled;
	}

	/** Forgets what the last painting registered. */
	void clear() {
		ranges.clear();
		tooltipShapes.clear();
		tooltipTexts.clear();
		repaint();
	}

	/** Drops the axes as well: the area paints empty. */
	void reset() {
		xAxisModel = null;
		yLeftAxisModel = null;
		yRightAxisModel = null;
		clear();
	}

	/** Takes the tick font again, grown by the look and feel's font size delta. */
	void refresh() {
		Font font = (Font) chart.getProperty(TICK_FONT);
		// A tick font of size 11 with a delta of 1 becomes 12.
		tickFont = font.deriveFont(font.getSize2D() + NokiaLookAndFeel.getFontSizeDelta());
		repaint();
	}

	/** The pixel column of an X value. */
	double toScreenX(Object x) {
		// The rectangle is recomputed so the mapping follows the current size even when no paint
		// has run since a resize.
		plot = computePlot();
		return context.toPixelX(x);
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		// Searching from the last registered shape lets a shape drawn later, on top, win where
		// shapes overlap; no match means no tooltip.
		for (int i = tooltipShapes.size() - 1; i >= 0; i--) {
			if (tooltipShapes.get(i).contains(e.getPoint())) {
				return tooltipTexts.get(i);
			}
		}
		return null;
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Works on a copy so the hints, colors and fonts set here do not reach the caller's
		// graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// Without this, ranges and tooltips would pile up over repaints, since renderers register
		// them anew each time.
		ranges.clear();
		tooltipShapes.clear();
		tooltipTexts.clear();

		Map<ChartRenderer, List<DataSeries>> groups = groupByRenderer();
		// Must come before computePlot: renderers may change axis bounds, which change the tick
		// labels whose widths set the margins.
		if (graphPaintingEnabled) {
			// renderers may rescale the axes to their data
			for (Map.Entry<ChartRenderer, List<DataSeries>> group : groups.entrySet()) {
				group.getKey().prepareData(group.getValue());
			}
		}
		plot = computePlot();
		g2.setColor((Color) chart.getProperty(BACKGROUND));
		g2.fill(plot);
		paintAxes(g2);
		paintMarkers(g2);

		if (graphPaintingEnabled) {
			Graphics2D graphs = (Graphics2D) g2.create();
			// The clip reaches 6 pixels past each side, so shapes drawn on the plot's edge stay
			// whole.
			graphs.clipRect(plot.x - 6, plot.y - 6, plot.width + 12, plot.height + 12);
			for (Map.Entry<ChartRenderer, List<DataSeries>> group : groups.entrySet()) {
				// Groups run in the order their first series appears, and each draws threshold
				// lines, then its series, then its foreground.
				group.getKey().drawThresholdLines(group.getValue(), graphs, context);
				group.getKey().render(group.getValue(), graphs, context);
				group.getKey().drawForeground(group.getValue(), graphs, context);
			}
			graphs.dispose();
		}
		// Drawn last and unclipped, so the translucent bands lie over the series.
		paintRanges(g2);
		g2.dispose();
	}

	private Map<ChartRenderer, List<DataSeries>> groupByRenderer() {
		Map<ChartRenderer, List<DataSeries>> groups = new LinkedHashMap<ChartRenderer, List<DataSeries>>();
		ChartRenderer custom = chart.getCustomRenderer();
		// Compared by identity: handing back the same renderer does not set it up again.
		if (custom != null && custom != customRenderer) {
			custom.setChart(chart);
			customRenderer = custom;
		}
		for (GraphModel model : chart.getGraphModels()) {
			// A renderer whose series are all empty gets no group and is not called.
			if (model.getSeries().getPointCount() == 0) {
				continue;
			}
			// A custom renderer draws every series, in place of each model's own renderer.
			ChartRenderer renderer = custom != null ? custom : model.getRenderer();
			List<DataSeries> series = groups.get(renderer);
			if (series == null) {
				series = new ArrayList<DataSeries>();
				groups.put(renderer, series);
			}
			series.add(model.getSeries());
		}
		return groups;
	}

	/** The plotting rectangle: the area less the room of the tick labels. */
	private Rectangle computePlot() {
		FontMetrics fm = getFontMetrics(tickFont);
		// Margins fit the widest tick label plus 8 pixels, or 10 without an axis. Labels up to 30
		// wide give left 38, so a 400-wide area with no right axis leaves width 352.
		int left = yLeftAxisModel != null ? widestTick(yLeftAxisModel, fm) + 8 : 10;
		int right = yRightAxisModel != null ? widestTick(yRightAxisModel, fm) + 8 : 10;
		int top = fm.getHeight() / 2 + 4;
		int bottom = xAxisModel != null ? fm.getHeight() + 8 : 10;
		// Both sizes stay at least 1, so the divisions by plot.width later on never meet zero.
		return new Rectangle(left, top, Math.max(1, getWidth() - left - right), Math.max(1, getHeight() - top - bottom));
	}

	private int widestTick(AxisModel axis, FontMetrics fm) {
		int width = 0;
		for (int i = 0; i < ticks(axis); i++) {
			width = Math.max(width, fm.stringWidth(axis.format(tickValue(axis, i))));
		}
		return width;
	}

	private static int ticks(AxisModel axis) {
		// At least two ticks keep tickValue's divisor, ticks minus one, above zero.
		return Math.max(2, axis.getTickCount());
	}

	private static double tickValue(AxisModel axis, int i) {
		double min = axis.getMinimum().doubleValue();
		double max = axis.getMaximum().doubleValue();
		// With min 0, max 100 and 5 ticks, i = 2 gives 50.
		return min + i * (max - min) / (ticks(axis) - 1);
	}

	private void paintAxes(Graphics2D g2) {
		g2.setFont(tickFont);
		FontMetrics fm = g2.getFontMetrics();
		Color tickColor = (Color) chart.getProperty(TICK_COLOR);
		int bottom = plot.y + plot.height;
		if (yLeftAxisModel != null) {
			for (int i = 0; i < ticks(yLeftAxisModel); i++) {
				// Tick i sits i/(ticks-1) of the height above the bottom: with 5 ticks, height 200
				// and bottom 220, i = 1 lands at row 170.
				int y = (int) Math.round(bottom - (double) i / (ticks(yLeftAxisModel) - 1) * plot.height);
				// The first tick gets no grid line since it lies on the X axis line drawn below.
				if (Boolean.TRUE.equals(chart.getProperty(GRID_VISIBLE)) && i > 0) {
					g2.setColor((Color) chart.getProperty(GRID_COLOR));
					g2.drawLine(plot.x, y, plot.x + plot.width, y);
				}
				String text = yLeftAxisModel.format(tickValue(yLeftAxisModel, i));
				g2.setColor(tickColor);
				// Right-aligned 4 pixels left of the plot, and raised by half the ascent to sit
				// level with its tick row.
				g2.drawString(text, plot.x - 4 - fm.stringWidth(text), y + fm.getAscent() / 2 - 1);
			}
		}
		if (yRightAxisModel != null) {
			for (int i = 0; i < ticks(yRightAxisModel); i++) {
				int y = (int) Math.round(bottom - (double) i / (ticks(yRightAxisModel) - 1) * plot.height);
				g2.setColor(tickColor);
				// The right axis gets labels only; the grid follows the left axis.
				g2.drawString(yRightAxisModel.format(tickValue(yRightAxisModel, i)), plot.x + plot.width + 4, y + fm.getAscent() / 2 - 1);
			}
		}
		if (xAxisModel != null && !xAxisModel.getValues().isEmpty()) {
			List values = xAxisModel.getValues();
			int widest = 0;
			for (Object value : values) {
				widest = Math.max(widest, fm.stringWidth(xAxisModel.format(xAxisModel.toDouble(value))));
			}
			// label as many values as fit side by side
			int step = Math.max(1, (int) Math.ceil((widest + 8) * values.size() / (double) plot.width));
			for (int i = 0; i < values.size(); i += step) {
				int x = (int) Math.round(context.toPixelX(values.get(i)));
				String text = xAxisModel.format(xAxisModel.toDouble(values.get(i)));
				g2.setColor((Color) chart.getProperty(AXIS_COLOR));
				g2.drawLine(x, bottom, x, bottom + 3);
				g2.setColor(tickColor);
				g2.drawString(text, x - fm.stringWidth(text) / 2, bottom + 4 + fm.getAscent());
			}
		}
		g2.setColor((Color) chart.getProperty(AXIS_COLOR));
		g2.drawLine(plot.x, bottom, plot.x + plot.width, bottom);
		if (yLeftAxisModel != null) {
			g2.drawLine(plot.x, plot.y, plot.x, bottom);
		}
		if (yRightAxisModel != null) {
			g2.drawLine(plot.x + plot.width, plot.y, plot.x + plot.width, bottom);
		}
	}

	private void paintMarkers(Graphics2D g2) {
		if (xAxisModel == null) {
			return;
		}
		Graphics2D g = (Graphics2D) g2.create();
		g.setColor((Color) chart.getProperty(MARKER_COLOR));
		// Dashed: 3 pixels drawn, 3 skipped.
		g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, new float[] { 3f }, 0f));
		for (AxisMarker marker : xAxisModel.getMarkers()) {
			// Each marker gets a vertical line at each end, and its text at the top, just right of
			// its start.
			int from = (int) Math.round(context.toPixelX(marker.getFrom()));
			int to = (int) Math.round(context.toPixelX(marker.getTo()));
			g.drawLine(from, plot.y, from, plot.y + plot.height);
			g.drawLine(to, plot.y, to, plot.y + plot.height);
			if (marker.getText() != null) {
				g.drawString(marker.getText(), from + 3, plot.y + g.getFontMetrics().getAscent());
			}
		}
		g.dispose();
	}

	private void paintRanges(Graphics2D g2) {
		FontMetrics fm = g2.getFontMetrics();
		for (Object[] range : ranges) {
			double from = context.toPixelX(range[0]);
			double to = context.toPixelX(range[1]);
			// Taking min and abs lets a range given end first still fill left to right.
			int x = (int) Math.round(Math.min(from, to));
			int width = (int) Math.round(Math.abs(to - from));
			g2.setColor((Color) chart.getProperty(RANGE_COLOR));
			g2.fillRect(x, plot.y, width, plot.height);
			String text = (String) range[2];
			g2.setColor((Color) chart.getProperty(TICK_COLOR));
			// The text is centred over the band, 2 pixels below the top of the plot.
			g2.drawString(text, x + (width - fm.stringWidth(text)) / 2, plot.y + fm.getAscent() + 2);
		}
	}

	private static String format(AxisModel axis, Object value) {
		return axis != null ? axis.formatValue(value) : String.valueOf(value);
	}

	private static double fraction(AxisModel axis, Object value) {
		double min = axis.getMinimum().doubleValue();
		double max = axis.getMaximum().doubleValue();
		// An axis with equal bounds puts every value in the middle. With bounds 0 and 200, the
		// value 50 gives 0.25.
		return max == min ? 0.5 : (axis.toDouble(value) - min) / (max - min);
	}

	private double toPixelY(AxisModel axis, Object y) {
		if (axis == null) {
			// Without an axis, values sit on the bottom edge.
			return plot.y + plot.height;
		}
		// Rows grow downward, so the fraction is taken from the bottom: fraction 0.25, plot.y 10
		// and height 200 give row 160.
		return plot.y + plot.height - fraction(axis, y) * plot.height;
	}

	/**
	 * The plotting area as the renderers see it. Each X value has an equal slot; the values sit in the middle of
	 * theirs, so bars fit beside the axes.
	 */
	private class Context implements ChartContext {

		@Override
		public Rectangle getBounds() {
			// Handed out as a copy, so renderers cannot move the shared rectangle.
			return new Rectangle(plot);
		}

		@Override
		public double getMinPixelX() {
			return plot.x;
		}

		@Override
		public double getMaxPixelX() {
			return plot.x + plot.width;
		}

		@Override
		public double toPixelX(Object x) {
			if (xAxisModel == null) {
				return plot.x;
			}
			// With plot.x 38, width 352 and 4 values, the slot is 88; fraction 0 lands at 82 and
			// fraction 1 at 346, the centres of the end slots.
			double slot = plot.width / (double) Math.max(1, xAxisModel.getValues().size());
			return plot.x + slot / 2 + fraction(xAxisModel, x) * (plot.width - slot);
		}

		@Override
		public double toPixelYInverted(Object y) {
			return PlotArea.this.toPixelY(yLeftAxisModel, y);
		}

		@Override
		public double toPixelY(Object y) {
			return PlotArea.this.toPixelY(yRightAxisModel != null ? yRightAxisModel : yLeftAxisModel, y);
		}

		@Override
		public void addRange(Object start, Object end, String text) {
			for (Object[] range : ranges) {
				// A range with the same start and end as one already registered is dropped, even
				// with another text; the first text stays.
				if (range[0].equals(start) && range[1].equals(end)) {
					return;
				}
			}
			ranges.add(new Object[] { start, end, text });
		}

		@Override
		public void addTooltip(Shape shape, String text) {
			tooltipShapes.add(shape);
			tooltipTexts.add(text);
		}

		@Override
		public void applyStyle(Shape shape, PointStyler style) {
			DataPoint point = style.getPoint();
			// The styler's own label wins; otherwise the X value is shown in the X axis format.
			String label = style.getLabel() != null ? style.getLabel() : format(xAxisModel, point.getX());
			// Primary styles, and any style on a chart without a right axis, are formatted by the
			// left axis.
			AxisModel yAxis = style.isPrimary() || yRightAxisModel == null ? yLeftAxisModel : yRightAxisModel;
			addTooltip(shape, PointStyler.createTooltip(label, format(yAxis, point.getY()), point.getTag()));
		}
	}
}
