package com.nokia.widgets.infotip;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.AbstractBorder;

/**
 * Rounded outline of an info tip, with an arrow on its upper edge when the tip
 * points at a spot of its owner.
 */
public class InfotipBorder extends AbstractBorder
{
   private static final int ARC = 8;
   private static final int ARROW = 6;

   // x of the arrow tip inside the bordered component, -1 for no arrow
   private int arrowOffset = -1;

   public InfotipBorder()
   {
   }

   void setArrowOffset(int arrowOffset)
   {
      this.arrowOffset = arrowOffset;
   }

   @Override
   public Insets getBorderInsets(Component c, Insets insets)
   {
      insets.set(4 + (arrowOffset >= 0 ? ARROW : 0), 6, 4, 6);
      return insets;
   }

   @Override
   public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
   {
      Graphics2D g2 = (Graphics2D) g.create();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setColor(c.getForeground());
      g2.draw(createShape(x, y, width, height));
      g2.dispose();
   }

   /**
    * The outline of the tip, also filled as its background.
    */
   Shape createShape(int x, int y, int width, int height)
   {
      int top = arrowOffset >= 0 ? ARROW : 0;
      Area area = new Area(new RoundRectangle2D.Float(x, y + top, width - 1, height - 1 - top, ARC, ARC));
      if (arrowOffset >= 0)
      {
         int tip = x + Math.max(ARC, Math.min(width - 1 - ARC, arrowOffset));
         area.add(new Area(new Polygon(new int[] { tip - ARROW, tip, tip + ARROW },
               new int[] { y + top + 1, y, y + top + 1 }, 3)));
      }
      return area;
   }
}
