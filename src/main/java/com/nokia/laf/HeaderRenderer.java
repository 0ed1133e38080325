/*
 * Draws header values as a transparent, centred label. On every call it takes its font, colour and
 * enabled state from the table's header, so one instance can serve any table.
 */
package com.nokia.laf;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the header values shown in the row below the column titles.
 */
class HeaderRenderer extends JLabel implements TableCellRenderer, UIResource
{
    HeaderRenderer()
    {
        setOpaque(false);
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorder(BorderFactory.createEmptyBorder(1, 4, 2, 4));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        // Without a table or header the label keeps the font, colour and enabled state of the
        // previous call and only its text changes; a null value shows as empty text.
        JTableHeader header = table == null ? null : table.getTableHeader();
        if (header != null)
        {
            setFont(header.getFont());
            setForeground(header.getForeground());
            setEnabled(header.isEnabled() && table.isEnabled());
        }
        setText(value == null ? "" : value.toString());
        return this;
    }
}
