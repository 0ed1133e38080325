package com.nokia.laf.scrollbar;

/**
 * Shared state of the scroll bar painting code.
 */
public final class ScrollBarState {

    /** Steers the alternative painting branches of the scroll bar parts; stays false. */
    public static boolean flowFlag;

    private ScrollBarState() {
    }
}
