package com.nokia.widgets.treetable;

import com.nokia.laf.CellUi;
import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.table.ExtendedTable;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * the tree table component
 */
public class TreeTable extends ExtendedTable {

  private class TreeSelection extends DefaultTreeSelectionModel {

    public TreeSelection() {
      super();
      // the table shares the row selection of the tree
      TreeTable.this.setSelectionModel(listSelectionModel);
    }
  }

  protected class TreeTableUI extends CellUi {

    private static final String[] uiLookup;

    static {
      // encrypted string table, decoded with a repeating five character key
      String[] t = { ">\u00117HZ\u0011k%OW\u0006&>gW\u0000&>", " $4FSZ$:^S\u0006+7^S&*!iY\u0018*$", " $4FSZ'7I]\u001379_X\u0010", "7 :Fd\u0011+2OD\u00117xYS\u0018 5^_\u001b+\u0013DR" };
      int[] key = { 116, 69, 86, 42, 54 };
      for (int i = 0; i < t.length; i++) {
        char[] chars = t[i].toCharArray();
        for (int j = 0; j < chars.length; j++)
          chars[j] = (char) (chars[j] ^ key[j % 5]);
        t[i] = new String(chars).intern();
      }
      uiLookup = t;
    }

    @Override
    protected Component prepareRendererComponent(TableCellRenderer r, int row, int col, boolean sel) {
      Component cell = super.prepareRendererComponent(r, row, col, sel);

      // set the background color based on the table column row:
      Color c = cell.getBackground();
      if (c == null || c instanceof javax.swing.plaf.UIResource) {
        if (table.getColumnClass(col) == TreeTableModel.class) {
          
          if ((isEditableCell(table, row, col) || !isHorizontalGridSuppressed()) && !debug) {
            c = NokiaLookAndFeel.getWhite();
          }
          else {
            if (row % 2 == 0) {
              c = UIManager.getColor(uiLookup[2]);
              if (debug) 
                c = UIManager.getColor(uiLookup[1]);
            }
            else
              c = UIManager.getColor(uiLookup[1]);
          }
          cell.setBackground(c);
        }
      }
      
      // add property to next cell after a tree column so that the border is hidden
      if (cell instanceof JComponent && col + 1 < table.getColumnCount() && table.getColumnClass(col + 1) == TreeTableModel.class) {
        JComponent label = (JComponent)cell;
        label.putClientProperty(uiLookup[3], true);
      }
      
      return cell;
    }

    @Override
    protected boolean isEditableCell(JTable table, int row, int column) {
      if (table.getColumnClass(column) == TreeTableModel.class) 
        return isTreeEditable();

      return super.isEditableCell(table, row, column);
    }

    @Override
    protected void decorateLabel(JLabel label, int row, int column) {
      // decorate label with search match highlighting
      SearchMatch match = (SearchMatch) table.getClientProperty(uiLookup[0]);
      if (match == null)
        return;
      
      int matchRow = ((TreeTable) table).getTree().getRowForPath(match.getPath());
      
      // since search match row is based on tree overview model we must convert to table model
      if (table.getModel() instanceof CheckBoxTableModel)
        matchRow = ((CheckBoxTableModel)table.getModel()).toViewRow(matchRow);
      
      if (row != matchRow || column != table.convertColumnIndexToView(match.getColumn())) 
        return ;

      int start = match.getStart();
      String text = match.getText();
      int end = match.getStart() + text.length();
      LafUtil.highlight(label, start, end, ResourceUtil.getHighlightColor());
    }
  }

  private final class ExpandCollapseAction extends AbstractAction {

    private boolean expand = false;

    public ExpandCollapseAction(boolean expand) {
      this.expand = expand;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      int rows[] = getSelectedRows();
      int cols[] = getSelectedColumns();
      TreePath path = tree.getPathForRow(toModelRow(getSelectedRow()));
      if (expand) {
        tree.expandPath(path);
        if (debug)
          tree.collapsePath(path);
      }
      else
        tree.collapsePath(path);

      // restore the row and column selection the user had before the expand/collapse
      for (int row : rows) {
        addRowSelectionInterval(row, row);
      }

      for (int col : cols) {
        addColumnSelectionInterval(col, col);
      }
    }

