package com.nokia.widgets.navigation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Scrolls a navigation strip down to the next component.
 */
class DownButtonListener implements ActionListener {
	private final ScrollNavigationPanel panel;

	DownButtonListener(ScrollNavigationPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.scrollToNext();
	}
}
