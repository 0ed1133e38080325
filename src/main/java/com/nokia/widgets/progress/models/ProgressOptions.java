package com.nokia.widgets.progress.models;

import java.util.Observable;

/**
 * The options of a progress window; its window observes whether it may be closed.
 */
public class ProgressOptions extends Observable {

    private boolean modal;
    private boolean disposeOnClose = true;
    private boolean closeEnabled = true;
    private String style = "normal";
    private int closeDelay;

    public ProgressOptions() {
    }

    public boolean isModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    public boolean isDisposeOnClose() {
        return disposeOnClose;
    }

    public void setDisposeOnClose(boolean disposeOnClose) {
        this.disposeOnClose = disposeOnClose;
    }

    public boolean isCloseEnabled() {
        return closeEnabled;
    }

    public void setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
        setChanged();
        notifyObservers();
    }

    /**
     * Returns the style of the window: "normal", or "plain" for a window in which a blocking
     * task cannot be cancelled.
     */
    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Returns the time in milliseconds after which the window closes itself once the task is
     * complete, or 0 when it stays open.
     */
    public int getCloseDelay() {
        return closeDelay;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }
}
