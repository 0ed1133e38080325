package com.nokia.widgets.buttons;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.JFrame;

import org.junit.Test;

public class DefaultButtonTest {

    @Test
    public void becomesDefaultButtonOnceInARootPane() {
        JFrame frame = new JFrame();
        try {
            DefaultButton button = new DefaultButton("OK");
            button.setDefaultButton(true);
            frame.add(button);
            frame.pack();
            assertSame(button, frame.getRootPane().getDefaultButton());

            button.setDefaultButton(false);
            assertNull(frame.getRootPane().getDefaultButton());
        }
        finally {
            frame.dispose();
        }
    }
}
