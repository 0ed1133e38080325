package com.nokia.laf;

import static com.nokia.laf.EdtTasks.idle;
import static com.nokia.laf.EdtTasks.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.TableCellEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Keys typed into an editing table go to the text field of its spinner editor.
 */
public class TableEditorKeysTest
{
    private JFrame frame;
    private JTable table;
    private JSpinner spinner;

    @Before
    public void startEditing() throws Exception
    {
        onEdt(() -> {
            UIManager.setLookAndFeel(new NokiaLookAndFeel());
            table = new JTable(new Object[][] { { 1 }, { 2 } }, new Object[] { "Count" });
            spinner = new JSpinner();
            table.getColumnModel().getColumn(0).setCellEditor(new SpinnerEditor());
            frame = new JFrame();
            frame.add(new JScrollPane(table));
            frame.setSize(300, 200);
            frame.setVisible(true);
            return null;
        });
        idle(200);
        onEdt(() -> {
            table.editCellAt(0, 0);
            table.requestFocusInWindow();
            return null;
        });
        idle(300);
        assertTrue(onEdt(() -> table.isFocusOwner()));
        onEdt(() -> {
            field().setText("");
            return null;
        });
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
    public void typedKeyReachesTheEditor() throws Exception
    {
        type('7');
        assertEquals("7", onEdt(() -> field().getText()));
    }

    @Test
    public void tablePropertyStopsTheForwarding() throws Exception
    {
        onEdt(() -> {
            table.putClientProperty("JTable.forwardKeysToEditor", Boolean.FALSE);
            return null;
        });
        type('7');
        assertEquals("", onEdt(() -> field().getText()));
    }

    private void type(char c) throws Exception
    {
        onEdt(() -> {
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(table, KeyEvent.KEY_TYPED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
            return null;
        });
        idle(200);
    }

    private JTextField field()
    {
        return ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
    }

    private class SpinnerEditor extends AbstractCellEditor implements TableCellEditor
    {
        @Override
        public Object getCellEditorValue()
        {
            return spinner.getValue();
        }

        @Override
        public Component getTableCellEditorComponent(JTable t, Object value, boolean selected, int row, int column)
        {
            spinner.setValue(value);
            return spinner;
        }
    }
}
