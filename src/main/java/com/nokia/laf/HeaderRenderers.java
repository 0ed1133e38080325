package com.nokia.laf;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.plaf.UIResource;

import com.nokia.widgets.table.HeaderCellRenderer;

/**
 * The header renderers the table header delegate installs.
 */
final class HeaderRenderers
{
    private HeaderRenderers()
    {
    }

    /**
     * The default renderer of a table header: one header cell renderer shared by all columns, so the
     * text and icon of the previous column are cleared before each column is rendered.
     */
    static class DefaultHeaderRenderer extends HeaderCellRenderer implements UIResource
    {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            setText(null);
            setIcon(null);
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
}
