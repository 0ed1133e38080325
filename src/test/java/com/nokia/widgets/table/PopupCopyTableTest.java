/*
 * Tests that a table copies its selected cells to the system clipboard, first from the first item
 * of its popup menu and then from Ctrl+C. Columns are separated by tabs and rows by newlines. Each
 * copy starts from a clipboard holding an empty string, and a null cell is copied as empty text.
 */
package com.nokia.widgets.table;

import static org.junit.Assert.assertEquals;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PopupCopyTableTest {

    private final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

    /**
     * Reads the clipboard as plain text.
     */
    private String copied() throws Exception {
        return (String) clipboard.getData(DataFlavor.stringFlavor);
    }

    @Test
    public void copiesSelectedCellsFromMenuAndCtrlC() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                PopupCopyTable table = new PopupCopyTable(
                        new Object[][] { { "a", 1, "x" }, { "b", 2, null }, { "c", 3, "z" } },
                        new String[] { "Name", "Size", "Note" });
                table.setCellSelectionEnabled(true);
                table.changeSelection(0, 1, false, false);
                // The selection runs from cell (0,1) to cell (1,2), which is rows 0 to 1 and
                // columns 1 to 2. That gives "1\tx" and "2\t", with the null note as empty text
                // and no newline at the end.
                table.changeSelection(1, 2, false, true);
                clipboard.setContents(new StringSelection(""), null);
                JMenuItem copy = (JMenuItem) table.getComponentPopupMenu().getComponent(0);
                assertEquals("Copy", copy.getText());
                copy.doClick();
                assertEquals("1\tx\n2\t", copied());

                // With column selection off, the selection covers whole rows, so choosing row 2
                // copies all three of its cells.
                table.setColumnSelectionAllowed(false);
                table.changeSelection(2, 0, false, false);
                clipboard.setContents(new StringSelection(""), null);
                KeyEvent ctrlC = new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK,
                        KeyEvent.VK_C, 'c');
                // The key event goes straight to each registered key listener instead of through
                // the event queue, so Ctrl+C must be handled by one of those listeners.
                for (KeyListener l : table.getKeyListeners()) {
                    l.keyPressed(ctrlC);
                }
                assertEquals("c\t3\tz", copied());
            } catch (Exception e) {
                // The lambda is a Runnable and cannot throw checked exceptions, so clipboard
                // errors are wrapped in an AssertionError and still fail the test.
                throw new AssertionError(e);
            }
        });
    }
}
