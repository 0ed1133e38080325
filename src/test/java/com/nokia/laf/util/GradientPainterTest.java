/*
 * Paints red-to-blue gradients with GradientPainter into a 40x40 ARGB image. It checks the end
 * rows or columns and that the gradient does not vary in the other direction. Colours come either
 * straight from COLORS or from UIManager under KEY, which removeKey clears after each test. The
 * panel handed to the painter is sized to match the image.
 */
package com.nokia.laf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Test;

import com.nokia.laf.NokiaLookAndFeel;

public class GradientPainterTest {

    private static final int SIZE = 40;
    private static final String KEY = "GradientPainterTest.gradient";
    private static final Color[] COLORS = { Color.RED, Color.BLUE };

    private final JPanel panel = new JPanel();
    private final BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);

    public GradientPainterTest() {
        // paintHorizontalGradientByKey gets no bounds, yet the test expects the whole image
        // filled, so the panel's size must match the image.
        panel.setSize(SIZE, SIZE);
    }

    @After
    public void removeKey() {
        UIManager.put(KEY, null);
    }

    @Test
    public void fillsVerticalGradientOfColoursAndOfKey() {
        Graphics2D g = image.createGraphics();
        GradientPainter.paintVerticalGradient(panel, g, COLORS, 0, 0, SIZE, SIZE);
        assertVertical();

        UIManager.put(KEY, new Color[] { Color.RED, Color.BLUE });
        // Clears the first gradient so the following assertion sees only the key-based paint.
        image.getGraphics().clearRect(0, 0, SIZE, SIZE);
        GradientPainter.paintVerticalGradientByKey(panel, g, KEY, 0, 0, SIZE, SIZE);
        g.dispose();
        assertVertical();
    }

    @Test
    public void fillsHorizontalGradientOfColoursAndOfKey() {
        Graphics2D g = image.createGraphics();
        GradientPainter.paintHorizontalGradient(panel, g, COLORS, SIZE, SIZE, 0, 0);
        assertHorizontal();

        UIManager.put(KEY, new Color[] { Color.RED, Color.BLUE });
        image.getGraphics().clearRect(0, 0, SIZE, SIZE);
        GradientPainter.paintHorizontalGradientByKey(panel, g, KEY);
        g.dispose();
        assertHorizontal();
    }

    @Test
    public void missingKeyPaintsNothing() {
        Graphics2D g = image.createGraphics();
        GradientPainter.paintVerticalGradientByKey(panel, g, KEY, 0, 0, SIZE, SIZE);
        g.dispose();
        // A new ARGB image is all zero, so a zero pixel means the missing key drew nothing.
        assertEquals(0, image.getRGB(SIZE / 2, SIZE / 2));
    }

    @Test
    public void defaultGradientsOfTheLookAndFeelPaint() throws Exception {
        UIManager.setLookAndFeel(new NokiaLookAndFeel());
        try {
            Graphics2D g = image.createGraphics();
            GradientPainter.paintDefaultGradient(panel, g, 0, 0, SIZE, SIZE / 2);
            GradientPainter.paintSplitShapeDefault(g, panel, new Rectangle(0, SIZE / 2, SIZE, SIZE / 2));
            g.dispose();
            // Each half must have been painted, the top by the default gradient and the bottom by
            // the split shape.
            assertTrue(image.getRGB(5, 5) != 0 && image.getRGB(5, SIZE - 5) != 0);
        } finally {
            // Metal is installed afterwards whatever happens, so later tests do not run under
            // NokiaLookAndFeel.
            UIManager.setLookAndFeel(new MetalLookAndFeel());
        }
    }

    private void assertVertical() {
        Color top = new Color(image.getRGB(5, 0));
        Color bottom = new Color(image.getRGB(5, SIZE - 1));
        // The 240 and 15 bounds allow a little blending in the end rows.
        assertTrue("top is red: " + top, top.getRed() > 240 && top.getBlue() < 15);
        assertTrue("bottom is blue: " + bottom, bottom.getBlue() > 240 && bottom.getRed() < 15);
        assertEquals("rows are even", image.getRGB(0, SIZE / 2), image.getRGB(SIZE - 1, SIZE / 2));
    }

    private void assertHorizontal() {
        Color left = new Color(image.getRGB(0, 5));
        Color right = new Color(image.getRGB(SIZE - 1, 5));
        assertTrue("left is red: " + left, left.getRed() > 240 && left.getBlue() < 15);
        assertTrue("right is blue: " + right, right.getBlue() > 240 && right.getRed() < 15);
        assertEquals("columns are even", image.getRGB(SIZE / 2, 0), image.getRGB(SIZE / 2, SIZE - 1));
    }
}
