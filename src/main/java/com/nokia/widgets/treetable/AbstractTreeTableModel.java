package com.nokia.widgets.treetable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public abstract class AbstractTreeTableModel implements TreeTableModel {
	// Instance variables

	protected Object root;

	protected java.util.List<TreeModelListener> listeners = new ArrayList<TreeModelListener>();

	public AbstractTreeTableModel(Object root) {
		this.root = root;
	}

	// Methods needed for the TreeModel interface

	/*
	 * Returns the index of child in parent. If parent or child is null -1
	 * should be returned, if either of these are not components in the model -1
	 * should be returned.
	 */
	@Override
	public int getIndexOfChild(Object parent, Object child) {
		boolean b = TreeTable.debug;
		if (parent != null && child != null) {
			int i = 0;
			// the first bound check is skipped while the debug flag is set
			if (b || i < getChildCount(parent)) {
				do {
					if (getChild(parent, i).equals(child)) {
						return i;
					}
					++i;
				} while (i < getChildCount(parent));
			}
		}
		return -1; // No child components
	}

	// Methods needed for the TreeTableModel interface

	@Override
	public Object getRoot() {
		return root;
	}

	@Override
	public boolean isLeaf(Object node) {
		return getChildCount(node) == 0;
	}

	@Override
	public Class getColumnClass(int column) {
		return Object.class;
	}

	@Override
	public void addTreeModelListener(TreeModelListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeTreeModelListener(TreeModelListener listener) {
		listeners.remove(listener);
	}

	/*
	 * Invoked by JTree when a node in the tree has been edited. Ignored here.
	 */
	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	/*
	 * Returns true if the value for the node at <path> is cellEditable. By
	 * default only the tree column, identified by getColumnClass(), can be
	 * edited.
	 */
	@Override
	public boolean isCellEditable(Object node, int column) {
		return getColumnClass(column) == TreeTableModel.class;
	}

	// Builds the path from the root down to the given node; depth counts the nodes already collected below it
	protected TreeNode[] getPathToRoot(TreeNode aNode, int depth) {
		TreeNode[] retNodes;
		boolean b = TreeTable.debug;
		if (aNode == null) {
			if (depth == 0) {
				return null;
			}
			retNodes = new TreeNode[depth];
			if (!b)
				return retNodes;
		}
		++depth;
		if (aNode == this.root) {
			retNodes = new TreeNode[depth];
			if (b)
				retNodes = this.getPathToRoot(aNode.getParent(), depth);
		} else {
			retNodes = this.getPathToRoot(aNode.getParent(), depth);
		}
		retNodes[retNodes.length - depth] = aNode;
		return retNodes;
	}

	protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
		boolean b = TreeTable.debug;
		Iterator<TreeModelListener> iterator = listeners.iterator();
		if (b || iterator.hasNext()) {
			do {
				iterator.next().treeNodesChanged(new TreeModelEvent(source, path, childIndices, children));
			} while (iterator.hasNext());
		}
	}

	protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
		boolean b = TreeTable.debug;
		Iterator<TreeModelListener> iterator = listeners.iterator();
		if (b || iterator.hasNext()) {
			do {
				iterator.next().treeNodesInserted(new TreeModelEvent(source, path, childIndices, children));
			} while (iterator.hasNext());
		}
	}

	protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
		boolean b = TreeTable.debug;
		Iterator<TreeModelListener> iterator = listeners.iterator();
		if (b || iterator.hasNext()) {
			do {
				iterator.next().treeNodesRemoved(new TreeModelEvent(source, path, childIndices, children));
			} while (iterator.hasNext());
		}
	}

	protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
		boolean b = TreeTable.debug;
		Iterator<TreeModelListener> iterator = listeners.iterator();
		if (b || iterator.hasNext()) {
			do {
				iterator.next().treeStructureChanged(new TreeModelEvent(source, path, childIndices, children));
			} while (iterator.hasNext());
		}
	}

	/**
	 * Notifies all listeners of changed children.
	 * 
	 * @param node
	 *            the parent of the changed children
	 * @param childIndices
	 *            indices of the changed children
	 */
	protected void fireNodesChanged(TreeNode node, int[] childIndices) {
		boolean b = TreeTable.debug;
		if (node != null && childIndices != null) {
			List<Object> changedChildren = new ArrayList<Object>();
			int i = 0;
			if (b || i < childIndices.length) {
				do {
					changedChildren.add(node.getChildAt(childIndices[i]));
					++i;
				} while (i < childIndices.length);
			}
			this.fireTreeNodesChanged(node, getPathToRoot(node, 0), childIndices, changedChildren.toArray());
			if (!b)
				return;
		}
		if (node == getRoot()) {
			this.fireTreeStructureChanged(this, getPathToRoot(node, 0), null, null);
		}
	}

	protected void fireNodeChanged(TreeNode node) {
		if (node != null) {
			TreeNode parent = node.getParent();
			if (parent != null) {
				if (parent.getIndex(node) == -1) {
					return;
				}
				this.fireNodesChanged(parent, new int[] { parent.getIndex(node) });
				if (!TreeTable.debug)
					return;
			}
			if (node == getRoot()) {
				this.fireNodesChanged(node, null);
			}
		}
	}

	/**
	 * Notifies all listeners of inserted children.
	 * 
	 * @param node
	 *            the parent of the inserted children
	 * @param childIndices
	 *            indices of the inserted children
	 */
	protected void fireNodesInserted(TreeNode node, int[] childIndices) {
		boolean b = TreeTable.debug;
		if (node != null && childIndices != null) {
			List<Object> changedChildren = new ArrayList<Object>();
			int i = 0;
			if (b || i < childIndices.length) {
				do {
					changedChildren.add(node.getChildAt(childIndices[i]));
					++i;
				} while (i < childIndices.length);
			}
			this.fireTreeNodesInserted(node, getPathToRoot(node, 0), childIndices, changedChildren.toArray());
		}
	}

	protected void fireNodeRemoved(TreeNode node) {
		if (node.getParent() != null) {
			TreeNode parent = node.getParent();
			int[] inds = new int[] { parent.getIndex(node) };
			Object[] objs = new Object[] { node };
			this.fireTreeNodesRemoved(parent, getPathToRoot(parent, 0), inds, objs);
		}
	}

	protected void fireChildRemoved(TreeNode node, TreeNode oldParent, int childIndex) {
		if (oldParent != null) {
			int[] inds = new int[] { childIndex };
			Object[] objs = new Object[] { node };
			this.fireTreeNodesRemoved(oldParent, getPathToRoot(oldParent, 0), inds, objs);
		}
	}

	protected void fireNodesRemoved(TreeNode node, int[] childIndices) {
		boolean b = TreeTable.debug;
		if (node != null && childIndices != null) {
			List<Object> changedChildren = new ArrayList<Object>();
			int i = 0;
			if (b || i < childIndices.length) {
				do {
					changedChildren.add(node.getChildAt(childIndices[i]));
					++i;
				} while (i < childIndices.length);
			}
			this.fireTreeNodesRemoved(node, this.getPathToRoot(node, 0), childIndices, changedChildren.toArray());
		}
	}

	protected void fireChildInserted(TreeNode node, TreeNode newChild) {
		if (node != null && newChild != null) {
			int idx = node.getIndex(newChild);
			this.fireTreeNodesInserted(node, this.getPathToRoot(node, 0), new int[] { idx }, new Object[] { newChild });
		}
	}

	protected void fireStructureChanged(TreeNode node) {
		this.fireTreeStructureChanged(this, this.getPathToRoot(node, 0), null, null);
	}
}
