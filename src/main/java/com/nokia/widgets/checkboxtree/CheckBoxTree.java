package com.nokia.widgets.checkboxtree;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree with a check box before each node. A click on the check box checks or
 * unchecks the node in the tree's {@link CheckBoxTreeModel}.
 */
public class CheckBoxTree extends JTree {

    private static final long serialVersionUID = 1L;

    public static boolean legacyPaint = false;

    /** Point whose x is the row whose check box is pressed; read by the renderer. */
    private static final String PRESSED_POINT = "CheckBoxTree.pressedPoint";

    /** Point whose x is the row whose check box is under the mouse; read by the renderer. */
    private static final String ROLLOVER_POINT = "CheckBoxTree.rolloverPoint";

    /** Width taken by the check box in a cell; set by the renderer. */
    private static final String CHECK_BOX_WIDTH = "CheckBoxTree.checkBoxWidth";

    private final CheckBoxTreeModel checkBoxTreeModel;

    public CheckBoxTree(TreeModel model) {
        super(model);
        checkBoxTreeModel = new CheckBoxTreeModel(model);
        setCellRenderer(new CheckBoxTreeCellRenderer(new DefaultTreeCellRenderer()));
        CheckBoxHandler handler = new CheckBoxHandler();
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    public CheckBoxTreeModel getCheckBoxTreeModel() {
        return checkBoxTreeModel;
    }

    /**
     * Whether the user may check nodes; subclasses may refuse it.
     */
    public boolean isCheckingEnabled() {
        return true;
    }

    /**
     * Whether the user may check the node; subclasses may refuse it.
     */
    public boolean isCheckBoxEnabled(TreePath path) {
        return true;
    }

    /**
     * Whether the node shows a check box; subclasses may hide it.
     */
    public boolean isCheckBoxVisible(TreePath path) {
        return true;
    }

    /**
     * @return the row whose check box is at the point, -1 if there is none
     */
    private int checkBoxRowAt(Point p) {
        int row = getRowForLocation(p.x, p.y);
        TreePath path = getPathForRow(row);
        if (path == null || !isCheckBoxVisible(path)) {
            return -1;
        }
        Rectangle bounds = getRowBounds(row);
        Integer width = (Integer) ((JComponent) getCellRenderer()).getClientProperty(CHECK_BOX_WIDTH);
        int x = getComponentOrientation().isLeftToRight() ? p.x - bounds.x : bounds.x + bounds.width - p.x;
        return x < width ? row : -1;
    }

    private class CheckBoxHandler extends MouseInputAdapter {

        @Override
        public void mousePressed(MouseEvent e) {
            int row = checkBoxRowAt(e.getPoint());
            if (row < 0 || !SwingUtilities.isLeftMouseButton(e) || !isEnabled() || !isCheckingEnabled()) {
                return;
            }
            TreePath path = getPathForRow(row);
            if (!isCheckBoxEnabled(path)) {
                return;
            }
            putClientProperty(PRESSED_POINT, new Point(row, 0));
            checkBoxTreeModel.setPathChecked(path,
                    !checkBoxTreeModel.isPathChecked(path, checkBoxTreeModel.isPropagationEnabled()));
            repaint();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (getClientProperty(PRESSED_POINT) != null) {
                putClientProperty(PRESSED_POINT, null);
                repaint();
            }
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            int row = checkBoxRowAt(e.getPoint());
            Point rollover = row < 0 ? null : new Point(row, 0);
            if (rollover == null ? getClientProperty(ROLLOVER_POINT) != null : !rollover.equals(getClientProperty(ROLLOVER_POINT))) {
                putClientProperty(ROLLOVER_POINT, rollover);
                repaint();
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            putClientProperty(ROLLOVER_POINT, null);
            repaint();
        }
    }
}
