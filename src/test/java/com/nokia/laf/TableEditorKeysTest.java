/*
 * Opens a two-row table whose column editor always returns one shared WidgetSpinner. It starts
 * editing row 0 while focus stays on the table, then posts a KEY_TYPED event to the table to see
 * whether the character reaches the spinner's text field. Setup clears that field, so whatever a
 * test types is all the text it holds. The JTable.forwardKeysToEditor client property turns the
 * forwarding off. After each test the Metal look and feel is put back.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.idle;
import static com.nokia.laf.DelegateFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.TableCellEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.spinner.IntegerSpinnerModel;
import com.nokia.widgets.spinner.WidgetSpinner;

/**
 * Keys typed into an editing table go to the text field of its spinner editor, here the
 * library's WidgetSpinner in the cell editor a caller writes for it.
 */
public class TableEditorKeysTest
{
    @Rule
    public final DelegateFixture fixture = new DelegateFixture();
    private JTable table;
    /**
     * Both fields are assigned on the event thread in setup and are read by the helpers and the
     * editor.
     */
    private WidgetSpinner spinner;

    @Before
    public void startEditing() throws Exception
    {
        JScrollPane pane = onEdt(() -> {
            table = new JTable(new Object[][] { { 1 }, { 2 } }, new Object[] { "Count" });
            spinner = new WidgetSpinner(new IntegerSpinnerModel(1, 0, 99, 1, false));
            table.getColumnModel().getColumn(0).setCellEditor(new SpinnerEditor());
            return new JScrollPane(table);
        });
        DelegateFixture.show(pane, 300, 200);
        idle(200);
        onEdt(() -> {
            // The table itself asks for focus, so the typed key is aimed at the table and not at
            // the editor's field, which is the case forwarding must handle.
            table.editCellAt(0, 0);
            table.requestFocusInWindow();
            return null;
        });
        idle(300);
        // If focus had moved to the editor the test would not exercise forwarding, so this check
        // guards the setup.
        assertTrue(onEdt(() -> table.isFocusOwner()));
        onEdt(() -> {
            // Clearing the field removes the cell's value, 1, so the text afterwards shows exactly
            // what was forwarded.
            field().setText("");
            return null;
        });
    }

    @After
    public void restoreMetal() throws Exception
    {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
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
        // With the property set to FALSE, the field stays empty.
        assertEquals("", onEdt(() -> field().getText()));
    }

    private void type(char c) throws Exception
    {
        onEdt(() -> {
            // Posting to the system event queue, rather than dispatching directly, sends the key
            // through normal focus and key dispatch. The idle afterwards lets it be processed
            // before the field is read.
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(table, KeyEvent.KEY_TYPED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
            return null;
        });
        idle(200);
    }

    private JTextField field()
    {
        // The cast assumes the spinner's editor is a JTextField.
        return (JTextField) spinner.getEditor();
    }

    /**
     * The editor sets the shared spinner from the cell value and returns it each time, and it
     * reads the spinner's value back when editing stops.
     */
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
