package com.nokia.widgets.progress.views;

import java.util.EventListener;

/**
 * Handles the commands of a progress view or window.
 */
public interface ProgressActionHandler extends EventListener {

    void handleAction(ProgressActionEvent evt);
}
