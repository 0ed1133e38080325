package com.nokia.widgets.table;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListCellRenderer;

/**
 * The simple-filter settings of the columns of a table: whether a column shows its
 * filter field, whether that field shows its drop-down button, and the renderer of
 * its drop-down list. Columns are model indices; the setters tell whether anything
 * changed.
 */
public class FilterState {

    private final Map<Integer, Boolean> filteringEnabled = new HashMap<Integer, Boolean>();

    private final Map<Integer, Boolean> comboBoxVisible = new HashMap<Integer, Boolean>();

    private final Map<Integer, ListCellRenderer> renderers = new HashMap<Integer, ListCellRenderer>();

    public boolean setFilteringEnabled(int column, boolean enabled) {
        boolean changed = enabled != isColumnVisible(column);
        filteringEnabled.put(column, enabled);
        return changed;
    }

    public boolean setFilterComboBoxVisible(int column, boolean visible) {
        boolean changed = visible != isComboBoxButtonVisible(column);
        comboBoxVisible.put(column, visible);
        return changed;
    }

    public boolean setSimpleFilterRenderer(int column, ListCellRenderer renderer) {
        return renderers.put(column, renderer) != renderer;
    }

    public boolean isColumnVisible(int column) {
        return !Boolean.FALSE.equals(filteringEnabled.get(column));
    }

    public boolean isComboBoxButtonVisible(int column) {
        return !Boolean.FALSE.equals(comboBoxVisible.get(column));
    }

    public ListCellRenderer getRenderer(int column) {
        return renderers.get(column);
    }
}
