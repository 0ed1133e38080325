/*
 * A JLabel built from text and a horizontal alignment, adding no behaviour.
 */
package com.nokia.widgets.labels;

import javax.swing.JLabel;

/**
 * A plain label.
 */
public class BaseLabel extends JLabel {

    public BaseLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }
}
