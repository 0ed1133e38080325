package com.nokia.widgets.treetable;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.EmptyIcon;
import com.nokia.widgets.util.ResourceUtil;

/**
 * Renders the nodes of the tree column of a tree table in the table's font and
 * colours, on the row background the tree paints, and highlights the current
 * search match of the tree column (the tree's "JTree.searchMatch" client
 * property).
 */
public class TreeCellRenderer2 extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    private static final String SEARCH_MATCH = "JTree.searchMatch";

    private final TreeTable table;

    private boolean highlighted;

    public TreeCellRenderer2(TreeTable table) {
        this.table = table;
        setBackgroundSelectionColor(null);
        setBackgroundNonSelectionColor(null);
        // the editor of the tree column measures the node icons: without a leaf icon, an empty one
        if (getLeafIcon() == null) {
            setLeafIcon(new EmptyIcon(0, 0));
        }
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, false);
        if (highlighted) {
            LafUtil.restoreLabel(this);
            highlighted = false;
        }
        setFont(table.getFont());
        setBackground(null);
        setForeground(selected ? table.getSelectionForeground() : table.getForeground());
        SearchMatch match = (SearchMatch) tree.getClientProperty(SEARCH_MATCH);
        if (match != null && match.getColumn() == 0 && match.getPath().equals(tree.getPathForRow(row))) {
            LafUtil.prepareLabel(this, "leading");
            LafUtil.highlight(this, match.getStart(), match.getStart() + match.getText().length(),
                    ResourceUtil.getHighlightColor());
            highlighted = true;
        }
        return this;
    }
}
