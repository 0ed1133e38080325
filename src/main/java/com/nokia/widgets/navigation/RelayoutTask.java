package com.nokia.widgets.navigation;

/**
 * Lays out a navigation strip whose component list changed and shows or hides
 * its scroll buttons for the new content height.
 */
class RelayoutTask implements Runnable {
	private final ScrollNavigationPanel panel;

	RelayoutTask(ScrollNavigationPanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.revalidate();
		panel.validate();
		panel.updateButtonVisibility();
		panel.repaint();
	}
}
