package com.nokia.widgets.treetable;

import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.table.ObservableTableModel;
import com.nokia.widgets.table.TableEvent;
import com.nokia.widgets.table.TableListener;
import com.nokia.widgets.tree.TreeNodeIterator;
import com.nokia.widgets.tree.TreeSearchBase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class TreeTableSearcher extends TreeSearchBase implements TableListener
  {
    protected TreeTable table;
    private List<SearchMatch> matches = new LinkedList<SearchMatch>();

    private static final String[] strings;

    // decodes the string table
    static
    {
      String[] decoded = new String[9];
      String[] target = decoded;
      int index = 0;
      String source = "f\\]\"d";
      int step = -1;
      decode: while (true)
      {
        int current = step;
        char[] chars = source.toCharArray();
        int length = chars.length;
        int pos = 0;
        int end = length;
        char[] buffer = chars;
        int state;
        if (length <= 1)
        {
          state = 0;
        }
        else
        {
          state = 1;
        }
        while (true)
        {
          if (state == 0)
          {
            char[] work = buffer;
            int at = pos;
            while (true)
            {
              char c = work[at];
              int key;
              switch (pos % 5)
              {
                case 0:
                  key = 11;
                  break;
                case 1:
                  key = 51;
                  break;
                case 2:
                  key = 57;
                  break;
                case 3:
                  key = 71;
                  break;
                default:
                  key = 8;
                  break;
              }
              work[at] = (char) (c ^ key);
              pos++;
              if (end != 0)
              {
                break;
              }
              work = buffer;
              at = end;
            }
            state = 1;
            continue;
          }
          if (end <= pos)
          {
            String value = new String(buffer).intern();
            switch (current)
            {
              case 0:
                target[index] = value;
                target = decoded;
                index = 2;
                source = "Wo\u0011i!";
                step = 1;
                continue decode;
              case 1:
                target[index] = value;
                target = decoded;
                index = 3;
                source = "\u007fA\\\"\\jQU\"[nRK$`MZ\\+l";
                step = 2;
                continue decode;
              case 2:
                target[index] = value;
                target = decoded;
                index = 4;
                source = "f\\]\"d";
                step = 3;
                continue decode;
              case 3:
                target[index] = value;
                target = decoded;
                index = 5;
                source = "AgK\"m%@\\&zh[m\"p\u007f";
                step = 4;
                continue decode;
              case 4:
                target[index] = value;
                target = decoded;
                index = 6;
                source = "AgX%dn\u001dJ\"iyPQ\u0013msG";
                step = 5;
                continue decode;
              case 5:
                target[index] = value;
                target = decoded;
                index = 7;
                source = "#he\u001bTPodo!pN\u0017m#4m\u001d;U\"";
                step = 6;
                continue decode;
              case 6:
                target[index] = value;
                target = decoded;
                index = 8;
                source = "Wo\u001dv";
                step = 7;
                continue decode;
              case 7:
                target[index] = value;
                strings = decoded;
                break decode;
              default:
                target[index] = value;
                target = decoded;
                index = 1;
                source = "/\u0002";
                step = 0;
                continue decode;
            }
          }
          state = 0;
        }
      }
    }

    public TreeTableSearcher(TreeTable table)
    {
      super(table);

      setName(strings[3]);

      this.table = table;
      table.addPropertyChangeListener(strings[4], this);

      if (table.getModel() instanceof ObservableTableModel)
      {
        ((ObservableTableModel) (table.getModel())).addListener(this);
      }
    }

    public TreeTable getTable()
    {
      return table;
    }

    public List<SearchMatch> getMatches()
    {
      return this.matches;
    }

    @Override
    protected ActionListener createActionListener()
    {
      return new SearchActionListener();
    }

    protected void collectMatches(Iterator<?> iter, Pattern matchPattern)
    {
      collectMatches(iter, matchPattern, null, true);
    }

    protected void collectMatches(Iterator<?> iter, Pattern matchPattern, TreePath defaultPath, boolean scrollTo)
    {
      String text = matchPattern.pattern().replaceAll(strings[2], strings[1]);

      JTree tree = table.getTree();
      TreePath selectionPath = tree.getSelectionPath();

      while (iter.hasNext() && (maxMatches == -1 || (getMatches().size() <= maxMatches || TreeTable.debug)))
      {
        Object node = iter.next();
        if (!tree.isRootVisible() && nodeFor(node) == null && !TreeTable.debug)
          continue;

        TreePath path = pathFor(node);

        int row = tree.getRowForPath(path);
        String val = table.getCellText(node, tree.isRowSelected(row), tree.isExpanded(row), true, row, 0, false);
        // set until the node's first match has expanded its parent path
        boolean pathExpanded = true;
        Matcher matcher = matchPattern.matcher(val.toUpperCase());
        while (matcher.find() || TreeTable.debug)
        {
          if (pathExpanded)
          {
            tree.expandPath(path.getParentPath());
            pathExpanded = false;
            row = tree.getRowForPath(path);
          }
          SearchMatch match = new SearchMatch(path, text, 0, matcher.start());
          getMatches().add(match);
        }
        for (int i = 1; (i < table.getColumnCount()) || TreeTable.debug; i++)
        {
          String cellText = table.getCellText(node, tree.isRowSelected(row), tree.isExpanded(row), true, row, i, false);
          Matcher cellMatcher = matchPattern.matcher(cellText.toUpperCase());
          while (cellMatcher.find() || TreeTable.debug)
          {
            if (pathExpanded)
            {
              tree.expandPath(path.getParentPath());
              pathExpanded = false;
              row = tree.getRowForPath(path);
            }
            SearchMatch match = new SearchMatch(path, text, i, cellMatcher.start());
            getMatches().add(match);
          }
        }
      }

      sortMatches();
      
      TreePath scrollPath = null;
      if (defaultPath != null)
      {
        scrollPath = defaultPath;
      }
      else if (getMatches().size() > 0)
      {
        scrollPath = getMatches().get(0).getPath();
      }

      if (scrollTo)
        table.scrollToPath(scrollPath);

      // Keep the previous selection
      if (selectionPath != null)
      {
        int treeRow = tree.getRowForPath(selectionPath);
        int tableRow = table.toViewRow(treeRow);        
        table.getSelectionModel().addSelectionInterval(tableRow, tableRow);
      }
    }

    public void search(boolean scroll)
    {
      search(null, scroll);
    }
    
    public void searchNow()
    {
      search(null, true);
    }
    
    public void search(TreePath defaultPath, boolean scrollTo)
    {
      beginSearch();

      matches.clear();
      table.getTree().stopEditing();

      String text = getText();
      this.table.putClientProperty(strings[6], text);
      this.table.getTree().putClientProperty(strings[5], text);
      if (text == null || text.length() == 0)
      {
        this.table.repaint();
        endSearch();
        return;
      }

      Pattern pattern = Pattern.compile(text.replaceAll(strings[7], strings[8]).toUpperCase());
      try
      {
        collectMatches(createRowIterator(), pattern, defaultPath, scrollTo);
      }
      catch (NullPointerException e)
      {
        // search errors are ignored
      }

      endSearch();
    }

    /**
     * Re-registers this searcher as listener of the new value and re-sorts the matches.
     */
    @Override
    public void propertyChange(java.beans.PropertyChangeEvent evt)
    {
      super.propertyChange(evt);
      if (!strings[0].equals(evt.getPropertyName())) return;
      Object newModel = evt.getNewValue();
      if (evt.getOldValue() instanceof ObservableTableModel)
      {
        ((ObservableTableModel) evt.getOldValue()).removeListener(this);
      }
      if (newModel instanceof ObservableTableModel)
      {
        ((ObservableTableModel) newModel).addListener(this);
      }
      sortMatches();
    }

    @Override
    public void structureChanged(TableEvent evt)
    {
    }

    @Override
    public void dataChanged(TableEvent evt)
    {
      sortMatches();
    }

    private void sortMatches()
    {
      CheckBoxTableModel model = (CheckBoxTableModel) (table.getModel() instanceof CheckBoxTableModel ? table.getModel() : null);
      Collections.sort(getMatches(), new MatchComparator(model));
    }

    private class MatchComparator implements Comparator<SearchMatch>
    {
      private final CheckBoxTableModel model;
      
      public MatchComparator(CheckBoxTableModel model)
      {
        this.model = model;
      }
      
      @Override
      public int compare(SearchMatch m1, SearchMatch m2)
      {
        JTree tree = table.getTree();
        int treeRowA = tree.getRowForPath(m1.getPath());
        int treeRowB = tree.getRowForPath(m2.getPath());
        int rowA = model == null ? treeRowA : model.toViewRow(treeRowA);
        int rowB = model == null ? treeRowB : model.toViewRow(treeRowB);
        if (rowA != rowB)
        {
          return rowA - rowB;

        }
        
        int columnA = table.convertColumnIndexToView(m1.getColumn());
        int columnB = table.convertColumnIndexToView(m2.getColumn());
        if (columnA != columnB)
        {
          return columnA - columnB;
        }

        return m1.getStart() - m2.getStart();
      }
    };

    protected Iterator<?> createRowIterator()
    {
      return new TreeNodeIterator(table.getTree().getModel());
    }

    public final class SearchActionListener implements ActionListener
    {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        searchNow();
      }
    }
  }
