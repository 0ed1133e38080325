package com.nokia.widgets.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.tristatecheckbox.TriStateCheckBox;
import com.nokia.widgets.util.ComponentUtil;

public class CheckBoxHeaderRenderer extends HeaderCellRenderer implements ActionListener, PropertyChangeListener {
    private static final Insets textInsets = new Insets(4, 24, 3, 3);
    private static final Insets textInsetsRtl = new Insets(3, 19, 1, 4);
    private static final Insets iconInsets      = new Insets(4, 38, 3, 8);
    private static final Insets iconInsetsRtl      = new Insets(2, 34, 3, 4);

    private TriStateCheckBox checkBox = new TriStateCheckBox();
    private JTable table;
    private int column;
    private TableModelListener modelListener = new HeaderRepaintListener();

    public CheckBoxHeaderRenderer(JTable table) {
	super();
        this.table = table;
	checkBox.setOpaque(false);
	checkBox.setSizeVariant(strings[0]);
	checkBox.setBorder(BorderFactory.createEmptyBorder());
	add(checkBox);
        checkBox.addActionListener(this);

        this.table.addContainerListener(new ContainerListener() {
            @Override
            public void componentRemoved(ContainerEvent e) {
                CheckBoxHeaderRenderer.this.table.getTableHeader().repaint();
            }

            @Override
            public void componentAdded(ContainerEvent e) {
                CheckBoxHeaderRenderer.this.table.getTableHeader().repaint();
            }
        });
        this.table.getModel().addTableModelListener(modelListener);
        this.table.addPropertyChangeListener(this);
    }

    public TriStateCheckBox getCheckBox() {
        return checkBox;
    }

    @Override
    protected boolean isRolledOver(int columnIndex, JTableHeader header) {
        Point mousePos = (Point) header.getClientProperty(strings[3]);
        Rectangle r = header.getHeaderRect(columnIndex);
        if (mousePos != null) {
            Rectangle checkBoxBounds = checkBox.getBounds();
            checkBoxBounds.translate(r.x, 0);
            boolean withinCheckBox = checkBoxBounds.contains(mousePos);
            checkBox.getModel().setRollover(withinCheckBox && !checkBox.isReadOnly());
            header.putClientProperty(strings[2], withinCheckBox);
            if (withinCheckBox) {
                return false;
            }
        }
        return super.isRolledOver(columnIndex, header);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        this.column = table.convertColumnIndexToModel(column);
        updateCheckBoxState(table, this.column);

        // Set margin to widget.
        if (getText() != null && getText().length() > 0) {
            setMargin(ComponentUtil.isReadOnly(table) ? textInsetsRtl : textInsets);
        }
        else {
            setMargin(ComponentUtil.isReadOnly(table) ? iconInsetsRtl : iconInsets);
        }
        return this;
    }

    @Override
    public Dimension getPreferredSize() {
        return LafUtil.computePreferredSize(this, getIconTextGap(), false);
    }

    protected void updateCheckBoxState(JTable table, int column) {
        TableModel model = this.table.getModel();

        // Only Boolean columns get a header check box.
        if (model.getColumnClass(column) != Boolean.class) {
            return;
        }

        int totalSelectedRows = 0;
        int totalUnSelectedRows = 0;
        int totalAlwaysSelectedRows = 0;
        int totalAlwaysUnSelectedRows = 0;
        
        // get total selected/unselected rows in the table
        for (int i = 0, rowCount = model.getRowCount(); i < rowCount; i++) {
            Object value = model.getValueAt(i, column);
            // null values are ignored
            if (value != null) {
                // check if cell is editable or not, 
                if (!model.isCellEditable(i, column)) {
                    // check the cell has TRUE value and update totalAlwaysSelectedRows else totalAlwaysUnSelectedRows.
                    if (isCellChecked(i, column, value)) {
                        totalAlwaysSelectedRows++;
                    }
                    else {
                        totalAlwaysUnSelectedRows++;
                    }
                }
                // Check if editable cell value is TRUE/FALSE and update totalSelectedRows/totalUnSelectedRows
                else if (isCellChecked(i, column, value)) {
                    totalSelectedRows++;
                }
				else {
                    totalUnSelectedRows++;
				}
			}
		}

		// Count total editable rows in the table
		int editableRows = countEditableRows(column);
		if (!this.table.isEnabled()) {
			checkBox.setEnabled(false);
		}
		else if (ComponentUtil.isReadOnly(this.table)) {
			checkBox.setReadOnly(true);
		}
		else {
			checkBox.setEnabled(true);
			checkBox.setReadOnly(false);
		}
		checkBox.setEnabled(this.table.isEnabled());
		
    // ignore checkbox selection if there is no editable rows starting.
		if (editableRows == 0) {
			// Disabled unselect-all/select-all widget
			checkBox.setPending(false);
			checkBox.setEnabled(false);
			if (this.table.getRowCount() == totalAlwaysUnSelectedRows) {
				checkBox.setSelected(false);
				return;
			}
			if (this.table.getRowCount() == totalAlwaysSelectedRows) {
				checkBox.setSelected(true);
			}
			return;
		}

    // ignore checkbox selection if there is no editable rows ends.

    // When all editable rows are unchecked then set "Select-all" widget to unchecked.
		if (totalUnSelectedRows == editableRows) {
			checkBox.setPending(false);
			checkBox.setSelected(false);
			return;
		}

    // When all editable rows are checked then set "Select-all" widget to checked.
		if (totalSelectedRows == editableRows) {
			checkBox.setPending(false);
			checkBox.setSelected(true);
			return;
		}

    // set pending state as there are both checked and unchecked rows.
		checkBox.setPending(true);
    }
    
