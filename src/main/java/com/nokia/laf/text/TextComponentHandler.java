package com.nokia.laf.text;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.text.JTextComponent;

/**
 * Repaints a text component when it gains or loses the focus, together with the
 * scroll pane around it, so that borders showing the focus follow it.
 */
public class TextComponentHandler implements FocusListener {

	/**
	 * Installs the handler on a text component.
	 *
	 * @param prefix property prefix of the UI installing it
	 * @param c the text component
	 */
	public TextComponentHandler(String prefix, JTextComponent c) {
		c.addFocusListener(this);
	}

	public void uninstallFrom(JTextComponent c) {
		c.removeFocusListener(this);
	}

	public void focusGained(FocusEvent e) {
		Component c = e.getComponent();
		c.repaint();
		if (c.getParent() instanceof JViewport && c.getParent().getParent() instanceof JScrollPane) {
			c.getParent().getParent().repaint();
		}
	}

	public void focusLost(FocusEvent e) {
		focusGained(e);
	}
}
