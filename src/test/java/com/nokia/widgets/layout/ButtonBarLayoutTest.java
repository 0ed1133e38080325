/*
 * Tests how ButtonBarLayout places JButtons that have fixed preferred sizes, added under slot
 * constraints or under none. It checks sizes and x positions against the layout's GAP and margin
 * constants, and checks the preferred height. A second test covers components that implement the
 * ButtonComponent marker, and slots freed by removal.
 */
package com.nokia.widgets.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.Test;

import com.nokia.widgets.buttons.ButtonComponent;

public class ButtonBarLayoutTest {

    /**
     * The height is always 20, so only the width and the slot vary between calls.
     */
    private static JComponent button(JPanel panel, int width, Object slot) {
        JButton b = new JButton();
        b.setPreferredSize(new Dimension(width, 20));
        panel.add(b, slot);
        return b;
    }

    @Test
    public void placesButtonsInTheirSlots() {
        JPanel panel = new JPanel(new ButtonBarLayout());
        // A null constraint leaves this button without a named slot.
        JComponent free = button(panel, 40, null);
        JComponent leading = button(panel, 100, ButtonBarLayout.LEADING);
        JComponent secondary = button(panel, 50, ButtonBarLayout.SECONDARY);
        JComponent tertiary = button(panel, 60, ButtonBarLayout.TERTIARY);
        JComponent quaternary = button(panel, 70, ButtonBarLayout.QUATERNARY);
        JComponent trailing = button(panel, 80, ButtonBarLayout.TRAILING);
        panel.setSize(900, 60);
        panel.doLayout();

        // the leading component keeps its size, all others share the largest one
        assertEquals(new Dimension(100, 20), leading.getSize());
        // The leading component sits at GAP, not at LEFT_MARGIN.
        assertEquals(ButtonBarLayout.GAP, leading.getX());
        for (JComponent c : new JComponent[] { free, secondary, tertiary, quaternary, trailing }) {
            assertEquals(new Dimension(100, 20), c.getSize());
            // A y of 20 is (60 − 20) / 2, matching a vertically centred button in the 60 px panel.
            assertEquals(20, c.getY());
        }
        // The free component starts after the left margin, the leading width of 100 and one GAP.
        assertEquals(ButtonBarLayout.LEFT_MARGIN + 100 + ButtonBarLayout.GAP, free.getX());
        assertEquals(900 - ButtonBarLayout.RIGHT_MARGIN, trailing.getX() + 100);
        // Quaternary and trailing form a right-aligned pair one GAP apart. The space between
        // tertiary and quaternary is larger, while secondary and tertiary again sit one GAP apart.
        assertEquals(trailing.getX() - ButtonBarLayout.GAP, quaternary.getX() + 100);
        assertTrue(tertiary.getX() + 100 < quaternary.getX());
        assertEquals(tertiary.getX() - ButtonBarLayout.GAP, secondary.getX() + 100);

        Dimension preferred = panel.getPreferredSize();
        // The preferred height is the button height of 20 plus VERTICAL_PADDING above and below.
        assertEquals(20 + 2 * ButtonBarLayout.VERTICAL_PADDING, preferred.height);
    }

    @Test
    public void markedComponentTakesTheLeadingSlotAndRemovedOnesFreeTheirs() {
        // An empty local class is enough, because ButtonComponent is used only as a marker type
        // here.
        class Marked extends JButton implements ButtonComponent {
        }
        JPanel panel = new JPanel(new ButtonBarLayout());
        Marked marked = new Marked();
        marked.setPreferredSize(new Dimension(30, 20));
        // Added with no constraint, the marked button still lands in the leading slot at GAP and
        // keeps its own width of 30.
        panel.add(marked);
        JComponent trailing = button(panel, 40, ButtonBarLayout.TRAILING);
        panel.setSize(600, 60);
        panel.doLayout();
        assertEquals(new Dimension(30, 20), marked.getSize());
        assertEquals(ButtonBarLayout.GAP, marked.getX());
        assertEquals(600 - ButtonBarLayout.RIGHT_MARGIN - 40, trailing.getX());

        // a marked component given a slot takes that slot, not the leading one
        Marked slotted = new Marked();
        panel.add(slotted, ButtonBarLayout.SECONDARY);
        panel.doLayout();
        assertEquals(ButtonBarLayout.GAP, marked.getX());
        // Past 300, the middle of the 600 px panel, so the slotted button did not take the leading
        // slot.
        assertTrue(slotted.getX() > 300);

        panel.remove(marked);
        panel.remove(trailing);
        panel.add(trailing);
        panel.doLayout();
        // Once the marked button is removed, trailing is re-added with no constraint and starts at
        // LEFT_MARGIN, so the emptied leading slot reserves no space.
        assertEquals(ButtonBarLayout.LEFT_MARGIN, trailing.getX());
    }
}
