package com.nokia.widgets.buttons;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The button of the widgets. A tool button is painted like a button in a tool bar.
 */
public class BaseButton extends JButton {

    /** Client property the look and feel reads: Boolean.TRUE paints the button as a tool button */
    private static final String TOOL_BUTTON = "JButton.toolButton";

    public BaseButton() {
        super();
    }

    public BaseButton(String text) {
        super(text);
    }

    public BaseButton(Icon icon) {
        super(icon);
    }

    public BaseButton(String text, Icon icon) {
        super(text, icon);
    }

    public void setToolButton(boolean toolButton) {
        putClientProperty(TOOL_BUTTON, Boolean.valueOf(toolButton));
    }

    public boolean isToolButton() {
        return Boolean.TRUE.equals(getClientProperty(TOOL_BUTTON));
    }
}
