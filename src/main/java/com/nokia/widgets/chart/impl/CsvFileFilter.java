package com.nokia.widgets.chart.impl;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and CSV files in the file chooser of a chart's CSV export.
 */
class CsvFileFilter extends FileFilter {

	CsvFileFilter(ChartPanel chart) {
	}

	@Override
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
	}

	@Override
	public String getDescription() {
		return "CSV files (*.csv)";
	}
}
