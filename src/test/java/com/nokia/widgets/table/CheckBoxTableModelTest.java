/*
 * Tests a table model that wraps a DefaultTableModel and shows its rows sorted and filtered. It
 * covers primary and secondary sorts in both directions and reset, column text filters installed
 * through a group registry, sorted distinct values per column, and the mnemonic taken from an
 * ampersand in a column name. It also covers mapping between view rows and source rows, the order
 * of listener calls on a data or structure change, and the empty, no-match and unsortable-column
 * cases. The sample data repeats names and sizes so that ties and two-column sorts show in the
 * resulting order.
 */
package com.nokia.widgets.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class CheckBoxTableModelTest {

    private static DefaultTableModel source(Object[][] rows) {
        // Column classes: column 1 is Integer, column 2 is Icon, and the rest are String. The
        // ampersand in the first header marks its mnemonic.
        return new DefaultTableModel(rows, new Object[] { "&Name", "Size", "Icon" }) {
            @Override
            public Class<?> getColumnClass(int column) {
                return column == 1 ? Integer.class : column == 2 ? Icon.class : String.class;
            }
        };
    }

    private static DefaultTableModel files() {
        // In source order this reads b2 a2 c10 a1, which is the order expected whenever no sort is
        // in effect.
        return source(new Object[][] { { "b", 2, null }, { "a", 2, null }, { "c", 10, null }, { "a", 1, null } });
    }

    /**
     * Writes each view row as its name and size joined together, separated by spaces, for example
     * "a1 b2 a2 c10".
     */
    private static String order(CheckBoxTableModel model) {
        StringBuilder s = new StringBuilder();
        for (int r = 0; r < model.getRowCount(); r++) {
            s.append(model.getValueAt(r, 0)).append(model.getValueAt(r, 1)).append(' ');
        }
        return s.toString().trim();
    }

    /** Installs a column filter the way the header's filter row does. */
    private static ColumnFilter filter(CheckBoxTableModel model, int column) {
        // Registers the filter in a new registry and sets that registry on the model. Text set on
        // the filter later takes effect when the model is refreshed.
        GroupRegistry registry = new GroupRegistry();
        ColumnFilter filter = new ColumnFilter(null, column);
        registry.register(filter);
        model.setGroupRegistry(registry);
        return filter;
    }

    @Test
    public void sortsByOneAndTwoColumnsBothWaysAndResets() {
        CheckBoxTableModel model = new CheckBoxTableModel(files());
        // Size ascending gives a1 b2 a2 c10. The tie b2, a2 keeps source order.
        model.setPrimarySort(1, 1);
        assertEquals("a1 b2 a2 c10", order(model));
        assertEquals(1, model.getSortOrder(1));
        model.setPrimarySort(2, 1);
        // The same column reversed gives c10 b2 a2 a1, and the tie b2, a2 still keeps source
        // order.
        assertEquals("c10 b2 a2 a1", order(model));
        model.setPrimarySort(1, 0);
        model.setSecondarySort(2, 1);
        // Name ascending first, then size descending within equal names, gives a2 a1 b2 c10.
        assertEquals("a2 a1 b2 c10", order(model));
        assertEquals(0, model.getPrimarySortColumn());
        assertEquals(1, model.getSecondarySortColumn());
        assertEquals(2, model.getSortMode(1));
        model.resetSortOrder();
        // After reset the rows are back in source order and no sort column is reported.
        assertEquals("b2 a2 c10 a1", order(model));
        assertEquals(-1, model.getSortColumn());
    }

    @Test
    public void filtersByColumnTextAndClears() {
        CheckBoxTableModel model = new CheckBoxTableModel(files());
        ColumnFilter filter = filter(model, 0);
        // The upper-case A keeps both a rows, so matching ignores case here. They stay in source
        // order, a2 then a1.
        filter.setText("A");
        model.refresh();
        assertEquals("a2 a1", order(model));
        // Distinct sizes now come only from the visible rows: 2 and 1, returned sorted as 1, 2.
        assertEquals(Arrays.asList(1, 2), model.getDistinctValues(1));
        assertTrue(model.getRowGroup().isActive());
        // The quoted text is accepted and keeps only the c10 row.
        filter.setText("\"c\"");
        model.refresh();
        assertEquals("c10", order(model));
        // Null text clears the filter: all four rows come back and the filter reports itself
        // inactive.
        filter.setText(null);
        model.refresh();
        assertEquals(4, model.getRowCount());
        assertFalse(model.getFilter().isActive());
    }

    @Test
    public void answersSortedDistinctValuesAndTheMnemonicOfTheColumnName() {
        CheckBoxTableModel model = new CheckBoxTableModel(files());
        assertEquals(Arrays.asList("a", "b", "c"), model.getDistinctValues(0));
        // Sizes are sorted as Integers, so 10 comes after 2; sorting them as text would put "10"
        // before "2".
        assertEquals(Arrays.asList(1, 2, 10), model.getDistinctValues(1));
        // The ampersand is dropped from the shown name, and the letter after it, N, becomes the
        // mnemonic.
        assertEquals("Name", model.getColumnName(0));
        assertEquals('N', model.getMnemonic(0));
    }

    @Test
    public void mapsViewAndModelRowsAfterSortAndFilter() {
        CheckBoxTableModel model = new CheckBoxTableModel(files());
        // Size descending with the filter "a" leaves a2, which is source row 1, then a1, which is
        // source row 3. Source row 2, c10, is filtered out and maps to -1, and view row 2 does not
        // exist, so it also gives -1.
        model.setPrimarySort(2, 1);
        filter(model, 0).setText("a");
        model.refresh();
        assertEquals("a2 a1", order(model));
        assertEquals(1, model.toModelRow(0));
        assertEquals(3, model.toModelRow(1));
        assertEquals(1, model.toViewRow(3));
        assertEquals(-1, model.toViewRow(2));
        assertEquals(-1, model.toModelRow(2));
        assertEquals(1, model.findRow(1, 1));
        assertEquals(-1, model.findRow(10, 1));
        // Writing through view row 0 changes source row 1, the row that view row 0 shows.
        model.setValueAt("z", 0, 0);
        assertEquals("z", model.getSourceModel().getValueAt(1, 0));
    }

    @Test
    public void tellsListenersOfDataAndStructureChanges() {
        DefaultTableModel source = files();
        CheckBoxTableModel model = new CheckBoxTableModel(source);
        final List<String> calls = new ArrayList<String>();
        model.addListener(new TableListener() {
            public void structureChanged(TableEvent e) {
                calls.add("structure");
            }

            public void dataChanged(TableEvent e) {
                calls.add("data");
            }
        });
        model.addTableUpdateListener(new TableUpdateListener() {
            public void updateStarted(TableUpdateEvent e) {
                calls.add("started");
            }

            public void updateFinished(TableUpdateEvent e) {
                calls.add("finished");
            }
        });
        model.addHeaderListener(new SelectionStateListener() {
            public void saveSelection(SelectionEvent e) {
                calls.add("save");
            }

            public void restoreSelection(SelectionEvent e) {
                calls.add("restore" + e.getType());
            }
        });
        final List<Integer> tableEvents = new ArrayList<Integer>();
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                tableEvents.add(e.getFirstRow());
            }
        });
        model.setPrimarySort(1, 0);
        // A single sort fires update start, selection save, selection restore, data changed and
        // update finished, in that order.
        assertEquals(Arrays.asList("started", "save", "restore0", "data", "finished"), calls);
        calls.clear();
        // The new source row appears at view row 0 at once, without a refresh, because "0" sorts
        // before the letters under the name sort.
        source.addRow(new Object[] { "0", 5, null });
        assertEquals("0", model.getValueAt(0, 0));
        assertEquals(Arrays.asList("started", "save", "restore1", "data", "finished"), calls);
        calls.clear();
        // New column identifiers count as a structure change. Only the structure callback fires,
        // the primary sort is cleared, and the last TableModelEvent carries HEADER_ROW as its
        // first row.
        source.setColumnIdentifiers(new Object[] { "X", "Y", "Z" });
        assertEquals(Arrays.asList("structure"), calls);
        assertEquals(-1, model.getPrimarySortColumn());
        assertEquals(TableModelEvent.HEADER_ROW, (int) tableEvents.get(tableEvents.size() - 1));
    }

    @Test
    public void handlesEmptyModelNoMatchAndUnsortableColumn() {
        // A sort on an empty source is accepted and leaves no rows, no mapping for row 0 and no
        // distinct values.
        CheckBoxTableModel empty = new CheckBoxTableModel(source(new Object[0][]));
        empty.setPrimarySort(1, 0);
        assertEquals(0, empty.getRowCount());
        assertEquals(-1, empty.toModelRow(0));
        assertTrue(empty.getDistinctValues(0).isEmpty());

        CheckBoxTableModel model = new CheckBoxTableModel(files());
        // A text that matches no row leaves every source row without a view row.
        filter(model, 0).setText("nothing");
        model.refresh();
        assertEquals(0, model.getRowCount());
        assertArrayEquals(new int[] { -1, -1, -1, -1 },
                new int[] { model.toViewRow(0), model.toViewRow(1), model.toViewRow(2), model.toViewRow(3) });

        CheckBoxTableModel icons = new CheckBoxTableModel(files());
        // The Icon column cannot be sorted. Asking for it sets no primary column and leaves the
        // source order in place.
        assertFalse(icons.isSortable(2));
        icons.setPrimarySort(1, 2);
        assertEquals(-1, icons.getPrimarySortColumn());
        assertEquals("b2 a2 c10 a1", order(icons));
    }
}
