package com.nokia.widgets.labels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.TimeUnit;

import javax.swing.Timer;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelDefaults;

/**
 * A stopwatch text label which follows the specified time increments. So one text update
 * every second.
 */
public class StopwatchLabel extends LabelFactory implements ActionListener {

    /** Milliseconds between two ticks */
    protected static final int TICK_MILLIS = 1000;

    /** Stopwatch timer */
    protected Timer timer;

    /** The count of seconds the stopwatch has been running */
    protected long timeInSeconds;

    private static final String timeFormat = decode("qf\u0000{\u0006qf\u0000{");

    /**
     * A time display label.
     */
    public StopwatchLabel() {
        super();

        this.setLabelType(LabelDefaults.STOPWATCH);

        // create timer
        timer = new Timer(TICK_MILLIS, this);

        // initialize
        updateText();
    }

    /**
     * Restores an obfuscated string constant.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /**
     * Set up the stopwatch
     * 
     * @param seconds
     *            The initial value in seconds
     */
    public void setTimeInSeconds(long seconds) {
        this.timeInSeconds = seconds;
        updateText();
    }

    /**
     * Restarts the stopwatch
     */
    public void restart() {
        reset();
        start();
    }

    /**
     * Stops the stopwatch
     */
    public void stop() {
        timer.stop();
    }

    /**
     * Resets the stopwatch, but does not start it - use <code>start()</code> or
     * <code>restart()</code> to start the watch
     */
    public void reset() {
        timeInSeconds = 0;
        updateText();
    }

    /**
     * Start the stopwatch
     */
    public void start() {
        timer.restart();
    }

    /**
     * Updates the label's text to reflect the current value.
     */
    protected void updateText() {
        boolean t = LabelFactory.toggle;

        long elapsedMillis = (timeInSeconds * 1000);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(minutes);

        setText(String.format(timeFormat, minutes, seconds));

        if (LafUtil.toggle) {
            LabelFactory.toggle = (!t);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        timeInSeconds++;
        updateText();
    }

}
