package com.nokia.widgets.table;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * The default cell renderer of the tables, and the base of the renderers for other
 * column classes.
 */
public class TableCellRenderers extends DefaultTableCellRenderer.UIResource {

    private static final long serialVersionUID = 1L;

    /**
     * A label renderer with a horizontal alignment whose subclasses turn the value
     * into text or an icon in {@link #setValue(Object)}.
     */
    public static class BaseCellRenderer extends DefaultTableCellRenderer.UIResource {

        private static final long serialVersionUID = 1L;

        public BaseCellRenderer() {
            super();
        }

        public BaseCellRenderer(int alignment) {
            super();
            setHorizontalAlignment(alignment);
        }
    }
}
