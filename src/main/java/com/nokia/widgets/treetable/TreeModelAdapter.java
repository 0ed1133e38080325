package com.nokia.widgets.treetable;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Table model over a tree table model: its rows are the rows the tree shows,
 * and it changes when the tree expands, collapses or changes.
 */
public class TreeModelAdapter extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final TreeTableModel model;

    private final JTree tree;

    private final Listener listener = new Listener();

    public TreeModelAdapter(TreeTableModel model, JTree tree) {
        this.model = model;
        this.tree = tree;
        tree.addTreeExpansionListener(listener);
        model.addTreeModelListener(listener);
    }

    public TreeTableModel getTreeTableModel() {
        return model;
    }

    /**
     * Stops following the tree and its model.
     */
    public void dispose() {
        tree.removeTreeExpansionListener(listener);
        model.removeTreeModelListener(listener);
    }

    public int getRowCount() {
        return tree.getRowCount();
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    /**
     * @return the class of the column, Object for a column index below 0
     */
    @Override
    public Class<?> getColumnClass(int column) {
        return column < 0 ? Object.class : model.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(nodeForRow(row), column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(nodeForRow(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        model.setValueAt(value, nodeForRow(row), column);
    }

    private Object nodeForRow(int row) {
        return tree.getPathForRow(row).getLastPathComponent();
    }

    private class Listener implements TreeExpansionListener, TreeModelListener, Runnable {

        public void treeExpanded(TreeExpansionEvent event) {
            fireTableDataChanged();
        }

        public void treeCollapsed(TreeExpansionEvent event) {
            fireTableDataChanged();
        }

        // the tree updates its rows on the same event: the table follows once it has
        public void treeNodesChanged(TreeModelEvent e) {
            SwingUtilities.invokeLater(this);
        }

        public void treeNodesInserted(TreeModelEvent e) {
            SwingUtilities.invokeLater(this);
        }

        public void treeNodesRemoved(TreeModelEvent e) {
            SwingUtilities.invokeLater(this);
        }

        public void treeStructureChanged(TreeModelEvent e) {
            SwingUtilities.invokeLater(this);
        }

        public void run() {
            fireTableDataChanged();
        }
    }
}
