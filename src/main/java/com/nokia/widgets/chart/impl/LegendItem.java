package com.nokia.widgets.chart.impl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JLabel;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.widgets.chart.data.DataSeries;

/**
 * A legend entry: the renderer's image of a series and its name. It follows changes of the series; while editing
 * is enabled, a double click picks a new color for the series.
 */
class LegendItem extends JLabel implements Observer {

	// Chart properties read here (ChartPanel sets their defaults)
	private static final String FONT = "Chart.legendFont";
	private static final String COLOR = "Chart.legendColor";
	private static final String ICON_SIZE = "Chart.legendIconSize";

	private final ChartPanel chart;

	private final GraphModel model;

	private boolean editingEnabled;

	LegendItem(ChartPanel chart, GraphModel model) {
		this.chart = chart;
		this.model = model;
		setIconTextGap(6);
		// The series keeps this item as an observer until dispose() is called.
		model.getSeries().addObserver(this);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (editingEnabled && e.getClickCount() == 2) {
					DataSeries series = LegendItem.this.model.getSeries();
					Color color = JColorChooser.showDialog(LegendItem.this, series.getName(), series.getColor());
					// A cancelled chooser returns null, which leaves the series color unchanged.
					if (color != null) {
						series.setColor(color);
					}
				}
			}
		});
		refresh();
	}

	void setEditingEnabled(boolean enabled) {
		this.editingEnabled = enabled;
	}

	/** Takes the font (grown by the look and feel's font size delta), the name and the image again. */
	void refresh() {
		Font font = (Font) chart.getProperty(FONT);
		// Example: a 10 pt legend font with a font size delta of 2 is shown at 12 pt.
		setFont(font.deriveFont(font.getSize2D() + NokiaLookAndFeel.getFontSizeDelta()));
		setForeground((Color) chart.getProperty(COLOR));
		setText(model.getName());
		Image image = model.getRenderer().createLegendImage(model.getSeries(), (Dimension) chart.getProperty(ICON_SIZE));
		// The renderer may give no image; the label then shows only the name.
		setIcon(image != null ? new ImageIcon(image) : null);
	}

	/** Stops following the series. */
	void dispose() {
		model.getSeries().deleteObserver(this);
	}

	@Override
	public void update(Observable o, Object arg) {
		refresh();
		// The plot is repainted as well, since the series change shows there too.
		chart.repaintPlot();
	}
}