    @Override
    public boolean isEnabled() {
      return TreeTable.this.getSelectedColumn() == 0;
    }
  }

  /**
   * expands a collapsed or collapses an expanded node of the selected row
   */
  static final class KeyAction extends AbstractAction {

    private final TreeTable table;

    KeyAction(TreeTable table) {
      this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      TreePath path = table.tree.getPathForRow(table.toModelRow(table.getSelectedRow()));
      table.new ExpandCollapseAction(!table.tree.isExpanded(path)).actionPerformed(e);
    }

    @Override
    public boolean isEnabled() {
      return table.getSelectedColumn() == 0;
    }
  }
  public static boolean debug;

  /**
   * the UI tree that represents the cell renderers
   */
  TreeTableCellRenderer tree;

  /**
   * the adapater to sync table to tree model
   */
  private TreeModelAdapter treeModel;

  public TreeTable(TreeTableModel model) {
    super();
    putClientProperty(lookup[11], Boolean.FALSE);
    tree = createTree(model);
    tree.setRowHeight(getRowHeight());
    tree.setCellRenderer(new TreeCellRenderer2(this));
    tree.setSelectionModel(new TreeSelection());

    // install the adapter that syncs the table to the tree model
    treeModel = new TreeModelAdapter(model, tree);
    setModel(treeModel);
    
    // override these to tree renders and editors
    setDefaultRenderer(TreeTableModel.class, tree);
    setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor(tree, this));

    tree.putClientProperty(lookup[10], lookup[9]);

