package com.nokia.widgets.progress;

/**
 * Shows the window of a presenter on the event dispatch thread.
 */
class ShowRunnable implements Runnable {

    private final ProgressPresenter presenter;

    private final boolean visible;

    ShowRunnable(ProgressPresenter presenter) {
        this(presenter, true);
    }

    /**
     * @param visible whether to show the window rather than hide it
     */
    ShowRunnable(ProgressPresenter presenter, boolean visible) {
        this.presenter = presenter;
        this.visible = visible;
    }

    @Override
    public void run() {
        presenter.getWindow().setVisible(visible);
    }
}
