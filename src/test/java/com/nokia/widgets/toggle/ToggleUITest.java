package com.nokia.widgets.toggle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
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
import com.nokia.widgets.buttons.ToggleButton;

public class ToggleUITest {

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

    private static void click(JComponent c) {
        long now = System.currentTimeMillis();
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, 10, 10, 1,
                false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void clickSwitchesAndBothStatesPaintDifferently() throws Exception {
        final ToggleButton toggle = new ToggleButton("", null, false);
        final AtomicReference<JFrame> frame = new AtomicReference<JFrame>();
        final AtomicReference<int[]> off = new AtomicReference<int[]>();
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(toggle.getUI() instanceof ToggleUI);
            toggle.setPreferredSize(new Dimension(60, 24));
            toggle.setFocusable(false);
            frame.set(new JFrame());
            frame.get().add(toggle);
            frame.get().pack();
            frame.get().setVisible(true);
            off.set(pixels(toggle));
            click(toggle);
            assertTrue(toggle.isToggled());
        });
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
            assertFalse(((ToggleUI) toggle.getUI()).getTimer().isRunning());
            assertFalse(Arrays.equals(off.get(), pixels(toggle)));
            click(toggle);
            assertFalse(toggle.isToggled());
        });
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
            try {
                assertTrue(Arrays.equals(off.get(), pixels(toggle)));
            } finally {
                frame.get().dispose();
            }
        });
    }
}
