package com.nokia.widgets.chart.impl;

/**
 * Goes back to the chart's view before its first zoom (the "Reset" button).
 */
class RedoAction extends UndoAction {

	RedoAction(ChartPanel chart) {
		super(chart, true);
	}
}
