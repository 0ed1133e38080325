/*
 * Builds progress windows through ProgressFactory over a freshly shown frame, attaches a counting
 * Task to each controller and opens them. The tests click window buttons found by action command,
 * then check the task's counters, the progress model's state and text, and the window's enabled
 * and close behaviour. Checks on the view poll with waitFor, while checks on models and task
 * counters are read directly after the click has run.
 */
package com.nokia.widgets.progress;

import static com.nokia.widgets.PanelsFixture.differ;
import static com.nokia.widgets.PanelsFixture.find;
import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.PanelsFixture.onEdt;
import static com.nokia.widgets.PanelsFixture.run;
import static com.nokia.widgets.PanelsFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;
import com.nokia.widgets.progress.models.ProgressConfig;
import com.nokia.widgets.progress.models.ProgressModel;
import com.nokia.widgets.progress.models.ProgressOptions;
import com.nokia.widgets.progress.views.ProgressActionEvent;

public class ProgressWindowTest {

    private JFrame frame;

    /** A background task counting what the controller tells it. */
    static class Task implements ProgressTask {
        /**
         * Each counter goes up once per matching controller call, so a value of 1 proves a single
         * call.
         */
        int stops;
        int pauses;
        int cancels;
        /**
         * Cleared by a test to make the controller refuse a cancel.
         */
        boolean cancelable = true;

        public void onStop() {
            stops++;
        }

        public void onPause() {
            pauses++;
        }

        public boolean isPaused() {
            return true;
        }

        public boolean canCancel() {
            return cancelable;
        }

        public void onCancel() {
            cancels++;
        }
    }

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Before
    public void showFrame() throws Exception {
        // Each test gets its own 400 x 300 frame as the parent of its progress window.
        frame = PanelsFixture.show(null, 400, 300);
    }

    /**
     * Returns the first JButton with the given action command, or null. Tests rely on null to show
     * a button is absent.
     */
    private static JButton button(Container root, String command) {
        for (JButton b : find(root, JButton.class)) {
            if (command.equals(b.getActionCommand())) {
                return b;
            }
        }
        return null;
    }

    private static JProgressBar bar(ProgressPresenter presenter) {
        // Reads the first progress bar in the window.
        return find(presenter.getWindow(), JProgressBar.class).get(0);
    }

    private ProgressPresenter open(ProgressPresenter presenter, Task task) throws Exception {
        // The listener is attached before open so the task receives controller calls from the
        // start. The method returns only once the window is showing.
        presenter.getController().addListener(task);
        presenter.open();
        waitFor("the window", () -> presenter.getWindow().isShowing());
        return presenter;
    }

    @Test
    public void windowShowsTextAndBarAndCancelsTheTaskOnce() throws Exception {
        Task task = new Task();
        ProgressPresenter presenter = onEdt(() -> ProgressFactory.createWindowProgressDefault(frame));
        ProgressConfig config = (ProgressConfig) presenter.getProgressModel();
        // The option, text and value are set on the model before the window opens, and the test
        // waits until the bar shows all three.
        config.setOption(ProgressConfig.STRING_PAINTED, true);
        config.setStatusText("Copying");
        config.setValue(40);
        open(presenter, task);
        waitFor("text and value", () -> bar(presenter).getValue() == 40 && "Copying".equals(bar(presenter).getString())
                && !bar(presenter).isIndeterminate());
        config.setValue(70);
        waitFor("the new value", () -> bar(presenter).getValue() == 70);

        run(() -> button(presenter.getWindow(), "cancel").doClick());
        // One click cancels the task once and moves the model to STOPPED. The cancel button
        // becomes disabled afterwards.
        assertEquals(1, task.cancels);
        assertEquals(ProgressModel.STOPPED, config.getState());
        waitFor("cancel disabled", () -> !button(presenter.getWindow(), "cancel").isEnabled());
    }

