package com.nokia.widgets.tree;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeModel;

/**
 * A tree that can expand or collapse all its nodes at once and paint its rows
 * striped.
 */
public class TreeWidget extends JTree {

    private static final long serialVersionUID = 1L;

    private boolean alternate;

    public TreeWidget(TreeModel model) {
        super(model);
    }

    /**
     * @param alternate whether every other row gets the alternate row colour
     */
    public void setAlternate(boolean alternate) {
        this.alternate = alternate;
        repaint();
    }

    public void expandAll() {
        for (int row = 0; row < getRowCount(); row++) {
            expandRow(row);
        }
    }

    public void collapseAll() {
        for (int row = getRowCount() - 1; row >= 0; row--) {
            collapseRow(row);
        }
    }

    /**
     * Paints the stripes of the unselected odd rows between the background and
     * the rows.
     */
    @Override
    protected void paintComponent(Graphics g) {
        if (!alternate || !isOpaque() || ui == null) {
            super.paintComponent(g);
            return;
        }
        Graphics scratch = g.create();
        try {
            scratch.setColor(getBackground());
            scratch.fillRect(0, 0, getWidth(), getHeight());
            scratch.setColor(UIManager.getColor("Table.alternateRowColor"));
            for (int row = 1; row < getRowCount(); row += 2) {
                if (!isRowSelected(row)) {
                    Rectangle bounds = getRowBounds(row);
                    scratch.fillRect(0, bounds.y, getWidth(), bounds.height);
                }
            }
            ui.paint(scratch, this);
        } finally {
            scratch.dispose();
        }
    }
}
