/*
 * Exercises three panel widgets under the shared fixture rule: a message panel that expands to
 * show an error and collapses after its close button fires, a header panel whose title label and
 * painted pixels are checked, and a button bar that lays buttons out in left, centre and right
 * zones and finds them by title, name or index. Widgets are built on the event dispatch thread
 * through onEdt and shown in a 400 by 300 frame. They are then driven through run and polled with
 * waitFor, because expanding and collapsing finish only after a timer.
 */
package com.nokia.widgets;

import static com.nokia.widgets.PanelsFixture.find;
import static com.nokia.widgets.PanelsFixture.onEdt;
import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.PanelsFixture.run;
import static com.nokia.widgets.PanelsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.icons.CloseIcon;

public class PanelsTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Test
    public void messagePanelShowsAnErrorAndClosesWithItsCloseButton() throws Exception {
        // Counts calls of the close listener; it must be a final holder because the lambda
        // captures it and changes it.
        AtomicInteger closed = new AtomicInteger();
        MessagePanel panel = onEdt(() -> new MessagePanel("Error", "Disk full", MessagePanel.TYPE_ERROR));
        panel.setCloseVisible(true, e -> closed.incrementAndGet());
        // A 5 ms timer delay lets the expand and collapse waits below finish quickly.
        panel.setTimerDelay(5);
        JPanel content = new JPanel(new BorderLayout());
        content.add(panel, BorderLayout.NORTH);
        PanelsFixture.show(content, 400, 300);
        run(panel::expand2);
        waitFor("the message", panel::isExpanded);
        assertEquals("Disk full", panel.getMessageText());
        assertNotNull(panel.getIcon());

        // The close button is picked by its CloseIcon, not by text; get() throws if there is none,
        // which fails the test.
        JButton close = find(panel, JButton.class).stream().filter(b -> b.getIcon() instanceof CloseIcon).findFirst().get();
        run(close::doClick);
        // One click calls the listener exactly once, before the collapse has finished.
        assertEquals(1, closed.get());
        waitFor("the panel collapsing", panel::isCollapsed2);
    }

    @Test
    public void headerPanelShowsItsTitleOverItsGradientAndCutout() throws Exception {
        HeaderPanel header = onEdt(() -> new HeaderPanel("Settings"));
        PanelsFixture.show(header, 400, 300);
        assertEquals(1, find(header, JLabel.class).stream().filter(l -> "Settings".equals(l.getText())).count());
        BufferedImage image = onEdt(() -> paint(header));
        // The top row at x 5 must be the light grey (230, 230, 230), and a row 5 pixels above the
        // bottom must be the separator colour looked up from UIManager.
        assertEquals(new Color(230, 230, 230).getRGB(), image.getRGB(5, 0));
        assertEquals(UIManager.getColor("HeaderPanel.separatorColor").getRGB(), image.getRGB(5, header.getHeight() - 5));
    }

    @Test
    public void buttonBarPlacesButtonsInItsZonesAndFindsThem() throws Exception {
        JButton help = new JButton("Help");
        JButton more = new JButton("More");
        JButton ok = new JButton("OK");
        ok.setName("ok");
        JButton cancel = new JButton("Cancel");
        ButtonBarPanel bar = onEdt(() -> new ButtonBarPanel(new AbstractButton[] { help }, new AbstractButton[] { more },
                new AbstractButton[] { ok, cancel }));
        PanelsFixture.show(bar, 400, 300);
        // Buttons run left to right across the zones in the order they were given.
        assertTrue(help.getX() < more.getX() && more.getX() < ok.getX() && ok.getX() < cancel.getX());
        // Help sits in the left quarter of the bar and Cancel in its right half.
        assertTrue(help.getX() < bar.getWidth() / 4 && cancel.getX() > bar.getWidth() / 2);
        // The centre zone's button is centred: its midpoint is within 10 pixels of the bar's
        // midpoint.
        assertTrue(Math.abs(more.getX() + more.getWidth() / 2 - bar.getWidth() / 2) < 10);

        assertSame(ok, bar.getButtonByTitle("OK"));
        assertSame(ok, bar.getButtonByName("ok"));
        // Indexes count across all zones in order: help 0, more 1, ok 2, cancel 3.
        assertSame(cancel, bar.getButton(3));
        assertNull(bar.getButtonByTitle("Close"));
    }
}
