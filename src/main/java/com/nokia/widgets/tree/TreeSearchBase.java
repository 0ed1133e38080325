package com.nokia.widgets.tree;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;

import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import com.nokia.widgets.search.SearchEvent;
import com.nokia.widgets.search.SearchListener;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.treetable.TreeTable;

/**
 * Search field of the tree of a tree table: a short while after its text
 * changed it runs the search of {@link #createActionListener()}, which reports
 * it to the {@link SearchListener}s between {@link #beginSearch()} and
 * {@link #endSearch()}.
 */
public abstract class TreeSearchBase extends PTextField implements PropertyChangeListener {

    private static final long serialVersionUID = 1L;

    private static final int SEARCH_DELAY = 300;

    /** The number of matches after which a search stops, -1 for no limit. */
    protected int maxMatches = -1;

    private final JTable table;

    private final Timer searchTimer;

    public TreeSearchBase(JTable table) {
        this.table = table;
        searchTimer = new Timer(SEARCH_DELAY, createActionListener());
        searchTimer.setRepeats(false);
        addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                searchTimer.restart();
            }

            public void removeUpdate(DocumentEvent e) {
                searchTimer.restart();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /**
     * @return the listener that runs the search
     */
    protected abstract ActionListener createActionListener();

    public void addSearchListener(SearchListener listener) {
        listenerList.add(SearchListener.class, listener);
    }

    public void setMaxSearchCount(int count) {
        maxMatches = count;
    }

    protected void beginSearch() {
        searchTimer.stop();
        SearchEvent event = new SearchEvent(this);
        for (SearchListener listener : listenerList.getListeners(SearchListener.class)) {
            listener.searchStarted(event);
        }
    }

    protected void endSearch() {
        SearchEvent event = new SearchEvent(this);
        for (SearchListener listener : listenerList.getListeners(SearchListener.class)) {
            listener.searchCompleted(event);
        }
    }

    /**
     * @return the node, or null for the root of the tree
     */
    protected Object nodeFor(Object node) {
        return node == getTreeModel().getRoot() ? null : node;
    }

    /**
     * @return the path from the root of the tree to the node, null if the node
     *         is not in the tree
     */
    protected TreePath pathFor(Object node) {
        if (node instanceof TreeNode) {
            LinkedList<Object> nodes = new LinkedList<Object>();
            for (TreeNode n = (TreeNode) node; n != null; n = n.getParent()) {
                nodes.addFirst(n);
            }
            return new TreePath(nodes.toArray());
        }
        return findPath(new TreePath(getTreeModel().getRoot()), node);
    }

    private TreePath findPath(TreePath path, Object node) {
        Object parent = path.getLastPathComponent();
        if (parent.equals(node)) {
            return path;
        }
        TreeModel model = getTreeModel();
        for (int i = 0; i < model.getChildCount(parent); i++) {
            TreePath found = findPath(path.pathByAddingChild(model.getChild(parent, i)), node);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private TreeModel getTreeModel() {
        return ((TreeTable) table).getTree().getModel();
    }

    /**
     * The subclasses follow the properties of the table they register for.
     */
    public void propertyChange(PropertyChangeEvent evt) {
    }
}
