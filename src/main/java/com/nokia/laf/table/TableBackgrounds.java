package com.nokia.laf.table;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

import com.nokia.laf.util.GradientPainter;
import com.nokia.widgets.util.PropertyUtil;

/**
 * Backgrounds of table cell renderers.
 */
public final class TableBackgrounds {

    /** Boolean client property the table UI puts on a renderer: the cell is selected. */
    private static final String CELL_SELECTED = "CellRenderer.selected";

    /** The gradient of selected cells. */
    private static final String SELECTION_COLORS = "Table.selectionGradient";

    private TableBackgrounds() {
    }

    /**
     * Fills a renderer's bounds: a selected cell with the selection gradient, any other with the
     * renderer's background colour.
     */
    public static void paintBackground(final Graphics g, final JComponent c) {
        if (PropertyUtil.isTrue(c, CELL_SELECTED) && UIManager.get(SELECTION_COLORS) instanceof Color[]) {
            GradientPainter.paintVerticalGradientByKey(c, g, SELECTION_COLORS, 0, 0, c.getWidth(), c.getHeight());
            return;
        }
        g.setColor(c.getBackground());
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }
}
