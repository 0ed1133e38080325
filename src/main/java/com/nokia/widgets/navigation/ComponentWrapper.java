package com.nokia.widgets.navigation;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Provides a fixed component. A component the panel marked stale (the font size
 * level changed while it was not shown) gets its look and feel refreshed first.
 */
class ComponentWrapper implements ComponentProvider {
	private final NavigationPanel panel;
	private final Component component;

	ComponentWrapper(NavigationPanel panel, Component component) {
		this.panel = panel;
		this.component = component;
	}

	public Component getComponent() {
		if (Boolean.FALSE.equals(panel.componentStates.get(component))) {
			SwingUtilities.updateComponentTreeUI(component);
		}
		return component;
	}
}
