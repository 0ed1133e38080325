package com.nokia.laf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Shape;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.junit.Test;

public class LafUtilTest {

    @Test
    public void roundedShapeKeepsCornersOfFlatSidesSquare() {
        JPanel panel = new JPanel();
        Shape southFlat = LafUtil.createRoundedShape(panel, 0, 0, 40, 20, 16, SwingConstants.SOUTH);
        assertFalse(southFlat.contains(0.5, 0.5));
        assertFalse(southFlat.contains(39.5, 0.5));
        assertTrue(southFlat.contains(0.5, 19.5));
        assertTrue(southFlat.contains(39.5, 19.5));

        Shape oneCorner = LafUtil.createRoundedShape(panel, 0, 0, 40, 20, 16, SwingConstants.SOUTH, SwingConstants.WEST);
        assertFalse(oneCorner.contains(39.5, 0.5));
        assertTrue(oneCorner.contains(0.5, 0.5));
    }

    @Test
    public void eastAndWestFollowRightToLeftOrientationUnlessAskedNot() {
        JPanel panel = new JPanel();
        panel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        Shape mirrored = LafUtil.createRoundedShape(panel, 0, 0, 40, 20, 16, SwingConstants.EAST);
        assertTrue(mirrored.contains(0.5, 0.5));
        assertFalse(mirrored.contains(39.5, 0.5));

        Shape fixed = LafUtil.createRoundedShape(panel, 0, 0, 40, 20, 16, SwingConstants.EAST, false);
        assertFalse(fixed.contains(0.5, 0.5));
        assertTrue(fixed.contains(39.5, 0.5));
    }

    @Test
    public void parsesColoursWithAndWithoutAlpha() {
        assertEquals(new Color(0xFF9127), LafUtil.parseColor("#FF9127"));
        assertEquals(new Color(0x80, 0x10, 0x20, 0x40), LafUtil.parseColor("#40801020"));
    }
}
