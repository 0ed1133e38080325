package com.nokia.widgets.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

import com.nokia.widgets.icons.IconFactory;

/**
 * A column header renderer that marks the columns of a filtered table with the
 * filter icon: the table's model is a {@link CheckBoxTableModel} whose filter is
 * active.
 */
public class FilterHeaderRenderer extends DefaultTableCellRenderer implements UIResource {

    private static final long serialVersionUID = 1L;

    private final boolean filterIconShown;

    /**
     * @param filterIconShown whether the filter icon is shown while the table is
     *            filtered
     */
    public FilterHeaderRenderer(boolean filterIconShown) {
        this.filterIconShown = filterIconShown;
        setHorizontalAlignment(LEADING);
        setHorizontalTextPosition(LEADING);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        JTableHeader header = table == null ? null : table.getTableHeader();
        if (header != null) {
            setForeground(header.getForeground());
            setBackground(header.getBackground());
            setFont(header.getFont());
            setEnabled(header.isEnabled());
        }
        setText(value == null ? "" : value.toString());
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        boolean filtered = filterIconShown && table != null && table.getModel() instanceof CheckBoxTableModel
                && ((CheckBoxTableModel) table.getModel()).getFilter() != null
                && ((CheckBoxTableModel) table.getModel()).getFilter().isActive();
        setIcon(filtered ? IconFactory.getFilterIcon() : null);
        return this;
    }
}
