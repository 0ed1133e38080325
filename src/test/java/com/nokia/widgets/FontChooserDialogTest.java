/*
 * Drives FontChooserDialog through its own widgets. openDialog builds it on the event thread with
 * a 12-point plain Dialog font and black, shows it from a later event, and polls with waitFor
 * until it is showing with OK enabled. Widgets are located by type in the order find returns them,
 * the font family list first and the size list second. Buttons and check boxes are found by exact
 * text.
 */
package com.nokia.widgets;

import static com.nokia.widgets.PanelsFixture.find;
import static com.nokia.widgets.PanelsFixture.idle;
import static com.nokia.widgets.PanelsFixture.onEdt;
import static com.nokia.widgets.PanelsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;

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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class FontChooserDialogTest {
    @Rule
    public final PanelsFixture fixture = new PanelsFixture();
    private JFrame owner;
    private FontChooserDialog dialog;

    @Before
    public void openDialog() throws Exception {
        dialog = onEdt(() -> {
            owner = new JFrame();
            return new FontChooserDialog(owner, new Font("Dialog", Font.PLAIN, 12), Color.BLACK);
        });
        // setVisible runs in its own event so this thread stays free to poll for the dialog.
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        waitFor("the dialog", () -> dialog.isShowing() && button(dialog, "OK").isEnabled());
    }

    @Test
    public void choosesFamilyStyleSizeAndColour() throws Exception {
        List<JList> lists = find(dialog, JList.class);
        JList families = lists.get(0);
        JList sizes = lists.get(1);
        onEdt(() -> {
            assertTrue(families.getModel().getSize() > 1);
            assertEquals("Dialog", families.getSelectedValue());
            // The size list holds strings from 8 up to 96.
            assertEquals("8", sizes.getModel().getElementAt(0));
            assertEquals("96", sizes.getModel().getElementAt(sizes.getModel().getSize() - 1));
            families.setSelectedValue("Monospaced", true);
            sizes.setSelectedValue("14", true);
            checkBox(dialog, "Bold").doClick();
            return null;
        });
        // idle lets the preview catch up with the selection changes before it is read.
        idle(100);
        JTextArea preview = find(dialog, JTextArea.class).get(0);
        onEdt(() -> {
            Font font = preview.getFont();
            assertEquals("Monospaced", font.getFamily());
            assertEquals(Font.BOLD, font.getStyle());
            assertEquals(14, font.getSize());
            assertTrue(preview.getText().contains("The quick brown fox"));
            return null;
        });
        ColorButton colorButton = find(dialog, ColorButton.class).get(0);
        // The click runs in its own event, and the test polls for the chooser window that it
        // opens.
        SwingUtilities.invokeLater(colorButton::doClick);
        waitFor("the colour chooser", () -> chooserDialog() != null);
        onEdt(() -> {
            JDialog chooser = chooserDialog();
            find(chooser, JColorChooser.class).get(0).setColor(Color.RED);
            // The chooser's OK button is found by the look and feel's ColorChooser.okText label.
            button(chooser, UIManager.getString("ColorChooser.okText")).doClick();
            return null;
        });
        waitFor("the colour", () -> Color.RED.equals(colorButton.getColor()));
        onEdt(() -> {
            assertEquals(Color.RED, preview.getForeground());
            button(dialog, "OK").doClick();
            // OK disposes the dialog and leaves the chosen font and colour readable from it.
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
            JTextArea preview = find(dialog, JTextArea.class).get(0);
            // Escape pressed in the preview closes the dialog, and the Italic change made first
            // must not leave a selected font.
            preview.dispatchEvent(new KeyEvent(preview, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
        waitFor("the dialog closing", () -> !dialog.isDisplayable());
        assertNull(dialog.getSelectedFont());
        assertNull(dialog.getSelectedColor());
    }

    @Test
    public void sizeLimitsBoundTheListAndTheField() throws Exception {
        onEdt(() -> {
            JList sizes = find(dialog, JList.class).get(1);
            JTextField size = find(dialog, JTextField.class).get(1);
            // A maximum of 4, below the list's first size 8, leaves the list untouched. With
            // limits 10 and 30 the list runs from 10 to 28, the largest listed size within the
            // limit.
            dialog.setMaxFontSize(4);
            assertEquals("96", sizes.getModel().getElementAt(sizes.getModel().getSize() - 1));
            dialog.setMinFontSize(10);
            dialog.setMaxFontSize(30);
            assertEquals("10", sizes.getModel().getElementAt(0));
            assertEquals("28", sizes.getModel().getElementAt(sizes.getModel().getSize() - 1));
            size.setText("");
            size.replaceSelection("4");
            // Typing 0 after 4 would give 40, above the maximum of 30, and the field stays at 4.
            // Letters are refused too, while 24 is accepted and OK takes the size from the field.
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

    /**
     * Looks through all windows for a showing JDialog that holds a JColorChooser. It returns null
     * until one appears, so it works as a waitFor condition.
     */
    private static JDialog chooserDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && !find((JDialog) w, JColorChooser.class).isEmpty()) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /**
     * Returns the first button, in find order, whose text matches exactly, or null.
     */
    private static JButton button(Container root, String text) {
        for (JButton b : find(root, JButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    /**
     * Runs the same search over check boxes.
     */
    private static AbstractButton checkBox(Container root, String text) {
        for (JCheckBox b : find(root, JCheckBox.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }
}
