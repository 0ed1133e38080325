package com.nokia.widgets.progress.views;

/**
 * A command sent by a progress view or window to its handlers, e.g. "cancel" or "close".
 */
public class ProgressActionEvent {

    private final String command;

    public ProgressActionEvent(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
