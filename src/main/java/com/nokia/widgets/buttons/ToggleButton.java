package com.nokia.widgets.buttons;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * An on/off switch, painted and animated by com.nokia.widgets.toggle.ToggleUI.
 */
public class ToggleButton extends JToggleButton {

    private static final String UI_CLASS_ID = "ToggleUI";

    public ToggleButton(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }

    @Override
    public String getUIClassID() {
        return UI_CLASS_ID;
    }

    /**
     * Tells whether the switch is on.
     */
    public boolean isToggled() {
        return isSelected();
    }
}
