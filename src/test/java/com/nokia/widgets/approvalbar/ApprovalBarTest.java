/*
 * Checks an approval bar placed at the bottom of a frame. It stays closed until its buttons are
 * enabled, then opens to its preferred height and makes its primary button the root pane's
 * default, so Enter presses it, while Escape presses the secondary button. A bar built with only a
 * listener gets OK and a secondary button with mnemonic C, and then Escape presses nothing. Key
 * presses go through processKeyBindings, not a real keyboard.
 */
package com.nokia.widgets.approvalbar;

import static com.nokia.widgets.PanelsFixture.run;
import static com.nokia.widgets.PanelsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class ApprovalBarTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /**
     * Sends a press and then a release of the key code, with no key char, to the content pane so
     * that the bindings of its ancestors can answer.
     */
    private static void type(JFrame frame, int key) {
        for (int id : new int[] { KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED }) {
            SwingUtilities.processKeyBindings(new KeyEvent(frame.getContentPane(), id, System.currentTimeMillis(), 0, key,
                    KeyEvent.CHAR_UNDEFINED));
        }
    }

    @Test
    public void barSlidesInAndEscapeAndEnterPressItsButtons() throws Exception {
        List<String> pressed = new ArrayList<String>();
        // The listener records each action command; the arguments are the primary title, its
        // mnemonic A, and the secondary title.
        ApprovalBar bar = new ApprovalBar(e -> pressed.add(e.getActionCommand()), "Apply", KeyEvent.VK_A, "Discard");
        bar.setTimerDelay(5);
        JPanel content = new JPanel(new BorderLayout());
        content.add(bar, BorderLayout.SOUTH);
        JFrame frame = PanelsFixture.show(content, 400, 300);
        assertFalse(bar.isOpen());

        run(bar::enableButtons);
        waitFor("the bar open", bar::isOpen);
        assertSame(bar.getPrimaryButton(), frame.getRootPane().getDefaultButton());
        // Once open, the bar has its full preferred height.
        assertEquals(bar.getPreferredSize().height, bar.getHeight());

        run(() -> type(frame, KeyEvent.VK_ESCAPE));
        // Escape is handled during run, so the press is already recorded; Enter below is polled
        // for instead.
        assertEquals(List.of("Discard"), pressed);
        run(() -> type(frame, KeyEvent.VK_ENTER));
        waitFor("the default button", () -> pressed.size() == 2);
        assertEquals("Apply", pressed.get(1));
    }

    @Test
    public void barWithAMnemonicBindsNoEscape() throws Exception {
        List<String> pressed = new ArrayList<String>();
        ApprovalBar bar = new ApprovalBar(e -> pressed.add(e.getActionCommand()));
        JFrame frame = PanelsFixture.show(bar, 400, 300);
        assertEquals("OK", bar.getPrimaryButton().getText());
        // The default secondary button carries the mnemonic C; with it, Escape is left unbound, so
        // the list stays empty.
        assertEquals(KeyEvent.VK_C, bar.getSecondaryButton().getMnemonic());
        run(() -> type(frame, KeyEvent.VK_ESCAPE));
        assertEquals(0, pressed.size());
    }
}
