package com.nokia.laf;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalInternalFrameUI;

/**
 * The internal frame delegate of the look and feel, and the base of the delegates of the widgets'
 * internal frames, which replace parts such as the title pane.
 */
public class InternalFrameUIBase extends MetalInternalFrameUI {

    public InternalFrameUIBase(JInternalFrame frame) {
        super(frame);
    }

    public static ComponentUI createUI(JComponent c) {
        return new InternalFrameUIBase((JInternalFrame) c);
    }
}
