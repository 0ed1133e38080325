/*
 * Opens a three-item combo box in a packed frame and drives NokiaComboBoxUI's own popup, reached
 * through getCustomPopup. Keys open it and move its highlighted row apart from the selection, and
 * enter commits; in editable mode a mouse click on a row puts that item into the editor. Metal is
 * set back after each test, before the fixture rule disposes the windows.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.idle;
import static com.nokia.laf.DelegateFixture.key;
import static com.nokia.laf.DelegateFixture.mouse;
import static com.nokia.laf.DelegateFixture.onEdt;
import static com.nokia.laf.DelegateFixture.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.nokia.laf.combobox.NokiaComboBox;

public class NokiaComboBoxUITest
{
    @Rule
    public final DelegateFixture fixture = new DelegateFixture();
    private JComboBox<String> combo;

    @Before
    public void showCombo() throws Exception
    {
        onEdt(() -> {
            // Built on the event dispatch thread after the rule has installed the look and feel,
            // so the combo gets its delegate.
            combo = new JComboBox<String>(new String[] { "one", "two", "three" });
            return DelegateFixture.showPacked(combo);
        });
        // One hundred milliseconds instead of the default 50, giving the new frame time to show.
        idle(100);
    }

    @After
    public void restoreMetal() throws Exception
    {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
    }

    @Test
    public void keysOpenThePopupMoveItsHighlightAndSelectOnEnter() throws Exception
    {
        assertTrue(onEdt(() -> combo.getUI()) instanceof NokiaComboBoxUI);
        // Space opens the popup; two down presses move the list highlight from "one" to "three",
        // while the selected item stays "one" until enter commits.
        run(() -> key(combo, KeyEvent.VK_SPACE));
        assertTrue(onEdt(() -> combo.isPopupVisible()));
        run(() -> key(combo, KeyEvent.VK_DOWN));
        run(() -> key(combo, KeyEvent.VK_DOWN));
        assertEquals("one", onEdt(() -> combo.getSelectedItem()));
        assertEquals("three", onEdt(() -> popup().getList().getSelectedValue()));
        run(() -> key(combo, KeyEvent.VK_ENTER));
        assertEquals("three", onEdt(() -> combo.getSelectedItem()));
        assertFalse(onEdt(() -> combo.isPopupVisible()));
    }

    @Test
    public void editableComboTakesTheClickedItemIntoItsEditor() throws Exception
    {
        onEdt(() -> {
            combo.setEditable(true);
            combo.setPopupVisible(true);
            return null;
        });
        idle(100);
        onEdt(() -> {
            JList<Object> list = popup().getList();
            Rectangle cell = list.getCellBounds(1, 1);
            // A move, then a press and release at the middle-left of row 1, so the list sees the
            // pointer over that row before the click.
            for (int id : new int[] { MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
            {
                mouse(list, id, cell.x + 5, cell.y + cell.height / 2);
            }
            return null;
        });
        // Row 1 is "two", which becomes both the selection and the editor's item, and the popup
        // closes.
        assertEquals("two", onEdt(() -> combo.getSelectedItem()));
        assertEquals("two", onEdt(() -> combo.getEditor().getItem()));
        assertFalse(onEdt(() -> combo.isPopupVisible()));
    }

    private NokiaComboBox popup()
    {
        return ((NokiaComboBoxUI) combo.getUI()).getCustomPopup();
    }
}
