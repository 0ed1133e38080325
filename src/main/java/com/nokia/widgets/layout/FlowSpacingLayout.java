package com.nokia.widgets.layout;

/**
 * A {@link SpacedFlowLayout} with separate horizontal and vertical margins.
 */
public class FlowSpacingLayout extends SpacedFlowLayout {

    /**
     * @param align
     *            FlowLayout.LEFT, CENTER, RIGHT, LEADING or TRAILING
     * @param hgap
     *            The space between two components of a row
     * @param vgap
     *            The space between two rows
     * @param horizontalMargin
     *            The space to the left and right edges
     * @param verticalMargin
     *            The space to the top and bottom edges
     */
    public FlowSpacingLayout(int align, int hgap, int vgap, int horizontalMargin, int verticalMargin) {
        super(align, hgap, vgap, horizontalMargin, verticalMargin);
    }
}
