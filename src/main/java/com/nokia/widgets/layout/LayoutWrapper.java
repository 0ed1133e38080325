/*
 * Passes each LayoutManager2 call unchanged to the layout given at construction and returns its
 * result, so a subclass can override single calls and keep the wrapped layout's behaviour for the
 * rest.
 */
package com.nokia.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

/**
 * A layout manager that passes every call on to another one; subclasses change single calls.
 */
public class LayoutWrapper implements LayoutManager2 {

    /**
     * The target of every call; it is set once and never replaced, and a null layout makes each
     * later call throw NullPointerException.
     */
    private final LayoutManager2 layout;

    public LayoutWrapper(LayoutManager2 layout) {
        this.layout = layout;
    }

    @Override
    public void addLayoutComponent(String name, Component component) {
        // Forwarded as is rather than through the constraints variant, so the wrapped layout sees
        // each way of adding a component as it would unwrapped.
        layout.addLayoutComponent(name, component);
    }

    @Override
    public void addLayoutComponent(Component component, Object constraints) {
        layout.addLayoutComponent(component, constraints);
    }

    @Override
    public void removeLayoutComponent(Component component) {
        layout.removeLayoutComponent(component);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return layout.preferredLayoutSize(parent);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return layout.minimumLayoutSize(parent);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return layout.maximumLayoutSize(target);
    }

    @Override
    public void layoutContainer(Container parent) {
        // The wrapped layout sets the bounds, so overriding a size call in a subclass does not
        // change where components are placed.
        layout.layoutContainer(parent);
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return layout.getLayoutAlignmentX(target);
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return layout.getLayoutAlignmentY(target);
    }

    @Override
    public void invalidateLayout(Container target) {
        layout.invalidateLayout(target);
    }
}
