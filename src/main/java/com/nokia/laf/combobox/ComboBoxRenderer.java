/*
 * Draws each combo box item as an opaque label, using the list's selection colours for selected
 * rows and the combo's font and enabled state.
 */
package com.nokia.laf.combobox;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders the items of a combo box, in its list and in the combo itself.
 */
public class ComboBoxRenderer extends JLabel implements ListCellRenderer {

    private final JComboBox comboBox;

    public ComboBoxRenderer(JComboBox comboBox) {
        this.comboBox = comboBox;
        // Opaque, so the background set per row actually fills the cell.
        setOpaque(true);
        setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 4));
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }
        // Font and enabled state follow the combo box, not the list.
        setFont(comboBox.getFont());
        setEnabled(comboBox.isEnabled());
        if (value instanceof Icon) {
            setIcon((Icon) value);
            setText("");
        } else {
            setIcon(null);
            // A null item is shown as empty text.
            setText(value == null ? "" : value.toString());
        }
        return this;
    }

    /**
     * An empty item keeps the height of one line of text.
     */
    @Override
    public Dimension getPreferredSize() {
        // An empty label would measure zero text height, so a space is measured instead and the
        // empty text restored.
        if (getText() == null || getText().length() == 0) {
            setText(" ");
            Dimension size = super.getPreferredSize();
            setText("");
            return size;
        }
        return super.getPreferredSize();
    }
}
