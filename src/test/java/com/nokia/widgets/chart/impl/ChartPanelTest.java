/*
 * Renders charts in real frames and checks their pixels, child components and exported data. model
 * builds series over shared X values, and show puts them in a ChartPanel at 640x420 with axis 2
 * for X and axis 0 for Y. column and count tally pixels near a colour down one image column of the
 * plot area. Most tests run wholly inside one onEdt block. CSV export instead polls from the test
 * thread for the file chooser and then for the written file. The tests cover lines, stacked bars,
 * live model changes, hover tooltips, drag zoom with undo and reset, CSV, clipboard and PNG
 * output, font size, thresholds and ranges.
 */
package com.nokia.widgets.chart.impl;

import static com.nokia.widgets.PanelsFixture.find;
import static com.nokia.widgets.PanelsFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.widgets.PanelsFixture;
import com.nokia.widgets.chart.AxisFactory;
import com.nokia.widgets.chart.ChartRenderer;
import com.nokia.widgets.chart.data.DataModel;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.data.XYSeries;
import com.nokia.widgets.chart.renderers.PointMarkerRenderer;
import com.nokia.widgets.chart.renderers.StackedBarRenderer;

public class ChartPanelTest {

    /**
     * Strong, distinct series colours, so near can tell them from each other and from gray axis
     * pixels.
     */
    private static final Color RED = new Color(200, 0, 0);
    private static final Color BLUE = new Color(0, 0, 200);

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /**
     * The first Y array becomes red series "A" and every later one becomes blue "B", each built
     * from the matrix {xs, ys[i]}.
     */
    private static DataModel model(double[] xs, double[]... ys) {
        DataSeries[] series = new DataSeries[ys.length];
        for (int i = 0; i < ys.length; i++) {
            series[i] = DataSeries.createColoredFromDoubleMatrix(i == 0 ? "A" : "B", i == 0 ? RED : BLUE, new double[][] { xs, ys[i] });
        }
        return new DataModel(series);
    }

    /** A chart of the model, shown in a frame. */
    private static ChartPanel show(DataModel model, ChartRenderer renderer) {
        // Axis 2 is built from the model's X values and axis 0 from its Y values. The tests cast
        // these same indices to AxisModel later.
        ChartPanel chart = new ChartPanel("Title", AxisFactory.createDefaultAxis(2, "Time", model.getXValues()),
                AxisFactory.createDoubleAxis(0, "Value", model.getYValues()), null);
        chart.setDataSet(model, true, renderer, true);
        JFrame frame = new JFrame();
        frame.add(chart);
        frame.setSize(640, 420);
        frame.setVisible(true);
        // Validating lays the chart out before toImage or any coordinate conversion reads it.
        frame.validate();
        return chart;
    }

    private static PlotArea plot(ChartPanel chart) {
        // The first PlotArea found inside the chart.
        return find(chart, PlotArea.class).get(0);
    }

    /**
     * A gap below 60 per channel tolerates antialiasing and blending, and alpha is ignored. For
     * example, (230, 40, 40) counts as RED: the gaps are 30, 40 and 40.
     */
    private static boolean near(int rgb, Color c) {
        Color p = new Color(rgb);
        return Math.abs(p.getRed() - c.getRed()) < 60 && Math.abs(p.getGreen() - c.getGreen()) < 60
                && Math.abs(p.getBlue() - c.getBlue()) < 60;
    }

    /** Image column of the X value, and the rows of the plot area, as {x, top, bottom}. */
    private static int[] column(ChartPanel chart, Object x) {
        PlotArea plot = plot(chart);
        // toScreenX gives the X value's pixel inside the plot, which is converted to chart
        // coordinates. The tests then use chart coordinates directly as image coordinates.
        Point p = SwingUtilities.convertPoint(plot, (int) Math.round(plot.toScreenX(x)), 0, chart);
        return new int[] { p.x, p.y, p.y + plot.getHeight() };
    }

