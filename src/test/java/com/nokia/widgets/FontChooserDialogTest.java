package com.nokia.widgets;

import static com.nokia.widgets.AppMenuBarTest.idle;
import static com.nokia.widgets.AppMenuBarTest.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nokia.laf.NokiaLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FontChooserDialogTest {
    private JFrame owner;
    private FontChooserDialog dialog;

    @Before
    public void openDialog() throws Exception {
        UIManager.setLookAndFeel(new NokiaLookAndFeel());
        dialog = onEdt(() -> {
            owner = new JFrame();
            return new FontChooserDialog(owner, new Font("Dialog", Font.PLAIN, 12), Color.BLACK);
        });
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        waitFor(() -> dialog.isShowing() && button(dialog, "OK").isEnabled());
    }

    @After
    public void dispose() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    @Test
    public void choosesFamilyStyleSizeAndColour() throws Exception {
        List<JList> lists = all(dialog, JList.class);
        JList families = lists.get(0);
        JList sizes = lists.get(1);
        onEdt(() -> {
            assertTrue(families.getModel().getSize() > 1);
            assertEquals("Dialog", families.getSelectedValue());
            assertEquals("8", sizes.getModel().getElementAt(0));
            assertEquals("96", sizes.getModel().getElementAt(sizes.getModel().getSize() - 1));
            families.setSelectedValue("Monospaced", true);
            sizes.setSelectedValue("14", true);
            checkBox(dialog, "Bold").doClick();
            return null;
        });
        idle(100);
        JTextArea preview = all(dialog, JTextArea.class).get(0);
        onEdt(() -> {
            Font font = preview.getFont();
            assertEquals("Monospaced", font.getFamily());
            assertEquals(Font.BOLD, font.getStyle());
            assertEquals(14, font.getSize());
            assertTrue(preview.getText().contains("The quick brown fox"));
            return null;
        });
        ColorButton colorButton = all(dialog, ColorButton.class).get(0);
        SwingUtilities.invokeLater(colorButton::doClick);
        waitFor(() -> chooserDialog() != null);
        onEdt(() -> {
            JDialog chooser = chooserDialog();
            all(chooser, JColorChooser.class).get(0).setColor(Color.RED);
            button(chooser, UIManager.getString("ColorChooser.okText")).doClick();
            return null;
        });
        waitFor(() -> Color.RED.equals(colorButton.getColor()));
        onEdt(() -> {
            assertEquals(Color.RED, preview.getForeground());
            JTextField size = all(dialog, JTextField.class).get(1);
            size.setCaretPosition(size.getText().length());
            size.replaceSelection("0");
            assertEquals("14", size.getText());
            button(dialog, "OK").doClick();
            assertFalse(dialog.isDisplayable());
            assertEquals(new Font("Monospaced", Font.BOLD, 14), dialog.getSelectedFont());
            assertEquals(Color.RED, dialog.getSelectedColor());
            return null;
        });
    }

    @Test
    public void escapeCancelsAndLeavesNoSelection() throws Exception {
        onEdt(() -> {
            checkBox(dialog, "Italic").doClick();
            JTextArea preview = all(dialog, JTextArea.class).get(0);
            preview.dispatchEvent(new KeyEvent(preview, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
        waitFor(() -> !dialog.isDisplayable());
        assertNull(dialog.getSelectedFont());
        assertNull(dialog.getSelectedColor());
    }

    @Test
    public void sizeLimitsBoundTheListAndTheField() throws Exception {
        onEdt(() -> {
            JList sizes = all(dialog, JList.class).get(1);
            JTextField size = all(dialog, JTextField.class).get(1);
            dialog.setMaxFontSize(4);
            assertEquals("96", sizes.getModel().getElementAt(sizes.getModel().getSize() - 1));
            dialog.setMinFontSize(10);
            dialog.setMaxFontSize(30);
            assertEquals("10", sizes.getModel().getElementAt(0));
            assertEquals("28", sizes.getModel().getElementAt(sizes.getModel().getSize() - 1));
            size.setText("");
            size.replaceSelection("4");
            size.replaceSelection("0");
            assertEquals("4", size.getText());
            size.replaceSelection("abc");
            assertEquals("4", size.getText());
            size.setText("24");
            assertEquals("24", size.getText());
            button(dialog, "OK").doClick();
            assertEquals(24, dialog.getSelectedFont().getSize());
            return null;
        });
    }

    private static JDialog chooserDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && !all((JDialog) w, JColorChooser.class).isEmpty()) {
                return (JDialog) w;
            }
        }
        return null;
    }

    private static JButton button(Container root, String text) {
        for (JButton b : all(root, JButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    private static AbstractButton checkBox(Container root, String text) {
        for (JCheckBox b : all(root, JCheckBox.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    private static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!onEdt(condition)) {
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
