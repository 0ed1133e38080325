package com.nokia.widgets.progress;

/**
 * Shows the window of a presenter on the event dispatch thread.
 */
class ShowRunnable implements Runnable {

    private final ProgressPresenter presenter;

    ShowRunnable(ProgressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.getWindow().setVisible(true);
    }
}
