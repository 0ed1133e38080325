package com.nokia.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * Size computations shared by layout managers; invisible components are left out.
 */
public final class ComponentSizes {

    private ComponentSizes() {
    }

    /**
     * Returns the size that fits each of the components: the largest preferred width and height.
     */
    public static Dimension getUniformSize(Component[] components) {
        Dimension size = new Dimension();
        for (Component component : components) {
            if (component.isVisible()) {
                Dimension preferred = component.getPreferredSize();
                size.width = Math.max(size.width, preferred.width);
                size.height = Math.max(size.height, preferred.height);
            }
        }
        return size;
    }

    /**
     * Returns the width the container's components take side by side, with its insets.
     */
    public static int getPreferredWidth(Container parent) {
        Insets insets = parent.getInsets();
        int width = insets.left + insets.right;
        for (Component component : parent.getComponents()) {
            if (component.isVisible()) {
                width += component.getPreferredSize().width;
            }
        }
        return width;
    }

    /**
     * Returns how far a run of components is moved right of the leading edge by the alignment
     * (FlowLayout.LEFT, CENTER, RIGHT, LEADING or TRAILING), given the free space beside it.
     */
    static int alignmentOffset(int alignment, boolean leftToRight, int free) {
        switch (alignment) {
            case FlowLayout.CENTER:
                return free / 2;
            case FlowLayout.RIGHT:
                return free;
            case FlowLayout.LEADING:
                return leftToRight ? 0 : free;
            case FlowLayout.TRAILING:
                return leftToRight ? free : 0;
            default:
                return 0;
        }
    }
}
