/*
 * Checks that option pane dialogs shown under the look and feel get NokiaOptionPaneUI, place the
 * icon, message and buttons, and return the choice that was clicked. Each test first arms
 * whenShown and then blocks in a show call on the event thread. While the modal dialog is up, the
 * polling timer hands its option pane to a driver that records observations into a list and clicks
 * a button, which closes the dialog. The test then asserts on the returned choice and on the
 * recorded list. A failed assertion thrown inside the timer's listener would not fail the test
 * method, so the driver records values rather than asserting.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.find;
import static com.nokia.laf.DelegateFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.layout.TriZoneLayout;

public class NokiaOptionPaneUITest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    /**
     * Returns the first button anywhere in the pane whose text equals text, or throws
     * AssertionError when none does. text is the receiver of equals, so a null text throws
     * NullPointerException rather than matching.
     */
    private static JButton button(JOptionPane pane, String text) {
        for (JButton b : find(pane, JButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Converts c's bounds from its parent's coordinates into root's. This lets components that sit
     * in different sub-panels be compared by x and y.
     */
    private static Rectangle bounds(Component c, Component root) {
        return SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), root);
    }

    /** Hands the option pane of the dialog, once shown, to the driver on the event thread. */
    private static void whenShown(Consumer<JOptionPane> driver) {
        // The timer fires on the event thread every 100 ms, and those events keep being pumped
        // while the modal dialog's own loop runs. If no dialog with an option pane ever shows, the
        // timer keeps polling.
        Timer timer = new Timer(100, null);
        timer.addActionListener(e -> {
            for (Window w : Window.getWindows()) {
                // Only showing dialogs count, and only the first option pane found inside one is
                // used.
                if (w instanceof JDialog && w.isShowing()) {
                    List<JOptionPane> panes = find((JDialog) w, JOptionPane.class);
                    if (!panes.isEmpty()) {
                        // Stopping before calling the driver means the driver runs at most once,
                        // even though its click closes the dialog.
                        timer.stop();
                        driver.accept(panes.get(0));
                        return;
                    }
                }
            }
        });
        timer.start();
    }

    @Test
    public void confirmDialogLaysOutMessageIconAndButtonsAndReturnsTheChoice() throws Exception {
        List<Object> seen = new ArrayList<>();
        // The order of adds fixes the indices 0 to 7 that the assertions below read.
        whenShown(pane -> {
            seen.add(pane.getUI());
            JLabel message = null;
            JLabel icon = null;
            for (JLabel label : find(pane, JLabel.class)) {
                if ("Save changes?".equals(label.getText())) {
                    message = label;
                } else if (label.getIcon() == UIManager.getIcon("OptionPane.questionIcon")) {
                    icon = label;
                }
            }
            seen.add(message);
            seen.add(icon);
            JButton yes = button(pane, UIManager.getString("OptionPane.yesButtonText"));
            JButton no = button(pane, UIManager.getString("OptionPane.noButtonText"));
            JButton cancel = button(pane, UIManager.getString("OptionPane.cancelButtonText"));
            // The recorded layout belongs to the container that holds the buttons, which is
            // expected to be a TriZoneLayout.
            seen.add(yes.getParent().getLayout());
            // Three geometry checks follow: the icon is left of the message, the message is above
            // the buttons, and the buttons run Yes, No, Cancel from left to right.
            seen.add(bounds(icon, pane).x < bounds(message, pane).x);
            seen.add(bounds(message, pane).y < bounds(yes, pane).y);
            seen.add(bounds(yes, pane).x < bounds(no, pane).x && bounds(no, pane).x < bounds(cancel, pane).x);
            seen.add(yes.getIcon() == UIManager.getIcon("OptionPane.yesIcon"));
            // Clicking No closes the dialog, so showConfirmDialog below returns NO_OPTION.
            no.doClick();
        });
        // This call does not return while the dialog is open, so whenShown has to be armed before
        // it.
        int result = onEdt(() -> JOptionPane.showConfirmDialog(null, "Save changes?", "Editor",
                JOptionPane.YES_NO_CANCEL_OPTION));

        assertEquals(JOptionPane.NO_OPTION, result);
        assertTrue(seen.get(0) instanceof NokiaOptionPaneUI);
        assertNotNull("message label", seen.get(1));
        assertNotNull("icon label", seen.get(2));
        assertTrue(seen.get(3) instanceof TriZoneLayout);
        assertEquals(Boolean.TRUE, seen.get(4));
        assertEquals(Boolean.TRUE, seen.get(5));
        assertEquals(Boolean.TRUE, seen.get(6));
        assertEquals(Boolean.TRUE, seen.get(7));
    }

    @Test
    public void actionOptionMarkedAsLeftButtonGoesToTheLeftZone() throws Exception {
        Action help = new AbstractAction("Help") {
            public void actionPerformed(ActionEvent e) {
            }
        };
        // Marks the Help action so that its button is expected to carry the same client property
        // and to sit in the left zone.
        help.putValue("JOptionPane.leftButton", Boolean.TRUE);
        List<Object> seen = new ArrayList<>();
        whenShown(pane -> {
            JButton helpButton = button(pane, "Help");
            JButton ok = button(pane, "OK");
            seen.add(helpButton.getClientProperty("JOptionPane.leftButton"));
            // Help's right edge must lie more than 20 px left of OK's left edge. This shows a gap
            // between the zones, not just plain ordering.
            seen.add(bounds(helpButton, pane).x + helpButton.getWidth() < bounds(ok, pane).x - 20);
            // "OK" is also the initial value, so the dialog's default button should be the very OK
            // button; it is compared by identity.
            seen.add(pane.getRootPane().getDefaultButton());
            seen.add(ok);
            ok.doClick();
        });
        int result = onEdt(() -> JOptionPane.showOptionDialog(null,
                "Apply the new settings to all the selected files and folders?", "Editor",
                JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new Object[] { help, "OK" },
                "OK"));

        // showOptionDialog returns the index of the chosen option: the Help action is 0 and "OK"
        // is 1.
        assertEquals(1, result);
        assertEquals(Boolean.TRUE, seen.get(0));
        assertEquals(Boolean.TRUE, seen.get(1));
        assertSame(seen.get(3), seen.get(2));
    }
}
