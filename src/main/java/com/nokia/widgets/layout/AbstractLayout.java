package com.nokia.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

/**
 * Base of layout managers that only need to place and measure components: constraints are
 * ignored, the minimum size is the preferred size and the maximum size is unbounded.
 */
public abstract class AbstractLayout implements LayoutManager2 {

    @Override
    public void addLayoutComponent(String name, Component component) {
        addLayoutComponent(component, name);
    }

    @Override
    public void addLayoutComponent(Component component, Object constraints) {
    }

    @Override
    public void removeLayoutComponent(Component component) {
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container target) {
    }
}
