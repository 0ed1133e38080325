package com.nokia.widgets.progress.models;

import java.util.Observable;

/**
 * The state of a task's progress, observed by the progress views and the presenter of a progress
 * window. Observers are told of each change; a change that alters the layout of the views comes
 * with the argument {@link #OPTIONS}.
 */
public abstract class ProgressModel extends Observable {

    /** The task runs. */
    public static final int RUNNING = 0;
    /** The task was cancelled or aborted; a bar is empty. */
    public static final int STOPPED = 3;

    /** The argument of a notification that changes the layout of the views. */
    public static final String OPTIONS = "options";

    private int state = RUNNING;
    private String text = "";
    private boolean cancelable = true;
    private boolean cancelEnabled = true;
    private String mode = "normal";

    public int getState() {
        return state;
    }

    /**
     * Sets the state; the observers are told when it changes.
     */
    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            fireStateChanged();
        }
    }

    /**
     * Marks the work done and tells the observers; the state stays until it is set.
     */
    public void complete() {
        fireStateChanged();
    }

    public void fireStateChanged() {
        setChanged();
        notifyObservers();
    }

    /**
     * Returns the status text.
     */
    public String getText() {
        return text;
    }

    public void setStatusText(String text) {
        this.text = text;
        fireStateChanged();
    }

    /**
     * Returns a short text telling how far the task is, or an empty text.
     */
    public String getProgressText() {
        return "";
    }

    public boolean isCancelEnabled() {
        return cancelEnabled;
    }

    /**
     * Enables or disables cancelling; the observers learn it with the next notification.
     */
    public void setCancelEnabled(boolean cancelEnabled) {
        this.cancelEnabled = cancelEnabled;
        setChanged();
    }

    /**
     * Cancels the progress: cancelling is disabled and the state becomes {@link #STOPPED}.
     */
    public void cancel() {
        setCancelEnabled(false);
        setState(STOPPED);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Sets whether the views offer a cancel button.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        setChanged();
        notifyObservers(OPTIONS);
    }

    /**
     * Returns the mode of the task: "normal", or "blocking" for a task the user may not leave
     * running: while it can be cancelled its window cannot be closed.
     */
    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
