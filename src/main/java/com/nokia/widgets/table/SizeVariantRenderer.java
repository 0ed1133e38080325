package com.nokia.widgets.table;

/**
 * Draws a cell value in a size variant ("small", "mini") of the table font.
 */
public class SizeVariantRenderer extends TableCellRenderers.BaseCellRenderer {

    private static final long serialVersionUID = 1L;

    private static final String SIZE_VARIANT = "JComponent.sizeVariant";

    public void setSizeVariant(String sizeVariant) {
        putClientProperty(SIZE_VARIANT, sizeVariant);
    }
}
