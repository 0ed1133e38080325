package com.nokia.widgets.layout;

import java.awt.GridBagConstraints;

/**
 * GridBagConstraints that walk through the grid cell by cell, starting at the top left cell.
 */
public class GridConstraints extends GridBagConstraints {

    /** Flag of unused layout branches; it stays 0. */
    public static int flag;

    /** Flag of unused layout branches; it stays 0. */
    public static int FLAG;

    public GridConstraints() {
        gridx = 0;
        gridy = 0;
    }

    /**
     * Moves to the first cell of the next row.
     */
    public void nextRow() {
        gridy++;
        gridx = 0;
    }

    public void nextLine() {
        nextRow();
    }

    /**
     * Moves to the next cell of the row.
     */
    public void nextColumn() {
        gridx++;
    }

    /**
     * Sets the anchor, e.g. GridBagConstraints.WEST.
     */
    public void align(int anchor) {
        this.anchor = anchor;
    }

    public void setTopInset(int top) {
        insets.top = top;
    }

    public void setBottomInset(int bottom) {
        insets.bottom = bottom;
    }
}
