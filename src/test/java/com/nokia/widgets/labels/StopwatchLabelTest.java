/*
 * Checks the stopwatch label's mm:ss text. One tick through actionPerformed adds a second, turning
 * 59 into "01:00", minutes are not wrapped at 60, and reset returns the label to "00:00".
 */
package com.nokia.widgets.labels;

import static org.junit.Assert.assertEquals;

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

        label.reset();
        assertEquals("00:00", label.getText());
    }
}
