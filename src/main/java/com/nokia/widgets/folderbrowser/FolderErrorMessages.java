/*
 * Shows modal error dialogs when a folder cannot be created or renamed. Each helper pairs one of
 * two title keys with a message key and passes both through the resource strings to an option
 * pane. The prefix, empty name, invalid name and already-exists messages share their message key
 * between creation and renaming, so only the dialog title tells them apart. The two failure
 * messages have separate keys.
 */
package com.nokia.widgets.folderbrowser;

import java.awt.Component;

import javax.swing.JOptionPane;

import com.nokia.widgets.util.ResourceStrings;

/**
 * The error messages a folder tree shows when a folder cannot be created or
 * renamed.
 */
final class FolderErrorMessages {

    private static final String CREATE_TITLE = "FolderErrorMessages.createTitle";
    private static final String RENAME_TITLE = "FolderErrorMessages.renameTitle";

    /**
     * Not instantiable; only the static helpers are used.
     */
    private FolderErrorMessages() {
    }

    static void showCreatePrefixError(Component parent) {
        show(parent, CREATE_TITLE, "FolderErrorMessages.prefix");
    }

    static void showCreateEmptyNameError(Component parent) {
        show(parent, CREATE_TITLE, "FolderErrorMessages.emptyName");
    }

    static void showCreateInvalidNameError(Component parent) {
        show(parent, CREATE_TITLE, "FolderErrorMessages.invalidName");
    }

    static void showCreateExistsError(Component parent) {
        show(parent, CREATE_TITLE, "FolderErrorMessages.exists");
    }

    static void showCreateFailedError(Component parent) {
        show(parent, CREATE_TITLE, "FolderErrorMessages.createFailed");
    }

    static void showRenamePrefixError(Component parent) {
        show(parent, RENAME_TITLE, "FolderErrorMessages.prefix");
    }

    static void showRenameEmptyNameError(Component parent) {
        show(parent, RENAME_TITLE, "FolderErrorMessages.emptyName");
    }

    static void showRenameInvalidNameError(Component parent) {
        show(parent, RENAME_TITLE, "FolderErrorMessages.invalidName");
    }

    static void showRenameExistsError(Component parent) {
        show(parent, RENAME_TITLE, "FolderErrorMessages.exists");
    }

    static void showRenameFailedError(Component parent) {
        show(parent, RENAME_TITLE, "FolderErrorMessages.renameFailed");
    }

    private static void show(Component parent, String titleKey, String messageKey) {
        // Blocks until the user dismisses the dialog; the looked-up message is passed first, then
        // the title, and a null parent lets the option pane use a default frame.
        JOptionPane.showMessageDialog(parent, ResourceStrings.getString(messageKey),
                ResourceStrings.getString(titleKey), JOptionPane.ERROR_MESSAGE);
    }
}
