package com.nokia.widgets.table;

import java.text.Collator;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Wraps a table model and shows its rows sorted by up to three columns (primary,
 * secondary, tertiary; ascending or descending) and filtered by a {@link RowGroup}.
 * Rows of this model are view rows; the rows of the wrapped (source) model are
 * model rows. Columns are the same in both.
 * <p>
 * A '&amp;' in a source column name marks the next character as the column's
 * mnemonic; the name shown is the name without it.
 */
public class CheckBoxTableModel extends AbstractTableModel
        implements TableModelListener, HeaderListenerSupport, ObservableTableModel {

    private static final long serialVersionUID = 1L;

    /** Sort mode of an ascending column. */
    private static final int ASCENDING = 1;

    /** Sort mode of a descending column. */
    private static final int DESCENDING = 2;

    private static final int LEVELS = 3;

    private final TableModel source;

    /** Model column per sort level, -1 where the level is unused. */
    private final int[] sortColumns = { -1, -1, -1 };

    private final int[] sortModes = new int[LEVELS];

    private RowGroup filter;

    private int[] viewToModel = new int[0];

    private int[] modelToView = new int[0];

    private final Collator collator = Collator.getInstance();

    public CheckBoxTableModel(TableModel source) {
        this.source = source;
        source.addTableModelListener(this);
        buildRows();
    }

    // Source model and row mapping

    public TableModel getSourceModel() {
        return source;
    }

    public TableModel getWrappedModel() {
        return getSourceModel();
    }

    /**
     * @return the source row shown at the view row, -1 if there is none
     */
    public int toModelRow(int viewRow) {
        if (viewRow < 0 || viewRow >= viewToModel.length) {
            return -1;
        }
        return viewToModel[viewRow];
    }

    /**
     * @return the view row showing the source row, -1 if it is filtered out
     */
    public int toViewRow(int modelRow) {
        if (modelRow < 0 || modelRow >= modelToView.length) {
            return -1;
        }
        return modelToView[modelRow];
    }

    public int getTreeRow(int viewRow) {
        return toModelRow(viewRow);
    }

    public int getTableRow(int modelRow) {
        return toViewRow(modelRow);
    }

    public int convertRow(int modelRow) {
        return toViewRow(modelRow);
    }

    // TableModel

    public int getRowCount() {
        return viewToModel.length;
    }

    public int getColumnCount() {
        return source.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        String name = source.getColumnName(column);
        int index = mnemonicMarker(name);
        return index < 0 ? name : name.substring(0, index) + name.substring(index + 1);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return source.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        return source.getValueAt(toModelRow(row), column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return source.isCellEditable(toModelRow(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        source.setValueAt(value, toModelRow(row), column);
    }

    /**
     * Follows the changes of the source model.
     */
    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            clearSort();
            buildRows();
            fireTableStructureChanged();
            TableEvent event = new TableEvent(this);
            for (TableListener l : listenerList.getListeners(TableListener.class)) {
                l.structureChanged(event);
            }
            return;
        }
        if (isSorted() || isFiltered()) {
            update(SelectionEvent.RESTORE);
            return;
        }
        buildRows();
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
        fireDataChanged();
    }

    // Values

    /**
     * @return the text of a source cell: numbers and dates formatted as the table
     *         shows them, "" for no value
     */
    public String getCellText(int modelRow, int column) {
        Object value = source.getValueAt(modelRow, column);
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float) {
            return NumberFormat.getInstance().format(value);
        }
        if (value instanceof Date) {
            return DateFormat.getDateInstance().format(value);
        }
        return value.toString();
    }

    public String getDisplayValue(int modelRow, int column) {
        return getCellText(modelRow, column);
    }

    /**
     * @return the first view row whose value in the column equals the value, -1 if
     *         no visible row holds it
     */
    public int findRow(Object value, int column) {
        for (int row = 0; row < viewToModel.length; row++) {
            Object cell = source.getValueAt(viewToModel[row], column);
            if (value == null ? cell == null : value.equals(cell)) {
                return row;
            }
        }
        return -1;
    }

    /**
     * @return the distinct values of a column over the visible rows, sorted, without
     *         null; each of them is found by {@link #findRow(Object, int)}
     */
    public List<Object> getDistinctValues(int column) {
        Set<Object> distinct = new LinkedHashSet<Object>();
        for (int row : viewToModel) {
            Object value = source.getValueAt(row, column);
            if (value != null) {
                distinct.add(value);
            }
        }
        List<Object> values = new ArrayList<Object>(distinct);
        values.sort(new Comparator<Object>() {
            public int compare(Object a, Object b) {
                return compareValues(a, b);
            }
        });
        return values;
    }

    /**
     * Filters and sorts the rows again, for instance after a filter text changed.
     */
    public void refresh() {
        update(SelectionEvent.RESTORE);
    }

    // Header

    public boolean isColumnEnabled(int column) {
        return isSortable(column);
    }

    /**
     * @return the key code of the column's mnemonic, 0 if it has none
     */
    public int getMnemonic(int column) {
        String name = source.getColumnName(column);
        int index = mnemonicMarker(name);
        return index < 0 ? 0 : Character.toUpperCase(name.charAt(index + 1));
    }

    public int getGroupSpan(int column) {
        return getMnemonic(column);
    }

    /**
     * @return the index of the mnemonic in the shown column name, -1 if there is none
     */
    public int getDisplayedMnemonicIndex(int column) {
        return mnemonicMarker(source.getColumnName(column));
    }

    public boolean isSelectable(int column) {
        return isSortable(column);
    }

    /**
     * Sorts by the column alone. When it already is the only sort column and flip is
     * set, its direction is reversed.
     */
    public void selectColumn(boolean flip, int column) {
        int mode = ASCENDING;
        if (flip && sortColumns[0] == column && sortColumns[1] < 0) {
            mode = sortModes[0] == ASCENDING ? DESCENDING : ASCENDING;
        }
        clearSort();
        setSort(0, mode, column);
    }

    /**
     * Adds the column as the next sort column. When it already is a sort column and
     * flip is set, its direction is reversed.
     */
    public void toggleColumn(boolean flip, int column) {
        for (int level = 0; level < LEVELS; level++) {
            if (sortColumns[level] == column) {
                if (flip) {
                    setSort(level, sortModes[level] == ASCENDING ? DESCENDING : ASCENDING, column);
                }
                return;
            }
        }
        for (int level = 0; level < LEVELS; level++) {
            if (sortColumns[level] < 0) {
                setSort(level, ASCENDING, column);
                return;
            }
        }
    }

    // Sorting

    /**
     * A column is sortable when its values are comparable or shown as text.
     */
    public boolean isSortable(int column) {
        Class<?> type = source.getColumnClass(column);
        return type == Object.class || Comparable.class.isAssignableFrom(type);
    }

    public int getSortColumn() {
        return getPrimarySortColumn();
    }

    public int getPrimarySortColumn() {
        return sortColumns[0];
    }

    public int getSecondarySortColumn() {
        return sortColumns[1];
    }

    public int getTertiarySortColumn() {
        return sortColumns[2];
    }

    /**
     * @return 1 when the column is sorted ascending, 2 when descending, 0 when it is
     *         not sorted
     */
    public int getSortMode(int column) {
        for (int level = 0; level < LEVELS; level++) {
            if (sortColumns[level] == column) {
                return sortModes[level];
            }
        }
        return 0;
    }

    public int getSortOrder(int column) {
        return getSortMode(column);
    }

    public void setPrimarySort(int mode, int column) {
        setSort(0, mode, column);
    }

    public void setSecondarySort(int mode, int column) {
        setSort(1, mode, column);
    }

    public void setTertiarySort(int mode, int column) {
        setSort(2, mode, column);
    }

    /**
     * Drops every sort column: the rows come back in source order.
     */
    public void resetSortOrder() {
        clearSort();
        update(SelectionEvent.SORT);
    }

    /**
     * Sorts a level by the column in the mode (1 ascending, 2 descending, any other
     * value clears the level). A column that is not sortable is ignored.
     */
    private void setSort(int level, int mode, int column) {
        if (column < 0 || column >= getColumnCount() || !isSortable(column)) {
            return;
        }
        for (int i = 0; i < LEVELS; i++) {
            if (sortColumns[i] == column) {
                sortColumns[i] = -1;
                sortModes[i] = 0;
            }
        }
        boolean sorted = mode == ASCENDING || mode == DESCENDING;
        sortColumns[level] = sorted ? column : -1;
        sortModes[level] = sorted ? mode : 0;
        update(SelectionEvent.SORT);
    }

    private void clearSort() {
        Arrays.fill(sortColumns, -1);
        Arrays.fill(sortModes, 0);
    }

    private boolean isSorted() {
        return sortColumns[0] >= 0 || sortColumns[1] >= 0 || sortColumns[2] >= 0;
    }

    protected int compareRows(int rowA, int rowB) {
        for (int level = 0; level < LEVELS; level++) {
            int column = sortColumns[level];
            if (column < 0) {
                continue;
            }
            int result = compareValues(source.getValueAt(rowA, column), source.getValueAt(rowB, column));
            if (result != 0) {
                return sortModes[level] == DESCENDING ? -result : result;
            }
        }
        return rowA - rowB;
    }

    /**
     * Nulls come first; values of one comparable class are compared by their order,
     * texts and other values by their text.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String || b instanceof String || a.getClass() != b.getClass() || !(a instanceof Comparable)) {
            return collator.compare(a.toString(), b.toString());
        }
        return ((Comparable) a).compareTo(b);
    }

    // Filtering

    public void setGroupRegistry(GroupRegistry registry) {
        this.filter = registry;
        update(SelectionEvent.RESTORE);
    }

    public RowGroup getFilter() {
        return filter;
    }

    public RowGroup getRowGroup() {
        return getFilter();
    }

    private boolean isFiltered() {
        return filter != null && filter.isActive();
    }

    // Rows

    private void buildRows() {
        int count = source.getRowCount();
        List<Integer> rows = new ArrayList<Integer>(count);
        boolean filtered = isFiltered();
        for (int row = 0; row < count; row++) {
            if (!filtered || filter.accept(this, row)) {
                rows.add(row);
            }
        }
        if (isSorted()) {
            rows.sort(new Comparator<Integer>() {
                public int compare(Integer a, Integer b) {
                    return compareRows(a, b);
                }
            });
        }
        int[] view = new int[rows.size()];
        int[] model = new int[count];
        Arrays.fill(model, -1);
        for (int i = 0; i < view.length; i++) {
            view[i] = rows.get(i);
            model[view[i]] = i;
        }
        viewToModel = view;
        modelToView = model;
    }

    /**
     * Rebuilds the rows, letting the header save and restore the table selection
     * around it.
     */
    private void update(int type) {
        TableUpdateEvent updateEvent = new TableUpdateEvent(this);
        for (TableUpdateListener l : listenerList.getListeners(TableUpdateListener.class)) {
            l.updateStarted(updateEvent);
        }
        SelectionEvent selectionEvent = new SelectionEvent(this, type);
        SelectionStateListener[] headers = listenerList.getListeners(SelectionStateListener.class);
        for (SelectionStateListener l : headers) {
            l.saveSelection(selectionEvent);
        }
        buildRows();
        fireTableDataChanged();
        for (SelectionStateListener l : headers) {
            l.restoreSelection(selectionEvent);
        }
        fireDataChanged();
        for (TableUpdateListener l : listenerList.getListeners(TableUpdateListener.class)) {
            l.updateFinished(updateEvent);
        }
    }

    private void fireDataChanged() {
        TableEvent event = new TableEvent(this);
        for (TableListener l : listenerList.getListeners(TableListener.class)) {
            l.dataChanged(event);
        }
    }

    private static int mnemonicMarker(String name) {
        int index = name == null ? -1 : name.indexOf('&');
        return index >= 0 && index < name.length() - 1 ? index : -1;
    }

    // Listeners

    public void addHeaderListener(SelectionStateListener listener) {
        listenerList.add(SelectionStateListener.class, listener);
    }

    public void removeHeaderListener(SelectionStateListener listener) {
        listenerList.remove(SelectionStateListener.class, listener);
    }

    public void addListener(TableListener listener) {
        listenerList.add(TableListener.class, listener);
    }

    public void removeListener(TableListener listener) {
        listenerList.remove(TableListener.class, listener);
    }

    public void addTableUpdateListener(TableUpdateListener listener) {
        listenerList.add(TableUpdateListener.class, listener);
    }

    public void removeTableUpdateListener(TableUpdateListener listener) {
        listenerList.remove(TableUpdateListener.class, listener);
    }
}
