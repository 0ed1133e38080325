package com.nokia.widgets.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ResourceUtil;

/**
 * Tree cell renderer that highlights, in the label of a node, the first
 * occurrence of the text the tree is searched for (the tree's
 * "JTree.searchText" client property), ignoring case.
 */
public class TreeSearchCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    private static final String SEARCH_TEXT = "JTree.searchText";

    private boolean highlighted;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (highlighted) {
            LafUtil.restoreLabel(this);
            highlighted = false;
        }
        Object search = tree.getClientProperty(SEARCH_TEXT);
        String text = getText();
        if (search instanceof String && ((String) search).length() > 0 && text != null) {
            int start = text.toUpperCase().indexOf(((String) search).toUpperCase());
            if (start >= 0) {
                LafUtil.prepareLabel(this, "leading");
                LafUtil.highlight(this, start, start + ((String) search).length(), ResourceUtil.getHighlightColor());
                highlighted = true;
            }
        }
        return this;
    }
}
