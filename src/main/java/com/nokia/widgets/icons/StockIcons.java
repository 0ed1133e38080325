/*
 * Paints the option pane message icons and a search magnifier with Java 2D. Each static factory
 * returns a new StockIcon holding a kind constant and a square size: 32 pixels for the message
 * icons, 16 for the magnifier. paintIcon switches on the kind. The round signs fill a circle
 * through paintSign and then draw a centred bold character through paintGlyph.
 */
package com.nokia.widgets.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * The message icons of option panes (information, warning, error, question) and the search
 * magnifier, painted in code.
 */
public final class StockIcons {

    private static final int INFO = 0;

    private static final int WARNING = 1;

    private static final int ERROR = 2;

    private static final int QUESTION = 3;

    private static final int SEARCH = 4;

    private StockIcons() {
    }

    public static Icon info() {
        return new StockIcon(INFO, 32);
    }

    public static Icon warning() {
        return new StockIcon(WARNING, 32);
    }

    public static Icon error() {
        return new StockIcon(ERROR, 32);
    }

    public static Icon question() {
        return new StockIcon(QUESTION, 32);
    }

    public static Icon search() {
        return new StockIcon(SEARCH, 16);
    }

    private static final class StockIcon implements Icon {

        private final int kind;

        private final int size;

        StockIcon(int kind, int size) {
            this.kind = kind;
            this.size = size;
        }

        @Override
        public int getIconWidth() {
            return size;
        }

        @Override
        public int getIconHeight() {
            return size;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Painting happens on a copy, so the translation and rendering hints never reach the
            // caller's Graphics; the copy is disposed after the switch.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.translate(x, y);
            // The default branch paints any kind other than the four message kinds. Its
            // coordinates are fixed for 16 pixels and do not scale with size.
            switch (kind) {
                case INFO:
                    paintSign(g2, new Color(0x3A7BD5), Color.WHITE, "i");
                    break;
                case WARNING:
                    g2.setColor(new Color(0xFF9127));
                    // The apex is at the top centre and the base lies on row size - 2; for 32 the
                    // corners are (16,1), (31,30) and (0,30).
                    g2.fill(new Polygon(new int[] { size / 2, size - 1, 0 }, new int[] { 1, size - 2, size - 2 }, 3));
                    // An offset of 3 moves the mark below the centre, into the wider part of the
                    // triangle.
                    paintGlyph(g2, new Color(0x3C3C3C), "!", 3);
                    break;
                case ERROR:
                    paintSign(g2, new Color(0xD93A2B), Color.WHITE, "!");
                    break;
                case QUESTION:
                    paintSign(g2, new Color(0x3A7BD5), Color.WHITE, "?");
                    break;
                default:
                    g2.setColor(new Color(0x5A5A5A));
                    g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                    g2.drawOval(2, 2, 8, 8);
                    g2.drawLine(10, 10, 14, 14);
                    break;
            }
            g2.dispose();
        }

        private void paintSign(Graphics2D g2, Color background, Color foreground, String glyph) {
            g2.setColor(background);
            // The circle is inset by one pixel, so a 32 pixel icon gets a 30 pixel circle at
            // (1,1).
            g2.fillOval(1, 1, size - 2, size - 2);
            paintGlyph(g2, foreground, glyph, 0);
        }

        private void paintGlyph(Graphics2D g2, Color color, String glyph, int offset) {
            g2.setColor(color);
            // The glyph is 5/8 of the icon size, so a 32 pixel icon gets a 20 point font.
            g2.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size * 5 / 8));
            FontMetrics metrics = g2.getFontMetrics();
            int textX = (size - metrics.stringWidth(glyph)) / 2;
            // drawString takes the baseline, so the ascent is added to the top of the vertically
            // centred line box.
            int textY = (size - metrics.getHeight()) / 2 + metrics.getAscent() + offset;
            g2.drawString(glyph, textX, textY);
        }
    }
}
