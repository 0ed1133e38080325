package com.nokia.widgets.treetable;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import com.nokia.widgets.table.CheckBoxTableModel;

/**
 * Sorts the rows of a tree table without breaking the tree: each node stays
 * under its parent, and only the children of one parent are ordered by the
 * sort columns.
 */
public class SortedTreeModel extends CheckBoxTableModel {

    private static final long serialVersionUID = 1L;

    private final JTree tree;

    public SortedTreeModel(TreeModelAdapter adapter, JTree tree) {
        super(adapter);
        this.tree = tree;
    }

    /**
     * Compares two tree rows by their ancestors that are siblings; a node comes
     * before its descendants.
     */
    @Override
    protected int compareRows(int rowA, int rowB) {
        TreePath a = tree.getPathForRow(rowA);
        TreePath b = tree.getPathForRow(rowB);
        int depth = Math.min(a.getPathCount(), b.getPathCount());
        while (a.getPathCount() > depth) {
            a = a.getParentPath();
        }
        while (b.getPathCount() > depth) {
            b = b.getParentPath();
        }
        if (a.equals(b)) {
            return tree.getPathForRow(rowA).getPathCount() - tree.getPathForRow(rowB).getPathCount();
        }
        while (!a.getParentPath().equals(b.getParentPath())) {
            a = a.getParentPath();
            b = b.getParentPath();
        }
        return super.compareRows(tree.getRowForPath(a), tree.getRowForPath(b));
    }
}
