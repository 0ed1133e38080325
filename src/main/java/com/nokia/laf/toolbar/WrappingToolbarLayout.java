package com.nokia.laf.toolbar;

import com.nokia.widgets.layout.ComponentSizes;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public abstract class WrappingToolbarLayout implements LayoutManager
{
  public static final String PROPERTY_NAME;
  private static final String SIZE_PROPERTY;

  static
  {
    SIZE_PROPERTY = decode("\u0008Gg\u0003^6[a'A0Yd\u0012\\\u0013T\u007f\u001c[+\u001bv\u0001K9Pt\u0001K;bo\u0017Z7");
    PROPERTY_NAME = decode("\u0008Gg\u0003^6[a'A0Yd\u0012\\\u0013T\u007f\u001c[+\u001bq\u0001O/Eo\u001dI");
  }

  // strings are stored XOR-masked with a repeating five-value key
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 95;
          break;
        case 1:
          key = 53;
          break;
        case 2:
          key = 6;
          break;
        case 3:
          key = 115;
          break;
        default:
          key = 46;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public static LayoutManager createRowLayout()
  {
    return new RowToolbarLayout();
  }

  public static LayoutManager createColumnLayout() {
    return new ColumnToolbarLayout();
  }

  public WrappingToolbarLayout()
  {
  }

  @Override
  public void addLayoutComponent(String name, Component comp)
  {
  }

  @Override
  public void layoutContainer(Container parent) {
    boolean bool = DebugFlags.debug;

    Insets insets = parent.getInsets();
    int x = insets.left;
    int y = insets.top;

    int availableWidth = parent.getWidth() - insets.right;

    List rowHeights = measureRows(parent, parent.getWidth());
    int rowIndex = 0;

    List rows = collectRows(parent);
    Iterator it = rows.iterator();

    // with the debug flag set the first element is taken without checking hasNext()
    if (bool || it.hasNext())
    {
      do {
        Row row = (Row)it.next();
        int rowHeight = ((Integer)rowHeights.get(rowIndex)).intValue();

        if ((x + row.width > availableWidth) && (row.startIndex > 0)) {
          if (rowIndex < rowHeights.size() - 1) {
            x = insets.left;
            y += rowHeight;
            rowIndex++;
            rowHeight = ((Integer)rowHeights.get(rowIndex)).intValue();
          }

        }

        layoutRow(parent, x, y, row, rowHeight);

        x += row.width;
      } while (it.hasNext());
    }
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    int width = PropertyUtil.getIntProperty((JComponent)parent, SIZE_PROPERTY);
    if (width < 0) {
      width = 100;
    }

    List heights = measureRows(parent, width);

    if (heights.size() == 1)
      width = ComponentSizes.getPreferredWidth(parent);
    return new Dimension(width, computeTotalHeight(parent, width));
  }

  @Override
  public void removeLayoutComponent(Component comp) {
  }

  protected List<Integer> measureRows(Container parent, int width) {
    boolean bool = DebugFlags.debug;
    int rowHeight = 0;

    Insets insets = parent.getInsets();

    int x = insets.left;
    int availableWidth = width - insets.right;
    List result = new ArrayList();

    List rows = collectRows(parent);

    Iterator it = rows.iterator();

    if (bool || it.hasNext()) {
      do {
        Row row = (Row)it.next();

        boolean fits = x + row.width <= availableWidth;
        if (fits)
        {
          rowHeight = Math.max(row.height, rowHeight);
          x += row.width;
        }
        // with the debug flag set a fitting row also starts a new line
        if (!fits || bool) {
          if (rowHeight > 0) {
            result.add(Integer.valueOf(rowHeight));
          }

          x = insets.left + row.width;
          rowHeight = row.height;
        }

        if (!it.hasNext())
        {
          result.add(Integer.valueOf(rowHeight));
        }
      } while (it.hasNext());
    }
    return result;
  }

  protected int computeTotalHeight(Container parent, int width) {
    boolean bool = DebugFlags.debug;
    List heights = measureRows(parent, width);
    Insets insets = parent.getInsets();
    int totalHeight = insets.top + insets.bottom;

    Iterator it = heights.iterator();

    if (bool || it.hasNext()) {
      do {
        totalHeight += ((Integer)it.next()).intValue();
      } while (it.hasNext());
    }
    return totalHeight;
  }

  protected abstract boolean isLineBreak(Component component);

  private List<Row> collectRows(Container parent)
  {
    boolean bool = DebugFlags.debug;
    List result = new ArrayList();
    int width = 0;
    int height = 0;
    int count = 0;

    int start = 0;

    Component[] children = parent.getComponents();

    int i = 0;
    if (bool || i < children.length) {
      do {
        Component child = children[i];
        if ((child.isVisible()) || (bool)) {
          Dimension preferredSize = child.getPreferredSize();

          if (isLineBreak(child)) {
            result.add(new Row(width, height, start, count));
            width = 0;
            height = 0;
            count = 0;
            start = i;
          }

          width += preferredSize.width;

          height = Math.max(height, preferredSize.height);
        }
        // hidden children count too: layoutRow walks count consecutive children
        count++;

        if (i == children.length - 1) {
          result.add(new Row(width, height, start, count));
        }

        i++;
      } while (i < children.length);
    }

    return result;
  }

  private void layoutRow(Container parent, int x, int y, Row row, int rowHeight) {
    boolean bool = DebugFlags.debug;

    Component[] children = parent.getComponents();

    int i = 0;
    if (bool || i < row.count) {
      do {
        Component comp = children[(row.startIndex + i)];
        if ((comp.isVisible()) || (bool))
        {
          Dimension compSize = comp.getPreferredSize();

          comp.setSize(compSize);

          comp.setLocation(x, y + rowHeight / 2 - compSize.height / 2);

          x += compSize.width;
        }
        i++;
      } while (i < row.count);
    }
  }

  protected static class Row
  {
    int width;
    int height;
    int count;
    int startIndex;

    protected Row(int width, int height, int startIndex, int count) {
      this.width = width;
      this.height = height;
      this.startIndex = startIndex;
      this.count = count;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder(TO_STRING_PARTS[2]);
      builder.append(this.width);
      builder.append(TO_STRING_PARTS[3]);
      builder.append(this.height);
      builder.append(TO_STRING_PARTS[0]);
      builder.append(this.count);
      builder.append(TO_STRING_PARTS[1]);
      builder.append(this.startIndex);
      return builder.toString();
    }

    private static final String[] TO_STRING_PARTS;

    static
    {
      String[] parts = new String[4];
      parts[0] = decode("\u0003RV\u0017\u0003A\u0006\u0008");
      parts[1] = decode("\u0003RF\u000c\u0017]\u0006|\u0016\u0012J\n\u0008");
      parts[2] = decode("}\u001dBX\u0001F\u0016A\u0010K");
      parts[3] = decode("\u0003R]\u001d\u001fH\u001aAE");
      TO_STRING_PARTS = parts;
    }

    // strings are stored XOR-masked with a repeating five-value key
    private static String decode(String encoded)
    {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 47;
            break;
          case 1:
            key = 114;
            break;
          case 2:
            key = 53;
            break;
          case 3:
            key = 120;
            break;
          default:
            key = 118;
            break;
        }
        chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }
}