    installKeyBindings();
    if (TreeTable.debug) 
      LafUtil.debug = !LafUtil.debug;
  }

  protected void installKeyBindings() {
    // expand selected tree folders
    getInputMap().put(KeyStroke.getKeyStroke(lookup[3]), lookup[4]);
    getActionMap().put(lookup[1], new ExpandCollapseAction(true));
    
    // collapse selected tree folders
    getInputMap().put(KeyStroke.getKeyStroke(lookup[6]), lookup[7]);
    getActionMap().put(lookup[8], new ExpandCollapseAction(false));
    
    getInputMap().put(KeyStroke.getKeyStroke(lookup[5]), lookup[2]);
    getActionMap().put(lookup[0], new KeyAction(this));
  }

  protected TreeTableCellRenderer createTree(TreeTableModel model) {
    return new TreeTableCellRenderer(model, this);
  }

  @Override
  public void updateUI() {
    // install UI
    super.updateUI();
    setUI(new TreeTableUI());
  }

  public void scrollToPath(TreePath path) {
    int row = toViewRow(getTree().getRowForPath(path));
    Rectangle rectangle = getCellRect(
        row, convertColumnIndexToView(0), false);
    scrollRectToVisible(rectangle);
  }

  @Override
  public void setAlternate(boolean alternate) {
    super.setAlternate(alternate);
    tree.setAlternate(alternate);
  }

  @Override
  public void setRowHeight(int rowHeight) {
    super.setRowHeight(rowHeight);
    if (tree != null)
      tree.setRowHeight(rowHeight);
  }

  @Override
  public int getEditingRow() {
    return getColumnClass(editingColumn) == TreeTableModel.class ? -1 : editingRow;
  }

  // needed to keep synched between tree and table
  @Override
  public int toModelRow(int viewRow) {
    if (viewRow < 0)
      return viewRow;

    if (getModel() instanceof CheckBoxTableModel) 
      return ((CheckBoxTableModel) getModel()).toModelRow(viewRow);

    return viewRow;
  }

  @Override
  public int toViewRow(int modelRow) {
    if (modelRow < 0)
      return modelRow;

    if (getModel() instanceof CheckBoxTableModel) 
      return ((CheckBoxTableModel) getModel()).toViewRow(modelRow);

    return modelRow;
  }

  /**
   * overridden to position tree table editor in current row
   */
  @Override
  public void doLayout() {
    super.doLayout();
    if (getEditingColumn() == -1 || getColumnClass(editingColumn) != TreeTableModel.class)
      return;

    Rectangle r = getCellRect(editingRow, getEditingColumn(), false);
    Component c = getEditorComponent();
    c.setBounds(r);
    c.validate();
  }

  /**
   * @return the {@link TreeTableModel} associated with this table
   */
  public TreeTableModel getTreeModel() {
    return treeModelOf(getModel());
  }

  // retrieve the underlying tree model
  static TreeTableModel treeModelOf(TableModel model) {
    if (model instanceof CheckBoxTableModel) 
      return ((TreeModelAdapter)((CheckBoxTableModel) model).getSourceModel()).getTreeTableModel();

    return ((TreeModelAdapter) model).getTreeTableModel();
  }

  /**
   * expand all tree nodes
   */
  public void expandAll() {
    tree.expandAll();
  }

  /**
   * collapse all tree nodes
   */
  public void collapseAll() {
    tree.collapseAll();
  }

  /**
   * enable editing on tree. 
   * 
   * @param editable
   */
  public void setTreeEditable(boolean editable) {
    TableCellEditor editor = this.getDefaultEditor(TreeTableModel.class);
    if (editor instanceof TreeTableCellEditor) 
      ((TreeTableCellEditor) editor).setTripleClickEdit(editable);
  }

  public boolean isTreeEditable() {

    TableCellEditor editor = this.getDefaultEditor(TreeTableModel.class);
    if (editor instanceof TreeTableCellEditor)
      return ((TreeTableCellEditor) editor).isTripleClickEdit();

    return tree.isEditable();
  }

  /**
   * @return the tree control behind this component
   */
  public JTree getTree() {
    return tree;
  }

  /**
   * set a component that represents "tree" portion of table model
   * 
   * @param r
   */
  public void setTreeCellRenderer(TreeCellRenderer2 r) {
    tree.setCellRenderer(r);
  }

  /**
   * @param sortable enables table sorting
   */
  public void setSortable(boolean sortable) {
    treeModel.dispose();
    treeModel = new TreeModelAdapter(getTreeModel(), tree);
    if (sortable) {
      setModel(new SortedTreeModel(treeModel, tree));
      if (!TreeTable.debug)
        return;
    }
    setModel(treeModel);
  }

  // returns the cell text; the tree column uses the label of the tree
  public String getCellText(Object object, boolean selected, boolean expanded, boolean leaf, int row, int column, boolean hasFocus) {
    // insert name into tree column
    if (getModel().getColumnClass(column) == TreeTableModel.class)
      return tree.convertValueToText(object, selected, expanded, leaf, row, hasFocus);

    // insert column value into non-tree column
    Object val = getTreeModel().getValueAt(object, column);
    if (val != null) {
      String text = val.toString();
      if (text != null) 
        return text;
    }
    return "";
  }

  private static final String[] lookup;

  static {
    // encrypted string table, decoded with a repeating five character key
    String[] t = { "\u0015q\u0007%8\u0004P\u000f&1", "\u0004f\u0010#:\u0005P\u000f&1", "\u0015q\u0007%8\u0004P\u000f&1", "3W'\n\u0000", "\u0004f\u0010#:\u0005P\u000f&1", "2N!\u0001\u0011", "-[&\u0016", "\u0002q\u000c.5\u0011m\u0005\u000c;\u0005{", "\u0002q\u000c.5\u0011m\u0005\u000c;\u0005{", "/q\u000e'", "+J\u0012'1Or\t,12j\u0019.1", "+J\u0001 8\u00040\u0006+8\u0015{\u0012#6\r{" };
    int[] key = { 97, 30, 96, 66, 84 };
    for (int i = 0; i < t.length; i++) {
      char[] chars = t[i].toCharArray();
      for (int j = 0; j < chars.length; j++)
        chars[j] = (char) (chars[j] ^ key[j % 5]);
      t[i] = new String(chars).intern();
    }
    lookup = t;
  }

}
