/*
 * Lays out a six-button toolbar under the row and column layouts from WrappingToolbarLayout and
 * checks which components share a row by comparing their y positions. layOut sets a given width
 * with 200 pixels of height and runs the layout directly. Widths are picked as multiples of the
 * first button's preferred width.
 */
package com.nokia.laf.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.laf.DelegateFixture;

public class WrappingToolbarLayoutTest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    /** A toolbar of two groups of three buttons, split by a separator. */
    private static JToolBar toolBar(LayoutManager layout) {
        // Component indices are buttons 0 to 2, the separator at 3, and buttons 4 to 6.
        JToolBar toolBar = new JToolBar();
        for (int i = 0; i < 6; i++) {
            if (i == 3) {
                toolBar.addSeparator();
            }
            toolBar.add(new JButton("Button " + i));
        }
        toolBar.setLayout(layout);
        return toolBar;
    }

    private static int buttonWidth(JToolBar toolBar) {
        return toolBar.getComponent(0).getPreferredSize().width;
    }

    private static void layOut(JToolBar toolBar, int width) {
        toolBar.setSize(width, 200);
        toolBar.doLayout();
    }

    private static int y(JToolBar toolBar, int index) {
        return toolBar.getComponent(index).getY();
    }

    @Test
    public void tooNarrowToolbarWrapsItsGroupsOntoRows() {
        JToolBar toolBar = toolBar(WrappingToolbarLayout.createRowLayout());
        layOut(toolBar, 10000);
        // At width 10000 every button shares button 0's row, and the separator is the one
        // component whose y differs.
        for (Component c : toolBar.getComponents()) {
            assertEquals(c instanceof JButton, c.getY() == y(toolBar, 0));
        }

        // Four button widths fit one group but not both. Buttons 0 to 2 stay on the first row, the
        // separator starts the next row at the left inset, and buttons 4 to 6 share a row.
        layOut(toolBar, 4 * buttonWidth(toolBar));
        assertEquals(y(toolBar, 0), y(toolBar, 2));
        assertTrue(y(toolBar, 3) > y(toolBar, 2));
        assertEquals(y(toolBar, 4), y(toolBar, 6));
        assertEquals(toolBar.getInsets().left, toolBar.getComponent(3).getX());
    }

    @Test
    public void columnLayoutWrapsEachButtonOnItsOwn() {
        JToolBar toolBar = toolBar(WrappingToolbarLayout.createColumnLayout());
        // With room for exactly two buttons, the column layout breaks inside the first group and
        // leaves button 2 alone below buttons 0 and 1.
        layOut(toolBar, 2 * buttonWidth(toolBar) + toolBar.getInsets().left + toolBar.getInsets().right);
        assertEquals(y(toolBar, 0), y(toolBar, 1));
        assertTrue(y(toolBar, 2) > y(toolBar, 1));
    }

    @Test
    public void preferredSizeWrapsAtThePreferredWidthProperty() {
        JToolBar toolBar = toolBar(WrappingToolbarLayout.createRowLayout());
        toolBar.putClientProperty("WrappingToolbarLayout.preferredWidth", 10000);
        // With a limit of 10000 the preferred size is a single row narrower than the limit. A
        // limit of four button widths is taken as the preferred width exactly and forces more
        // rows.
        int oneRow = toolBar.getPreferredSize().height;
        assertTrue(toolBar.getPreferredSize().width < 10000);
        toolBar.putClientProperty("WrappingToolbarLayout.preferredWidth", 4 * buttonWidth(toolBar));
        assertEquals(4 * buttonWidth(toolBar), toolBar.getPreferredSize().width);
        assertTrue(toolBar.getPreferredSize().height > oneRow);
    }

    @Test
    public void hiddenButtonsLeaveTheVisibleOnesPlaced() {
        JToolBar toolBar = toolBar(WrappingToolbarLayout.createRowLayout());
        // Button 1 and the last button, 6, are hidden; only components still visible may get a
        // non-zero width.
        toolBar.getComponent(1).setVisible(false);
        toolBar.getComponent(6).setVisible(false);
        layOut(toolBar, 10000);
        for (Component c : toolBar.getComponents()) {
            assertEquals(c.isVisible(), c.getWidth() > 0);
        }
    }
}
