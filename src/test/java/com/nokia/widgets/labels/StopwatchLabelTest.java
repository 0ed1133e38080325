package com.nokia.widgets.labels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StopwatchLabelTest {

    @Test
    public void countsMinutesAndSeconds() {
        StopwatchLabel label = new StopwatchLabel();
        assertEquals("00:00", label.getText());

        label.setTimeInSeconds(59);
        label.actionPerformed(null);
        assertEquals("01:00", label.getText());

        label.setTimeInSeconds(61 * 60 + 5);
        assertEquals("61:05", label.getText());

        label.start();
        assertTrue(label.timer.isRunning());
        label.stop();
        assertFalse(label.timer.isRunning());
        label.reset();
        assertEquals("00:00", label.getText());
    }
}
