package com.nokia.widgets.rollingcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.widgets.speedometer.NumberRange;

public class RollingCounterTest {

    @BeforeClass
    public static void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new NokiaLookAndFeel());
    }

    private static int[] pixels(JComponent c) {
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        c.paint(g);
        g.dispose();
        return image.getRGB(0, 0, c.getWidth(), c.getHeight(), null, 0, c.getWidth());
    }

    @Test
    public void rollsToANewValue() throws Exception {
        final AtomicReference<RollingCounter<Integer>> counter = new AtomicReference<RollingCounter<Integer>>();
        final AtomicReference<RollingCounter<Integer>> still = new AtomicReference<RollingCounter<Integer>>();
        final AtomicReference<JFrame> frame = new AtomicReference<JFrame>();
        final AtomicReference<int[]> start = new AtomicReference<int[]>();
        SwingUtilities.invokeAndWait(() -> {
            counter.set(new RollingCounter<Integer>(new NumberRange<Integer>(0, 0, 100), 1));
            still.set(new RollingCounter<Integer>(new NumberRange<Integer>(42, 0, 100), 1));
            frame.set(new JFrame());
            frame.get().setLayout(new java.awt.GridLayout(2, 1));
            frame.get().add(counter.get());
            frame.get().add(still.get());
            frame.get().pack();
            frame.get().setVisible(true);
            counter.get().setValue(42);
            start.set(pixels(counter.get()));
        });
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> {
            try {
                assertEquals(Integer.valueOf(42), counter.get().getValue());
                int[] end = pixels(counter.get());
                int[] target = pixels(still.get());
                assertTrue(Arrays.equals(target, end));
                assertFalse(Arrays.equals(target, start.get()));
            } finally {
                frame.get().dispose();
            }
        });
    }

    @Test
    public void valueAboveTheMaximumWrapsAround() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            RollingCounter<Double> counter = new RollingCounter<Double>(new NumberRange<Double>(0d, 0d, 100d), 1);
            counter.setValue(130d);
            assertEquals(30d, counter.getValue(), 0);
            counter.setWrapOnOverflow(false);
            counter.setValue(130d);
            assertEquals(130d, counter.getValue(), 0);
        });
    }
}
