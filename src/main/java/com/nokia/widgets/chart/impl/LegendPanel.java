package com.nokia.widgets.chart.impl;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel of the legend items; a click on it reaches the chart, as one on the plot does.
 */
class LegendPanel extends JPanel {

	LegendPanel(ChartPanel chart, LayoutManager layout) {
		super(layout);
		addMouseListener(chart);
	}
}
