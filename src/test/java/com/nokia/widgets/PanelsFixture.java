package com.nokia.widgets;

import java.util.function.BooleanSupplier;

import com.nokia.laf.DelegateFixture;

/**
 * The fixture of the widget tests: the look and feel's, and waiting for timers and background work.
 */
public class PanelsFixture extends DelegateFixture {

    /** Waits, letting events and timers run, until the condition (checked on the event thread) holds. */
    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        // There is a 10-second deadline. The condition is checked on the event thread every 20 ms,
        // and the AssertionError names what was awaited.
        long end = System.currentTimeMillis() + 10000;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
