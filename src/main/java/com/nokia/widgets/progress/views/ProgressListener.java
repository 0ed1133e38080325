package com.nokia.widgets.progress.views;

import java.util.EventListener;

/**
 * Told when the user asks to close a progress window; it then decides what happens.
 */
public interface ProgressListener extends EventListener {

    void closeRequested();
}
