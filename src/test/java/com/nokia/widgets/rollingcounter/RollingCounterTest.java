/*
 * Tests a RollingCounter that animates between numbers inside a NumberRange and wraps values that
 * go past the range's maximum. The visual tests stack a moving counter over a still counter
 * already built at the target value. After the animation has time to run, they compare painted
 * images with differ. All Swing work goes through invokeAndWait, and AtomicReferences carry
 * components and snapshots from one event-thread block to the next.
 */
package com.nokia.widgets.rollingcounter;

import static com.nokia.widgets.PanelsFixture.differ;
import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.PanelsFixture.showPacked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;
import com.nokia.widgets.speedometer.NumberRange;

public class RollingCounterTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Test
    public void rollsToANewValue() throws Exception {
        final AtomicReference<RollingCounter<Integer>> counter = new AtomicReference<RollingCounter<Integer>>();
        final AtomicReference<RollingCounter<Integer>> still = new AtomicReference<RollingCounter<Integer>>();
        final AtomicReference<BufferedImage> start = new AtomicReference<BufferedImage>();
        SwingUtilities.invokeAndWait(() -> {
            // The first NumberRange argument is the starting value, with the range running from 0
            // to 100. The still counter starts at 42, the value the moving counter is then set to.
            counter.set(new RollingCounter<Integer>(new NumberRange<Integer>(0, 0, 100), 1));
            still.set(new RollingCounter<Integer>(new NumberRange<Integer>(42, 0, 100), 1));
            JPanel panel = new JPanel(new GridLayout(2, 1));
            panel.add(counter.get());
            panel.add(still.get());
            showPacked(panel);
            counter.get().setValue(42);
            // The start snapshot is taken right after setValue, before the roll has had time to
            // move.
            start.set(paint(counter.get()));
        });
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(Integer.valueOf(42), counter.get().getValue());
            BufferedImage target = paint(still.get());
            // After a second the counter must look exactly like the still one yet differ from its
            // start image, so the animation both happened and finished.
            assertFalse(differ(target, paint(counter.get())));
            assertTrue(differ(target, start.get()));
        });
    }

    @Test
    public void stepOfFewerThanThreePixelsComesToRest() throws Exception {
        final AtomicReference<RollingCounter<Double>> counter = new AtomicReference<RollingCounter<Double>>();
        final AtomicReference<RollingCounter<Double>> still = new AtomicReference<RollingCounter<Double>>();
        SwingUtilities.invokeAndWait(() -> {
            counter.set(new RollingCounter<Double>(new NumberRange<Double>(40d, 0d, 100d), 1));
            still.set(new RollingCounter<Double>(new NumberRange<Double>(40.02d, 0d, 100d), 1));
            JPanel panel = new JPanel(new GridLayout(2, 1));
            panel.add(counter.get());
            panel.add(still.get());
            showPacked(panel);
            // A change of 0.02 scrolls the digits only slightly. The counter must still settle on
            // the exact target image.
            counter.get().setValue(40.02d);
        });
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> assertFalse(differ(paint(still.get()), paint(counter.get()))));
    }

    @Test
    public void replacingTheUiWhileRollingStopsTheOldAnimation() throws Exception {
        final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Swaps the default uncaught-exception handler so an exception thrown from any thread is
        // captured. The finally block restores the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failure.set(e));
        try {
            SwingUtilities.invokeAndWait(() -> {
                RollingCounter<Integer> counter = new RollingCounter<Integer>(new NumberRange<Integer>(0, 0, 100), 1);
                showPacked(counter);
                counter.setValue(90);
                // Replacing the UI delegate in the middle of a roll from 0 to 90 must leave no old
                // animation throwing afterwards.
                counter.updateUI();
            });
            Thread.sleep(300);
            // An empty invokeAndWait flushes events already queued, so a failing timer callback
            // runs before the assertion.
            SwingUtilities.invokeAndWait(() -> { });
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(null, failure.get());
    }

    @Test
    public void valueAboveTheMaximumWrapsAround() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            RollingCounter<Double> counter = new RollingCounter<Double>(new NumberRange<Double>(0d, 0d, 100d), 1);
            // Wrapping subtracts the range width. With 0 to 100, 130 becomes 30. With 50 to 100
            // the width is 50, so 110 becomes 60.
            counter.setValue(130d);
            assertEquals(30d, counter.getValue(), 0);
            RollingCounter<Double> offset = new RollingCounter<Double>(new NumberRange<Double>(50d, 50d, 100d), 1);
            offset.setValue(110d);
            assertEquals(60d, offset.getValue(), 0);
            // With wrapping turned off, a value above the maximum is kept unchanged.
            counter.setWrapOnOverflow(false);
            counter.setValue(130d);
            assertEquals(130d, counter.getValue(), 0);
        });
    }

    @Test
    public void wrappedValueKeepsTheCounterNumberType() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            RollingCounter<Integer> counter = new RollingCounter<Integer>(new NumberRange<Integer>(0, 0, 100), 1);
            counter.setValue(142);
            // The assignment casts the result to Integer. If wrapping returned another Number
            // type, such as a Double, this line would throw ClassCastException.
            Integer value = counter.getValue();
            assertEquals(Integer.valueOf(42), value);
        });
    }
}
