package com.nokia.widgets.text.status;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

/**
 * Tracks whether the selection of a check box or toggle button differs from
 * its original value.
 */
public class ButtonStatus extends StatusBinder implements ItemListener {

	private AbstractButton button;

	public ButtonStatus(final AbstractButton button) {
		super(button);
		this.button = button;

		// Called after the button field is set, because install() registers the item listener on
		// that button.
		install();
	}

	public Object getValue() {
		return Boolean.valueOf(button.isSelected());
	}

	protected void install() {
		super.install();
		button.addItemListener(this);
	}

	protected void uninstall() {
		super.uninstall();
		button.removeItemListener(this);
	}

	public void itemStateChanged(final ItemEvent evt) {
		// Every selection change checks again whether the value differs from the original.
		refresh();
	}

}
