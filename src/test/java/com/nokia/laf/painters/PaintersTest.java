/*
 * Renders two painting helpers into in-memory ARGB images and reads the pixels back to check them.
 * The first is a gradient whose colour stops run around a centre point. The second is a filter
 * that resamples an image across its width. Colour checks go through assertColor, which allows a
 * small per-channel difference and requires full opacity.
 */
package com.nokia.laf.painters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PaintersTest {

    @Test
    public void multiStopGradientPaintsStopsClockwiseFromTop() {
        // A 41x41 image puts its centre at (20, 20), so each sampled pixel sits 18 pixels from the
        // centre: at the top, right, bottom and left.
        BufferedImage image = new BufferedImage(41, 41, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // Stops 0 and 0.5 place red at the top and blue half a turn round, at the bottom.
        g.setPaint(new MultiStopGradientPaint(new Point2D.Double(20, 20), new float[] { 0f, 0.5f },
                new Color[] { Color.RED, Color.BLUE }));
        g.fillRect(0, 0, 41, 41);
        g.dispose();

        assertColor(255, 0, 0, image.getRGB(20, 2));
        // A quarter turn clockwise lies halfway between stop 0 (red) and stop 0.5 (blue), so each
        // of the two channels is expected near 127. At the bottom, 0.5 is pure blue. At the left,
        // 0.75 lies halfway between blue and red again.
        assertColor(127, 0, 127, image.getRGB(38, 20));
        assertColor(0, 0, 255, image.getRGB(20, 38));
        // the gradient closes back to the first colour
        assertColor(127, 0, 127, image.getRGB(2, 20));
    }

    @Test(expected = IllegalArgumentException.class)
    public void multiStopGradientNeedsAColourPerStop() {
        // Two stops but only one colour must be refused.
        new MultiStopGradientPaint(new Point2D.Double(), new float[] { 0f, 1f }, new Color[] { Color.RED });
    }

    @Test
    public void sineWaveFilterSqueezesEdgesAndKeepsPlateau() {
        BufferedImage source = new BufferedImage(50, 4, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < source.getWidth(); x++) {
            for (int y = 0; y < source.getHeight(); y++) {
                // Multiplication binds tighter than the shift, so column x gets red x*5 (column 49
                // gets 245) with full alpha. Every row is the same, so red rises strictly from
                // left to right.
                source.setRGB(x, y, 0xFF000000 | x * 5 << 16);
            }
        }
        // With these arguments the output's first 10 columns must keep the red order rising, and
        // output columns 10 to 29 must equal source columns 16 to 35 exactly.
        SineWaveFilter filter = new SineWaveFilter(10, 20);
        BufferedImage result = filter.filter(source, null);

        assertTrue("narrower: " + result.getWidth(), result.getWidth() < source.getWidth());
        // the left edge keeps the source columns in order, squeezed
        for (int x = 1; x < 10; x++) {
            assertTrue(new Color(result.getRGB(x, 0)).getRed() > new Color(result.getRGB(x - 1, 0)).getRed());
        }
        for (int k = 0; k < 20; k++) {
            assertEquals(source.getRGB(16 + k, 1), result.getRGB(10 + k, 1));
        }
        // The height is never resampled: 8 rows in gives 8 rows out, here and for the one-argument
        // constructor below.
        assertEquals(8, filter.filter(new BufferedImage(50, 8, BufferedImage.TYPE_INT_ARGB), null).getHeight());
        BufferedImage dest = filter.createCompatibleDestImage(source, null);
        // A destination made by createCompatibleDestImage is filled and returned as the same
        // object.
        assertSame(dest, filter.filter(source, dest));
        assertEquals(8, new SineWaveFilter(10).filter(new BufferedImage(31, 8, BufferedImage.TYPE_INT_ARGB), null).getHeight());
    }

    /**
     * A tolerance of 3 per channel absorbs rounding in the blend. new Color(rgb, true) keeps the
     * alpha bits, so any pixel that is not fully opaque fails, and the message shows both the
     * colour and its alpha.
     */
    private static void assertColor(int red, int green, int blue, int rgb) {
        Color color = new Color(rgb, true);
        String text = color + " alpha " + color.getAlpha();
        assertTrue(text, Math.abs(color.getRed() - red) <= 3);
        assertTrue(text, Math.abs(color.getGreen() - green) <= 3);
        assertTrue(text, Math.abs(color.getBlue() - blue) <= 3);
        assertEquals(text, 255, color.getAlpha());
    }
}
