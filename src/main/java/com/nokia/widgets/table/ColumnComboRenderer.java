/*
 * Renders the entries of a combo box list tied to one table column. Index 0 or below, including
 * the closed combo's own display at -1, shows a fixed resource string with a separator under it
 * when not selected, and an empty text shows another resource string. Boolean columns hand off to
 * the table's own cell renderer, and other values take their text from the table's
 * CheckBoxTableModel. showSeparator is set during rendering and read by paintComponent.
 */
package com.nokia.widgets.table;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.UIManager;

import com.nokia.laf.combobox.ComboBoxRenderer;
import com.nokia.widgets.util.ResourceStrings;

public class ColumnComboRenderer extends ComboBoxRenderer {
    
    private JTable table;
    /**
     * A model column index, converted to a view index before the table is asked for its class or
     * renderer.
     */
    private int column;
    private boolean showSeparator = false; 

    public ColumnComboRenderer(JComboBox combo, JTable table, int column) {
        super(combo);
        this.table = table;
        this.column = column;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Reset first so that a separator from an earlier index-0 render does not carry into this
        // cell.
        showSeparator = false;
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (index <= 0) {
            setText(ResourceStrings.getString(strings[0]));
            showSeparator = !isSelected;
            return this;
        }
        if ("".equals(getText())) {
            setText(ResourceStrings.getString(strings[1]));
            return this;
        }
        int viewColumn = table.convertColumnIndexToView(this.column);
        Class columnClass = table.getColumnClass(viewColumn);
        // Requires the table's model to be a CheckBoxTableModel, or the cast throws
        // ClassCastException.
        CheckBoxTableModel model = (CheckBoxTableModel)table.getModel();
        int row = model.findRow(value, this.column);
        if (columnClass == Boolean.class) {
            Component delegate = table.getCellRenderer(index, viewColumn).getTableCellRendererComponent(table, value, isSelected, cellHasFocus, row, viewColumn);
            // The delegate takes this renderer's background so that the list's selection colour
            // carries over.
            delegate.setBackground(getBackground());
            return delegate;
        }
        // A negative result from findRow or toModelRow keeps the superclass text; for example,
        // found row 2 mapped to model row 5 shows getCellText(5, column).
        if (row >= 0) {
            row = model.toModelRow(row);
            if (row >= 0) {
                setText(model.getCellText(row, this.column));
            }
        }
        return this;
    }

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		if(showSeparator) {
			g.setColor(UIManager.getColor(strings[2]));
			// For a width of 100 and a height of 20, the line runs from (3,19) to (96,19).
			g.drawLine(3, getHeight() - 1, getWidth() - 4, getHeight() - 1);
		}
	}

    static private final String strings[];

    static {
        String encoded[] = { "Gw`hwj[cpxkJis~ajio4et`", "Gw`hwj[cpxkJis~ajio4au|ic", "Gwa\u007fuFwt3~mney\u007fv[cquv" };
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
    }

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode(String s) {
        // Each char is XORed with the key chosen by its position mod 5, so char 7 uses the case-2
        // key.
        char ac[] = s.toCharArray();
        for (int i = 0; i < ac.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 4; break;
                case 1: key = 24; break;
                case 2: key = 12; break;
                case 3: key = 29; break;
                default: key = 26; break;
            }
            ac[i] = (char) (ac[i] ^ key);
        }
        return new String(ac).intern();
    }
}
