package com.nokia.widgets.table;

/**
 * A text found in a table cell, to be highlighted: the model row and column of the
 * cell, and the text with its offset in the cell text.
 */
public class HighlightedCell {

    private final int row;

    private final int column;

    private final int offset;

    private final String text;

    public HighlightedCell(int row, int column, int offset, String text) {
        this.row = row;
        this.column = column;
        this.offset = offset;
        this.text = text;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getOffset() {
        return offset;
    }

    public String getText() {
        return text;
    }
}
