/*
 * Fails a range check on a field shown in a frame, then feeds synthetic mouse events to check that
 * an InfoTip with the validator's message appears near the field's right edge and hides when the
 * mouse leaves. The frame is built and validation is run in one invokeAndWait on the event
 * dispatch thread. The mouse steps run in a second invokeAndWait.
 */
package com.nokia.widgets.text;

import static com.nokia.widgets.PanelsFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.nokia.widgets.infotip.InfoTip;

public class ErrorTipTest {

    private JFrame frame;

    /**
     * Runs after each test and disposes the frame that the test body created.
     */
    @After
    public void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Scans every open window for InfoTip children and returns the first one that is showing, or
     * null when none is.
     */
    private static InfoTip findShowingTip() {
        for (Window window : Window.getWindows()) {
            for (InfoTip tip : find(window, InfoTip.class)) {
                if (tip.isShowing()) {
                    return tip;
                }
            }
        }
        return null;
    }

    /**
     * A move goes only to the most recently added motion listener at y 3. Any other id reaches
     * every mouse listener as mouseExited, whatever that id is.
     */
    private static void send(PTextField field, int id, int x) {
        MouseEvent e = new MouseEvent(field, id, 0, 0, x, 3, 0, false);
        if (id == MouseEvent.MOUSE_MOVED) {
            field.getMouseMotionListeners()[field.getMouseMotionListeners().length - 1].mouseMoved(e);
        } else {
            for (MouseListener listener : field.getMouseListeners()) {
                listener.mouseExited(e);
            }
        }
    }

    @Test
    public void failedValidationShowsItsMessageInATipAtTheMarker() throws Exception {
        PTextField field = new PTextField("11", 12);
        field.setValidator(new RangeValidator(1, 10));
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.add(field);
            frame.setSize(300, 200);
            frame.setVisible(true);
            new ValidationController(field).validate();
        });
        SwingUtilities.invokeAndWait(() -> {
            send(field, MouseEvent.MOUSE_MOVED, 10);
            assertNull(findShowingTip());
            // x 10 near the left edge shows nothing, and three pixels in from the right edge must
            // bring up the tip.
            send(field, MouseEvent.MOUSE_MOVED, field.getWidth() - 3);
            InfoTip tip = findShowingTip();
            assertNotNull(tip);
            assertEquals("11 is not between 1.0 and 10.0.", tip.getTipText());
            send(field, MouseEvent.MOUSE_EXITED, 0);
            assertFalse(tip.isShowing());
        });
    }
}
