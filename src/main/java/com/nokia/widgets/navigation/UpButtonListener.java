package com.nokia.widgets.navigation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Scrolls a navigation strip up to the previous component.
 */
class UpButtonListener implements ActionListener {
	private final ScrollNavigationPanel panel;

	UpButtonListener(ScrollNavigationPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.scrollToPrevious();
	}
}
