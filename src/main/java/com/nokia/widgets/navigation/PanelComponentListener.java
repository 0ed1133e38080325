package com.nokia.widgets.navigation;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Shows or hides the scroll buttons of a navigation strip when its height changes.
 */
class PanelComponentListener extends ComponentAdapter {
	private final ScrollNavigationPanel panel;

	PanelComponentListener(ScrollNavigationPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		panel.updateButtonVisibility();
	}
}
