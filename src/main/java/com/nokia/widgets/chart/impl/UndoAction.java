package com.nokia.widgets.chart.impl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Goes back to the chart's view before its last zoom.
 */
class UndoAction implements ActionListener {

	private final ChartPanel chart;

	UndoAction(ChartPanel chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// false undoes only the last zoom; RedoAction passes true to undo all zooms.
		ChartPanel.undoZoom(chart, false);
	}
}
