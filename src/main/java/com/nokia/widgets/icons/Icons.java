package com.nokia.widgets.icons;

import javax.swing.Icon;

/**
 * Shared icons of the widgets.
 */
public final class Icons {

    private static final Icon COMPACT_ICON = new SpinnerIcon();

    private Icons() {
    }

    /**
     * Returns the busy indicator that a compact progress bar shows in place of its bar.
     */
    public static Icon getCompactIcon() {
        return COMPACT_ICON;
    }
}
