package com.nokia.widgets.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.FlowLayout;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.laf.NokiaLookAndFeel;

public class DropDownButtonTest {

    @BeforeClass
    public static void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new NokiaLookAndFeel());
    }

    private static void click(DropDownButton button, int x) {
        int y = button.getHeight() / 2;
        long now = System.currentTimeMillis();
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_MOVED, now, 0, x, y, 0, false));
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, x, y,
                1, false, MouseEvent.BUTTON1));
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false,
                MouseEvent.BUTTON1));
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 1, false,
                MouseEvent.BUTTON1));
    }

    @Test
    public void opensItsMenuAndAsSplitButtonRunsItsPrimaryAction() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final AtomicInteger primary = new AtomicInteger();
            DropDownButton button = new DropDownButton("Export");
            JMenuItem item = button.addMenuItem(new JMenuItem("As CSV"));
            button.addActionListener(e -> primary.incrementAndGet());
            JFrame frame = new JFrame();
            frame.setLayout(new FlowLayout());
            frame.add(button);
            frame.pack();
            frame.setVisible(true);
            try {
                click(button, 5);
                assertTrue(button.isPopupMenuVisible());
                assertTrue(item.isShowing());
                button.hidePopupMenu();
                assertFalse(button.isPopupMenuVisible());

                button.setSplitButton(true);
                frame.pack();
                primary.set(0);
                click(button, 5);
                assertEquals(1, primary.get());
                assertFalse(button.isPopupMenuVisible());
                click(button, button.getWidth() - 5);
                assertTrue(button.isPopupMenuVisible());
                button.hidePopupMenu();
            } finally {
                frame.dispose();
            }
        });
    }

    @Test
    public void escapeHidesTheMenuAndReadOnlyButtonsDoNotOpenIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DropDownButton button = new DropDownButton("Export");
            button.addMenuItem(new JMenuItem("As CSV"));
            JFrame frame = new JFrame();
            frame.add(button);
            frame.pack();
            frame.setVisible(true);
            try {
                button.showPopupMenu();
                JRootPane root = button.getPopupMenu().getRootPane();
                Object action = root.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                        .get(KeyStroke.getKeyStroke("ESCAPE"));
                root.getActionMap().get(action).actionPerformed(null);
                assertFalse(button.isPopupMenuVisible());

                button.setReadOnly(true);
                button.showPopupMenu();
                assertFalse(button.isPopupMenuVisible());
            } finally {
                frame.dispose();
            }
        });
    }
}