	private int countEditableRows(int column) {
		int count = 0;
		for (int i = 0; i < table.getModel().getRowCount(); i++) {
			if (table.getModel().isCellEditable(i, column)) {
				++count;
			}
		}
		return count;
	}

	protected boolean isCellChecked(int row, int column, Object value) {
		return Boolean.TRUE.equals(value);
	}

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Rectangle checkBoxRect = LafUtil.centerRectangle(getBounds(), 14, 17, null);

        Rectangle headerRect = table.getTableHeader().getHeaderRect(table.convertColumnIndexToView(column));
        Insets insets = table.getTableHeader().getInsets();
        checkBoxRect.translate(headerRect.x, headerRect.y - insets.top);
        if (getText() != null && getText().length() > 0) {
            checkBoxRect.x = 4;
        }
        checkBoxRect.y += 2;
        checkBox.setBounds(checkBoxRect);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // ignore any action when the table is disabled or read-only.
        if (!table.isEnabled() || ComponentUtil.isReadOnly(table)) {
            return;
        }

        // A wrapping CheckBoxTableModel is bypassed and its underlying model is modified.
        TableModel model = table.getModel() instanceof CheckBoxTableModel ? ((CheckBoxTableModel) table.getModel()).getWrappedModel() : table.getModel();
        if (
            // Make sure that click comes from right widget.
                ComponentUtil.isColumnPressed(table.getTableHeader(), table.convertColumnIndexToView(column))
                // Ignore action if column class is not Boolean.
                && model.getColumnClass(column) == Boolean.class) {

            // end editing, if started.
            if (table.getCellEditor() != null) {
                table.getCellEditor().stopCellEditing();
            }

            // update rows checked state.
            boolean checked = checkBox.isSelected();
			for (int i = 0, count = model.getRowCount(); i < count; i++) {
                // set the value for those rows must be editable.
                if (model.isCellEditable(i, column)) {
                    model.setValueAt(checked, i, column);
                }
            }
            table.repaint();
        }
    }

    private class HeaderRepaintListener implements TableModelListener {
        @Override
        public void tableChanged(TableModelEvent e) {
            JTableHeader header = table.getTableHeader();
            header.repaint(header.getHeaderRect(table.convertColumnIndexToView(column)));
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (strings[1].equals(e.getPropertyName())) {
            Object oldValue = e.getOldValue();
            if (oldValue != null) {
                ((TableModel)oldValue).removeTableModelListener(modelListener);
            }
            Object newValue = e.getNewValue();
            if (newValue != null) {
                ((TableModel)newValue).addTableModelListener(modelListener);
            }
        }
    }

    static private final String strings[];

    static {
        String encoded[] = { "H4\u0011/2", "V6\u0014&2", "q\r\u0011!2^\u0011\u0015\":^+^,(^+8&?_<\u0002\u00001V)\u001f-;U-", "q\u001a\u001f..T7\u0015-*\u00154\u001f6-^\t\u001f*0O" };
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
    }

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode(String s) {
        char ac[] = s.toCharArray();
        for (int i = 0; i < ac.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 59; break;
                case 1: key = 89; break;
                case 2: key = 112; break;
                case 3: key = 67; break;
                default: key = 94; break;
            }
            ac[i] = (char) (ac[i] ^ key);
        }
        return new String(ac).intern();
    }
}
