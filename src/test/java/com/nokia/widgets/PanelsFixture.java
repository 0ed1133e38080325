package com.nokia.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.nokia.laf.NokiaLookAndFeel;

/**
 * Shared steps of the tests of the panels, popups and progress windows: the look and feel, a shown
 * frame, work on the event dispatch thread and waiting for timers.
 */
public final class PanelsFixture {

    private PanelsFixture() {
    }

    public static void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new NokiaLookAndFeel());
    }

    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    public static void run(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /** Shows a 400 x 300 frame whose content pane holds the component (when not null) in its centre. */
    public static JFrame showFrame(Component content) throws Exception {
        return onEdt(() -> {
            JFrame frame = new JFrame();
            if (content != null) {
                frame.getContentPane().add(content);
            }
            frame.setSize(400, 300);
            frame.setVisible(true);
            return frame;
        });
    }

    public static void disposeWindows() throws Exception {
        run(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Waits, letting events and timers run, until the condition (checked on the event thread) holds. */
    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    public static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }
}
