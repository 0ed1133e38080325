package com.nokia.widgets;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel whose edges and sheet are painted by the look and feel's panel border
 * (com.nokia.laf.PanelEdgeBorder) as its client properties ask. A panel type sets several of
 * them at once; later calls override single settings.
 */
public class BasePanel extends JPanel {

    /** Flag of unused branches; it stays 0. */
    public static int flowCounter;

    /** Client property keys; PanelEdgeBorder reads the same literals. */
    private static final String UPPER_EDGE = "BasePanel.upperEdge";

    private static final String LOWER_EDGE = "BasePanel.lowerEdge";

    private static final String LEADING_EDGE = "BasePanel.leadingEdge";

    private static final String TRAILING_EDGE = "BasePanel.trailingEdge";

    private static final String CURVED_SHEET = "BasePanel.curvedSheet";

    private static final String SHEET_OUTLINE = "BasePanel.sheetOutline";

    private static final String PANEL_TYPE = "BasePanel.panelType";

    public BasePanel() {
        super();
    }

    public BasePanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Sets the panel type, e.g. {@link LabelDefaults#DialogStyle}, which frames the panel with
     * its leading, trailing and lower edges.
     */
    public void setPanelType(Object type) {
        putClientProperty(PANEL_TYPE, type);
        if (LabelDefaults.DialogStyle.equals(type)) {
            setVisibleLeadingEdge(true);
            setVisibleTrailingEdge(true);
            setVisibleLowerEdge(true);
        }
    }

    public void setVisibleUpperEdge(boolean visible) {
        setFlag(UPPER_EDGE, visible);
    }

    public void setVisibleLowerEdge(boolean visible) {
        setFlag(LOWER_EDGE, visible);
    }

    public void setVisibleLeadingEdge(boolean visible) {
        setFlag(LEADING_EDGE, visible);
    }

    public void setVisibleTrailingEdge(boolean visible) {
        setFlag(TRAILING_EDGE, visible);
    }

    /**
     * Sets whether the panel is a sheet with curved lower corners.
     */
    public void setCurvedSheet(boolean curved) {
        setFlag(CURVED_SHEET, curved);
    }

    /**
     * Sets whether a curved sheet is outlined (the default).
     */
    public void setPaintSheetOutline(boolean outline) {
        setFlag(SHEET_OUTLINE, outline);
    }

    /**
     * Adds the components one after another.
     */
    public void add(Component... components) {
        for (Component component : components) {
            add(component);
        }
    }

    private void setFlag(String key, boolean value) {
        putClientProperty(key, Boolean.valueOf(value));
        revalidate();
        repaint();
    }
}
