/*
 * Tests where a balloon tip is placed: it is added to the frame's layered pane on the popup layer,
 * with its arrow pointing at an anchor button. Three buttons at fixed bounds in a null-layout
 * panel provide anchors with room above (middle), none above (top) and none to the right (right).
 * Positions are compared in layered-pane coordinates. The arrow tip lies TIP pixels from the
 * balloon's near edge, so its x plus TIP, or its right edge minus TIP, equals the anchor's
 * horizontal centre. Painted alpha checks that the arrow still points at an anchor at the frame's
 * left edge.
 */
package com.nokia.widgets.balloon;

import static com.nokia.widgets.PanelsFixture.find;
import static com.nokia.widgets.PanelsFixture.onEdt;
import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.PanelsFixture.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class BalloonFrameTest {

    /**
     * Distance from the balloon's near side to its arrow tip: the arrow's offset plus half its
     * base.
     */
    private static final int TIP = BalloonBorder.ARROW_OFFSET + BalloonBorder.ARROW_HALF_BASE;

    private JFrame frame;
    private JButton top;
    private JButton middle;
    private JButton right;

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    private void showAnchors() throws Exception {
        // A null layout keeps the setBounds values below as the buttons' real positions.
        JPanel panel = new JPanel(null);
        top = new JButton("Top");
        top.setBounds(20, 5, 80, 25);
        middle = new JButton("Middle");
        middle.setBounds(100, 180, 80, 25);
        right = new JButton("Right");
        right.setBounds(310, 180, 80, 25);
        panel.add(top);
        panel.add(middle);
        panel.add(right);
        frame = PanelsFixture.show(panel, 400, 300);
    }

    private BalloonFrame show(JComponent anchor, String title) throws Exception {
        BalloonFrame balloon = onEdt(() -> new BalloonFrame(anchor, frame, title, "Look here for details", 1));
        run(balloon::showBalloon);
        return balloon;
    }

    private Rectangle bounds(JComponent c) {
        // Anchor bounds in the coordinates of the layered pane, the balloon's parent, so both can
        // be compared directly.
        return SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), frame.getLayeredPane());
    }

    @Test
    public void balloonPointsAtItsAnchorAndCloses() throws Exception {
        showAnchors();
        BalloonFrame balloon = show(middle, "Tip");
        Rectangle r = bounds(middle);
        assertSame(frame.getLayeredPane(), balloon.getParent());
        assertEquals(JLayeredPane.POPUP_LAYER.intValue(), frame.getLayeredPane().getLayer(balloon));
        // With room above, the balloon's bottom edge meets the anchor's top edge.
        assertEquals(r.y, balloon.getY() + balloon.getHeight());
        // The arrow tip meets the anchor's centre: middle is 80 wide, so its centre is 40 past its
        // left edge.
        assertEquals(r.x + r.width / 2, balloon.getX() + TIP);
        assertEquals(1, find(balloon, JLabel.class).stream().filter(l -> "Tip".equals(l.getText())).count());

        // Clicking the balloon's first button removes it from the layered pane and hides it.
        run(() -> find(balloon, JButton.class).get(0).doClick());
        assertNull(balloon.getParent());
        assertFalse(balloon.isVisible());
    }

    @Test
    public void balloonGoesBelowOrLeftWhenThereIsNoRoom() throws Exception {
        showAnchors();
        // Top sits at y 5 with no room above, so the balloon goes below it; a null title yields a
        // "Warning" label.
        BalloonFrame below = show(top, null);
        Rectangle r = bounds(top);
        assertEquals(r.y + r.height, below.getY());
        assertEquals(1, find(below, JLabel.class).stream().filter(l -> "Warning".equals(l.getText())).count());

        // Right ends at x 390 in a 400-wide frame, so the balloon opens to the left and its arrow
        // sits TIP pixels in from its right edge.
        BalloonFrame left = show(right, "Tip");
        r = bounds(right);
        assertEquals(r.x + r.width / 2, left.getX() + left.getWidth() - TIP);
    }

    @Test
    public void balloonNearTheLeftEdgeStaysInsideAndPointsAtItsAnchor() throws Exception {
        showAnchors();
        // The anchor is moved to the left edge with width 40, so its centre is 20 pixels in.
        run(() -> middle.setBounds(0, 180, 40, 25));
        BalloonFrame balloon = show(middle, "Tip");
        assertTrue(balloon.getX() >= 0);
        BufferedImage image = onEdt(() -> paint(balloon));
        // The tip column is the anchor's centre in balloon coordinates, and the row is 3 pixels
        // above the bottom, inside the arrow.
        int tip = bounds(middle).x + 20 - balloon.getX();
        int y = balloon.getHeight() - 3;
        // Only the arrow is opaque there: alpha is set at the tip and zero 5 pixels to either
        // side.
        assertTrue((image.getRGB(tip, y) >>> 24) > 0);
        assertEquals(0, image.getRGB(tip - 5, y) >>> 24);
        assertEquals(0, image.getRGB(tip + 5, y) >>> 24);
    }
}
