package com.nokia.widgets.labels.highlight;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.GlyphVector;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import com.nokia.laf.util.LafUtil;

public class HighlightManager implements HighlightPainter2 {

    /** One range is a start/end pair with the corresponding HighlightPainter. */
    private List<HighlightRange> ranges = new ArrayList<HighlightRange>();

    private static RangePainter backgroundPainter = new RangePainter() {
        @Override
        public void paint(Graphics g, JLabel label, HighlightPainter p, Point2D start, Point2D end, Rectangle r) {
            p.paintBackground(g, label, start, end, r);
        }
    };

    private static RangePainter textPainter = new RangePainter() {
        @Override
        public void paint(Graphics g, JLabel label, HighlightPainter p, Point2D start, Point2D end, Rectangle r) {
            p.paintText(g, label, start, end, r);
        }
    };

    public static int passCount = 0;

    /**
     * @see com.nokia.widgets.labels.highlight.HighlightPainter2#addRange(int, int,
     *      com.nokia.widgets.labels.highlight.HighlightPainter)
     */
    @Override
    public void addRange(int start, int end, HighlightPainter painter) {
        ranges.add(new HighlightRange(start, end, painter));
    }

    /**
     * @see com.nokia.widgets.labels.highlight.HighlightPainter2#getRanges()
     */
    @Override
    public List<HighlightRange> getRanges() {
        return new ArrayList<HighlightRange>(ranges);
    }

    /**
     * @see com.nokia.widgets.labels.highlight.HighlightPainter2#paintBackground(java.awt.Graphics,
     *      javax.swing.JLabel, java.awt.Rectangle)
     */
    @Override
    public void paintBackground(Graphics g, JLabel label, Rectangle r) {
        paintWithPainter(g, label, r, backgroundPainter);
    }

    /**
     * @see com.nokia.widgets.labels.highlight.HighlightPainter2#paintText(java.awt.Graphics,
     *      javax.swing.JLabel, java.awt.Rectangle)
     */
    @Override
    public void paintText(Graphics g, JLabel label, Rectangle r) {
        paintWithPainter(g, label, r, textPainter);
    }

    /**
     * Paints all the ranges with the given painter
     * 
     * @param g
     *            Graphics to paint with
     * @param label
     *            ... to paint on
     * @param r
     *            The region to paint in
     * @param rangePainter
     *            Either background or text
     */
    protected void paintWithPainter(Graphics g, JLabel label, Rectangle r, RangePainter rangePainter) {
        String text = label.getText();

        // deal with multiline correctly
        if (text != null && (text.contains(LafUtil.LINE_BREAK) || text.contains("\n"))) {

            paintLines(g, label, r, rangePainter, text);

            if (passCount == 0) {
                return;
            }
        }

        if (text == null) {
            return;
        }

        paintGlyphs(g, label, r, rangePainter, text);
    }

    protected void paintGlyphs(Graphics g, JLabel label, Rectangle r, RangePainter rangePainter, String text) {
        int pass = passCount;

        Font font = label.getFont();
        GlyphVector gv = font.createGlyphVector(((Graphics2D) g).getFontRenderContext(), text);

        // iterate over all ranges; on a non-zero pass the first range is taken without checking
        Iterator<HighlightRange> iterator = ranges.iterator();
        for (boolean unchecked = pass != 0; unchecked || iterator.hasNext(); unchecked = false) {

            HighlightRange range = iterator.next();
            HighlightPainter painter = range.getPainter();
            int start = range.getStart();
            int end = range.getEnd();
            int numGlyphs = gv.getNumGlyphs();

            // check if the range is valid
            if (start < 0 || end < 0 || start > end || numGlyphs <= start || (end > numGlyphs && pass == 0)) {
                continue;
            }

            rangePainter.paint(g, label, painter, gv.getGlyphPosition(start), gv.getGlyphPosition(end), r);
        }
    }

    /**
     * Paints all lines of a multi-line label.
     * 
     * @param g
     *            Graphics
     * @param label
     *            The multi-line label
     * @param r
     *            The region of the text, usually the whole label
     * @param rangePainter
     *            Background or text
     * @param text
     *            The whole text (identical to label.getText())
     */
    protected void paintLines(Graphics g, JLabel label, Rectangle r, RangePainter rangePainter, String text) {
        int pass = passCount;

        String lines[] = LafUtil.splitLines(text);
        FontMetrics fontMetrics = g.getFontMetrics();
        int lineMax = lines.length;
        Rectangle lineRect = new Rectangle(r.x, r.y, r.width, r.height);
        int baseY = lineRect.y;

        // iterate over all ranges
        Iterator<HighlightRange> iterator = ranges.iterator();
        for (boolean unchecked = pass != 0; unchecked || iterator.hasNext(); unchecked = false) {

            HighlightRange range = iterator.next();
            HighlightPainter painter = range.getPainter();

            int start = range.getStart();
            int end = range.getEnd();

            // iterate over all lines per range
            for (int line = 0; (pass != 0 && line == 0) || line < lineMax; line++) {

                int lineLength = lines[line].length();

                // range starts after this line
                if (start >= lineLength) {
                    start -= lineLength;
                    end -= lineLength;

                    if (pass == 0) {
                        continue;
                    }
                }

                // range ends within the line
                if (end < lineLength) {
                    Point2D p0 = new Point(SwingUtilities.computeStringWidth(fontMetrics, lines[line].substring(0,
                            start)), line * lineRect.height);

                    Point2D p1 = new Point(SwingUtilities.computeStringWidth(fontMetrics, lines[line].substring(0,
                            end)), line * lineRect.height);

                    lineRect.y = baseY + line * lineRect.height;

                    rangePainter.paint(g, label, painter, p0, p1, lineRect);

                    if (pass == 0) {
                        break;
                    }
                }

                // range continues on the next line
                Point2D p0 = new Point(SwingUtilities.computeStringWidth(fontMetrics, lines[line].substring(0,
                        start)), line * lineRect.height);

                Point p1 = new Point(SwingUtilities.computeStringWidth(fontMetrics, lines[line].substring(0,
                        lineLength)), line * lineRect.height);

                lineRect.y = baseY + line * lineRect.height;

                rangePainter.paint(g, label, painter, p0, p1, lineRect);

                start = 0;
                end -= lineLength;
            }
        }
        if (LafUtil.toggle) {
            passCount = pass + 1;
        }
    }

    /**
     * @see com.nokia.widgets.labels.highlight.HighlightPainter2#clear()
     */
    @Override
    public void clear() {
        ranges.clear();
    }

    private static interface RangePainter {

        /**
         * Paint the given rectangle with the corresponding painter.
         * 
         * @param g
         *            Graphics.
         * @param label
         *            In case the painter desires to get some information about the
         *            context of the label for the painting.
         * @param p
         *            The painter for this range. Which method of the painter is called
         *            depends on concrete implementation.
         * @param start
         *            Start X/Y value.
         * @param end
         *            End X/Y value.
         * @param r
         *            The rectangle to paint in.
         */
        public void paint(Graphics g, JLabel label, HighlightPainter p, Point2D start, Point2D end, Rectangle r);

    }

}
