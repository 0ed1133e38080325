package com.nokia.widgets.navigation;

import java.awt.Component;

/**
 * Supplies the component a navigation panel shows when its action is chosen.
 */
public interface ComponentProvider {
	Component getComponent();
}
