package com.nokia.widgets;

/**
 * Flag that only steers dead layout branches of AppMenuBar; it stays 0.
 */
final class WidgetFlags {
    static int alternateMode;

    private WidgetFlags() {
    }
}
