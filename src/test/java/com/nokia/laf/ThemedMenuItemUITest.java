/*
 * Builds a frame whose File menu holds an Open item with a Ctrl+O accelerator and an action
 * counter, a check item and a radio item. The tests open the menu with doClick and fire the items
 * with synthetic mouse releases. They check the installed delegates, that the accelerator widens
 * the item and paints at its trailing end in both orientations, that releases fire or select an
 * item and close the menu, and that a read-only item closes the menu without firing. Each step
 * runs through invokeAndWait, and after each test the menu selection path is cleared so no popup
 * stays open.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.ComponentOrientation;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ThemedMenuItemUITest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();
    private JFrame frame;
    private JMenu menu;
    private JMenuItem open;
    private JCheckBoxMenuItem check;
    private JRadioButtonMenuItem radio;
    /**
     * The counter is incremented on the event thread and read by the test thread.
     */
    private final AtomicInteger opened = new AtomicInteger();

    @Before
    public void showMenuBar() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            JMenuBar bar = new JMenuBar();
            menu = new JMenu("File");
            open = new JMenuItem("Open");
            open.setAccelerator(KeyStroke.getKeyStroke("control O"));
            open.addActionListener(e -> opened.incrementAndGet());
            check = new JCheckBoxMenuItem("Wrap");
            radio = new JRadioButtonMenuItem("Plain");
            menu.add(open);
            menu.add(check);
            menu.add(radio);
            bar.add(menu);
            bar.add(new JMenu("Edit"));
            frame.setJMenuBar(bar);
            frame.setSize(300, 200);
            frame.setVisible(true);
        });
    }

    @After
    public void closeMenu() throws Exception {
        SwingUtilities.invokeAndWait(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
    }

    private static void release(JMenuItem item) {
        // A release at (5, 5) falls inside the item, and releasing over an item chooses it.
        DelegateFixture.mouse(item, MouseEvent.MOUSE_RELEASED, 5, 5);
    }

    /** The leftmost and rightmost columns the item's accelerator paints. */
    private static int[] acceleratorColumns(JMenuItem item) {
        // Paints the item with and without its accelerator and compares them column by column,
        // then restores the accelerator. It returns {-1, -1} when no pixel differs. It changes the
        // item, so it must run on the event thread.
        BufferedImage with = DelegateFixture.paint(item);
        KeyStroke accelerator = item.getAccelerator();
        item.setAccelerator(null);
        BufferedImage without = DelegateFixture.paint(item);
        item.setAccelerator(accelerator);
        int first = -1;
        int last = -1;
        for (int x = 0; x < with.getWidth(); x++) {
            for (int y = 0; y < with.getHeight(); y++) {
                if (with.getRGB(x, y) != without.getRGB(x, y)) {
                    last = x;
                    // first is set only at the leftmost column that differs, while last keeps
                    // moving right as x grows.
                    first = first < 0 ? x : first;
                }
            }
        }
        return new int[] { first, last };
    }

    @Test
    public void menuOpensShowsAcceleratorsAndFiresTheChosenItems() throws Exception {
        assertTrue(menu.getUI() instanceof ThemedMenuUI);
        assertTrue(open.getUI() instanceof ThemedMenuItemUI);
        assertTrue(check.getUI() instanceof MouseMenuItemUI);
        assertTrue(radio.getUI() instanceof MenuItemUI);

        // doClick(0) opens the menu's popup without any pressed-state delay.
        SwingUtilities.invokeAndWait(() -> menu.doClick(0));
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(menu.isPopupMenuVisible());
            // the accelerator widens the item and is painted at its right end
            JMenuItem plain = new JMenuItem("Open");
            // An item with the same text but no accelerator is narrower.
            assertTrue(open.getPreferredSize().width > plain.getPreferredSize().width);
            int[] columns = acceleratorColumns(open);
            // The leftmost column the accelerator touches must lie in the item's right half.
            assertTrue(columns[0] > open.getWidth() / 2);

            release(open);
        });
        // The menu closed after the release, so it is reopened before each remaining item is
        // chosen.
        assertEquals(1, opened.get());
        SwingUtilities.invokeAndWait(() -> menu.doClick(0));
        SwingUtilities.invokeAndWait(() -> release(check));
        SwingUtilities.invokeAndWait(() -> menu.doClick(0));
        SwingUtilities.invokeAndWait(() -> release(radio));
        assertTrue(check.isSelected());
        assertTrue(radio.isSelected());
        assertFalse(menu.isPopupMenuVisible());
    }

    @Test
    public void rightToLeftItemPaintsTheAcceleratorOnTheLeft() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Right-to-left orientation is applied to both the frame and the menu's popup before
            // the menu opens.
            frame.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            menu.getPopupMenu().applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            menu.doClick(0);
        });
        SwingUtilities.invokeAndWait(() -> {
            int[] columns = acceleratorColumns(open);
            // columns[0] >= 0 shows that the accelerator painted at all, and its rightmost column
            // must lie in the left half.
            assertTrue(columns[0] >= 0 && columns[1] < open.getWidth() / 2);
        });
    }

    @Test
    public void readOnlyItemClosesTheMenuWithoutFiring() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The property is set before updateUI so the newly installed delegate sees it.
            open.putClientProperty("JComponent.readOnly", Boolean.TRUE);
            open.updateUI();
            menu.doClick(0);
        });
        SwingUtilities.invokeAndWait(() -> {
            release(open);
            // Both a release and a click are sent, yet the counter must stay 0 while the menu
            // still closes.
            DelegateFixture.mouse(open, MouseEvent.MOUSE_CLICKED, 5, 5);
        });
        assertEquals(0, opened.get());
        assertFalse(menu.isPopupMenuVisible());
    }
}
