package com.nokia.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.rules.ExternalResource;

/**
 * As a rule: installs the look and feel before each test and disposes every window after it.
 * Its static steps show components in frames and drive them with events on the event dispatch thread.
 */
public class DelegateFixture extends ExternalResource {

    @Override
    protected void before() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                UIManager.setLookAndFeel(new NokiaLookAndFeel());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Override
    protected void after() {
        try {
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the component (when not null) alone in a frame of the given size. */
    public static JFrame show(Component c, int width, int height) throws Exception {
        JFrame frame = onEdt(() -> {
            JFrame f = new JFrame();
            if (c != null) {
                f.add(c);
            }
            f.setSize(width, height);
            f.setVisible(true);
            return f;
        });
        idle();
        return frame;
    }

    /** Shows the component in a packed frame; call on the event dispatch thread. */
    public static JFrame showPacked(Component c) {
        JFrame frame = new JFrame();
        frame.add(c);
        frame.pack();
        frame.setVisible(true);
        return frame;
    }

    /** Runs the task on the event dispatch thread and hands back its result, or throws what it threw. */
    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        if (failure.get() instanceof Exception) {
            throw (Exception) failure.get();
        }
        if (failure.get() != null) {
            throw (Error) failure.get();
        }
        return result.get();
    }

    public static void run(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /** Lets pending events (layout, repaint, timers due) run. */
    public static void idle() throws Exception {
        idle(50);
    }

    /** Lets pending events run, then waits (for timers and background work) and lets them run again. */
    public static void idle(long millis) throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
        Thread.sleep(millis);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Asks for the focus until the component has it (or a while has passed); tells whether it has. */
    public static boolean focus(Component c) throws Exception {
        for (int i = 0; i < 50 && !onEdt(c::isFocusOwner); i++) {
            onEdt(c::requestFocusInWindow);
            Thread.sleep(50);
        }
        idle();
        return onEdt(c::isFocusOwner);
    }

    /** Dispatches a left-button mouse event of the given id at (x, y). */
    public static void mouse(Component c, int id, int x, int y) {
        int modifiers = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED
                ? InputEvent.BUTTON1_DOWN_MASK : 0;
        int button = id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, 1, false, button));
    }

    /** Presses and releases the mouse at (x, y). */
    public static void click(Component c, int x, int y) {
        mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
        mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
    }

    public static void key(Component c, int keyCode) {
        key(c, keyCode, 0);
    }

    public static void key(Component c, int keyCode, int modifiers) {
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode,
                KeyEvent.CHAR_UNDEFINED));
    }

    /** Types the text into the component, one key-typed event a character. */
    public static void type(Component c, String text) {
        for (char ch : text.toCharArray()) {
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED,
                    ch));
        }
    }

    /** Runs the action a key stroke is bound to in the component's input map. */
    public static void press(JComponent c, int condition, String keyStroke) {
        Object key = c.getInputMap(condition).get(KeyStroke.getKeyStroke(keyStroke));
        c.getActionMap().get(key).actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, null));
    }

    public static BufferedImage paint(JComponent c) {
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        c.paint(g);
        g.dispose();
        return image;
    }

    public static boolean differ(BufferedImage a, BufferedImage b) {
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                if (a.getRGB(x, y) != b.getRGB(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The components of the type inside the root, depth first. */
    public static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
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
