package com.nokia.widgets.chart.impl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Goes back to the chart's view before its first zoom (the "Reset" button).
 */
class RedoAction implements ActionListener {

	private final ChartPanel chart;

	RedoAction(ChartPanel chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// true goes back to the view before the first zoom, not just the last one.
		ChartPanel.undoZoom(chart, true);
	}
}
