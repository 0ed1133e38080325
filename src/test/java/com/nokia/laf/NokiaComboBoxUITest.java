package com.nokia.laf;

import static com.nokia.laf.EdtTasks.idle;
import static com.nokia.laf.EdtTasks.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.laf.combobox.NokiaComboBox;

public class NokiaComboBoxUITest
{
    private JFrame frame;
    private JComboBox<String> combo;

    @Before
    public void showCombo() throws Exception
    {
        onEdt(() -> {
            UIManager.setLookAndFeel(new NokiaLookAndFeel());
            combo = new JComboBox<String>(new String[] { "one", "two", "three" });
            frame = new JFrame();
            frame.add(combo);
            frame.pack();
            frame.setVisible(true);
            return null;
        });
        idle(100);
    }

    @After
    public void dispose() throws Exception
    {
        onEdt(() -> {
            frame.dispose();
            UIManager.setLookAndFeel(new MetalLookAndFeel());
            return null;
        });
    }

    @Test
    public void keysOpenThePopupMoveItsHighlightAndSelectOnEnter() throws Exception
    {
        assertTrue(onEdt(() -> combo.getUI()) instanceof NokiaComboBoxUI);
        onEdt(() -> key(KeyEvent.VK_SPACE));
        assertTrue(onEdt(() -> combo.isPopupVisible()));
        onEdt(() -> key(KeyEvent.VK_DOWN));
        onEdt(() -> key(KeyEvent.VK_DOWN));
        assertEquals("one", onEdt(() -> combo.getSelectedItem()));
        assertEquals("three", onEdt(() -> popup().getList().getSelectedValue()));
        onEdt(() -> key(KeyEvent.VK_ENTER));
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
            for (int id : new int[] { MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
            {
                list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), 0, cell.x + 5,
                        cell.y + cell.height / 2, 1, false, MouseEvent.BUTTON1));
            }
            return null;
        });
        assertEquals("two", onEdt(() -> combo.getSelectedItem()));
        assertEquals("two", onEdt(() -> combo.getEditor().getItem()));
        assertFalse(onEdt(() -> combo.isPopupVisible()));
    }

    private NokiaComboBox popup()
    {
        return ((NokiaComboBoxUI) combo.getUI()).getCustomPopup();
    }

    private Void key(int code)
    {
        combo.dispatchEvent(new KeyEvent(combo, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code,
                KeyEvent.CHAR_UNDEFINED));
        return null;
    }
}
