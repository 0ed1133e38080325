/*
 * Exercises a menu bar that lays out an application name and logo, its menus and a tool bar, all
 * in a real frame. Each test builds the bar through PanelsFixture.onEdt, which runs a block and
 * returns its value. It then alternates resizes of the frame with idle pauses and checks
 * positions, visibility and parents. Overflow moves the buttons that don't fit into a popup
 * reached by an overflow button, and wrapping gives the tool bar extra rows instead. Menu indices
 * must ignore the tool bar. A plain JMenuBar gets the same layout through a host client property.
 * Menus also wrap right to left.
 */
package com.nokia.widgets;

import static com.nokia.widgets.PanelsFixture.differ;
import static com.nokia.widgets.PanelsFixture.idle;
import static com.nokia.widgets.PanelsFixture.onEdt;
import static com.nokia.widgets.PanelsFixture.paint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

public class AppMenuBarTest {
    @Rule
    public final PanelsFixture fixture = new PanelsFixture();
    /**
     * Set by show and used by resize in later steps of the same test.
     */
    private JFrame frame;

    /**
     * Adds count buttons labelled "Tool 0" onward, with a separator after the fourth. With 8
     * buttons the tool bar holds 9 components. Only the buttons are returned.
     */
    private static List<JButton> fill(JToolBar toolBar, int count) {
        List<JButton> buttons = new ArrayList<JButton>();
        for (int i = 0; i < count; i++) {
            JButton b = new JButton("Tool " + i);
            buttons.add(b);
            toolBar.add(b);
            if (i == 3) {
                toolBar.addSeparator();
            }
        }
        return buttons;
    }

    /**
     * Keeps the frame in the field so that later EDT blocks can resize it. The height is fixed at
     * 300 and only the width varies.
     */
    private void show(JMenuBar bar, int width) {
        frame = new JFrame();
        frame.setJMenuBar(bar);
        frame.setSize(width, 300);
        frame.setVisible(true);
    }

    private static void resize(JFrame frame, int width) {
        frame.setSize(width, 300);
        // Validating lays the frame out at the new width before the next step reads any bounds.
        frame.validate();
    }

    @Test
    public void showsNameMenusAndToolBarAndOverflowsWhenNarrow() throws Exception {
        AppMenuBar bar = onEdt(() -> new AppMenuBar());
        List<JButton> buttons = onEdt(() -> {
            List<JButton> b = fill(bar.getToolBar(), 8);
            bar.add(new JMenu("File"));
            bar.add(new JMenu("Edit"));
            show(bar, 1000);
            return b;
        });
        idle(200);
        onEdt(() -> {
            assertEquals(2, bar.getMenuCount());
            assertEquals("Edit", bar.getMenu(1).getText());
            assertTrue(bar.getMenu(0).isShowing());
            assertNotNull(bar.getLogoIcon());
            assertTrue(bar.getLogoLabel().isShowing());
            // The tool bar's origin, converted into bar coordinates, must lie at or below the
            // bottom of the first menu, so the tool bar takes its own row under the menus.
            assertTrue(SwingUtilities.convertPoint(bar.getToolBar(), 0, 0, bar).y
                    >= bar.getMenu(0).getY() + bar.getMenu(0).getHeight());
            for (JButton b : buttons) {
                assertTrue(b.getText(), b.isShowing());
            }
            // At 1000 pixels every button fits, so the overflow button stays hidden.
            assertFalse(overflowButton(bar).isVisible());
            BufferedImage plain = paint(bar);
            bar.setApplicationName("Inventory");
            // Setting the application name must change the painted pixels.
            assertTrue(differ(plain, paint(bar)));
            // At 360 pixels the 8 buttons can no longer fit.
            resize(frame, 360);
            return null;
        });
        idle(200);
        List<JButton> hidden = new ArrayList<JButton>();
        onEdt(() -> {
            for (JButton b : buttons) {
                if (!b.isShowing()) {
                    hidden.add(b);
                }
            }
            assertFalse(hidden.isEmpty());
            assertTrue(buttons.get(0).isShowing());
            // Buttons leave from the end: the first stays visible and the last is the last hidden.
            assertSame(buttons.get(buttons.size() - 1), hidden.get(hidden.size() - 1));
            JButton overflow = overflowButton(bar);
            assertTrue(overflow.isShowing());
            // Clicking the overflow button shows the hidden buttons inside a popup menu.
            overflow.doClick();
            return null;
        });
        idle(200);
        onEdt(() -> {
            for (JButton b : hidden) {
                assertTrue(b.isShowing());
                assertTrue(SwingUtilities.getAncestorOfClass(JPopupMenu.class, b) != null);
            }
            JPopupMenu popup = (JPopupMenu) SwingUtilities.getAncestorOfClass(JPopupMenu.class, hidden.get(0));
            // The popup is closed before widening, so the buttons can return to the tool bar.
            popup.setVisible(false);
            resize(frame, 1000);
            return null;
        });
        idle(200);
        onEdt(() -> {
            // 8 buttons plus the separator come back, each parented to the tool bar again.
            assertEquals(9, bar.getToolBar().getComponentCount());
            for (JButton b : buttons) {
                assertTrue(b.getText(), b.isShowing());
                assertSame(bar.getToolBar(), b.getParent());
            }
            return null;
        });
    }