    @Test
    public void pauseAndStopFollowTheOptions() throws Exception {
        ProgressPresenter plain = open(onEdt(() -> ProgressFactory.createWindowProgressDefault(frame)), new Task());
        // The default window has neither a pause nor a stop button.
        assertNull(button(plain.getWindow(), "pause"));
        assertNull(button(plain.getWindow(), "stop"));

        Task paused = new Task();
        ProgressConfig pauseConfig = new ProgressConfig();
        pauseConfig.setOption(ProgressConfig.PAUSE, true);
        ProgressPresenter withPause = open(onEdt(() -> ProgressFactory.createOptionWindowProgressWith(frame,
                new ProgressOptions(), pauseConfig)), paused);
        run(() -> button(withPause.getWindow(), "pause").doClick());
        assertEquals(1, paused.pauses);
        assertEquals(2, pauseConfig.getState()); // paused
        // Pausing also sets the model text to "Paused" and disables the stop button.
        assertEquals("Paused", pauseConfig.getText());
        waitFor("a disabled view", () -> !button(withPause.getWindow(), "stop").isEnabled());

        Task stopped = new Task();
        ProgressPresenter withStop = open(onEdt(() -> ProgressFactory.createOptionWindowProgressDefault(frame)), stopped);
        ProgressModel model = withStop.getProgressModel();
        // The option window built with defaults has a stop button but no pause button.
        assertNull(button(withStop.getWindow(), "pause"));
        run(() -> button(withStop.getWindow(), "stop").doClick());
        assertEquals(1, stopped.stops);
        // Stopping completes the controller, sets the text to "Stopped" and enables closing.
        assertTrue(withStop.getController().isComplete());
        assertEquals("Stopped", model.getText());
        assertTrue(withStop.getModel().isCloseEnabled());
    }

    @Test
    public void cancelIsRefusedWhileATaskCannotCancel() throws Exception {
        Task task = new Task();
        task.cancelable = false;
        ProgressPresenter presenter = open(onEdt(() -> ProgressFactory.createWindowProgressDefault(frame)), task);
        run(() -> button(presenter.getWindow(), "cancel").doClick());
        assertEquals(0, task.cancels);
        // Because canCancel returns false, the click leaves the task uncancelled and the model
        // RUNNING.
        assertEquals(ProgressModel.RUNNING, presenter.getProgressModel().getState());
    }

    @Test
    public void blockingTaskKeepsTheWindowOpenUntilDone() throws Exception {
        ProgressPresenter presenter = onEdt(() -> ProgressFactory.createWindowProgressDefault(frame));
        ProgressConfig config = (ProgressConfig) presenter.getProgressModel();
        // In blocking mode closing stays disabled while the task runs, so the close action leaves
        // the window showing.
        config.setMode("blocking");
        presenter.getModel().setCloseDelay(100);
        open(presenter, new Task());
        assertFalse(presenter.getModel().isCloseEnabled());
        run(() -> presenter.handleAction(new ProgressActionEvent("close")));
        assertTrue(presenter.getWindow().isShowing());

        config.setValue(50);
        presenter.getController().end();
        assertTrue(presenter.getController().isComplete());
        // Ending the controller completes it, sets the value from 50 to 100 and disables cancel.
        // The window then disposes itself after the close delay set above.
        assertEquals(100, config.getValue());
        assertFalse(config.isCancelEnabled());
        waitFor("the window closing itself", () -> !presenter.getWindow().isDisplayable());
        // closing again does nothing more
        run(() -> presenter.handleAction(new ProgressActionEvent("close")));
        assertFalse(presenter.getWindow().isDisplayable());
    }

    @Test
    public void plainWindowMakesABlockingTaskUncancelable() throws Exception {
        ProgressPresenter presenter = onEdt(() -> ProgressFactory.createWindowProgressDefault(frame));
        // Blocking mode with the plain style makes the task uncancelable, enables closing at once
        // and shows no cancel button.
        presenter.getProgressModel().setMode("blocking");
        presenter.getModel().setStyle("plain");
        open(presenter, new Task());
        assertFalse(presenter.getProgressModel().isCancelable());
        assertTrue(presenter.getModel().isCloseEnabled());
        waitFor("no cancel button", () -> button(presenter.getWindow(), "cancel") == null);
    }

    @Test
    public void statusTextIsPaintedOnTheBar() throws Exception {
        ProgressConfig config = new ProgressConfig();
        config.setOption(ProgressConfig.STRING_PAINTED, true);
        ProgressPresenter presenter = open(onEdt(() -> ProgressFactory.createWindowProgressWith(frame,
                new ProgressOptions(), config)), new Task());
        config.setValue(25);
        config.setStatusText("Copying file 10 of 40");
        // The test waits until the bar's string holds the new status text before painting.
        waitFor("the text", () -> "Copying file 10 of 40".equals(bar(presenter).getString()));
        assertTrue(onEdt(() -> {
            JProgressBar bar = bar(presenter);
            BufferedImage withText = paint(bar);
            // Painting once with the text and once with an empty string must give different
            // pixels, which shows the text is drawn on the bar.
            bar.setString("");
            return differ(withText, paint(bar));
        }));
    }
}
