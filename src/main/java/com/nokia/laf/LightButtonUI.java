package com.nokia.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The light variant of the flat button, for buttons with the "JButton.light" client property:
 * it paints with the plain tool bar gradients instead of the raised button gradients.
 */
public class LightButtonUI extends FlatButtonUI {

    private static final LightButtonUI INSTANCE = new LightButtonUI();

    public LightButtonUI() {
        normalStyle = "Button.toolBarGradient";
        rolloverStyle = "Button.toolBarRolloverGradient";
        focusedRolloverStyle = "Button.toolBarRolloverGradient";
        pressedStyle = "Button.toolBarPressedGradient";
        selectedPressedStyle = "Button.toolBarPressedGradient";
        defaultStyle = "Button.toolBarSelectedGradient";
    }

    public static ComponentUI createUI(JComponent c) {
        return INSTANCE;
    }
}
