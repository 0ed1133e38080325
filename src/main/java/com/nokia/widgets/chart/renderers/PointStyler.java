package com.nokia.widgets.chart.renderers;

import com.nokia.widgets.chart.data.DataPoint;

/**
 * The style of a drawn point: the point, whether it belongs to the primary (left) axis, and the label its tooltip
 * starts with.
 */
public class PointStyler {

    private final DataPoint point;

    private final boolean primary;

    private final String label;

    private PointStyler(DataPoint point, boolean primary, String label) {
        this.point = point;
        this.primary = primary;
        this.label = label;
    }

    /**
     * @param label the label of the tooltip, or <code>null</code> for the X value of the point
     */
    public static PointStyler styleFor(DataPoint point, boolean primary, String label) {
        return new PointStyler(point, primary, label);
    }

    /** "label: value", followed by the tag when there is one. */
    public static String createTooltip(String label, String value, String tag) {
        String text = label + ": " + value;
        return tag == null ? text : text + " " + tag;
    }

    public DataPoint getPoint() {
        return point;
    }

    public boolean isPrimary() {
        return primary;
    }

    public String getLabel() {
        return label;
    }
}
