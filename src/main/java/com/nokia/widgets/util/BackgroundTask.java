package com.nokia.widgets.util;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * A job that computes a value off the event dispatch thread and then hands
 * it to the user interface on the event dispatch thread.
 *
 * @param <T> the type of the computed value
 */
public abstract class BackgroundTask<T> {

	private final SwingWorker<T, Void> worker = new SwingWorker<T, Void>() {
		@Override
		protected T doInBackground() throws Exception {
			return compute();
		}

		@Override
		protected void done() {
			if (!cancelled) {
				finished();
			}
		}
	};

	private volatile boolean cancelled;

	/** Computes the value; runs on a worker thread. */
	protected abstract T compute() throws Exception;

	/**
	 * Called on the event dispatch thread once compute() has returned or
	 * thrown, unless the task was cancelled; {@link #get()} then gives the value.
	 */
	protected void finished() {
	}

	/** Starts compute() on a worker thread. */
	public void start() {
		worker.execute();
	}

	/**
	 * Returns the computed value, waiting for it if needed.
	 *
	 * @throws ExecutionException when compute() threw
	 */
	public T get() throws InterruptedException, ExecutionException {
		return worker.get();
	}

	/** Cancels the task: finished() will not be called. */
	public boolean cancel(boolean mayInterruptIfRunning) {
		cancelled = true;
		return worker.cancel(mayInterruptIfRunning);
	}
}
