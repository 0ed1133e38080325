package com.nokia.widgets.chart.impl;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.util.LafUtil;

import com.nokia.widgets.chart.Axis;
import com.nokia.widgets.chart.AxisFactory;
import com.nokia.widgets.chart.Chart;
import com.nokia.widgets.chart.ChartConfigurable;
import com.nokia.widgets.chart.ChartDefaults;
import com.nokia.widgets.chart.ChartRenderer;
import com.nokia.widgets.chart.data.DataListener;
import com.nokia.widgets.chart.data.DataModel;
import com.nokia.widgets.chart.data.DataPoint;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.data.XYSeries;
import com.nokia.widgets.chart.impl.AxisModel.AxisMarker;
import com.nokia.widgets.chart.impl.AxisModel.AxisRange;
import com.nokia.widgets.chart.impl.AxisModel.AxisSpan;
import com.nokia.widgets.labels.TextLabel2;
import com.nokia.widgets.util.ImageUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Chart component laying out the title, legend, axis labels and plot area. It also offers CSV export,
 * copying to the clipboard, saving as an image and zooming by dragging over the plot area.
 */
public class ChartPanel extends JPanel implements Chart, ChartConfigurable, PropertyChangeListener,
		DataListener, ClipboardOwner, MouseListener, MouseMotionListener {

	private Object title;

	private AxisModel xAxisModel;

	private AxisModel yLeftAxisModel;

	private AxisModel yRightAxisModel;

	private java.util.List<GraphModel> graphModels = new ArrayList<GraphModel>();

	private JPanel legendPanel;

	private JPanel itemsPanel;

	private Border emptyBorder = BorderFactory.createEmptyBorder();

	private PlotArea plotArea;

	private JLabel xAxisLabel;

	private AxisLabel yLeftAxisLabel;

	private AxisLabel yRightAxisLabel;

	private Map properties = new HashMap();

	private boolean automaticRepaint = true;

	private ChartRenderer customRenderer;

	private List legendItems = new ArrayList();

	private DataModel dataSet;

	private ChartRenderer defaultRenderer;

	private Set<ChartRenderer> listeners;

	private boolean showMarkers = true;

	private ColorSwatch legendSwatch;

	private JPopupMenu popupMenu;

	private boolean dragging;

	private Point dragStart;

	private Stack<HistoryState> history = new Stack<HistoryState>();

	private JPanel toolbar;

	// When non-zero, loops run their body once before testing their condition and some branches fall through
	public static int mode = 0;

	// Encoded string table, decoded when the class is loaded
	private static final String[] STRINGS;

	static {
		String[] encoded = {
				"\u0004$\u000fDpi8\u0007Bh\"\n\u0001Xp", "\u0004$\u000fDpi-\u0016_w\u000b-\u000cSh\u0004#\u0002Yv", "\u0004$\u000fDpi8\u0007Bh\"\u000f\u0001Zk5", "\u0004$\u000fDpi-\u0016_w\u000b-\u000cSh\u0001#\u0000B", "\u0004$\u000fDpi8\u0007Bh\"\n\u0001Xp", "\u0004$\u000fDpi-\u0016_w\u000b-\u000cSh\u0001#\u0000B", "\u0004$\u000fDpi8\u0007Bh\"\u000f\u0001Zk5", "\u0004$\u000fDpi \u000bQa)(#Wv,)\u001cem=)", "\u0004$\u000fDpi-\u0016_w\u000b-\u000cSh\u0004#\u0002Yv", "\u0004$\u000fDpi \u000bQa)(>Yw.8\u0007Yj",
				"\u0015-\u0000Qa", "\u0004$\u000fDpi$\u0007Ql+%\t^p\u0015%\u0000QW.6\u000b", "\u0004$\u000fDpi<\u0001_j3\u001f\u0007La", "\u0004$\u000fDpi%\u0000Ea3?", "\u0004$\u000fDpi \u0007Xa\u0010%\nBl", "\u000f%\t^h.+\u0006Ba#l\u001cWj )\u001d", "\u0004$\u000fDpi$\u0001@a5\u000f\u0001Zk5", "\u0004$\u000fDpi!\u000fDo\">!Cp+%\u0000SG( \u0001D", "\u0004$\u000fDpi.\u000fDF(>\nSv\u0004#\u0002Yv", "\u0004$\u000fDpi>\u000fXc\"\u000f\u0001Zk5",
				"\u0004$\u000fDpi \u000bQa)((Yj3", "\u0004$\u000fDpi5/Nm4\u0000\u000fTa+\u0004\u0007R`\"\"", "\u0004$\u000fDpi \u000bQa)(,Yv#)\u001c", "\u0004$\u000fDpi>\u000fXc\"\u0000\u000bQa)(:S|3", "\u0004$\u000fDpi.\u000fDC5-\n_a)8", "\u0004$\u000fDpi8\u000fQM)\u0018\u0001Yh3%\u001e", "\u0004$\u000fDpi.\u000fUo >\u0001Cj#", "\u0004$\u000fDpi4/Nm4\u0000\u000fTa+\u0004\u0007R`\"\"", "\u0004$\u000fDpi6\u0001Yi\u0002\"\u000fTh\"(", "\u0004$\u000fDpi(\u000fDo\">\"_j\"?",
				"\u0004$\u000fDpi!\u000fDo\">\u001dsj&.\u0002S`", "\u0004$\u000fDpi!\u000fDo\">=^e7)\u001d`m4%\u000cZa", "\u0004$\u000fDpi<\u0001Fq7\u0001\u000bXq\u0002\"\u000fTh\"(", "\u0004$\u000fDpi>\u000bFh&/\u000bea5%\u000bEF>\u0002\u000f[a", "\u0004$\u000fDpi<\u0001_j3\u001e\u000bX`\">\u000bDA)-\u000cZa#", "\u0004$\u000fDpi6\u0001Yi\u0013#\u0001Zf&>8_w..\u0002S", "\u0004$\u000fDpi>\u000fXc\"\u0000\u000fTa+?8_w..\u0002S", "\u0004$\u000fDpi \u000fTa+?+Xe% \u000bR", "%#\u001aBk*", "\u0004$\u000fDpi<\u0001_j3\u0003\u001eBm(\"\u001d",
				"\u0004$\u000fDpi<\u0001_j3\u001e\u000bX`\">\u000bD", "\u0004$\u000fDpi \u000bQa)('XK5(\u000bD", "\u0004$\u000fDpi \u000bQa)(8_w..\u0002S", "\u0004$\u000fDpi \u000bQa)(>W`#%\u0000Q", "\u0004$\u000fDpi \u000bQa)('Uk)\u001f\u0007La", "\u0004$\u000fDpi8\u0001Yh3%\u001eEA)-\u000cZa#", "\u0004$\u000fDpi+\u001c_`\u0004#\u0002Yv", "\u0004$\u000fDpi-\u0016_w\u0004#\u0002Yv", "\u0004$\u000fDpi8\u0007Uo\u0001#\u0000B", "\u0004$\u000fDpi8\u0007Uo\u0004#\u0002Yv",
				"\u0004$\u000fDpi>\u000fXc\"\u0004\u000bW`\">", "\u0004$\u000fDpi!\u000fDo\">-Yh(>", "\u0004$\u000fDpi<\u0002Yp\u0005-\r]c5#\u001bX`", "\u0004$\u000fDpi>\u000fXc\"\u0000\u000bQa)(8_w..\u0002S", "\u0004$\u000fDpi \u000bQa)(-Yh(>", "\u0004$\u000fDpi+\u001c_`\u0011%\u001d_f+)", "\u0017-\u0000Shi.\u000fUo >\u0001Cj#", "\u0004$\u000fDpi \u000bQa)(-Yh2!\u0000E", "\u0004$\u000fDpi \u000bQa)(-Yh2!\u0000E", "\u0004$\u000fDpi \u000bQa)('XK5(\u000bD",
				"!#\u0000BW.6\u000bza1)\u0002", "7\"\t", "+%\u0000S*4)\u001eWv&8\u0001D", "i/\u001d@", "\u0004$\u000fDpi \u000bQa)(,Yv#)\u001c", "\u0004$\u000fDpi \u000bQa)(8_w..\u0002S", "\u0004$\u000fDpi6\u0001Yi\u0002\"\u000fTh\"(", "\u00024\u001eYv3l\u001aY$\u0004\u001f8\u0018*i", "\u0004$\u000fDpi<\u0001Fq7\u0001\u000bXq\u0002\"\u000fTh\"(", "\u0004#\u001eO$3#NUh.<\u000cYe5(",
				"\u0004$\u000fDpi<\u0001Fq7\u0001\u000bXq\u0002\"\u000fTh\"(", "\u0014-\u0018S$&?N_i&+\u000b\u0018*i", "\u0004$\u000fDpi6\u0001Yi\u0002\"\u000fTh\"(", "+%\u0000S*4)\u001eWv&8\u0001D", "\u0004$\u000fDpi>\u000fXc\"\u000f\u0001Zk5", "\u0004$\u000fDpi \u000bQa)(>Yw.8\u0007Yj", "\u0004$\u000fDpi>\u000fXc\"\u0000\u000fTa+?8_w..\u0002S", "\u0004$\u000fDpi>\u000fXc\"\u000f\u0001Zk5", "\u0004$\u000fDpi%\u0000Ea3?", "5%\t^p",
				"\u0004$\u000fDpi.\u000fUo >\u0001Cj#", "3#\u001edm $\u001a", "3#\u001e", "+)\u0008B", "\u0004$\u000fDpi>\u000fXc\"\u0000\u000bQa)(:S|3", "\u0004$\u000fDpi>\u000fXc\"\u0000\u000bQa)(8_w..\u0002S", "\u0004$\u000fDpi6\u0001Yi\u0013#\u0001Zf&>8_w..\u0002S", "\u0004$\u000fDpi \u000bQa)(>W`#%\u0000Q", "\u0004$\u000fDpi5/Nm4\u0000\u000fTa+\u0004\u0007R`\"\"", "\u0004$\u000fDpi4/Nm4\u0000\u000fTa+\u0004\u0007R`\"\"",
				"\u0012\"\nY", "\u0015)\u001dSp" };
		STRINGS = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			STRINGS[index] = decode(encoded[index]);
		}
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 71;
					break;
				case 1:
					mask = 76;
					break;
				case 2:
					mask = 110;
					break;
				case 3:
					mask = 54;
					break;
				default:
					mask = 4;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}

	public ChartPanel(Object title, AxisModel xAxisModel, AxisModel yLeftAxisModel, AxisModel yRightAxisModel, Map chartProps) {
		super(new GridBagLayout(), true);
		this.title = title;
		this.xAxisModel = xAxisModel;
		this.yLeftAxisModel = yLeftAxisModel;
		this.yRightAxisModel = yRightAxisModel;
		listeners = new HashSet<ChartRenderer>();

		initDefaults();

		if (chartProps != null) {
			setChartProperties(chartProps);
		}

		buildLayout();

		if (this.xAxisModel != null) {
			this.xAxisModel.addListener(this);
		}

		if (this.yLeftAxisModel != null) {
			this.yLeftAxisModel.addListener(this);
		}

		if (this.yRightAxisModel != null) {
			this.yRightAxisModel.addListener(this);
		}
		addMouseListener(this);
		NokiaLookAndFeel.addChangeListener(this);
	}

	/**
	 * Constructs a chart panel with the given axes and the default properties.
	 * 
	 * @param title
	 *            the chart title: a String shown in a label, any other Component used as is, or <code>null</code>
	 * @param xAxisModel
	 *            the X axis model or <code>null</code>
	 * @param yLeftAxisModel
	 *            the left Y axis model or <code>null</code>
	 * @param yRightAxisModel
	 *            the right Y axis model or <code>null</code>
	 */
	public ChartPanel(Object title, AxisModel xAxisModel, AxisModel yLeftAxisModel, AxisModel yRightAxisModel) {
		this(title, xAxisModel, yLeftAxisModel, yRightAxisModel, null);
	}

	/**
	 * Clears all the current graph models and resets the plot area.
	 */
	public void reset() {
		clearAll();
		plotArea.reset();
	}

	/**
	 * Replaces the left and bottom axes with ones matching the value types of the first point of the
	 * given model, keeping the current axis label texts.
	 * 
	 * @param model
	 *            the data model to be displayed.
	 */
	public void updateAxisLabels(DataModel model) {
		boolean tmp = mode != 0;

		if (model.getSeries().size() > 0 && model.getSeries().get(0).getPointCount() > 0) {
			DataPoint firstPoint = model.getSeries().get(0).getPoints().get(0);
			if (firstPoint != null) {
				leftAxis: {
					if (firstPoint.getY() instanceof Double || firstPoint.getY() instanceof Float) {
						this.setAxis(AxisFactory.createDoubleAxis(0, yLeftAxisLabel.getText(), model.getYValues()));
						if (!tmp)
							break leftAxis;
					}

					if (firstPoint.getY() instanceof Date) {
						this.setAxis(AxisFactory.createDateAxis(0, yLeftAxisLabel.getText(), model.getYValues()));
						if (!tmp)
							break leftAxis;
					}

					if (firstPoint.getY() instanceof Long) {
						this.setAxis(AxisFactory.createLongAxis(0, yLeftAxisLabel.getText(), model.getYValues()));
						if (tmp)
							this.setAxis(AxisFactory.createDefaultAxis(0, yLeftAxisLabel.getText(), model.getYValues()));
					} else {
						this.setAxis(AxisFactory.createDefaultAxis(0, yLeftAxisLabel.getText(), model.getYValues()));
					}
				}

				if (firstPoint.getX() instanceof Double || firstPoint.getX() instanceof Float) {
					this.setAxis(AxisFactory.createDoubleAxis(2, xAxisLabel.getText(), model.getXValues()));
					if (!tmp)
						return;
				}

				if (firstPoint.getX() instanceof Date) {
					this.setAxis(AxisFactory.createDateAxis(2, xAxisLabel.getText(), model.getXValues()));
					if (!tmp)
						return;
				}

				if (firstPoint.getX() instanceof Long) {
					this.setAxis(AxisFactory.createLongAxis(2, xAxisLabel.getText(), model.getXValues()));
					if (!tmp)
						return;
				}

				this.setAxis(AxisFactory.createDefaultAxis(2, xAxisLabel.getText(), model.getXValues()));
			}

		}
	}

	/**
	 * Shows the given graph models, detaching this chart from any current data set.
	 * 
	 * @param graphModels
	 *            the graph models to be displayed
	 */
	public void setGraphModels(java.util.List<GraphModel> graphModels) {
		if (this.dataSet != null) {
			this.dataSet.removeListener(this);
			this.dataSet = null;
			this.defaultRenderer = null;
		}
		replaceGraphModels(graphModels);

	}

	public void setDataSet(DataModel dataSet, boolean generateMarkers, ChartRenderer defaultRenderer, boolean listenToData) {
		boolean tmp = mode != 0;
		if (this.dataSet != null) {
			this.dataSet.removeListener(this);
		}
		Iterator iterator = dataSet.getSeries().iterator();

		java.util.List<GraphModel> models = new ArrayList<GraphModel>();

		if (tmp || iterator.hasNext()) {
			do {
				DataSeries data = (DataSeries) iterator.next();
				models.add(new GraphModel(data, generateMarkers, defaultRenderer));
			} while (iterator.hasNext());
		}
		replaceGraphModels(models);
		this.dataSet = dataSet;
		this.defaultRenderer = defaultRenderer;
		this.showMarkers = generateMarkers;
		if (listenToData) {
			this.dataSet.addListener(this);
		}

	}

	public void setDataSet(DataModel dataSet, boolean generateMarkers, boolean listenToData) {
		boolean tmp = mode != 0;
		if (this.dataSet != null) {
			this.dataSet.removeListener(this);
		}
		Iterator iterator = dataSet.getSeries().iterator();

		java.util.List<GraphModel> models = new ArrayList<GraphModel>();

		if (tmp || iterator.hasNext()) {
			do {
				Object data = iterator.next();
				if (data instanceof XYSeries) {
					XYSeries series = (XYSeries) data;
					models.add(new GraphModel(series, generateMarkers, series.getRenderer()));
				}
			} while (iterator.hasNext());
		}
		replaceGraphModels(models);
		this.dataSet = dataSet;
		this.showMarkers = generateMarkers;
		if (listenToData) {
			this.dataSet.addListener(this);
		}

	}

	/**
	 * Adds a graph model to the chart and its series to the current data set, if any.
	 * 
	 * @param graphModel
	 *            the graph model to be added to the chart
	 */
	public void addGraphModel(GraphModel graphModel) {
		graphModel.getRenderer().setChart(this);
		graphModels.add(graphModel);
		updateLegend();
		plotArea.repaint();
		if (dataSet != null && !dataSet.getSeries().contains(graphModel.getSeries())) {
			dataSet.addSeries(graphModel.getSeries());
		}
	}

	/**
	 * Removes the first {@link GraphModel} whose name matches the given one.
	 * 
	 * @param name
	 *            the name of the graph model to be removed
	 */
	public void removeGraphModel(String name) {
		boolean tmp = mode != 0;
		Iterator<GraphModel> iterator = graphModels.iterator();
		if (tmp || iterator.hasNext()) {
			do {
				GraphModel model = iterator.next();
				if (model.getName().equals(name)) {
					graphModels.remove(model);
					if (!tmp)
						break;
				}
			} while (iterator.hasNext());
		}
		updateLegend();
		plotArea.repaint();
	}

	/**
	 * Sets the given {@link AxisModel} as the X axis of the chart.
	 * 
	 * @param xAxisModel
	 *            the axis to be used as X axis of the chart
	 */
	public void setXAxisModel(AxisModel xAxisModel) {
		this.xAxisModel = xAxisModel;

		if (this.xAxisModel != null) {
			xAxisLabel.setText(this.xAxisModel.getLabel());
			if (mode != 0)
				xAxisLabel.setText("");
		} else {
			xAxisLabel.setText("");
		}

		plotArea.setXAxisModel(this.xAxisModel);
	}

	/**
	 * Sets the given {@link AxisModel} as the left Y axis of the chart.
	 * 
	 * @param yLeftAxisModel
	 *            the axis to be used as left Y axis of the chart
	 */
	public void setYLeftAxisModel(AxisModel yLeftAxisModel) {
		this.yLeftAxisModel = yLeftAxisModel;

		if (this.yLeftAxisModel != null) {
			yLeftAxisLabel.setText(this.yLeftAxisModel.getLabel());
			if (mode != 0)
				yLeftAxisLabel.setText("");
		} else {
			yLeftAxisLabel.setText("");
		}
		plotArea.setYLeftAxisModel(this.yLeftAxisModel);
	}

	/**
	 * Sets the given {@link AxisModel} as the right Y axis of the chart.
	 * 
	 * @param yRightAxisModel
	 *            the axis to be used as right Y axis of the chart
	 */
	public void setYRightAxisModel(AxisModel yRightAxisModel) {
		this.yRightAxisModel = yRightAxisModel;

		if (this.yRightAxisModel != null) {
			yRightAxisLabel.setText(this.yRightAxisModel.getLabel());
			if (mode != 0)
				yRightAxisLabel.setText("");
		} else {
			yRightAxisLabel.setText("");
		}
		plotArea.setYRightAxisModel(this.yRightAxisModel);
	}

	/**
	 * Sets the custom renderer.
	 * 
	 * @param renderer
	 *            the ChartRenderer instance
	 */
	public void setCustomRenderer(ChartRenderer renderer) {
		this.customRenderer = renderer;
	}

	/**
	 * Returns the custom renderer, if any.
	 * 
	 * @return the custom renderer or <code>null</code>
	 */
	public ChartRenderer getCustomRenderer() {
		return customRenderer;
	}

	/**
	 * Returns the list of graph models shown by this chart.
	 * 
	 * @return the list of {@link GraphModel} instances associated to this chart
	 */
	public java.util.List<GraphModel> getGraphModels() {
		return graphModels;
	}

	public void setChartProperties(Map props) {
		properties.putAll(props);
	}

	public Object getChartProperty(Object key) {
		return properties.get(key);
	}

	public void setGraphPaintingEnabled(boolean enabled) {
		plotArea.setGraphPaintingEnabled(enabled);
		if (enabled) {
			plotArea.repaint();
		}
	}

	public AccessibleContext getPlotAccessibleContext() {
		return plotArea == null ? null : plotArea.getAccessibleContext();
	}

	public void setEditingEnabled(boolean enabled) {
		boolean tmp = mode != 0;
		int i = 0;
		if (tmp || i < itemsPanel.getComponents().length) {
			do {
				Component c = itemsPanel.getComponents()[i];
				if (c instanceof LegendItem) {
					((LegendItem) c).setEditingEnabled(enabled);
				}
				i++;
			} while (i < itemsPanel.getComponents().length);
		}
	}

	public void repaintPlot() {
		plotArea.repaint();
	}

	public void relayout() {

		if (automaticRepaint) {
			removeAll();
			buildLayout();
			updateLegend();
			plotArea.repaint();
			repaint();
		}
	}

	protected void updateLegend() {
		boolean tmp = mode != 0;
		if (graphModels.isEmpty() || !((Boolean) properties.get(STRINGS[65]))) {
			legendPanel.setBorder(null);
			itemsPanel.setVisible(false);
			legendPanel.setVisible(false);
			if (!tmp)
				return;
		}

		int i = 0;
		if (tmp || i < itemsPanel.getComponentCount()) {
			do {
				((LegendItem) itemsPanel.getComponent(i)).dispose();
				i++;
			} while (i < itemsPanel.getComponentCount());
		}
		itemsPanel.removeAll();

		layoutLegendItems();
		if ((Boolean) properties.get(STRINGS[64])) {
			legendPanel.setBorder(emptyBorder);
		}
		itemsPanel.setVisible(true);
		legendPanel.setVisible(true);
		legendPanel.revalidate();
		legendPanel.repaint();
	}

	protected void replaceGraphModels(java.util.List<GraphModel> graphModels) {
		boolean tmp = mode != 0;
		this.graphModels.clear();
		listeners.clear();
		this.graphModels.addAll(graphModels);
		dataSet = new DataModel();
		int i = 0;
		if (tmp || i < this.graphModels.size()) {
			do {
				this.graphModels.get(i).getRenderer().setChart(this);
				listeners.add(this.graphModels.get(i).getRenderer());
				dataSet.addSeries(this.graphModels.get(i).getSeries());
				i++;
			} while (i < this.graphModels.size());
		}
		updateLegend();

		plotArea.repaint();
	}

	private void initDefaults() {
		properties.put(STRINGS[6], ChartDefaults.DEFAULT_PROPERTY_6);
		properties.put(STRINGS[31], ChartDefaults.DEFAULT_PROPERTY_31);
		properties.put(STRINGS[8], ChartDefaults.DEFAULT_PROPERTY_8);
		properties.put(STRINGS[51], ChartDefaults.DEFAULT_PROPERTY_51);
		properties.put(STRINGS[25], ChartDefaults.DEFAULT_PROPERTY_25);
		properties.put(STRINGS[36], ChartDefaults.DEFAULT_PROPERTY_36);
		properties.put(STRINGS[17], ChartDefaults.DEFAULT_PROPERTY_17);
		properties.put(STRINGS[54], ChartDefaults.DEFAULT_PROPERTY_54);
		properties.put(STRINGS[46], ChartDefaults.DEFAULT_PROPERTY_46);
		properties.put(STRINGS[28], Boolean.TRUE);
		properties.put(STRINGS[22], ChartDefaults.DEFAULT_PROPERTY_22);
		properties.put(STRINGS[11], ChartDefaults.DEFAULT_PROPERTY_11);
		properties.put(STRINGS[16], ChartDefaults.DEFAULT_PROPERTY_16);
		properties.put(STRINGS[4], ChartDefaults.DEFAULT_PROPERTY_4);
		properties.put(STRINGS[40], ChartDefaults.DEFAULT_PROPERTY_40);
		properties.put(STRINGS[27], false);
		properties.put(STRINGS[21], false);
		properties.put(STRINGS[45], ChartDefaults.DEFAULT_PROPERTY_45);
		properties.put(STRINGS[20], ChartDefaults.DEFAULT_PROPERTY_20);
		properties.put(STRINGS[49], ChartDefaults.DEFAULT_PROPERTY_49);
		properties.put(STRINGS[12], ChartDefaults.DEFAULT_PROPERTY_12);
		properties.put(STRINGS[47], ChartDefaults.DEFAULT_PROPERTY_47);
		properties.put(STRINGS[19], ChartDefaults.DEFAULT_PROPERTY_19);
		properties.put(STRINGS[33], ChartDefaults.DEFAULT_PROPERTY_33);
		properties.put(STRINGS[39], ChartDefaults.DEFAULT_PROPERTY_39);
		properties.put(STRINGS[48], ChartDefaults.DEFAULT_PROPERTY_48);
		properties.put(STRINGS[41], ChartDefaults.DEFAULT_PROPERTY_41);
		properties.put(STRINGS[7], 1);
		properties.put(STRINGS[34], ChartDefaults.DEFAULT_PROPERTY_34);
		properties.put(STRINGS[42], ChartDefaults.DEFAULT_PROPERTY_42);
		properties.put(STRINGS[43], ChartDefaults.DEFAULT_PROPERTY_43);
		properties.put(STRINGS[52], ChartDefaults.DEFAULT_PROPERTY_52);
		properties.put(STRINGS[24], ChartDefaults.DEFAULT_PROPERTY_24);
		properties.put(STRINGS[18], ChartDefaults.DEFAULT_PROPERTY_18);
		properties.put(STRINGS[29], ChartDefaults.DEFAULT_PROPERTY_29);
		properties.put(STRINGS[5], ChartDefaults.DEFAULT_PROPERTY_5);
		properties.put(STRINGS[50], STRINGS[10]);
		properties.put(STRINGS[37], ChartDefaults.DEFAULT_PROPERTY_37);
		properties.put(STRINGS[14], ChartDefaults.DEFAULT_PROPERTY_14);
		properties.put(STRINGS[23], STRINGS[15]);
		properties.put(STRINGS[55], true);
		properties.put(STRINGS[32], true);
		properties.put(STRINGS[30], ChartDefaults.DEFAULT_PROPERTY_30);
		properties.put(STRINGS[44], ChartDefaults.DEFAULT_PROPERTY_44);
		properties.put(STRINGS[13], new Insets(12, 12, 12, 12));
		properties.put(STRINGS[26], Color.WHITE);
		properties.put(STRINGS[9], STRINGS[38]);
		properties.put(STRINGS[35], true);
		properties.put(STRINGS[53], false);
	}

	private void buildLayout() {
		boolean tmp = mode != 0;
		Color bgColor = (Color) getChartProperty(STRINGS[80]);
		Insets insets = (Insets) getChartProperty(STRINGS[78]);

		// prepare range legend panel
		JPanel rangeLegendPanel = new JPanel();
		rangeLegendPanel.setOpaque(false);
		rangeLegendPanel.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 10, 0, 10);
		gbc.anchor = GridBagConstraints.WEST;

		legendSwatch = new ColorSwatch(25, 25, (Color) getChartProperty(STRINGS[77]));
		TextLabel2 rangeLegendLabel = new TextLabel2((String) getChartProperty(STRINGS[84]));
		legendSwatch.setMinimumSize(new Dimension(20, 20));
		rangeLegendPanel.setBackground(Color.WHITE);
		rangeLegendPanel.add(legendSwatch, gbc);
		gbc.gridx++;
		gbc.weightx = 0.9;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		rangeLegendPanel.add(rangeLegendLabel, gbc);

		legendPanel = new JPanel(new GridBagLayout());
		legendPanel.setBackground(bgColor);
		itemsPanel = new LegendPanel(this, new GridBagLayout());
		itemsPanel.setBackground(bgColor);
		if (Boolean.TRUE.equals(getProperty(STRINGS[87]))) {
			itemsPanel.setBorder(BorderFactory.createEmptyBorder(6, 12, 4, 12));
			if (tmp)
				itemsPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		} else {
			itemsPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		}
		legendPanel.add(itemsPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));

		String pos = (String) getChartProperty(STRINGS[75]);
		int legendXOffset = 0;
		int legendYOffset = 0;

		legendPlacement: {
			if (STRINGS[79].compareTo(pos) == 0) {
				add(legendPanel, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, insets.right), 0, 0));
				if (!tmp)
					break legendPlacement;
			}
			if (STRINGS[83].compareTo(pos) == 0) {
				add(legendPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, insets.left, 0, 0), 0, 0));
				legendXOffset = 1;
				if (!tmp)
					break legendPlacement;
			}
			if (STRINGS[82].compareTo(pos) == 0) {
				add(legendPanel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				legendYOffset = 1;
				if (!tmp)
					break legendPlacement;
			}
			if (STRINGS[81].compareTo(pos) == 0) {
				int anchor = GridBagConstraints.EAST;
				if (!history.isEmpty()) {
					anchor = GridBagConstraints.SOUTH;
				}
				add(legendPanel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, anchor, GridBagConstraints.NONE, new Insets(0, 0, 0, insets.right), 0, 0));
				legendYOffset = 1;
				if (!tmp)
					break legendPlacement;
			}

			add(legendPanel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, insets.bottom, 0), 0, 0));
		}

		setBackground(bgColor);
		layoutTitle(insets, legendXOffset, legendYOffset);

		if (Boolean.valueOf(((Boolean) getChartProperty(STRINGS[85]))).booleanValue() && Boolean.valueOf(((Boolean) getChartProperty(STRINGS[76]))).booleanValue() && xAxisModel.getRanges() != null && xAxisModel.getRanges().size() > 0) {
			Color rangeColor = (Color) getChartProperty(STRINGS[74]);
			legendSwatch.color = rangeColor;
			add(rangeLegendPanel, new GridBagConstraints(0 + legendXOffset, 1 + legendYOffset, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}
		if ((Boolean) getChartProperty(STRINGS[86])) {
			if (!history.isEmpty()) {
				toolbar = createToolbar();
				add(toolbar, new GridBagConstraints(1 + legendXOffset, 1 + legendYOffset, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			}
		}
		plotArea = new PlotArea(this, xAxisModel, yLeftAxisModel, yRightAxisModel);
		add(plotArea, new GridBagConstraints(1 + legendXOffset, 2 + legendYOffset, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		plotArea.addMouseMotionListener(this);

		layoutYLeftLabel(insets, legendXOffset, legendYOffset);
		layoutYRightLabel(insets, legendXOffset, legendYOffset);
		layoutXAxisLabel(insets, legendXOffset, legendYOffset);
		applyFonts();
	}

	protected void layoutTitle(Insets ins, int legendXOffset, int legendYOffset) {

		int topPadding;
		if (legendPanel.isVisible()) {
			topPadding = 0;
		} else {
			topPadding = 12;
		}

		if (title instanceof String) {
			title = new JLabel((String) title);
			((JLabel) title).setForeground(new Color(0, 0, 102));
			add((JLabel) title, new GridBagConstraints(0 + legendXOffset, 0, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ins.top, ins.left, topPadding, 0), 0, 0));
			if (mode == 0)
				return;
		}
		if (title instanceof Component) {
			add((Component) title, new GridBagConstraints(0 + legendXOffset, 0, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(ins.top, ins.left, topPadding, 0), 0, 0));
		}

	}

	protected void layoutXAxisLabel(Insets ins, int legendXOffset, int legendYOffset) {
		if (xAxisModel != null && !(Boolean) getChartProperty(STRINGS[89])) {
			xAxisLabel = new JLabel(xAxisModel.getLabel());
			if (mode != 0)
				xAxisLabel = new JLabel("");
		} else {
			xAxisLabel = new JLabel("");
		}
		add(xAxisLabel, new GridBagConstraints(1 + legendXOffset, 3 + legendYOffset, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, ins.bottom, 0), 0, 0));
	}

	protected void layoutYRightLabel(Insets ins, int legendXOffset, int legendYOffset) {
		if (yRightAxisModel != null) {
			yRightAxisLabel = new AxisLabel(yRightAxisModel.getLabel(), false, this);
			if (mode != 0)
				yRightAxisLabel = new AxisLabel("", false, this);
		} else {
			yRightAxisLabel = new AxisLabel("", false, this);
		}
		add(yRightAxisLabel, new GridBagConstraints(2 + legendXOffset, 2 + legendYOffset, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, ins.right), 0, 0));

	}

	protected void layoutYLeftLabel(Insets ins, int legendXOffset, int legendYOffset) {
		if (yLeftAxisModel != null && !(Boolean) getChartProperty(STRINGS[88])) {
			yLeftAxisLabel = new AxisLabel(yLeftAxisModel.getLabel(), false, this);
			if (mode != 0)
				yLeftAxisLabel = new AxisLabel("", false, this);
		} else {
			yLeftAxisLabel = new AxisLabel("", false, this);
		}

		add(yLeftAxisLabel, new GridBagConstraints(0 + legendXOffset, 2 + legendYOffset, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, ins.left, 0, 0), 0, 0));
	}

	private void applyFonts() {

		if (title instanceof Component) {
			Font titleFont = (Font) getChartProperty(STRINGS[0]);
			titleFont = titleFont.deriveFont((float) (titleFont.getSize() + NokiaLookAndFeel.getFontSizeDelta()));
			((Component) title).setForeground((Color) getChartProperty(STRINGS[2]));
			((Component) title).setFont(titleFont);
		}
		Font axisFont = (Font) getChartProperty(STRINGS[3]);
		axisFont = axisFont.deriveFont((float) (axisFont.getSize() + NokiaLookAndFeel.getFontSizeDelta()));
		Color axisFontColor = (Color) getChartProperty(STRINGS[1]);
		xAxisLabel.setForeground(axisFontColor);
		yLeftAxisLabel.setForeground(axisFontColor);
		yRightAxisLabel.setForeground(axisFontColor);

		xAxisLabel.setFont(axisFont);
		yLeftAxisLabel.setFont(axisFont);
		yRightAxisLabel.setFont(axisFont);
	}

	private void layoutLegendItems() {
		boolean tmp = mode != 0;
		GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 8), 0, 0);

		// Derive the number of internal columns
		int internalColumns = ChartDefaults.DEFAULT_LEGEND_COLUMNS;

		columns: {
			if (properties.get(STRINGS[57]) != null) {
				internalColumns = ((Integer) properties.get(STRINGS[58])).intValue();
				if (!tmp)
					break columns;
			}
			if (graphModels.size() > 8) {
				int cols = (graphModels.size() / 4 + 1);
				internalColumns = cols <= 4 ? cols : internalColumns;
			}
		}

		java.util.List newGraphModels = new ArrayList(graphModels);

		int itemsCount = newGraphModels.size();
		int rows = itemsCount % internalColumns == 0 ? itemsCount / internalColumns : itemsCount / internalColumns + 1;
		if (!((Boolean) properties.get(STRINGS[59])).booleanValue()) {
			Collections.reverse(newGraphModels);
		}
		legendItems.clear();
		int i = 0;
		if (tmp || i < newGraphModels.size()) {
			do {
				GraphModel model = (GraphModel) newGraphModels.get(i);
				LegendItem li = new LegendItem(this, model);
				li.setToolTipText(model.getToolTipText());
				legendItems.add(li);

				itemsPanel.add(li, gbc);

				// gap to the right of every column except the last
				gbc.gridy++;
				if (gbc.gridx == internalColumns - 1) {
					gbc.insets = new Insets(0, 0, 0, 0);
					if (tmp)
						gbc.insets = new Insets(0, 0, 0, 8);
				} else {
					gbc.insets = new Insets(0, 0, 0, 8);
				}

				if (gbc.gridy == rows) {
					gbc.gridy = 0;
					gbc.gridx++;
				}
				i++;
			} while (i < newGraphModels.size());
		}
	}

	/**
	 * Stores the property and relays out the chart if the value changed.
	 */
	@Override
	public void setProperty(String key, Object value) {

		Object previous = properties.get(key);

		if (previous == null || !previous.equals(value)) {
			properties.put(key, value);
			relayout();
		}

	}

	@Override
	public JPanel asPanel() {
		return this;
	}

	@Override
	public Map getProperties() {
		return this.properties;
	}

	/**
	 * Replaces the X (type 2), left Y (type 0) or right Y (type 1) axis and relays out the chart.
	 * 
	 * @param axis
	 *            the new axis, which must be an {@link AxisModel}
	 */
	@Override
	public void setAxis(Axis axis) {

		int type = axis.getType();
		if (type == 2) {
			this.xAxisModel = (AxisModel) axis;
		}
		if (type == 0) {
			this.yLeftAxisModel = (AxisModel) axis;
		}
		if (type == 1) {
			this.yRightAxisModel = (AxisModel) axis;
		}
		this.relayout();

	}

	@Override
	public Object getProperty(String key) {

		return this.getProperties().get(key);

	}

	@Override
	public void setAutomaticRepaintEnabled(boolean enabled) {
		boolean old = automaticRepaint;
		automaticRepaint = enabled;
		if (enabled && !old) {
			relayout();
		}
	}

	/**
	 * Returns the axis of the given type.
	 * 
	 * @param type
	 *            2 for the X axis, 0 for the left Y axis, 1 for the right Y axis
	 * @return the axis or <code>null</code> for any other type
	 */
	@Override
	public Axis getAxis(int type) {

		if (type == 2) {
			return this.xAxisModel;
		}
		if (type == 0) {
			return this.yLeftAxisModel;
		}
		if (type == 1) {
			return this.yRightAxisModel;
		}
		return null;
	}

	/**
	 * Writes an image of this chart to the given file, on the event dispatch thread.
	 */
	@Override
	public void saveImage(final String fileName) {

		if (!SwingUtilities.isEventDispatchThread()) {

			try {

				SwingUtilities.invokeAndWait(new SaveImageTask(this, fileName));
				return;

			} catch (final Exception e) {

				if (mode == 0)
					return;
			}
		}

		try {

			ImageIO.write((BufferedImage) toImage(), STRINGS[61], new File(fileName));

		} catch (final IOException e) {
		}

	}

	@Override
	public Image toImage() {

		Dimension myDimension = getSize();
		if (myDimension.width == 0) {
			myDimension = getPreferredSize();
			setSize(myDimension);
			doLayout();
		}

		final boolean tempOpaque = isOpaque();
		setOpaque(true);
		BufferedImage image = ImageUtils.createImage(myDimension.width, myDimension.height);
		final Graphics2D g = image.createGraphics();
		final Rectangle clip = new Rectangle(0, 0, myDimension.width, myDimension.height);
		g.setClip(clip);

		paint(g);
		g.dispose();
		setOpaque(tempOpaque);
		return image;
	}

	/**
	 * Returns the background color, falling back to the look and feel's color when none is set.
	 * 
	 * @return the background color
	 */
	@Override
	public Color getBackground() {
		return super.getBackground() != null ? super.getBackground() : LafUtil.getColor(STRINGS[56]);
	}

	/**
	 * Clears all graph models and detaches this chart from its axes and its data set.
	 */
	@Override
	public void clearAll() {
		boolean tmp = mode != 0;
		graphModels.clear();
		int i = 0;
		if (tmp || i < itemsPanel.getComponentCount()) {
			do {
				((com.nokia.widgets.chart.impl.LegendItem) itemsPanel.getComponent(i)).dispose();
				i++;
			} while (i < itemsPanel.getComponentCount());
		}
		itemsPanel.removeAll();

		if (xAxisModel != null) {
			xAxisModel.removeListener(this);
		}

		if (yLeftAxisModel != null) {
			yLeftAxisModel.removeListener(this);
		}

		if (yRightAxisModel != null) {
			yRightAxisModel.removeListener(this);
		}
		if (dataSet != null) {
			dataSet.removeListener(this);
			this.dataSet = null;
			this.defaultRenderer = null;
			listeners.clear();
		}
		plotArea.clear();

	}

	/**
	 * Sets the chart's title. A String is shown in a label, any other Component is added as is.
	 * 
	 * @param title
	 *            the title to be set
	 */
	@Override
	public void setTitle(Object title) {
		this.title = title;
		relayout();
	}

	// Property change listener interface method
	@Override
	public void propertyChange(PropertyChangeEvent event) {

		boolean tmp = mode != 0;

		if (STRINGS[60].equals(event.getPropertyName())) {

			// Refresh legend items
			int i = 0;
			if (tmp || i < legendItems.size()) {
				do {
					((LegendItem) legendItems.get(i)).refresh();
					i++;
				} while (i < legendItems.size());
			}

			applyFonts();
			plotArea.refresh();

			plotArea.repaint();
		}

	}

	@Override
	public void onAxisChanged(Axis axis) {
		relayout();
	}

	@Override
	public void onSeriesAdded(DataModel model, DataSeries series) {
		addGraphModel(new GraphModel(series, showMarkers, series instanceof XYSeries ? ((XYSeries) series).getRenderer() : defaultRenderer));
		updateAxisLabels(model);
	}

	@Override
	public void onSeriesRemoved(DataModel model, DataSeries series) {
		removeGraphModel(series.getName());
		updateAxisLabels(model);
	}

	/**
	 * Replaces the graph model of the changed series with one wrapping the <code>series</code> parameter.
	 */
	@Override
	public void onSeriesChanged(DataModel model, DataSeries series) {
		boolean tmp = mode != 0;
		GraphModel m = null;
		int i = 0;
		if (tmp || i < graphModels.size()) {
			do {
				if (graphModels.get(i).getName().equals(series.getName())) {
					graphModels.remove(i);
					if (series instanceof XYSeries) {
						m = new GraphModel(series, showMarkers, ((XYSeries) series).getRenderer());
					} else {
						m = new GraphModel(series, showMarkers, defaultRenderer);
					}

					graphModels.add(i, m);
					break;
				}
				i++;
			} while (i < graphModels.size());
		}
		if (m != null) {
			m.getRenderer().setChart(this);
		}
		updateLegend();
		updateAxisLabels(model);
		plotArea.repaint();
	}

	@Override
	public void copyToClipboard() {
		boolean tmp = mode != 0;
		String newLine = System.getProperty(STRINGS[73]);
		int columnSize = 9;

		List series = dataSet.getSeries();
		StringBuffer buff = new StringBuffer();
		buff.append(yLeftAxisModel.getLabel() + '\t');
		int j = 0;
		if (tmp || j < series.size()) {
			do {
				buff.append(((DataSeries) series.get(j)).getName());
				if (j < series.size() - 1) {
					buff.append('\t');
				}
				j++;
			} while (j < series.size());
		}
		buff.append(newLine);
		int i = 0;
		if (tmp || i < ((DataSeries) series.get(0)).getPointCount()) {
			do {
				int column = 0;
				if (tmp || column < series.size() + 1) {
					do {
						if (column == 0) {
							buff.append(dataSet.getSeries().get(0).getPoints().get(i).getX().toString());
							if (tmp)
								buff.append(dataSet.getSeries().get(column - 1).getPoints().get(i).getY().toString());
						} else if (i < dataSet.getSeries().get(column - 1).getPointCount())
							buff.append(dataSet.getSeries().get(column - 1).getPoints().get(i).getY().toString());

						if (column == series.size()) {
							buff.append(newLine);
							if (tmp)
								buff.append('\t');
						} else
							buff.append('\t');
						column++;
					} while (column < series.size() + 1);
				}

				StringSelection stsel = new StringSelection(buff.toString());
				try {
					Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stsel, this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				i++;
			} while (i < ((DataSeries) series.get(0)).getPointCount());
		}

	}

	/**
	 * Saves the current series to a CSV file chosen in a dialog.
	 * 
	 * @param fileName
	 *            the starting location of the dialog, or null for the default one
	 */
	@Override
	public void saveCsv(String fileName) {
		boolean tmp = mode != 0;
		String newLine = System.getProperty(STRINGS[62]);

		JFileChooser fc;
		if (fileName == null) {
			fc = new JFileChooser();
			if (tmp)
				fc = new JFileChooser(fileName);
		} else {

			fc = new JFileChooser(fileName);
		}
		CsvFileFilter dialogFilter = new CsvFileFilter(this);
		fc.setFileFilter(dialogFilter);
		int returnVal = fc.showSaveDialog(this);

		if (returnVal == JFileChooser.APPROVE_OPTION) {

			File file = fc.getSelectedFile();
			if (fc.getFileFilter() == dialogFilter && fc.getSelectedFile().toString().lastIndexOf('.') == -1) {
				file = new File(fc.getSelectedFile().getPath() + STRINGS[63]);
			}

			// distinct x values of all series
			Vector dateVec = new Vector();

			int j = 0;
			if (tmp || j < dataSet.getSeriesCount()) {
				do {
					List xVals = dataSet.getSeries().get(j).getXValues();
					int i = 0;
					if (tmp || i < xVals.size()) {
						do {
							if (!dateVec.contains(xVals.get(i))) {
								dateVec.add(xVals.get(i));
							}
							i++;
						} while (i < xVals.size());
					}
					j++;
				} while (j < dataSet.getSeriesCount());
			}

			int seriesCount = dataSet.getSeriesCount();
			int valueCount = dateVec.size();
			Object[][] data = new Object[seriesCount][valueCount];
			int i = 0;
			if (tmp || i < dateVec.size()) {
				do {
					j = 0;
					if (tmp || j < dataSet.getSeriesCount()) {
						do {
							List pointsData = dataSet.getSeries().get(j).getPoints();
							int x = 0;
							if (tmp || x < pointsData.size()) {
								do {
									if (((DataPoint) pointsData.get(x)).getX().equals(dateVec.get(i))) {
										data[j][i] = ((DataPoint) pointsData.get(x)).getY();
									}
									x++;
								} while (x < pointsData.size());
							}
							j++;
						} while (j < dataSet.getSeriesCount());
					}
					i++;
				} while (i < dateVec.size());
			}

			FileWriter writer;
			try {
				writer = new FileWriter(file);
				List series = dataSet.getSeries();

				writer.write(yLeftAxisModel.getLabel() + ',');
				j = 0;
				if (tmp || j < series.size()) {
					do {
						writer.write(((DataSeries) series.get(j)).getName());
						if (j < series.size() - 1) {
							writer.write(',');
						}
						j++;
					} while (j < series.size());
				}
				writer.write(newLine);
				i = 0;
				if (tmp || i < valueCount) {
					do {
						j = 0;
						if (tmp || j < seriesCount + 1) {
							do {
								if (j != 0) {
									if (data[j - 1][i] != null) {
										writer.write(data[j - 1][i].toString());
										if (tmp)
											writer.write(dateVec.get(i).toString());
									}
								} else
									writer.write(dateVec.get(i).toString());
								if (j == seriesCount) {
									writer.write(newLine);
									if (tmp)
										writer.write(',');
								} else
									writer.write(',');
								j++;
							} while (j < seriesCount + 1);
						}
						i++;
					} while (i < valueCount);
				}
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Lets the user choose a CSV file to save the current series to.
	 */
	@Override
	public void exportCsv() {
		saveCsv(null);
	}

	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (getProperty(STRINGS[68]) != null) {
			if (((Boolean) getProperty(STRINGS[70])).booleanValue()) {
				if (e.getButton() == MouseEvent.BUTTON3) {
					if (popupMenu == null) {
						popupMenu = new JPopupMenu();

						JMenuItem exportCSV = new JMenuItem(STRINGS[67]);
						JMenuItem copyClipboard = new JMenuItem(STRINGS[69]);

						exportCSV.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								popupMenu.setVisible(false);
								exportCsv();
							}
						});

						copyClipboard.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								popupMenu.setVisible(false);
								copyToClipboard();

							}
						});
						popupMenu.add(exportCSV);
						popupMenu.add(copyClipboard);
						JMenuItem saveImage = new JMenuItem(STRINGS[71]);
						saveImage.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								popupMenu.setVisible(false);
								final JFileChooser fc = new JFileChooser();
								File file = null;
								int result = fc.showSaveDialog(null);
								if (result == JFileChooser.APPROVE_OPTION) {
									String path = fc.getSelectedFile().getPath();
									saveImage(path);
								}

							}
						});

						popupMenu.add(saveImage);
					}

					Point location = e.getComponent().getLocationOnScreen();
					location.x += e.getX();
					location.y += e.getY();

					popupMenu.setLocation(location);
					popupMenu.setVisible(true);

					if (mode == 0)
						return;
				}

				if (popupMenu != null) {
					popupMenu.setVisible(false);
				}
			}
		}

	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
		boolean tmp = mode != 0;
		if (defaultRenderer instanceof MouseMotionListener) {
			((MouseMotionListener) defaultRenderer).mouseMoved(e);
		}

		Iterator<ChartRenderer> iterator = listeners.iterator();
		if (tmp || iterator.hasNext()) {
			do {
				ChartRenderer r = iterator.next();
				if (r instanceof MouseMotionListener) {
					((MouseMotionListener) r).mouseMoved(e);
				}
			} while (iterator.hasNext());
		}
		plotArea.repaint();
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if ((Boolean) getProperty(STRINGS[66])) {
			if (e.getComponent() == plotArea && e.getButton() == MouseEvent.BUTTON1) {
				if (dragging) {
					applyZoom(e);
				}
			}
		}
	}

	private Selection findSelection(Object fullStart, Object fullEnd, MouseEvent e) {
		Object end = null;
		Object start = null;
		Object prevX = null;
		for (Object xVal : dataSet.getXValues()) {
			double x = plotArea.toScreenX(xVal);
			if (x >= e.getX() && end == null) {
				end = xVal;
			}

			if (x >= dragStart.x && start == null) {
				start = prevX;
			}

			prevX = xVal;
		}

		end = end == null ? fullEnd : end;
		start = start == null ? fullStart : start;
		if (start instanceof Comparable && end instanceof Comparable) {
			int cmp = ((Comparable) end).compareTo(start);
			if (cmp <= 0) {
				return new Selection(null, null);
			}
		}
		return new Selection(start, end);
	}

	private void applyZoom(MouseEvent e) {
		boolean tmp = mode != 0;
		dragging = false;

		Object fullStart = xAxisModel.getValues().get(0);
		Object fullEnd = xAxisModel.getValues().get(xAxisModel.getValues().size() - 1);
		Selection selection = findSelection(fullStart, fullEnd, e);
		if (!selection.isValid()) {
			return;
		}

		if (selection.getStart() == fullStart && selection.getEnd() == fullEnd) {
			// full selection: no change
			return;
		}

		List series = dataSet.getSeries();

		List<DataSeries> adjustedSeries = new ArrayList<DataSeries>();
		List<DataSeries> originalSeries = new ArrayList<DataSeries>();
		double startX = plotArea.toScreenX(selection.getStart());
		double endX = plotArea.toScreenX(selection.getEnd());
		Iterator iterator = series.iterator();
		if (tmp || iterator.hasNext()) {
			do {
				DataSeries s = (DataSeries) iterator.next();
				int start = 0;
				int end = 0;
				for (Object x : s.getXValues()) {
					double pixel = plotArea.toScreenX(x);
					start += pixel < startX ? 1 : 0;
					end += pixel <= endX ? 1 : 0;
				}
				DataSeries adjusted = null;
				DataSeries original = null;

				if (s instanceof XYSeries) {
					XYSeries xySeries = (XYSeries) s;
					adjusted = new XYSeries(xySeries, xySeries.getRenderer());
					adjusted.setColor(xySeries.getColor());
					adjusted.setPoints(xySeries.getXValues().subList(start, end), xySeries.getYValues().subList(start, end));
					original = new XYSeries(xySeries, xySeries.getRenderer());
					original.setColor(xySeries.getColor());
					original.setPoints(xySeries.getXValues(), xySeries.getYValues());
				} else {
					adjusted = DataSeries.createColoredFromLists(s.getName(), s.getColor(), s.getXValues().subList(start, end), s.getYValues().subList(start, end));
					original = DataSeries.createColoredFromLists(s.getName(), s.getColor(), s.getXValues(), s.getYValues());
				}
				adjusted.setLabels(s.getLabels());
				adjustedSeries.add(adjusted);
				originalSeries.add(original);
			} while (iterator.hasNext());
		}

		List<AxisSpan> xAxisRanges = computeRanges(selection.getStart(), selection.getEnd(), xAxisModel.getRanges());
		List<AxisSpan> xAxisMarkers = computeRanges(selection.getStart(), selection.getEnd(), xAxisModel.getMarkers());
		history.push(new HistoryState(dataSet, xAxisModel.getRanges(), xAxisModel.getMarkers()));

		applySeries(adjustedSeries);

		applyRangeChanges(xAxisRanges, xAxisMarkers);
		relayout();

	}

	private void applySeries(List<DataSeries> series) {
		DataSeries[] newSeries = new DataSeries[series.size()];
		DataModel data = new DataModel(series.toArray(newSeries));

		if (series.get(0) instanceof XYSeries) {
			setDataSet(data, showMarkers, automaticRepaint);
			updateAxisLabels(data);
			if (mode == 0)
				return;
		}

		setDataSet(data, showMarkers, defaultRenderer, automaticRepaint);
		updateAxisLabels(data);
	}

	private void applyRangeChanges(List<AxisSpan> xAxisRanges, List<AxisSpan> xAxisMarkers) {
		boolean tmp = mode != 0;
		if (!xAxisMarkers.isEmpty()) {

			Iterator<AxisSpan> iterator = xAxisMarkers.iterator();
			if (tmp || iterator.hasNext()) {
				do {
					AxisSpan range = iterator.next();
					if (range instanceof AxisMarker) {
						AxisMarker axisMarker = (AxisMarker) range;
						xAxisModel.addMarker(axisMarker.getFrom(), axisMarker.getTo(), axisMarker.getText());
					}
				} while (iterator.hasNext());
			}
		}

		if (!xAxisRanges.isEmpty()) {

			Iterator<AxisSpan> iterator = xAxisRanges.iterator();
			if (tmp || iterator.hasNext()) {
				do {
					AxisSpan range = iterator.next();
					if (range instanceof AxisRange) {
						AxisRange axisRange = (AxisRange) range;
						xAxisModel.addRange(axisRange.getStart(), axisRange.getEnd());
					}
				} while (iterator.hasNext());
			}
		}
	}

	private void undoZoom(boolean start) {
		boolean tmp = mode != 0;
		if (!history.isEmpty()) {
			HistoryState state = null;
			if (start) {
				state = history.firstElement();
				history.clear();
				if (tmp)
					state = history.pop();
			} else {
				state = history.pop();
			}

			DataModel data = state.getDataSet();
			dataSet.clear();
			if (data.getSeries().get(0) instanceof XYSeries) {
				setDataSet(data, showMarkers, automaticRepaint);
				if (tmp)
					setDataSet(data, showMarkers, defaultRenderer, automaticRepaint);
			} else {
				setDataSet(data, showMarkers, defaultRenderer, automaticRepaint);
			}
			updateAxisLabels(data);

			if (state.getMarkers() != null) {
				Iterator<AxisMarker> markers = state.getMarkers().iterator();
				if (tmp || markers.hasNext()) {
					do {
						AxisMarker marker = markers.next();
						xAxisModel.addMarker(marker.getFrom(), marker.getTo(), marker.getText());
					} while (markers.hasNext());
				}
			}

			if (state.getRanges() != null) {
				Iterator<AxisRange> ranges = state.getRanges().iterator();
				if (tmp || ranges.hasNext()) {
					do {
						AxisRange range = ranges.next();
						xAxisModel.addRange(range.getStart(), range.getEnd());
					} while (ranges.hasNext());
				}
			}

			relayout();
		}
	}

	private List<AxisSpan> computeRanges(Object start, Object end, List<? extends AxisSpan> axisMarkers) {
		boolean tmp = mode != 0;
		List<AxisSpan> ranges = new ArrayList<AxisSpan>();
		if (axisMarkers == null) {
			return ranges;
		}

		Iterator<? extends AxisSpan> iterator = axisMarkers.iterator();
		if (tmp || iterator.hasNext()) {
			do {
				AxisSpan range = iterator.next();
				Object fromX = range.getFrom();
				Object toX = range.getTo();
				if (((Comparable) toX).compareTo(start) >= 0 && (((Comparable) fromX).compareTo(end) <= 0 || tmp)) {
					fromX = ((Comparable) fromX).compareTo(start) < 0 ? start : fromX;
					toX = ((Comparable) toX).compareTo(end) > 0 ? end : toX;
					if (!fromX.equals(toX)) {
						if (axisMarkers.get(0) instanceof AxisRange) {
							ranges.add(new AxisRange(fromX, toX));
							if (tmp)
								ranges.add(new AxisMarker(fromX, toX));
						} else {
							ranges.add(new AxisMarker(fromX, toX));
						}
					}
				}
			} while (iterator.hasNext());
		}

		return ranges;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if ((Boolean) getChartProperty(STRINGS[72])) {
			if (!dragging) {
				dragStart = e.getPoint();
				dragging = true;
			}
		}

	}

	@Override
	public void mouseMoved(MouseEvent e) {
		boolean tmp = mode != 0;
		if (defaultRenderer instanceof MouseMotionListener) {
			((MouseMotionListener) defaultRenderer).mouseMoved(e);
		}

		Iterator<ChartRenderer> iterator = listeners.iterator();
		if (tmp || iterator.hasNext()) {
			do {
				ChartRenderer r = iterator.next();
				if (r instanceof MouseMotionListener) {
					((MouseMotionListener) r).mouseMoved(e);
				}
			} while (iterator.hasNext());
		}
		plotArea.repaint();
	}

	private JPanel createToolbar() {
		JPanel toolbar;
		toolbar = new JPanel();
		JButton undoButton = null;
		JButton redoButton = null;

		toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.X_AXIS));

		undoButton = new JButton(STRINGS[90]);
		undoButton.addActionListener(new UndoAction(this));
		toolbar.add(undoButton);

		redoButton = new JButton(STRINGS[91]);
		redoButton.addActionListener(new RedoAction(this));
		toolbar.add(redoButton);

		return toolbar;
	}

	// Gives classes outside this file access to undoZoom
	static void undoZoom(ChartPanel chartPanel, boolean start) {
		chartPanel.undoZoom(start);
	}

	/**
	 * A filled colored square with a light gray frame.
	 */
	static class ColorSwatch extends JLabel {
		private Color color;
		private int width;
		private int height;

		ColorSwatch(int width, int height, Color color) {
			this.width = width;
			this.height = height;
			this.color = color;
			setPreferredSize(new Dimension(width, height));
		}

		public void setPaintColor(Color color) {
			this.color = color;
		}

		@Override
		public void paint(Graphics g) {
			g.setColor(color);

			g.fillRect(2, 2, width - 4, height - 4);
			g.setColor(Color.LIGHT_GRAY);

			g.drawRect(0, 0, width - 1, height - 1);

			super.paint(g);
		}

	}

	private static class Selection {
		Object start;
		Object end;

		public Selection(Object start, Object end) {
			this.start = start;
			this.end = end;
		}

		public Object getStart() {
			return this.start;
		}

		public Object getEnd() {
			return this.end;
		}

		public boolean isValid() {
			return start != null && end != null;
		}
	}

	private class HistoryState {

		private DataModel dataSet;

		private List<AxisRange> ranges;

		private List<AxisMarker> markers;

		public HistoryState(DataModel dataSet, List<AxisRange> xAxisRanges, List<AxisMarker> xAxisMarkers) {
			this.dataSet = dataSet;
			this.ranges = xAxisRanges;
			this.markers = xAxisMarkers;

		}

		public DataModel getDataSet() {
			return this.dataSet;
		}

		public List<AxisRange> getRanges() {
			return this.ranges;
		}

		public List<AxisMarker> getMarkers() {
			return this.markers;
		}

	}
}
