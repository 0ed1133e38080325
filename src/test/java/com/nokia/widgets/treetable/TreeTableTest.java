/*
 * Tests a TreeTable that draws a tree in column 0 and node data in the other columns, together
 * with a TreeTableSearch bar. Node and Model define a fixed tree: root holds docs (b.txt, a.txt)
 * and src (Main.java), each with a size. createTable rebuilds the tree before every test, in a
 * frame with the search bar above the scrolling table. Tests drive keys and synthetic mouse
 * events, sorting, editing and search on the event thread. They then check the row names, the
 * match-count label and the client properties the search sets on the tree and the table.
 */
package com.nokia.widgets.treetable;

import static com.nokia.widgets.PanelsFixture.key;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;
import com.nokia.widgets.table.CheckBoxTableModel;

public class TreeTableTest {

    /** A node with a name (the tree column) and a size. */
    static class Node extends DefaultMutableTreeNode {
        /**
         * The name is mutable because setValueAt renames nodes. The size is what column 1 shows.
         */
        String name;
        final int size;

        Node(String name, int size, Node... children) {
            this.name = name;
            this.size = size;
            for (Node child : children) {
                add(child);
            }
        }

        @Override
        public String toString() {
            return name;
        }
    }

    static class Model extends AbstractTreeTableModel {
        Model(Node root) {
            super(root);
        }

        public int getChildCount(Object parent) {
            return ((TreeNode) parent).getChildCount();
        }

        public Object getChild(Object parent, int index) {
            return ((TreeNode) parent).getChildAt(index);
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int column) {
            return column == 0 ? "Name" : "Size";
        }

        @Override
        public Class getColumnClass(int column) {
            // Marking column 0 with TreeTableModel makes it the tree column. getValueAt returns
            // the node itself there and an Integer size in column 1.
            return column == 0 ? TreeTableModel.class : Integer.class;
        }

        public Object getValueAt(Object node, int column) {
            return column == 0 ? node : Integer.valueOf(((Node) node).size);
        }

        /**
         * The column is ignored, so any edit renames the node. fireNodeChanged then lets the tree
         * show the new name.
         */
        public void setValueAt(Object value, Object node, int column) {
            ((Node) node).name = (String) value;
            fireNodeChanged((TreeNode) node);
        }
    }

