package com.nokia.widgets.progress.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A step of a task shown as a row of a step list; a step may have child steps.
 */
public class ProgressItem {

    public static final int WAITING = 0;
    public static final int RUNNING = 1;
    public static final int DONE = 3;
    public static final int FAILED = 4;

    private final String id;
    private final String text;
    private final ProgressItem parent;
    final List children = new ArrayList();
    private int state = WAITING;
    private boolean visible = true;

    public ProgressItem(String id, String text, ProgressItem parent) {
        this.id = id;
        this.text = text;
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public ProgressItem getParent() {
        return parent;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public int getState() {
        return state;
    }

    /**
     * Sets the state; tell the model's observers with {@link ProgressModel#fireStateChanged()}.
     */
    public void setState(int state) {
        this.state = state;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
