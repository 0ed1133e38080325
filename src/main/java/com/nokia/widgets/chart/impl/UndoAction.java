package com.nokia.widgets.chart.impl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Goes back to the chart's view before its last zoom.
 */
class UndoAction implements ActionListener {

	private final ChartPanel chart;

	private final boolean start;

	UndoAction(ChartPanel chart) {
		this(chart, false);
	}

	/**
	 * @param start whether to go back to the view before the first zoom rather than the last
	 */
	UndoAction(ChartPanel chart, boolean start) {
		this.chart = chart;
		this.start = start;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ChartPanel.access$1(chart, start);
	}
}
