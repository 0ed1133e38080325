/*
 * Checks that a notification popup sits in the bottom-right corner of its owner frame's layered
 * pane with a 16-pixel margin, fades in, runs an attached action from a hyperlink and then removes
 * itself once a dismiss delay passes. Each test builds the frame and the popup through the
 * fixture's event-thread helpers. Fading, dismissal and relayout all happen later, so some results
 * are polled with waitFor rather than asserted right away.
 */
package com.nokia.widgets.notification;

import static com.nokia.widgets.PanelsFixture.find;
import static com.nokia.widgets.PanelsFixture.onEdt;
import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.PanelsFixture.run;
import static com.nokia.widgets.PanelsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;
import com.nokia.widgets.hyperlink.Hyperlink;

public class NotificationPopupTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /**
     * Paints the popup on the event thread and takes the alpha byte of its middle pixel. The
     * unsigned shift by 24 gives 0 for a fully transparent pixel and 255 for an opaque one.
     */
    private static int centreAlpha(NotificationPopup popup) throws Exception {
        return onEdt(() -> paint(popup).getRGB(popup.getWidth() / 2, popup.getHeight() / 2) >>> 24);
    }

    @Test
    public void popupFadesInInTheCornerRunsItsLinkAndClosesItself() throws Exception {
        JFrame frame = PanelsFixture.show(null, 400, 300);
        AtomicInteger runs = new AtomicInteger();
        Action details = new AbstractAction("Details") {
            public void actionPerformed(ActionEvent e) {
                runs.incrementAndGet();
            }
        };
        // The last constructor argument is the action that the popup's hyperlink is expected to
        // run.
        NotificationPopup popup = onEdt(() -> new NotificationPopup(frame, "Backup", "Backup finished",
                NotificationPopup.KIND_WARNING, details));
        run(() -> {
            popup.setDismissDelay(1500);
            popup.setVisible(true);
        });
        JLayeredPane pane = frame.getLayeredPane();
        assertSame(pane, popup.getParent());
        // The corner rule is pane size minus popup size minus 16. For example, a 384-wide pane
        // with a 200-wide popup gives x = 168.
        assertEquals(pane.getWidth() - popup.getWidth() - 16, popup.getX());
        assertEquals(pane.getHeight() - popup.getHeight() - 16, popup.getY());
        // Just after setVisible the fade has not yet drawn anything at the centre, so alpha is 0.
        // After 400 ms it must be above 0.
        assertEquals(0, centreAlpha(popup));
        Thread.sleep(400);
        assertTrue(centreAlpha(popup) > 0);

        // Clicking the first Hyperlink inside the popup must run the action exactly once and then
        // close the popup.
        run(() -> find(popup, Hyperlink.class).get(0).doClick());
        assertEquals(1, runs.get());
        // Closing counts as done only when the popup is both detached from the pane and hidden.
        waitFor("the popup closing itself", () -> popup.getParent() == null && !popup.isVisible());
    }

    @Test
    public void popupClosesAfterAShortDelay() throws Exception {
        JFrame frame = PanelsFixture.show(null, 400, 300);
        NotificationPopup popup = onEdt(() -> new NotificationPopup(frame, "Backup finished",
                "412 files were copied", NotificationPopup.KIND_WARNING));
        // No link action here, so the 600 ms delay alone must detach and hide the popup.
        run(() -> {
            popup.setDismissDelay(600);
            popup.setVisible(true);
        });
        waitFor("the popup closing itself", () -> popup.getParent() == null && !popup.isVisible());
    }

    @Test
    public void popupFollowsTheCornerWhenTheOwnerFrameIsResized() throws Exception {
        JFrame frame = PanelsFixture.show(null, 400, 300);
        NotificationPopup popup = onEdt(() -> new NotificationPopup(frame, "Backup", "Backup finished"));
        run(() -> {
            popup.setDismissDelay(5000);
            popup.setVisible(true);
            frame.setSize(500, 400);
        });
        JLayeredPane pane = frame.getLayeredPane();
        // The width guard skips the layout from before the resize, when the popup could still
        // match the old 400-wide corner.
        waitFor("the popup in the new corner", () -> pane.getWidth() > 400
                && popup.getX() == pane.getWidth() - popup.getWidth() - 16
                && popup.getY() == pane.getHeight() - popup.getHeight() - 16);
        // Hidden explicitly because the 5000 ms delay outlasts the test.
        run(() -> popup.setVisible(false));
    }
}
