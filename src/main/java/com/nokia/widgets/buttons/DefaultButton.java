package com.nokia.widgets.buttons;

import javax.swing.Icon;
import javax.swing.JRootPane;

/**
 * A button that can make itself the default button of the root pane it is shown in.
 */
public class DefaultButton extends BaseButton {

    private boolean defaultButton = false;

    public DefaultButton() {
        super();
    }

    public DefaultButton(String text) {
        super(text);
    }

    public DefaultButton(Icon icon) {
        super(icon);
    }

    /**
     * Sets whether this is the default button of its root pane, now or once it is added to one.
     */
    public void setDefaultButton(boolean defaultButton) {
        this.defaultButton = defaultButton;
        JRootPane rootPane = getRootPane();
        if (rootPane == null) {
            return;
        }
        if (defaultButton) {
            rootPane.setDefaultButton(this);
        }
        else if (rootPane.getDefaultButton() == this) {
            rootPane.setDefaultButton(null);
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (defaultButton) {
            setDefaultButton(true);
        }
    }
}
