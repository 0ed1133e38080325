/*
 * Checks the highlighting label delegate by painting one-line, multi-line and vertical labels and
 * counting pixels of a given colour in the columns under a part of the text. A highlight comes
 * from the label type, from LafUtil.highlight with an explicit range, or from ranges added to the
 * painter the delegate stores in the "Label.highlightPainter" client property. In TEXT, indices 0
 * to 5 are "Name:" and 6 to 11 are "value".
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.labels.highlight.ColorHighlightPainter;
import com.nokia.widgets.labels.highlight.HighlightPainter2;
import com.nokia.widgets.labels.highlight.HighlightPainter;
import com.nokia.widgets.util.ResourceUtil;

public class HighlightLabelUITest {

    private static final String TEXT = "Name: value";

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    private static JLabel label() {
        JLabel label = new JLabel(TEXT);
        // count measures columns from x 0, so the label is kept at its preferred size and its text
        // must start at the left edge.
        label.setSize(label.getPreferredSize());
        return label;
    }

    private static JLabel highlightLabel() {
        JLabel label = label();
        label.putClientProperty("LabelFactory.labelType", LabelDefaults.HighlightKey);
        return label;
    }

    /** Counts the pixels of the colour in the columns of the text part [from, to). */
    private static int count(JLabel label, Color color, int from, int to) {
        BufferedImage image = DelegateFixture.paint(label);
        FontMetrics fm = label.getFontMetrics(label.getFont());
        int n = 0;
        // Columns run from the width of the text before from to the width of the text before to;
        // for 6 to 11 that is stringWidth("Name: ") up to stringWidth("Name: value"), the columns
        // of "value". Every row of the image is scanned.
        for (int x = fm.stringWidth(TEXT.substring(0, from)); x < fm.stringWidth(TEXT.substring(0, to)); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                n += image.getRGB(x, y) == color.getRGB() ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void highlightLabelMarksTheCaptionThePatternFinds() {
        JLabel label = highlightLabel();
        assertTrue(label.getUI() instanceof HighlightLabelUI);
        Color highlight = ResourceUtil.getHighlightColor();
        // Only the columns of "Name:" get the highlight colour; those of "value" get none.
        assertTrue(count(label, highlight, 0, 5) > 0);
        assertEquals(0, count(label, highlight, 6, 11));
    }

    @Test
    public void explicitRangeOverridesThePattern() {
        JLabel label = label();
        // A null colour falls back to the resource highlight colour, as the counts below show, and
        // the explicit range moves the highlight from "Name:" to "value".
        LafUtil.highlight(label, 6, 11, null);
        Color highlight = ResourceUtil.getHighlightColor();
        assertEquals(0, count(label, highlight, 0, 5));
        assertTrue(count(label, highlight, 6, 11) > 0);
    }

    @Test
    public void disabledLabelIsNotHighlighted() {
        JLabel label = highlightLabel();
        label.setEnabled(false);
        assertEquals(0, count(label, ResourceUtil.getHighlightColor(), 0, 11));
    }

    @Test
    public void rangesAddedToTheInstalledPainterArePainted() {
        JLabel label = label();
        HighlightPainter2 painter = (HighlightPainter2) label.getClientProperty("Label.highlightPainter");
        // The custom background painter fills from the range's start point to its end point across
        // the whole label height in red, so red columns show where the delegate placed range 0 to
        // 4.
        painter.addRange(0, 4, new HighlightPainter() {
            public void paintBackground(Graphics g, JLabel l, Point2D start, Point2D end, Shape shape) {
                g.setColor(Color.RED);
                g.fillRect((int) start.getX(), 0, (int) (end.getX() - start.getX()), l.getHeight());
            }

            public void paintText(Graphics g, JLabel l, Point2D start, Point2D end, Shape shape) {
            }
        });
        assertTrue(count(label, Color.RED, 0, 4) > 0);
        assertEquals(0, count(label, Color.RED, 6, 11));
    }

    @Test
    public void rangeTextIsPaintedOnceForAMultiLineAndAVerticalLabel() {
        int[] painted = new int[1];
        HighlightPainter counting = new HighlightPainter() {
            public void paintBackground(Graphics g, JLabel l, Point2D start, Point2D end, Shape shape) {
            }

            public void paintText(Graphics g, JLabel l, Point2D start, Point2D end, Shape shape) {
                painted[0]++;
            }
        };
        JLabel lines = new JLabel("first line\nsecond line");
        lines.setSize(lines.getPreferredSize());
        ((HighlightPainter2) lines.getClientProperty("Label.highlightPainter")).addRange(0, 4, counting);
        DelegateFixture.paint(lines);
        // One range on the first line of a two-line label reaches paintText once, not once per
        // line.
        assertEquals(1, painted[0]);

        JLabel vertical = new JLabel("ab\ncd");
        vertical.putClientProperty("Label.orientation", "vertical");
        vertical.setSize(vertical.getPreferredSize());
        ((HighlightPainter2) vertical.getClientProperty("Label.highlightPainter")).addRange(0, 1, counting);
        DelegateFixture.paint(vertical);
        // The vertical label also calls it once for its range, bringing the shared count from 1 to
        // 2.
        assertEquals(2, painted[0]);
    }

    @Test
    public void highlightUsesTheCallersColourAndPaintsRangesOnTheSecondLine() {
        JLabel label = label();
        LafUtil.highlight(label, 6, 11, Color.GREEN);
        assertTrue(count(label, Color.GREEN, 6, 11) > 0);

        JLabel lines = new JLabel("first line\nsecond line");
        lines.setSize(lines.getPreferredSize());
        ((HighlightPainter2) lines.getClientProperty("Label.highlightPainter")).addRange(10, 16,
                new ColorHighlightPainter(Color.RED));
        BufferedImage image = DelegateFixture.paint(lines);
        int red = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                boolean isRed = image.getRGB(x, y) == Color.RED.getRGB();
                assertTrue(!isRed || y >= lines.getHeight() / 2);
                red += isRed ? 1 : 0;
            }
        }
        assertTrue(red > 0);
    }

    @Test
    public void verticalLabelSetsEachLineAsAColumnOfItsColumnTextWidth() {
        JLabel label = new JLabel("ab\ncd");
        label.putClientProperty("Label.orientation", "vertical");
        label.putClientProperty("Label.columnText", "WW");
        label.setSize(label.getPreferredSize());
        FontMetrics fm = label.getFontMetrics(label.getFont());
        // Each line becomes a column at least as wide as "WW", so two lines need two such widths
        // plus at least a space's width between them.
        assertTrue(label.getWidth() >= 2 * fm.stringWidth("WW") + fm.stringWidth(" "));
        // Painting after the size check must finish without an exception.
        DelegateFixture.paint(label);
    }
}
