package com.nokia.widgets.progress;

/**
 * A task whose progress a {@link ProgressController} shows; the controller tells it when the user
 * pauses, stops or cancels it.
 */
public interface ProgressTask {

    void onStop();

    void onPause();

    boolean isPaused();

    /**
     * Returns whether the task can be cancelled now; a cancel goes ahead only when every task agrees.
     */
    boolean canCancel();

    void onCancel();
}
