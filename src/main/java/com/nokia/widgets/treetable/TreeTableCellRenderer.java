package com.nokia.widgets.treetable;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.tree.TreeWidget;
import com.nokia.widgets.util.ComponentUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeTableCellRenderer extends TreeWidget implements TableCellRenderer
  {
    private JTable table;
    private int row;
    private boolean focused;
    private int column;

    private Color selectionBackground = new Color(Palette.getSelectionBackground().getRGB());
    private Color oddRowBackground = new Color(UIManager.getColor(TreeTableCellRenderer.strings[5]).getRGB());
    private Color evenRowBackground = new Color(UIManager.getColor(TreeTableCellRenderer.strings[4]).getRGB());

    private static final String[] strings;

    // decodes the string table
    static
    {
      String[] decoded = new String[8];
      String[] target = decoded;
      int index = 0;
      String source = "\u0016Ifj\u000393um\u001c(rum<9qbk\u001b5ri";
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
                  key = 92;
                  break;
                case 1:
                  key = 29;
                  break;
                case 2:
                  key = 7;
                  break;
                case 3:
                  key = 8;
                  break;
                default:
                  key = 111;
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
                source = "\u0016Ifj\u000393um\u001c(rum<9qbk\u001b5ri";
                step = 1;
                continue decode;
              case 1:
                target[index] = value;
                target = decoded;
                index = 3;
                source = "\u0016Ium\nrifj\u00039^bd\u0003\u000exil\n.xu";
                step = 2;
                continue decode;
              case 2:
                target[index] = value;
                target = decoded;
                index = 4;
                source = "\u0008|ed\nr\u007ffk\u0004;oh}\u00018";
                step = 3;
                continue decode;
              case 3:
                target[index] = value;
                target = decoded;
                index = 5;
                source = "\u0008|ed\nr|k|\n.sf|\n\u000erpK\u00000ru";
                step = 4;
                continue decode;
              case 4:
                target[index] = value;
                target = decoded;
                index = 6;
                source = "\u0016Ium\nrnbd\n?ibl=3jt";
                step = 5;
                continue decode;
              case 5:
                target[index] = value;
                target = decoded;
                index = 7;
                source = "\u0016Ium\nrnbd\n?ibl=3jt";
                step = 6;
                continue decode;
              case 6:
                target[index] = value;
                strings = decoded;
                break decode;
              default:
                target[index] = value;
                target = decoded;
                index = 1;
                source = "\u0016Ifj\u000393um\u001c(rum<9qbk\u001b5ri";
                step = 0;
                continue decode;
            }
          }
          state = 0;
        }
      }
    }

    public TreeTableCellRenderer(TreeModel model, JTable table)
    {
      super(model);
      this.table = table;
      putClientProperty(strings[3], true);
    }

    @Override
    protected void setExpandedState(TreePath path, boolean state)
    {
      Object prevValue = table.getClientProperty(strings[2]);
      table.putClientProperty(strings[0], Boolean.FALSE);
      super.setExpandedState(path, state);
      table.putClientProperty(strings[1], prevValue);
    }

    @Override
    protected void processMouseEvent(MouseEvent evt)
    {
      boolean isMultiSelect = evt.isControlDown() || evt.isShiftDown();
      if (isMultiSelect) { return; }
      super.processMouseEvent(evt);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column)
    {
      boolean always = TreeTable.debug;

      this.row = row;
      if (table.getModel() instanceof CheckBoxTableModel)
      {
        this.row = ((CheckBoxTableModel) table.getModel()).toModelRow(row);
      }

      focused = hasFocus;
      this.column = column;

      putClientProperty(strings[7], null);

      if (isSelected)
      {
        setBackground(selectionBackground);
        setForeground(table.getSelectionForeground());
        putClientProperty(strings[6], new int[] { row });
        if (!always) return this;
      }
      if (ComponentUtil.isStriped(table, row))
      {
        setBackground(row % 2 == 0 ? evenRowBackground : oddRowBackground);
        if (!always) return this;
      }

      setBackground(null);

      return this;
    }

    @Override
    public void setBounds(int x, int y, int w, int h)
    {
      super.setBounds(x, 0, w, table.getHeight());
    }

    @Override
    public boolean isRowSelected(int row)
    {
      int viewRow = row;
      if (table != null)
      {
        if (table.getModel() instanceof CheckBoxTableModel)
        {
          viewRow = ((CheckBoxTableModel) table.getModel()).toViewRow(viewRow);
        }
      }
      return super.isRowSelected(viewRow);
    }

    @Override
    public void paint(Graphics g)
    {
      g.translate(0, -row * getRowHeight() - 1);
      super.paint(g);
      if (focused)
      {
        int lead = table.getSelectedRow();
        if (lead < 0) return;
        Rectangle rect = table.getCellRect(lead, column, false);
        int width = rect.width;
        rect = getRowBounds(row);
        rect = new Rectangle(0, rect.y, width - 1, rect.height - 1);        
        LafUtil.paintRowBorder((Graphics2D) g, rect);
      }
    }
  }
