package com.nokia.widgets.tree;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.swing.tree.TreeModel;

/**
 * Visits the nodes of a tree model in pre-order: each node before its children,
 * the children in their order.
 */
public class TreeNodeIterator implements Iterator<Object> {

    private final TreeModel model;

    private final Deque<Object> pending = new ArrayDeque<Object>();

    public TreeNodeIterator(TreeModel model) {
        this.model = model;
        if (model.getRoot() != null) {
            pending.push(model.getRoot());
        }
    }

    public boolean hasNext() {
        return !pending.isEmpty();
    }

    public Object next() {
        if (pending.isEmpty()) {
            throw new NoSuchElementException();
        }
        Object node = pending.pop();
        for (int i = model.getChildCount(node) - 1; i >= 0; i--) {
            pending.push(model.getChild(node, i));
        }
        return node;
    }
}
