package com.nokia.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Stacks the components from top to bottom at their preferred heights. Each component is
 * widened up to its maximum width as far as the container allows and is placed horizontally
 * by the alignment (FlowLayout.LEFT, CENTER, RIGHT, LEADING or TRAILING).
 */
public class AlignedFlowLayout extends AbstractLayout {

    private int alignment;

    private final int gap;

    private final int horizontalMargin;

    private final int verticalMargin;

    public AlignedFlowLayout(int alignment) {
        this(alignment, 0, 0, 0);
    }

    /**
     * @param alignment
     *            FlowLayout.LEFT, CENTER, RIGHT, LEADING or TRAILING
     * @param gap
     *            The space between two components
     * @param horizontalMargin
     *            The space to the left and right edges
     * @param verticalMargin
     *            The space to the top and bottom edges
     */
    public AlignedFlowLayout(int alignment, int gap, int horizontalMargin, int verticalMargin) {
        this.alignment = alignment;
        this.gap = gap;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        int count = 0;
        for (Component component : parent.getComponents()) {
            if (component.isVisible()) {
                Dimension preferred = component.getPreferredSize();
                width = Math.max(width, preferred.width);
                height += preferred.height;
                count++;
            }
        }
        if (count > 1) {
            height += (count - 1) * gap;
        }
        return new Dimension(width + insets.left + insets.right + 2 * horizontalMargin, height + insets.top
                + insets.bottom + 2 * verticalMargin);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int left = insets.left + horizontalMargin;
        int available = parent.getWidth() - left - insets.right - horizontalMargin;
        boolean leftToRight = parent.getComponentOrientation().isLeftToRight();
        int y = insets.top + verticalMargin;

        for (Component component : parent.getComponents()) {
            if (!component.isVisible()) {
                continue;
            }
            Dimension preferred = component.getPreferredSize();
            int width = Math.min(available, Math.max(preferred.width, component.getMaximumSize().width));
            int x = left + ComponentSizes.alignmentOffset(alignment, leftToRight, available - width);
            component.setBounds(x, y, width, preferred.height);
            y += preferred.height + gap;
        }
    }
}
