package com.nokia.laf;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/**
 * Runs test steps on the event dispatch thread.
 */
final class EdtTasks
{
    private EdtTasks()
    {
    }

    static <T> T onEdt(Callable<T> task) throws Exception
    {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                result.set(task.call());
            }
            catch (Exception e)
            {
                failure.set(e);
            }
        });
        if (failure.get() != null)
        {
            throw failure.get();
        }
        return result.get();
    }

    /** Lets pending events run, then waits (for timers and background loads) and lets them run again. */
    static void idle(long millis) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> { });
        Thread.sleep(millis);
        SwingUtilities.invokeAndWait(() -> { });
    }
}
