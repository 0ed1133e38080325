/*
 * Checks the animated ToggleButton UI by comparing painted images. A click flips the toggled
 * state, the image differs from the off state once the animation timer has stopped, and toggling
 * back restores the off image. The second test compares a button clicked on with one created
 * selected, and setSelected(false) with the first off image. Sleeps or waitFor sit between the
 * invokeAndWait blocks so the timer runs on the event thread.
 */
package com.nokia.widgets.toggle;

import static com.nokia.widgets.PanelsFixture.click;
import static com.nokia.widgets.PanelsFixture.differ;
import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.PanelsFixture.showPacked;
import static com.nokia.widgets.PanelsFixture.waitFor;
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
            // A fixed size makes the two buttons and their images comparable pixel for pixel.
            toggle.setPreferredSize(new Dimension(60, 24));
            toggle.setFocusable(false);
            showPacked(toggle);
            off.set(paint(toggle));
            click(toggle, 10, 10);
            assertTrue(toggle.isToggled());
        });
        // Half a second is taken to cover the animation, and the next block checks that the timer
        // has stopped.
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

    @Test
    public void thumbFollowsTheSelectedStateFromTheStartAndAfterSetSelected() throws Exception {
        final ToggleButton clicked = new ToggleButton("", null, false);
        final ToggleButton selected = new ToggleButton("", null, true);
        final AtomicReference<BufferedImage> off = new AtomicReference<BufferedImage>();
        SwingUtilities.invokeAndWait(() -> {
            for (ToggleButton toggle : new ToggleButton[] { clicked, selected }) {
                toggle.setPreferredSize(new Dimension(60, 24));
                toggle.setFocusable(false);
                showPacked(toggle);
            }
            off.set(paint(clicked));
            click(clicked, 10, 10);
        });
        // Polls until the timer stops instead of sleeping a fixed time.
        waitFor("the animation", () -> !((ToggleUI) clicked.getUI()).getTimer().isRunning());
        SwingUtilities.invokeAndWait(() -> {
            // A button clicked on ends up painted the same as one created selected.
            assertFalse(differ(paint(clicked), paint(selected)));
            clicked.setSelected(false);
            // setSelected(false) gives the off image at once, with no wait for an animation.
            assertFalse(differ(off.get(), paint(clicked)));
        });
    }
}
