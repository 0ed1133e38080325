package com.nokia.laf.borders;

import com.nokia.laf.Palette;
import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.table.ExtendedTable;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class TableBorder extends InsetBorder {

    private static final String[] keys = {
            decode("xAj\u0014jW;x\u0002t[en\u0012"), //$NON-NLS-1$
            decode("fti\u001ac\u001ctg\u0002c@{j\u0002c`z|5i^zy"), //$NON-NLS-1$
            decode("fti\u001ac\u001c}d\u0004oHze\u0002g^Yb\u0018cqzg\u0019t"), //$NON-NLS-1$
            decode("fti\u001ac\u001cry\u001fbqzg\u0019t"), //$NON-NLS-1$
            decode("fti\u001aczpj\u0012c@;o\u001fuSwg\u0013btzy\u0013a@z~\u0018b"), //$NON-NLS-1$
            decode("fti\u001ac\u001ccn\u0004r[vj\u001aJ[{n5i^zy")}; //$NON-NLS-1$
    private final static int cornerRadius = Palette.getCornerRadius();

    public TableBorder() {
        super(2, 2, 6, 2);
    }

    // resource keys are stored xor-masked
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 50;
                    break;
                case 1:
                    mask = 21;
                    break;
                case 2:
                    mask = 11;
                    break;
                case 3:
                    mask = 118;
                    break;
                default:
                    mask = 6;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public Insets getBorderInsets(Component c)
    {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    public Insets getBorderInsets(Component c, Insets in)
    {
        super.getBorderInsets(c, in);
        if ( !isNokiaStyled(c) )
        {
            in.left = 1;
            in.right = 1;
        }

        if (c instanceof JTable)
        {
            in.top = 0;
            in.bottom = 6;
            in.left = 3;
            in.right = 2;

            if (InsetBorder.paintExtra == false)
            {
                return in;
            }
        }
        if (c instanceof JTableHeader)
        {
            in.bottom = 0;
            in.right = 3;
            in.left = 2;
        }
        return in;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
        Object hints = LafUtil.saveRenderingHints(g);
        Color savedColor = g.getColor();
        boolean nokiaStyled = isNokiaStyled(c);

        if (c instanceof JTable)
        {
            // custom painting for a JTable instance
            JTable table = (JTable)c;
            Insets borderInsets = table.getInsets();

            int gridShift = nokiaStyled ? 0 : 2;
            int rectShift = table.getRowCount() == 0 ? 1 : 0;
            // extend table to the bottom of the scrollpane
            Shape shape = LafUtil.createRoundedShape(table,
                    x + borderInsets.left - 1,
                    h - borderInsets.bottom-rectShift,
                    w - borderInsets.left - borderInsets.right + 1+gridShift,
                    4+rectShift,
                    cornerRadius, 1, true);
            g.setColor(getStripeColor(table));

            if (table.isEnabled() ||  table.getRowCount() > 0)
            {
                ((Graphics2D)g).fill(shape);
            }
            
            Shape orig = g.getClip();

            // add outline
            g.clipRect(x, y, w, y + h - 6); // draw line from -6
            g.setColor(LafUtil.getOutlineColor(table));

            shape = LafUtil.createRoundedShape(table,
                    x + borderInsets.left - 1,
                    y,
                    w - borderInsets.left - borderInsets.right + 1 + gridShift,
                    y + h - borderInsets.bottom + 4,
                    cornerRadius, 1, true);
            ((Graphics2D)g).draw(shape);
            g.setClip(orig);

            // 3D effect
            g.clipRect(x, y + h - 6, w, 6); // draw line from -6
            g.setColor(UIManager.getColor(LafUtil.isDarkTable(table) ? keys[3] : keys[2]));
            ((Graphics2D)g).draw(shape);
            g.setClip(orig);

            // draw column separators
            paintColumnLines(g, table, h, borderInsets.bottom);

            //draw header stripes
            if (!c.isEnabled())
            {
                return;
            }

            if ( LafUtil.isHeaderActive(table.getTableHeader()) )
            {
                y = y-1000;
                h = h+1000;
            }
        }

        if (c instanceof JTableHeader)
        {
            JTableHeader jth = (JTableHeader)c;
            // dont paint header stripes for disabled tables
            if ( jth.getTable() != null && !jth.getTable().isEnabled() )
            {
                return;
            }

            h = h + 1000;
            if (!nokiaStyled)
            {
                x = x - 1;
                w = w + 3;
            }
        }

        LafUtil.paintBorderBackground(c, g, x, y, w, h, getPaintInsets(c),
                cornerRadius);
        LafUtil.restoreRenderingHints(g, hints);
        g.setColor(savedColor);
    }

    private static boolean isNokiaStyled(final Component component)
    {
        if (component instanceof JTable)
        {
            return component instanceof ExtendedTable;
        }
        else if (component instanceof JTableHeader)
        {
            return ((JTableHeader)component).getTable() instanceof ExtendedTable;
        }
        return false;
    }

    protected Insets getPaintInsets(final Component component)
    {
        if (!isNokiaStyled(component))
        {
            return (component instanceof JTableHeader)
                ? new Insets(2, 2, 2, 2)
                : new Insets(1, 1, 2, 1);
        }
        else
        {
            return new Insets(2, 2, 2, 2);
        }
    }

    protected Color getStripeColor(JTable table) {
        if (!table.isEnabled())
        {
            return Palette.getDisabledColor();
        }

        boolean paintStripes = PropertyUtil.getBooleanProperty(
                table, keys[0], true);
        return table.getRowCount() == 0 || table.getRowCount() % 2 == 0 || !paintStripes ? NokiaLookAndFeel.getWhite() : UIManager.getColor(keys[1]);
    }

    private void paintColumnLines(Graphics g, JTable table, int h, int bottomInset)
    {
        if (table.getRowCount() > 0 && table.getShowVerticalLines())
        {
            int dragged = getDraggedColumnIndex(table);
            boolean customHeaderDivColor = !(table.getGridColor() instanceof UIResource);
            g.setColor(customHeaderDivColor ? table.getGridColor() :
                        UIManager.getColor(table.isEnabled() ? keys[5] : keys[4]));

            for (int i=0; i<table.getColumnCount() - 1; i++)
            {
                if (dragged == i)
                {
                    continue;
                }
                Rectangle rect = table.getCellRect(0, i, false);
                if (rect.width > 0)
                {
                    g.drawLine(
                            rect.x + rect.width,
                            h - bottomInset - 1,
                            rect.x + rect.width,
                            h - bottomInset + 2);
                }
            }
        }
    }

    protected int getDraggedColumnIndex(JTable table)
    {
        int dragged = -1;
        JTableHeader header = table.getTableHeader();
        TableColumn draggedColumn = header != null ? header.getDraggedColumn() : null;
        if (draggedColumn != null)
        {
            dragged = table.convertColumnIndexToView(draggedColumn.getModelIndex());
        }
        return dragged;
    }

}
