package com.nokia.widgets.treetable;

import javax.swing.tree.TreeModel;

/**
 * A tree model whose nodes have a value per column. The column whose class is
 * TreeTableModel.class shows the tree.
 */
public interface TreeTableModel extends TreeModel {

    int getColumnCount();

    String getColumnName(int column);

    Class getColumnClass(int column);

    Object getValueAt(Object node, int column);

    boolean isCellEditable(Object node, int column);

    void setValueAt(Object aValue, Object node, int column);
}
