package com.nokia.widgets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class BackgroundTaskTest {

	@Test
	public void computesOffTheEventThreadAndFinishesOnIt() throws Exception {
		final AtomicBoolean computedOnEventThread = new AtomicBoolean(true);
		final AtomicBoolean finishedOnEventThread = new AtomicBoolean(false);
		final String[] result = new String[1];
		final CountDownLatch finished = new CountDownLatch(1);
		BackgroundTask<String> task = new BackgroundTask<String>() {
			protected String compute() {
				computedOnEventThread.set(SwingUtilities.isEventDispatchThread());
				return "items";
			}

			protected void finished() {
				finishedOnEventThread.set(SwingUtilities.isEventDispatchThread());
				try {
					result[0] = get();
				} catch (Exception e) {
					result[0] = e.toString();
				}
				finished.countDown();
			}
		};
		task.start();

		assertTrue(finished.await(10, TimeUnit.SECONDS));
		assertFalse(computedOnEventThread.get());
		assertTrue(finishedOnEventThread.get());
		assertEquals("items", result[0]);
	}

	@Test
	public void cancelledTaskDoesNotFinish() throws Exception {
		final CountDownLatch computing = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		final AtomicBoolean finishedCalled = new AtomicBoolean(false);
		BackgroundTask<String> task = new BackgroundTask<String>() {
			protected String compute() throws Exception {
				computing.countDown();
				release.await();
				return "stale";
			}

			protected void finished() {
				finishedCalled.set(true);
			}
		};
		task.start();
		assertTrue(computing.await(10, TimeUnit.SECONDS));

		task.cancel(true);
		release.countDown();
		Thread.sleep(200);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});

		assertFalse(finishedCalled.get());
	}
}
