/*
 * Paints highlight ranges under a label's text into an offscreen image and samples pixels on its
 * middle row. The first test checks that a range's coloured background covers exactly its
 * characters, and the second checks that ranges not fitting the text paint nothing.
 */
package com.nokia.widgets.labels.highlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.Test;

public class HighlightManagerTest {

    private static final int RED = Color.RED.getRGB();

    /** Paints the range backgrounds of the label's text into an image 200 x 20. */
    private static BufferedImage paint(HighlightPainter2 manager, JLabel label) {
        // An ARGB image starts fully transparent, so any pixel left unpainted differs from opaque
        // red.
        BufferedImage image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        manager.paintUnder(g, label, new Rectangle(0, 0, 200, 20));
        g.dispose();
        return image;
    }

    @Test
    public void paintsRangeBackgroundsUnderTheirCharacters() {
        JLabel label = new JLabel("MMMMM iiiii");
        label.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        // With a monospaced font every character is as wide as 'M', so the first two characters
        // end at exactly 2 * charWidth.
        int charWidth = label.getFontMetrics(label.getFont()).charWidth('M');

        HighlightManager manager = new HighlightManager();
        manager.addRange(0, 2, new ColorHighlightPainter(Color.RED));
        BufferedImage image = paint(manager, label);

        // Pixel 1 lies inside the first character, 2 * charWidth - 1 is the last pixel of the
        // second, and 2 * charWidth + 1 lies inside the third, so the red covers exactly two
        // characters.
        assertEquals(RED, image.getRGB(1, 10));
        assertEquals(RED, image.getRGB(2 * charWidth - 1, 10));
        assertNotEquals(RED, image.getRGB(2 * charWidth + 1, 10));
    }

    @Test
    public void skipsRangesOutsideTheText() {
        JLabel label = new JLabel("abc");
        HighlightManager manager = new HighlightManager();
        // The test expects none of these three ranges to paint over the three-character text
        // "abc".
        manager.addRange(2, 1, new ColorHighlightPainter(Color.RED));
        manager.addRange(3, 5, new ColorHighlightPainter(Color.RED));
        manager.addRange(1, 9, new ColorHighlightPainter(Color.RED));
        BufferedImage image = paint(manager, label);

        // Samples every second pixel across the full 200-pixel width of the middle row.
        for (int x = 0; x < 200; x += 2) {
            assertNotEquals(RED, image.getRGB(x, 10));
        }
    }
}
