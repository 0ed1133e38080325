package com.nokia.widgets.chart;

import java.awt.Image;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A chart as its renderers and axes see it: properties, axes, the component it paints on and what it can export.
 */
public interface Chart {

    /**
     * Also read through getOption, so both names give the same value for a key.
     */
    Object getProperty(String key);

    /** The same as {@link #getProperty(String)}. */
    default Object getOption(String key) {
        return getProperty(key);
    }

    Map getProperties();

    /**
     * @param type 0 for the left Y axis, 1 for the right Y axis, 2 for the X axis
     */
    Axis getAxis(int type);

    void setAxis(Axis axis);

    /**
     * The component the chart paints on; getComponent() returns this same panel.
     */
    JPanel asPanel();

    /** The same as {@link #asPanel()}. */
    default JComponent getComponent() {
        return asPanel();
    }

    /** Called by an axis this chart listens to when it changes. */
    void onAxisChanged(Axis axis);

    void setTitle(Object title);

    void clearAll();

    Image toImage();

    void saveImage(String fileName);

    void saveCsv(String fileName);

    void exportCsv();

    void copyToClipboard();
}
