package com.nokia.widgets.labels;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A label that wraps its text at word boundaries: a read only, transparent text area in the
 * label font.
 */
public class TextLabel2 extends JTextArea {

    public TextLabel2(String text) {
        super(text);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setBorder(null);
        setFont(UIManager.getFont("Label.font"));
    }
}
