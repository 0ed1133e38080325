package com.nokia.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

/**
 * A FlowLayout whose gaps separate the components only; the space to the container's edges
 * is a margin of its own.
 */
public class SpacedFlowLayout extends FlowLayout {

    private int horizontalMargin;

    private int verticalMargin;

    public SpacedFlowLayout() {
        this(CENTER, 5, 5, 5);
    }

    /**
     * @param align
     *            FlowLayout.LEFT, CENTER, RIGHT, LEADING or TRAILING
     * @param hgap
     *            The space between two components of a row
     * @param vgap
     *            The space between two rows
     * @param margin
     *            The space to the edges of the container
     */
    public SpacedFlowLayout(int align, int hgap, int vgap, int margin) {
        this(align, hgap, vgap, margin, margin);
    }

    SpacedFlowLayout(int align, int hgap, int vgap, int horizontalMargin, int verticalMargin) {
        super(align, hgap, vgap);
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    public void setHorizontalSpacing(int spacing) {
        setHgap(spacing);
    }

    public void setVerticalSpacing(int spacing) {
        setVgap(spacing);
    }

    public void setMargin(int margin) {
        this.horizontalMargin = margin;
        this.verticalMargin = margin;
    }

    @Override
    public Dimension preferredLayoutSize(Container target) {
        return layoutSize(target, true);
    }

    @Override
    public Dimension minimumLayoutSize(Container target) {
        return layoutSize(target, false);
    }

    /**
     * The size of all visible components in one row.
     */
    private Dimension layoutSize(Container target, boolean preferred) {
        synchronized (target.getTreeLock()) {
            int width = 0;
            int height = 0;
            int count = 0;
            for (Component component : target.getComponents()) {
                if (component.isVisible()) {
                    Dimension size = preferred ? component.getPreferredSize() : component.getMinimumSize();
                    width += size.width;
                    height = Math.max(height, size.height);
                    count++;
                }
            }
            if (count > 1) {
                width += (count - 1) * getHgap();
            }
            Insets insets = target.getInsets();
            return new Dimension(width + insets.left + insets.right + 2 * horizontalMargin, height + insets.top
                    + insets.bottom + 2 * verticalMargin);
        }
    }

    /**
     * Fills rows from the top at the preferred sizes of the components, each row aligned and
     * its components centred vertically.
     */
    @Override
    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            int maxWidth = target.getWidth() - insets.left - insets.right - 2 * horizontalMargin;
            int y = insets.top + verticalMargin;

            List<Component> row = new ArrayList<Component>();
            int rowWidth = 0;
            int rowHeight = 0;
            for (Component component : target.getComponents()) {
                if (!component.isVisible()) {
                    continue;
                }
                Dimension size = component.getPreferredSize();
                component.setSize(size);
                if (!row.isEmpty() && rowWidth + getHgap() + size.width > maxWidth) {
                    placeRow(target, row, y, rowWidth, rowHeight, maxWidth);
                    y += rowHeight + getVgap();
                    row.clear();
                    rowWidth = 0;
                    rowHeight = 0;
                }
                if (!row.isEmpty()) {
                    rowWidth += getHgap();
                }
                rowWidth += size.width;
                rowHeight = Math.max(rowHeight, size.height);
                row.add(component);
            }
            placeRow(target, row, y, rowWidth, rowHeight, maxWidth);
        }
    }

    private void placeRow(Container target, List<Component> row, int y, int rowWidth, int rowHeight, int maxWidth) {
        boolean leftToRight = target.getComponentOrientation().isLeftToRight();
        int x = target.getInsets().left + horizontalMargin
                + ComponentSizes.alignmentOffset(getAlignment(), leftToRight, maxWidth - rowWidth);

        // right to left rows start with the first component at the right
        int next = leftToRight ? x : x + rowWidth;
        for (Component component : row) {
            int width = component.getWidth();
            if (!leftToRight) {
                next -= width;
            }
            component.setLocation(next, y + (rowHeight - component.getHeight()) / 2);
            next += leftToRight ? width + getHgap() : -getHgap();
        }
    }
}
