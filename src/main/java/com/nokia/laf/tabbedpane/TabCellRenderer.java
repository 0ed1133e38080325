package com.nokia.laf.tabbedpane;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JTabbedPane;

/**
 * Renders an entry of the overflow popup: the list holds tab indices, each
 * shown with the title and icon of its tab.
 */
class TabCellRenderer extends DefaultListCellRenderer {

    private final JTabbedPane tabbedPane;

    TabCellRenderer(JTabbedPane tabbedPane) {
        this.tabbedPane = tabbedPane;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        int tabIndex = ((Integer) value).intValue();
        super.getListCellRendererComponent(list, tabbedPane.getTitleAt(tabIndex), index,
                isSelected, cellHasFocus);
        setIcon(tabbedPane.getIconAt(tabIndex));
        setEnabled(tabbedPane.isEnabledAt(tabIndex));
        return this;
    }
}
