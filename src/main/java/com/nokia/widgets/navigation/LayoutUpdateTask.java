package com.nokia.widgets.navigation;

/**
 * Brings the scroll buttons of a navigation strip in line with the scroll position
 * once the strip has been laid out again.
 */
class LayoutUpdateTask implements Runnable {
	private final ScrollNavigationPanel panel;

	LayoutUpdateTask(ScrollNavigationPanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.validate();
		panel.updateButtonStates();
	}
}