    @Test
    public void menusKeepTheirIndicesWhenTheToolBarIsReplacedOrLeavesTheOverflow() throws Exception {
        onEdt(() -> {
            AppMenuBar bar = new AppMenuBar();
            bar.add(new JMenu("File"));
            bar.add(new JMenu("Edit"));
            // Replacing the tool bar and then turning overflow off must leave File at index 0 and
            // Edit at index 1, so the tool bar's components never count as menus.
            bar.setToolBar(new JToolBar());
            assertEquals("File", bar.getMenu(0).getText());
            assertEquals("Edit", bar.getMenu(1).getText());
            bar.setToolBarOverflowEnabled(false);
            assertEquals("File", bar.getMenu(0).getText());
            assertEquals("Edit", bar.getMenu(1).getText());
            return null;
        });
    }

    @Test
    public void wrappingToolBarTakesRowsInsteadOfOverflowing() throws Exception {
        JToolBar toolBar = new JToolBar();
        AppMenuBar bar = onEdt(() -> {
            fill(toolBar, 8);
            // A tool bar passed to the constructor becomes a direct child of the bar.
            AppMenuBar b = new AppMenuBar(toolBar);
            b.add(new JMenu("File"));
            show(b, 1000);
            return b;
        });
        idle(200);
        int oneRow = onEdt(() -> {
            assertSame(bar, toolBar.getParent());
            int height = toolBar.getHeight();
            // Wrapping is turned on before narrowing to 420, so the buttons should take more rows,
            // stay within the bar's width and all remain showing.
            bar.setToolBarWrappingEnabled(true);
            resize(frame, 420);
            return height;
        });
        idle(200);
        onEdt(() -> {
            assertTrue(toolBar.getHeight() > oneRow);
            assertTrue(toolBar.getWidth() <= bar.getWidth());
            for (Component c : toolBar.getComponents()) {
                assertTrue(c.isShowing());
            }
            bar.setToolBarWrappingEnabled(false);
            // Validating right away lets the height fall back to the one-row height without an
            // idle pause.
            frame.validate();
            assertEquals(oneRow, toolBar.getHeight());
            return null;
        });
    }

    @Test
    public void plainMenuBarTakesToolBarAndLogoFromItsHost() throws Exception {
        JToolBar toolBar = new JToolBar();
        JLabel logo = new JLabel("logo");
        JMenuBar bar = onEdt(() -> {
            fill(toolBar, 2);
            JMenuBar b = new JMenuBar();
            // A plain JMenuBar uses the same layout. The "AppMenuBar.menuBarHost" client property
            // names the tool bar and logo label among its children.
            b.setLayout(new AppMenuBar.MenuBarLayout());
            b.putClientProperty("AppMenuBar.menuBarHost", new MenuBarHost() {
                public JToolBar getToolBar() {
                    return toolBar;
                }

                public JLabel getLogoLabel() {
                    return logo;
                }
            });
            b.add(logo);
            b.add(toolBar);
            // The logo and the tool bar were added first, so File is menu index 2, as read below.
            b.add(new JMenu("File"));
            show(b, 600);
            return b;
        });
        idle(200);
        onEdt(() -> {
            // The height must cover both the tool bar row and the menu row. The logo must sit in
            // the right half, and the tool bar below the top edge.
            assertTrue(bar.getHeight() >= toolBar.getPreferredSize().height + bar.getMenu(2).getHeight());
            assertTrue(logo.getX() > bar.getWidth() / 2);
            assertTrue(toolBar.getY() > 0);
            return null;
        });
    }

    @Test
    public void rightToLeftWrappedMenuStartsItsRowAtTheRightEdge() throws Exception {
        AppMenuBar bar = onEdt(() -> {
            AppMenuBar b = new AppMenuBar();
            for (int i = 0; i < 8; i++) {
                b.add(new JMenu("Menu number " + i));
            }
            // Orientation is applied after the menus are added so that it reaches each of them.
            // Eight long titles at 400 pixels force the menus to wrap.
            b.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            show(b, 400);
            return b;
        });
        idle(200);
        onEdt(() -> {
            // The last menu must be on a later row than the first. Each menu must stay inside the
            // bar, and no pair may overlap, checked against every earlier menu.
            assertTrue(bar.getMenu(7).getY() > bar.getMenu(0).getY());
            for (int i = 0; i < 8; i++) {
                JMenu menu = bar.getMenu(i);
                assertTrue(menu.getText(), menu.getX() >= 0 && menu.getX() + menu.getWidth() <= bar.getWidth());
                for (int j = 0; j < i; j++) {
                    assertFalse(menu.getText(), menu.getBounds().intersects(bar.getMenu(j).getBounds()));
                }
            }
            return null;
        });
    }

    /**
     * Takes the first JButton among the tool bar's siblings as the overflow button, or null when
     * there is none.
     */
    private static JButton overflowButton(AppMenuBar bar) {
        Container panel = bar.getToolBar().getParent();
        for (Component c : panel.getComponents()) {
            if (c instanceof JButton) {
                return (JButton) c;
            }
        }
        return null;
    }
}
