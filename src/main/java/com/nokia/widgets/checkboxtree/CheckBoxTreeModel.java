package com.nokia.widgets.checkboxtree;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The checked nodes of a tree. With propagation on, checking a node checks its
 * whole subtree, a node whose children are all checked is checked, and a node with
 * some checked descendants is partially checked; a checked path then stands for
 * its subtree. With propagation off, each node is checked on its own.
 */
public class CheckBoxTreeModel {

    private final TreeModel model;

    private final Set<TreePath> checkedPaths = new HashSet<TreePath>();

    private boolean propagationEnabled;

    public CheckBoxTreeModel(TreeModel model) {
        this.model = model;
    }

    public boolean isPropagationEnabled() {
        return propagationEnabled;
    }

    public void setPropagationEnabled(boolean propagationEnabled) {
        this.propagationEnabled = propagationEnabled;
    }

    /**
     * @param propagate whether a checked ancestor checks the path too
     */
    public boolean isPathChecked(TreePath path, boolean propagate) {
        if (!propagate) {
            return checkedPaths.contains(path);
        }
        for (TreePath p = path; p != null; p = p.getParentPath()) {
            if (checkedPaths.contains(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return whether the path is not checked but some of its descendants are
     */
    public boolean isPathPartiallyChecked(TreePath path) {
        if (isPathChecked(path, true)) {
            return false;
        }
        for (TreePath p : checkedPaths) {
            if (!p.equals(path) && path.isDescendant(p)) {
                return true;
            }
        }
        return false;
    }

    public void setPathChecked(TreePath path, boolean checked) {
        if (!propagationEnabled) {
            if (checked) {
                checkedPaths.add(path);
            } else {
                checkedPaths.remove(path);
            }
            return;
        }
        if (!checked) {
            splitCheckedAncestor(path);
        }
        for (Iterator<TreePath> i = checkedPaths.iterator(); i.hasNext();) {
            if (path.isDescendant(i.next())) {
                i.remove();
            }
        }
        if (checked) {
            checkedPaths.add(path);
            joinCheckedSiblings(path);
        }
    }

    /**
     * Replaces the checked ancestor of the path by the other children on the way
     * down to the path, so that only the path's subtree becomes unchecked.
     */
    private void splitCheckedAncestor(TreePath path) {
        TreePath ancestor = path.getParentPath();
        while (ancestor != null && !checkedPaths.contains(ancestor)) {
            ancestor = ancestor.getParentPath();
        }
        if (ancestor == null) {
            return;
        }
        checkedPaths.remove(ancestor);
        for (TreePath p = path; !p.equals(ancestor); p = p.getParentPath()) {
            Object parent = p.getParentPath().getLastPathComponent();
            for (int i = 0; i < model.getChildCount(parent); i++) {
                Object child = model.getChild(parent, i);
                if (child != p.getLastPathComponent()) {
                    checkedPaths.add(p.getParentPath().pathByAddingChild(child));
                }
            }
        }
    }

    /**
     * Checks the parents whose children have all become checked.
     */
    private void joinCheckedSiblings(TreePath path) {
        for (TreePath parent = path.getParentPath(); parent != null; parent = parent.getParentPath()) {
            Object node = parent.getLastPathComponent();
            int count = model.getChildCount(node);
            for (int i = 0; i < count; i++) {
                if (!checkedPaths.contains(parent.pathByAddingChild(model.getChild(node, i)))) {
                    return;
                }
            }
            for (int i = 0; i < count; i++) {
                checkedPaths.remove(parent.pathByAddingChild(model.getChild(node, i)));
            }
            checkedPaths.add(parent);
        }
    }
}
