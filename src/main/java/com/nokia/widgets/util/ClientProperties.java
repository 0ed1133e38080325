package com.nokia.widgets.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.JComponent;

/**
 * Client properties that steer how a component is laid out and painted.
 */
public final class ClientProperties {

	/** Lays out and repaints a component when a registered property changes. */
	private static final PropertyChangeListener UPDATER = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
			JComponent c = (JComponent) e.getSource();
			c.revalidate();
			c.repaint();
		}
	};

	private ClientProperties() {
	}

	/** Makes the component update itself whenever the client property changes. */
	public static void register(JComponent c, String key) {
		if (!Arrays.asList(c.getPropertyChangeListeners(key)).contains(UPDATER)) {
			c.addPropertyChangeListener(key, UPDATER);
		}
	}

	public static boolean isSet(JComponent c, String key) {
		return PropertyUtil.isPropertySet(c, key);
	}

	public static boolean getBoolean(JComponent c, String key, boolean defaultValue) {
		return PropertyUtil.getBoolean(c, key, defaultValue);
	}

	public static boolean isTrue(JComponent c, String key) {
		return PropertyUtil.isTrue(c, key);
	}
}
