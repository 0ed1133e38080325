package com.nokia.widgets.toggle;

import static com.nokia.widgets.PanelsFixture.click;
import static com.nokia.widgets.PanelsFixture.differ;
import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.PanelsFixture.showPacked;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;
import com.nokia.widgets.buttons.ToggleButton;

public class ToggleUITest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Test
    public void clickSwitchesAndBothStatesPaintDifferently() throws Exception {
        final ToggleButton toggle = new ToggleButton("", null, false);
        final AtomicReference<BufferedImage> off = new AtomicReference<BufferedImage>();
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(toggle.getUI() instanceof ToggleUI);
            toggle.setPreferredSize(new Dimension(60, 24));
            toggle.setFocusable(false);
            showPacked(toggle);
            off.set(paint(toggle));
            click(toggle, 10, 10);
            assertTrue(toggle.isToggled());
        });
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> {
            assertFalse(((ToggleUI) toggle.getUI()).getTimer().isRunning());
            assertTrue(differ(off.get(), paint(toggle)));
            click(toggle, 10, 10);
            assertFalse(toggle.isToggled());
        });
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> assertFalse(differ(off.get(), paint(toggle))));
    }
}
