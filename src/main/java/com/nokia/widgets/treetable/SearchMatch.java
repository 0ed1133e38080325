package com.nokia.widgets.treetable;

import javax.swing.tree.TreePath;

/**
 * A match of a tree table search: the searched text found in a column of a
 * node, at a character index of the cell text.
 */
public class SearchMatch {

    private final TreePath path;

    private final String text;

    private final int column;

    private final int start;

    public SearchMatch(TreePath path, String text, int column, int start) {
        this.path = path;
        this.text = text;
        this.column = column;
        this.start = start;
    }

    public TreePath getPath() {
        return path;
    }

    public String getText() {
        return text;
    }

    public int getColumn() {
        return column;
    }

    public int getStart() {
        return start;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SearchMatch)) {
            return false;
        }
        SearchMatch other = (SearchMatch) obj;
        return path.equals(other.path) && text.equals(other.text) && column == other.column && start == other.start;
    }

    @Override
    public int hashCode() {
        return (path.hashCode() * 31 + column) * 31 + start;
    }
}