    /**
     * Counts the pixels near c in the column's rows from top inclusive to bottom exclusive.
     */
    private static int count(BufferedImage image, int[] column, Color c) {
        int n = 0;
        for (int y = column[1]; y < column[2]; y++) {
            n += near(image.getRGB(column[0], y), c) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void paintsLinesAxesAndLegendOfTwoSeries() throws Exception {
        onEdt(() -> {
            ChartPanel chart = show(model(new double[] { 1, 2, 3, 4 }, new double[] { 10, 20, 15, 25 }, new double[] { 5, 8, 22, 12 }),
                    new PointMarkerRenderer());
            BufferedImage image = (BufferedImage) chart.toImage();

            // between the points only the lines are drawn
            int[] between = column(chart, 2.5);
            // No marker sits at 2.5, so red and blue pixels there can only come from the
            // connecting lines.
            assertTrue(count(image, between, RED) > 0);
            assertTrue(count(image, between, BLUE) > 0);
            // the X axis line and the tick labels of both axes
            assertTrue(count(image, between, Color.GRAY) > 0);
            int[] tickLabel = column(chart, 1.0);
            // Only the last 14 rows of the plot column at X = 1 are scanned for the tick label's
            // dark gray.
            tickLabel[1] = tickLabel[2] - 14;
            assertTrue(count(image, tickLabel, new Color(80, 80, 80)) > 0);

            List<LegendItem> legend = find(chart, LegendItem.class);
            assertEquals(2, legend.size());
            assertEquals("A", legend.get(0).getText());
            assertEquals("B", legend.get(1).getText());
            assertTrue(legend.get(0).isShowing() && legend.get(0).getIcon() != null);
            return null;
        });
    }

    @Test
    public void stacksPositiveValuesPerCategory() throws Exception {
        onEdt(() -> {
            DataModel model = new DataModel(new DataSeries[] {
                    DataSeries.createColoredFromLists("A", RED, Arrays.asList("Q1", "Q2"), Arrays.asList(1.0, 3.0)),
                    DataSeries.createColoredFromLists("B", BLUE, Arrays.asList("Q1", "Q2"), Arrays.asList(4.0, 6.0)) });
            ChartPanel chart = show(model, new StackedBarRenderer());
            BufferedImage image = (BufferedImage) chart.toImage();

            // the left axis holds the sum of the highest stack
            assertEquals(10.0, ((AxisModel) chart.getAxis(0)).getMaximum().doubleValue(), 0);
            int[] q2 = column(chart, "Q2");
            int a = count(image, q2, RED);
            int b = count(image, q2, BLUE);
            // At Q2, B (6) is twice A (3), so the blue run should be about twice the red run,
            // within 0.15.
            assertEquals(2.0, b / (double) a, 0.15);
            int firstBlue = q2[1];
            // Scans down from the top of the plot to the first blue row, the top of the stack.
            while (!near(image.getRGB(q2[0], firstBlue), BLUE)) {
                firstBlue++;
            }
            // Three rows past the end of the blue run must be red, so A's bar sits directly below
            // B's.
            assertTrue(near(image.getRGB(q2[0], firstBlue + b + 3), RED));
            // At Q1 the ratio is 4 to 1, within 0.4.
            assertEquals(4.0, count(image, column(chart, "Q1"), BLUE) / (double) count(image, column(chart, "Q1"), RED), 0.4);
            return null;
        });
    }

    @Test
    public void followsSeriesAddedToAndRemovedFromALiveModel() throws Exception {
        onEdt(() -> {
            DataModel model = model(new double[] { 1, 2 }, new double[] { 1, 2 });
            ChartPanel chart = show(model, new PointMarkerRenderer());
            // Adding a series to the shown model must update the chart at once: two graph models,
            // X values merged to 1, 2 and 3, and a Y maximum of 40 for a highest value of 35.
            model.addSeries(DataSeries.createColoredFromDoubleMatrix("B", BLUE, new double[][] { { 1, 2, 3 }, { 3, 35, 5 } }));
            assertEquals(2, chart.getGraphModels().size());
            assertEquals(2, model.getSeriesCount());
            assertEquals(Arrays.asList(1.0, 2.0, 3.0), ((AxisModel) chart.getAxis(2)).getValues());
            assertEquals(40.0, ((AxisModel) chart.getAxis(0)).getMaximum().doubleValue(), 0);

            // Removing A by name drops its graph model and its legend item.
            model.removeSeries("A");
            assertEquals(1, chart.getGraphModels().size());
            assertEquals("B", chart.getGraphModels().get(0).getName());
            assertEquals(1, find(chart, LegendItem.class).size());
            return null;
        });
    }

    @Test
    public void showsTheTooltipOfTheHoveredPoint() throws Exception {
        onEdt(() -> {
            ChartPanel chart = show(model(new double[] { 1, 2, 3 }, new double[] { 10, 20, 15 }), new PointMarkerRenderer());
            BufferedImage before = (BufferedImage) chart.toImage();
            PlotArea plot = plot(chart);
            int x = (int) Math.round(plot.toScreenX(2.0));
            int y = 0;
            // Walks down from the top of the plot at the X of point 2 until a tooltip appears,
            // which finds the first row that hits that marker.
            while (plot.getToolTipText(new MouseEvent(plot, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false)) == null) {
                y++;
            }
            // Two rows further in, so the dispatched move is on the marker and sets the hover
            // state.
            MouseEvent move = new MouseEvent(plot, MouseEvent.MOUSE_MOVED, 0, 0, x, y + 2, 0, false);
            plot.dispatchEvent(move);
            // The tooltip reads as "x: y", with the X value's category text.
            assertEquals("2: 20", plot.getToolTipText(move));

            // the hovered point is highlighted: a ring around its marker
            BufferedImage after = (BufferedImage) chart.toImage();
            Point p = SwingUtilities.convertPoint(plot, x, y + 3, chart);
            int changed = 0;
            // Compares the 17x17 block around the point before and after hovering. More than 40
            // changed pixels count as the highlight ring.
            for (int i = -8; i <= 8; i++) {
                for (int j = -8; j <= 8; j++) {
                    changed += before.getRGB(p.x + i, p.y + j) != after.getRGB(p.x + i, p.y + j) ? 1 : 0;
                }
            }
            assertTrue(changed > 40);
            return null;
        });
    }

    private static void drag(ChartPanel chart, Object from, Object to) {
        PlotArea plot = plot(chart);
        int start = (int) Math.round(plot.toScreenX(from));
        int end = (int) Math.round(plot.toScreenX(to));
        // Two drags with button 1 held, then a release, at a fixed y of 50. The first drag marks
        // the start of the range and the release ends it.
        plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, start, 50, 0, false));
        plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, end, 50, 0, false));
        plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_RELEASED, 0, 0, end, 50, 1, false, MouseEvent.BUTTON1));
        chart.validate();
    }

    private static void click(ChartPanel chart, String button) {
        for (JButton b : find(chart, JButton.class)) {
            if (button.equals(b.getText())) {
                b.doClick();
            }
        }
        chart.validate();
    }

    private static List<?> xValues(ChartPanel chart) {
        return ((AxisModel) chart.getAxis(2)).getValues();
    }

    @Test
    public void dragZoomsAndUndoOrResetRestores() throws Exception {
        onEdt(() -> {
            ChartPanel chart = show(model(new double[] { 1, 2, 3, 4, 5, 6, 7, 8 }, new double[] { 1, 5, 2, 6, 3, 7, 4, 8 }),
                    new PointMarkerRenderer());
            // the dragged range and the value before it
            drag(chart, 3.5, 6.5);
            // Points 4, 5 and 6 fall inside 3.5 to 6.5, plus one neighbour on each side, 3 and 7,
            // so the series shows 5 points.
            assertEquals(Arrays.asList(3.0, 4.0, 5.0, 6.0, 7.0), xValues(chart));
            assertEquals(3.0, ((AxisModel) chart.getAxis(2)).getMinimum().doubleValue(), 0);
            assertEquals(5, chart.getGraphModels().get(0).getSeries().getPointCount());
            // A nested drag narrows the zoom again, to 4, 5 and 6.
            drag(chart, 4.5, 5.5);
            assertEquals(Arrays.asList(4.0, 5.0, 6.0), xValues(chart));

            // Undo returns to the previous zoom only, not to the full range.
            click(chart, "Undo");
            assertEquals(Arrays.asList(3.0, 4.0, 5.0, 6.0, 7.0), xValues(chart));
            drag(chart, 4.5, 5.5);
            // Reset brings back all 8 values and removes the zoom buttons.
            click(chart, "Reset");
            assertEquals(8, xValues(chart).size());
            assertTrue(find(chart, JButton.class).isEmpty());

            // a series without the dragged range's first and last values keeps its points inside the range
            DataSeries even = DataSeries.createColoredFromDoubleMatrix("B", BLUE, new double[][] { { 2, 4, 6, 8 }, { 1, 2, 3, 4 } });
            ChartPanel uneven = show(new DataModel(new DataSeries[] { model(new double[] { 1, 2, 3, 4, 5, 6, 7, 8 },
                    new double[] { 1, 5, 2, 6, 3, 7, 4, 8 }).getSeries().get(0), even }), new PointMarkerRenderer());
            drag(uneven, 3.5, 6.5);
            // Of 2, 4, 6 and 8, only 4 and 6 lie between 3.5 and 6.5.
            assertEquals(Arrays.asList(4.0, 6.0), uneven.getGraphModels().get(1).getSeries().getXValues());
            return null;
        });
    }

    @Test
    public void exportsTheSeriesToCsv() throws Exception {
        File dir = Files.createTempDirectory("chart").toFile();
        ChartPanel chart = onEdt(() -> show(model(new double[] { 1, 2 }, new double[] { 10, 20 }, new double[] { 5, 8 }),
                new PointMarkerRenderer()));
        // invokeLater keeps the test thread free to find and approve the chooser that saveCsv
        // shows. The loop checks every 50 ms, up to 200 times, for a showing window that holds a
        // JFileChooser.
        SwingUtilities.invokeLater(() -> chart.saveCsv(dir.getPath()));
        JFileChooser chooser = null;
        for (int i = 0; i < 200 && chooser == null; i++) {
            Thread.sleep(50);
            chooser = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && !find(w, JFileChooser.class).isEmpty()) {
                        return find(w, JFileChooser.class).get(0);
                    }
                }
                return null;
            });
        }
        JFileChooser dialog = chooser;
        onEdt(() -> {
            // The name is given without an extension, and the written file is expected as
            // values.csv.
            dialog.setSelectedFile(new File(dir, "values"));
            dialog.approveSelection();
            return null;
        });
        File csv = new File(dir, "values.csv");
        // Waits up to 100 times 50 ms for the file to exist and hold three lines.
        for (int i = 0; i < 100 && (!csv.exists() || Files.readAllLines(csv.toPath()).size() < 3); i++) {
            Thread.sleep(50);
        }
        // The header is the Y axis title followed by the series names, then one row per X value.
        assertEquals(Arrays.asList("Value,A,B", "1.0,10.0,5.0", "2.0,20.0,8.0"), Files.readAllLines(csv.toPath()));
    }

    @Test
    public void copiesTheValuesAsTabSeparatedText() throws Exception {
        onEdt(() -> {
            ChartPanel chart = show(model(new double[] { 1, 2 }, new double[] { 10, 20 }, new double[] { 5, 8 }), new PointMarkerRenderer());
            chart.copyToClipboard();
            String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            String nl = System.lineSeparator();
            // The clipboard text uses tabs and the platform line separator, with a separator after
            // the last row too.
            assertEquals("Value\tA\tB" + nl + "1.0\t10.0\t5.0" + nl + "2.0\t20.0\t8.0" + nl, text);

            // a later series with fewer points leaves its cells in the rows after its last point empty
            show(new DataModel(new DataSeries[] { model(new double[] { 1, 2 }, new double[] { 10, 20 }).getSeries().get(0),
                    DataSeries.createColoredFromDoubleMatrix("B", BLUE, new double[][] { { 1 }, { 5 } }) }),
                    new PointMarkerRenderer()).copyToClipboard();
            text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            // B has one point, so row 2 ends with a tab and an empty cell.
            assertEquals("Value\tA\tB" + nl + "1.0\t10.0\t5.0" + nl + "2.0\t20.0\t" + nl, text);
            return null;
        });
    }

    @Test
    public void savesAPngOfTheChart() throws Exception {
        ChartPanel chart = onEdt(() -> show(model(new double[] { 1, 2 }, new double[] { 10, 20 }), new PointMarkerRenderer()));
        File file = File.createTempFile("chart", ".png");
        // Called from the test thread, after the chart was shown on the EDT. The saved PNG must
        // match the chart's size.
        chart.saveImage(file.getPath());
        BufferedImage image = ImageIO.read(file);
        assertNotNull(image);
        assertEquals(chart.getWidth(), image.getWidth());
        assertEquals(chart.getHeight(), image.getHeight());
    }

    @Test
    public void growsTheLegendFontWithTheFontSizeLevel() throws Exception {
        onEdt(() -> {
            ChartPanel chart = show(model(new double[] { 1, 2 }, new double[] { 10, 20 }), new PointMarkerRenderer());
            float size = find(chart, LegendItem.class).get(0).getFont().getSize2D();
            // The size delta is set through a static call, so it is reset in finally and later
            // tests see the default font size.
            NokiaLookAndFeel.setFontSizeDelta(2);
            try {
                assertEquals(size + 2, find(chart, LegendItem.class).get(0).getFont().getSize2D(), 0);
            } finally {
                NokiaLookAndFeel.setFontSizeDelta(0);
            }
            return null;
        });
    }

    @Test
    public void drawsTheThresholdOfASeriesAfterOneWithLabelsPerPoint() throws Exception {
        onEdt(() -> {
            DataModel model = model(new double[] { 1, 2 }, new double[] { 10, 20 }, new double[] { 5, 8 });
            ChartPanel chart = show(model, new PointMarkerRenderer());
            // A gets per-point labels and B a single value of 15.0 with a green highlight. Green
            // pixels anywhere in the image show that B's threshold was drawn.
            model.findSeries("A").setLabels(new Object[] { 12.0, 12.0 });
            model.findSeries("B").setHighlightColor(Color.GREEN);
            model.findSeries("B").setLabels(15.0);
            chart.validate();
            BufferedImage image = (BufferedImage) chart.toImage();
            int green = 0;
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    green += near(image.getRGB(x, y), Color.GREEN) ? 1 : 0;
                }
            }
            assertTrue(green > 0);
            return null;
        });
    }

    @Test
    public void paintsTheLinesWithoutAPointSize() throws Exception {
        onEdt(() -> {
            ChartPanel chart = show(model(new double[] { 1, 2 }, new double[] { 10, 20 }), new PointMarkerRenderer());
            // With no point size set, the lines must still be painted between the points.
            chart.setProperty("Chart.pointSize", null);
            chart.validate();
            assertTrue(count((BufferedImage) chart.toImage(), column(chart, 1.5), RED) > 0);
            return null;
        });
    }

    @Test
    public void paintsAnEmptyModel() throws Exception {
        onEdt(() -> {
            ChartPanel chart = show(new DataModel(), new PointMarkerRenderer());
            assertNotNull(chart.toImage());
            assertTrue(find(chart, LegendItem.class).isEmpty());
            // An empty model must still paint, show no legend, and give a Y maximum of 1.0.
            assertEquals(1.0, ((AxisModel) chart.getAxis(0)).getMaximum().doubleValue(), 0);
            return null;
        });
    }

    @Test
    public void stackedBarsSkipAnEmptyFirstSeries() throws Exception {
        onEdt(() -> {
            DataSeries b = DataSeries.createColoredFromLists("B", BLUE, Arrays.asList("Q1", "Q2"), Arrays.asList(4.0, 6.0));
            ChartPanel chart = show(new DataModel(new DataSeries[] { b }), new StackedBarRenderer());
            StackedBarRenderer renderer = new StackedBarRenderer();
            // An empty first series "A" ahead of B in a shared renderer must not stop B's bars
            // being drawn.
            chart.setGraphModels(Arrays.asList(new GraphModel(new DataSeries("A"), false, renderer), new GraphModel(b, false, renderer)));
            BufferedImage image = (BufferedImage) chart.toImage();
            assertTrue(count(image, column(chart, "Q2"), BLUE) > 0);
            return null;
        });
    }

    @Test
    public void aRangeOfBarsAndALineIsDrawnOnce() throws Exception {
        onEdt(() -> {
            StackedBarRenderer bars = new StackedBarRenderer();
            double[] xs = { 1, 2, 3, 4 };
            XYSeries a = XYSeries.fromDoubleColumns("A", new double[][] { xs, { 1, 2, 3, 4 } });
            XYSeries b = XYSeries.fromDoubleColumns("B", new double[][] { xs, { 2, 2, 2, 2 } });
            XYSeries line = XYSeries.fromDoubleColumns("C", new double[][] { xs, { 5, 7, 6, 8 } });
            a.setStyle(bars);
            b.setStyle(bars);
            line.setStyle(new PointMarkerRenderer());
            DataModel model = new DataModel(new DataSeries[] { a, b, line });
            ChartPanel chart = show(model, bars);
            chart.setDataSet(model, true, true);
            ((AxisModel) chart.getAxis(2)).addRange(2.0, 3.0);
            chart.validate();
            BufferedImage image = (BufferedImage) chart.toImage();

            // between the bars the band is the range colour laid once over the background
            int[] band = column(chart, 2.5);
            Color range = (Color) chart.getProperty("Chart.rangeColor");
            Color background = (Color) chart.getProperty("Chart.plotBackground");
            float alpha = range.getAlpha() / 255f;
            // The expected blue is the range colour blended once over the plot background by its
            // alpha. A second overlay would push blue further toward the range colour and miss the
            // 2-level tolerance at mid-height of the band.
            int blue = Math.round(range.getBlue() * alpha + background.getBlue() * (1 - alpha));
            assertEquals(blue, new Color(image.getRGB(band[0], (band[1] + band[2]) / 2)).getBlue(), 2);
            return null;
        });
    }
}
