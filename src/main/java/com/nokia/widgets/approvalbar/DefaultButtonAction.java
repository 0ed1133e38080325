package com.nokia.widgets.approvalbar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Presses the secondary (cancel) button of an {@link ApprovalBar}; bound to its key, e.g. Escape.
 */
class DefaultButtonAction extends AbstractAction {

    private final ApprovalBar bar;

    DefaultButtonAction(ApprovalBar bar) {
        this.bar = bar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        bar.getSecondaryButton().doClick();
    }
}
