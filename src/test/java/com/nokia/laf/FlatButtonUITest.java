/*
 * Checks the flat button delegate by painting buttons in several model states and comparing the
 * images, and by clicking them and counting the action events. Buttons are sized to their
 * preferred size before painting, and client properties switch on read-only, shadowless text and
 * default-button behaviour.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.differ;
import static com.nokia.laf.DelegateFixture.paint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToggleButton;

import org.junit.Rule;
import org.junit.Test;

public class FlatButtonUITest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    /**
     * The counter is registered before the click so every action event the click fires is counted;
     * callers read it after the click returns.
     */
    private static AtomicInteger click(AbstractButton b) {
        AtomicInteger fired = new AtomicInteger();
        b.addActionListener(e -> fired.incrementAndGet());
        DelegateFixture.click(b, 5, 5);
        return fired;
    }

    private static JButton button() {
        JButton b = new JButton("Apply");
        // Without a size the button has no area to paint.
        b.setSize(b.getPreferredSize());
        return b;
    }

    @Test
    public void buttonPaintsRolloverAndPressedStatesAndFiresOnClick() {
        JButton b = button();
        assertTrue(b.getUI() instanceof FlatButtonUI);
        BufferedImage normal = paint(b);
        b.getModel().setRollover(true);
        BufferedImage rollover = paint(b);
        // Armed and pressed together is the state a held mouse button leaves, and it must paint
        // differently from rollover alone.
        b.getModel().setArmed(true);
        b.getModel().setPressed(true);
        BufferedImage pressed = paint(b);
        assertTrue(differ(normal, rollover));
        assertTrue(differ(rollover, pressed));
        // Releasing the model first lets the click start from an idle button, so it fires exactly
        // once.
        b.getModel().setPressed(false);
        b.getModel().setArmed(false);

        assertEquals(1, click(b).get());
    }

    @Test
    public void disabledAndReadOnlyButtonsPaintTheDisabledStyleAndIgnoreClicks() {
        JButton enabled = button();
        JButton disabled = button();
        disabled.setEnabled(false);
        assertTrue(differ(paint(enabled), paint(disabled)));
        assertEquals(0, click(disabled).get());

        JButton readOnly = button();
        readOnly.putClientProperty("JComponent.readOnly", Boolean.TRUE);
        // updateUI reinstalls the delegate after the property is set, so the delegate sees the
        // read-only flag when it is installed.
        readOnly.updateUI();
        assertEquals(0, click(readOnly).get());

        JButton flat = button();
        flat.setForeground(Color.RED);
        // With the shadow off, some pixel of the text keeps exactly the red foreground, which the
        // loop below looks for.
        flat.putClientProperty("JButton.noTextShadow", Boolean.TRUE);
        BufferedImage image = paint(flat);
        boolean red = false;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                red |= image.getRGB(x, y) == Color.RED.getRGB();
            }
        }
        assertTrue(red);
    }

    @Test
    public void selectedToggleButtonPaintsTheSelectedStyle() {
        JToggleButton toggle = new JToggleButton("Bold");
        toggle.setSize(toggle.getPreferredSize());
        assertTrue(toggle.getUI() instanceof FlatButtonUI);
        BufferedImage off = paint(toggle);
        toggle.setSelected(true);
        assertTrue(differ(off, paint(toggle)));
    }

    @Test
    public void defaultButtonFlagMakesTheButtonTheRootPaneDefault() {
        JFrame frame = new JFrame();
        JButton first = new JButton("First");
        JButton second = new JButton("Second");
        frame.getContentPane().add(first);
        first.putClientProperty("JButton.defaultButton", Boolean.TRUE);
        assertSame(first, frame.getRootPane().getDefaultButton());

        // flagged before it has a root pane: it becomes the default when added
        second.putClientProperty("JButton.defaultButton", Boolean.TRUE);
        // Adding the flagged button makes it the default, and the flag is removed from the earlier
        // default, so only one button holds it.
        frame.getContentPane().add(second);
        assertSame(second, frame.getRootPane().getDefaultButton());
        assertEquals(null, first.getClientProperty("JButton.defaultButton"));
        frame.dispose();
    }
}
