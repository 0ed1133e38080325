/*
 * Tracks a spinner for its status binder: each spinner change calls refresh(), and getValue()
 * reports the spinner's current value.
 */
package com.nokia.widgets.text.status;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tracks whether the value of a spinner differs from its original value.
 */
public class SpinnerStatus extends StatusBinder implements ChangeListener {

	private JSpinner spinner;

	public SpinnerStatus(final JSpinner spinner) {
		super(spinner);
		this.spinner = spinner;

		// Called only after the field is set, because install() reads spinner to add this change
		// listener.
		install();
	}

	public Object getValue() {
		return spinner.getValue();
	}

	protected void install() {
		super.install();
		spinner.addChangeListener(this);
	}

	protected void uninstall() {
		super.uninstall();
		spinner.removeChangeListener(this);
	}

	public void stateChanged(final ChangeEvent evt) {
		refresh();
	}

}
