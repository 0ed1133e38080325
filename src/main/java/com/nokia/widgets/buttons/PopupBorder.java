package com.nokia.widgets.buttons;

import javax.swing.SwingConstants;

import com.nokia.laf.borders.PopupMenuBorder;

/**
 * The border of a popup shown below a component. A popup aligned to the right of its invoker
 * is shifted to the left by the width it exceeds the invoker.
 */
public class PopupBorder extends PopupMenuBorder {

    private final int alignment;

    public PopupBorder() {
        this(SwingConstants.LEFT);
    }

    /**
     * @param alignment
     *            SwingConstants.LEFT or RIGHT: the edge of the invoker the popup is aligned to
     */
    public PopupBorder(int alignment) {
        this.alignment = alignment;
    }

    public boolean isShifted() {
        return alignment == SwingConstants.RIGHT;
    }
}