    private JFrame frame;
    private TreeTable table;
    private TreeTableSearch search;

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Before
    public void createTable() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Node root = new Node("root", 35,
                    new Node("docs", 30, new Node("b.txt", 20), new Node("a.txt", 10)),
                    new Node("src", 5, new Node("Main.java", 5)));
            table = new TreeTable(new Model(root));
            search = new TreeTableSearch(table);
            frame = new JFrame();
            frame.add(search, BorderLayout.NORTH);
            frame.add(new JScrollPane(table));
            frame.pack();
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
    }

    /**
     * Sends only a press and a release, with no click event, at offset x inside the row's first
     * cell and centred vertically. The button mask is set only on the press. Count 3 makes a
     * triple click.
     */
    private void click(int row, int x, int count) {
        Rectangle cell = table.getCellRect(row, 0, false);
        int y = cell.y + cell.height / 2;
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
            table.dispatchEvent(new MouseEvent(table, id, 0, id == MouseEvent.MOUSE_PRESSED
                    ? MouseEvent.BUTTON1_DOWN_MASK : 0, cell.x + x, y, count, false, MouseEvent.BUTTON1));
        }
    }

    /**
     * Looks up a child of the search bar by component name and fails with that name if it is
     * absent.
     */
    private Component named(String name) {
        for (Component c : search.getComponents()) {
            if (name.equals(c.getName())) {
                return c;
            }
        }
        throw new AssertionError(name);
    }

    private String count() {
        return ((JLabel) named("matchCountLabel")).getText();
    }

    /**
     * Lists column 0's text for every visible row, so the result follows both expansion and
     * sorting.
     */
    private String[] names() {
        String[] names = new String[table.getRowCount()];
        for (int row = 0; row < names.length; row++) {
            names[row] = table.getValueAt(row, 0).toString();
        }
        return names;
    }

    /**
     * Paints the content pane so the rendering paths run. The image is not checked.
     */
    private void paint() {
        PanelsFixture.paint((JComponent) frame.getContentPane());
    }

    @Test
    public void expandsSortsAndEditsTheTree() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = table.getTree();
            assertArrayEquals(new String[] { "root", "docs", "src" }, names());

            // keys on the tree column: RIGHT expands, LEFT collapses, SPACE toggles; the selection stays
            table.changeSelection(1, 0, false, false);
            key(table, KeyEvent.VK_RIGHT);
            assertArrayEquals(new String[] { "root", "docs", "b.txt", "a.txt", "src" }, names());
            assertEquals(1, table.getSelectedRow());
            key(table, KeyEvent.VK_LEFT);
            assertEquals(3, table.getRowCount());
            key(table, KeyEvent.VK_SPACE);
            assertEquals(5, table.getRowCount());
            key(table, KeyEvent.VK_SPACE);
            assertEquals(3, table.getRowCount());

            // a click on the expand control of "src"
            int handle = tree.getPathBounds(tree.getPathForRow(2)).x
                    - ((BasicTreeUI) tree.getUI()).getRightChildIndent() + 1;
            click(2, handle, 1);
            assertArrayEquals(new String[] { "root", "docs", "src", "Main.java" }, names());
            click(2, handle, 1);
            assertEquals(3, table.getRowCount());

            table.expandAll();
            assertArrayEquals(new String[] { "root", "docs", "b.txt", "a.txt", "src", "Main.java" }, names());
            paint();

            // sorting by size orders the children of each node, which stay under their parent
            table.setSortable(true);
            CheckBoxTableModel sorted = (CheckBoxTableModel) table.getModel();
            sorted.setPrimarySort(1, 1);
            // Sorting ascending by size puts src (5) before docs (30), and a.txt (10) before b.txt
            // (20) within docs. Each child stays under its parent. The (2, 1) call gives the
            // descending order.
            assertArrayEquals(new String[] { "root", "src", "Main.java", "docs", "a.txt", "b.txt" }, names());
            sorted.setPrimarySort(2, 1);
            assertArrayEquals(new String[] { "root", "docs", "b.txt", "a.txt", "src", "Main.java" }, names());
            sorted.setPrimarySort(1, 1);
            paint();
            // Turning sorting on wraps the tree: the table model becomes a CheckBoxTableModel
            // whose source adapts the original tree model.
            assertSame(table.getTreeModel(), ((TreeModelAdapter) sorted.getSourceModel()).getTreeTableModel());

            // a triple click edits a node once the tree is editable
            click(4, 40, 3);
            assertFalse(table.isEditing());
            table.setTreeEditable(true);
            assertTrue(table.isTreeEditable());
            click(4, 40, 3);
            assertTrue(table.isEditing());
            JTextField field = (JTextField) table.getEditorComponent();
            assertEquals("a.txt", field.getText());
            field.setText("readme.txt");
            table.getCellEditor().stopCellEditing();
            assertEquals("readme.txt", table.getValueAt(4, 0).toString());
        });
    }

    @Test
    public void searchesAcrossNodesAndStepsThroughMatches() throws Exception {
        // A one-element array lets the first lambda hand the field to the second.
        JTextField[] field = new JTextField[1];
        SwingUtilities.invokeAndWait(() -> {
            field[0] = search.getSearchField2();
            field[0].setText("a");
        });
        // the search runs a moment after the typing
        Thread.sleep(600);
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = table.getTree();
            List<SearchMatch> matches = new ArrayList<SearchMatch>(search.getSearchField2().getMatches());
            // With "a", a.txt matches once at index 0, and Main.java matches three times, at
            // indices 1, 6 and 8. The sizes and the other names contain no "a".
            assertEquals(4, matches.size());
            assertEquals("4 matches", count());
            // the matching nodes were shown: a.txt once, Main.java three times
            assertEquals("a.txt", matches.get(0).getPath().getLastPathComponent().toString());
            assertEquals(1, matches.get(1).getStart());
            assertEquals(6, matches.get(2).getStart());
            assertEquals(8, matches.get(3).getStart());
            // All six rows are visible because the matches inside collapsed nodes were revealed.
            assertEquals(6, table.getRowCount());

            // Enter selects the first match and stores it on the tree as "JTree.searchMatch". F3
            // moves to the next match and Shift+F3 moves back.
            key(field[0], KeyEvent.VK_ENTER);
            assertSame(matches.get(0), tree.getClientProperty("JTree.searchMatch"));
            Component label = tree.getCellRenderer().getTreeCellRendererComponent(tree,
                    matches.get(0).getPath().getLastPathComponent(), false, false, true, 3, false);
            // Rendering the a.txt row must mark the highlight for the single matched character at
            // index 0.
            assertArrayEquals(new int[] { 0, 1 }, (int[]) ((JComponent) label).getClientProperty("Label.highlightRange"));
            key(field[0], KeyEvent.VK_F3);
            assertSame(matches.get(1), tree.getClientProperty("JTree.searchMatch"));
            key(field[0], KeyEvent.VK_F3, KeyEvent.SHIFT_DOWN_MASK);
            assertSame(matches.get(0), tree.getClientProperty("JTree.searchMatch"));
            paint();

            // a match in another column is marked on the table
            field[0].setText("20");
            search.getSearchField2().searchNow();
            assertEquals("1 match", count());
            key(field[0], KeyEvent.VK_ENTER);
            SearchMatch cell = (SearchMatch) table.getClientProperty("JTable.searchMatch");
            assertEquals(1, cell.getColumn());
            assertEquals("b.txt", cell.getPath().getLastPathComponent().toString());
            assertNull(tree.getClientProperty("JTree.searchMatch"));
            paint();
        });
    }

    @Test
    public void searchWithoutScrollingKeepsTheViewWhereItIs() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // At a frame height of 120, Main.java is below the visible area. search(false) finds
            // it without scrolling, while searchNow scrolls to it.
            frame.setSize(400, 120);
            frame.validate();
            search.getSearchField2().setText("Main");
            search.getSearchField2().search(false);
            assertEquals(1, search.getSearchField2().getMatches().size());
            assertEquals(0, table.getVisibleRect().y);
            search.getSearchField2().searchNow();
            assertTrue(table.getVisibleRect().y > 0);
        });
    }

    @Test
    public void reportsNoMatch() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = search.getSearchField2();
            // With no match, the count reads "No matches" and the next button is disabled. Enter
            // then sets no tree match and expands nothing, leaving 3 rows.
            field.setText("zzz");
            search.getSearchField2().searchNow();
            assertEquals("No matches", count());
            assertFalse(named("nextButton").isEnabled());
            key(field, KeyEvent.VK_ENTER);
            assertNull(table.getTree().getClientProperty("JTree.searchMatch"));
            assertEquals(3, table.getRowCount());

            // a search text with regular expression characters is searched literally
            field.setText("a.t");
            search.getSearchField2().searchNow();
            assertEquals("1 match", count());
        });
    }
}
