/*
 * Drives scroll bars under NokiaScrollBarUI with synthetic mouse events, using both the vertical
 * bar of a scroll pane over a 200-line list and a scroll bar on its own. The arrow buttons scroll
 * by a unit and a press on the track scrolls by a larger block. The thumb paints apart from the
 * track and changes on hover. An application's unit increment survives updateUI. arrow finds the
 * ScrollArrowButton children by direction, and showText builds a list tall enough to scroll.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.mouse;
import static com.nokia.laf.DelegateFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.laf.scrollbar.ScrollArrowButton;

public class NokiaScrollBarUITest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    /**
     * Only the bar's direct children are searched. An AssertionError is thrown when no arrow
     * button points in the given direction.
     */
    private static ScrollArrowButton arrow(JScrollBar bar, int direction) {
        for (Component c : bar.getComponents()) {
            if (c instanceof ScrollArrowButton && ((ScrollArrowButton) c).getDirection() == direction) {
                return (ScrollArrowButton) c;
            }
        }
        throw new AssertionError("no arrow button " + direction);
    }

    /**
     * 200 lines overflow a viewport 200 px high, so the vertical bar has a real range to scroll
     * through.
     */
    private JScrollPane showText() throws Exception {
        String[] lines = new String[200];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = "line " + i;
        }
        JScrollPane pane = onEdt(() -> new JScrollPane(new JList<>(lines)));
        DelegateFixture.show(pane, 200, 200);
        return pane;
    }

    @Test
    public void scrollPaneScrollsByArrowButtonsAndTrack() throws Exception {
        JScrollPane pane = showText();
        JScrollBar bar = pane.getVerticalScrollBar();
        assertTrue(bar.getUI() instanceof NokiaScrollBarUI);
        ScrollArrowButton down = arrow(bar, SwingConstants.SOUTH);
        ScrollArrowButton up = arrow(bar, SwingConstants.NORTH);

        int unit = onEdt(() -> {
            // A press and release on the down arrow scroll once, and the value is read in the same
            // event-thread call.
            mouse(down, MouseEvent.MOUSE_PRESSED, 5, 5);
            mouse(down, MouseEvent.MOUSE_RELEASED, 5, 5);
            return bar.getValue();
        });
        assertTrue(unit > 0);

        int block = onEdt(() -> {
            // The press lands 5 px above the down arrow. Right after one unit step the thumb is
            // still near the top, so this point is on the track below the thumb and the press
            // pages down.
            int y = bar.getHeight() - down.getHeight() - 5;
            mouse(bar, MouseEvent.MOUSE_PRESSED, bar.getWidth() / 2, y);
            mouse(bar, MouseEvent.MOUSE_RELEASED, bar.getWidth() / 2, y);
            return bar.getValue();
        });
        // The track step, block minus unit, must be larger than a single unit step.
        assertTrue(block - unit > unit);

        int back = onEdt(() -> {
            mouse(up, MouseEvent.MOUSE_PRESSED, 5, 5);
            mouse(up, MouseEvent.MOUSE_RELEASED, 5, 5);
            return bar.getValue();
        });
        // One press on the up arrow goes back by at most one unit, so back lies in [block - unit,
        // block).
        assertTrue(back < block && back >= block - unit);
    }

    @Test
    public void thumbPaintsItsHoverAndApartFromTrack() throws Exception {
        JScrollPane pane = showText();
        JScrollBar bar = pane.getVerticalScrollBar();
        int x = bar.getWidth() / 2;
        // At value 0 the thumb sits just below the up arrow, so thumbY is on the thumb, while
        // trackY, just above the down arrow, is on the bare track.
        int thumbY = arrow(bar, SwingConstants.NORTH).getHeight() + 5;
        int trackY = bar.getHeight() - arrow(bar, SwingConstants.SOUTH).getHeight() - 5;

        BufferedImage plain = onEdt(() -> DelegateFixture.paint(bar));
        assertNotEquals(plain.getRGB(x, thumbY), plain.getRGB(x, trackY));
        BufferedImage hovered = onEdt(() -> {
            // Moving the mouse over the thumb must change its colour at the same pixel.
            mouse(bar, MouseEvent.MOUSE_MOVED, x, thumbY);
            return DelegateFixture.paint(bar);
        });
        assertNotEquals(plain.getRGB(x, thumbY), hovered.getRGB(x, thumbY));
    }

    @Test
    public void unitIncrementOfTheDefaultsDoesNotReplaceTheApplications() throws Exception {
        // A new bar picks up 7 from the defaults. After the application sets 3, updateUI must keep
        // 3. Putting null in the finally block removes the key, so later tests see the normal
        // default.
        UIManager.put("ScrollBar.unitIncrement", 7);
        try {
            onEdt(() -> {
                JScrollBar bar = new JScrollBar();
                assertEquals(7, bar.getUnitIncrement());
                bar.setUnitIncrement(3);
                bar.updateUI();
                assertEquals(3, bar.getUnitIncrement());
                return null;
            });
        } finally {
            UIManager.put("ScrollBar.unitIncrement", null);
        }
    }

    @Test
    public void loneScrollBarPaintsAndScrolls() throws Exception {
        // A bar with extent 10 over 0 to 100 is shown on its own at 50 by 200. It is painted first
        // and then its down arrow is clicked.
        JScrollBar bar = onEdt(() -> new JScrollBar(JScrollBar.VERTICAL, 0, 10, 0, 100));
        DelegateFixture.show(bar, 50, 200);
        int value = onEdt(() -> {
            DelegateFixture.paint(bar);
            DelegateFixture.click(arrow(bar, SwingConstants.SOUTH), 5, 5);
            return bar.getValue();
        });
        assertTrue(value > 0);
    }
}
