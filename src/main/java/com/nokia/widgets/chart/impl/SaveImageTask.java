package com.nokia.widgets.chart.impl;

/**
 * Saves the image of a chart; run on the event dispatch thread.
 */
class SaveImageTask implements Runnable {

	private final ChartPanel chart;

	private final String fileName;

	SaveImageTask(ChartPanel chart, String fileName) {
		this.chart = chart;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		chart.saveImage(fileName);
	}
}
