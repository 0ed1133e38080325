package com.nokia.laf.toolbar;

import java.awt.Toolkit;
import java.security.PrivilegedAction;

/**
 * Unregisters a popup dismiss listener from the application's events.
 */
class RemoveListenersAction implements PrivilegedAction<Object> {
	private final PopupDismissListener listener;

	RemoveListenersAction(PopupDismissListener listener) {
		this.listener = listener;
	}

	public Object run() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
		return null;
	}
}
