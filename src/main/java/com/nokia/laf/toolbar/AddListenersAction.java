package com.nokia.laf.toolbar;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.security.PrivilegedAction;

/**
 * Registers a popup dismiss listener for the mouse, wheel and key events of the whole application.
 */
class AddListenersAction implements PrivilegedAction<Object> {
	static final long EVENT_MASK = AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
			| AWTEvent.MOUSE_WHEEL_EVENT_MASK | AWTEvent.KEY_EVENT_MASK;

	private final PopupDismissListener listener;

	AddListenersAction(PopupDismissListener listener) {
		this.listener = listener;
	}

	public Object run() {
		Toolkit.getDefaultToolkit().addAWTEventListener(listener, EVENT_MASK);
		return null;
	}
}
