package com.nokia.widgets.infotip;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * A tip bubble shown in a popup next to its owner; by default below the owner,
 * or at a preferred location relative to the owner. An arrow on the upper edge
 * can point at a spot of the owner.
 */
public class InfoTip extends JToolTip
{
   // display strategy: at the preferred location instead of below the owner
   private static final int PREFERRED_LOCATION = 3;

   private final JComponent owner;
   private final InfotipBorder border = new InfotipBorder();
   private int displayStrategy;
   private Point preferredLocation;
   private int arrowX = -1;
   private Popup popup;

   public InfoTip(JComponent owner, String text)
   {
      this.owner = owner;
      setComponent(owner);
      setTipText(text);
      setBorder(border);
      setOpaque(false);
      setVisible(false);
   }

   public void setDisplayStrategy(int displayStrategy)
   {
      this.displayStrategy = displayStrategy;
   }

   /**
    * @param location upper left corner of the tip, relative to the owner
    */
   public void setPreferredLocation(Point location)
   {
      this.preferredLocation = location;
   }

   /**
    * @param x where the arrow points, relative to the owner
    */
   public void setArrowXLocation(int x)
   {
      this.arrowX = x;
   }

   /**
    * Opens the tip; <code>setVisible(true)</code> comes here too.
    */
   @Override
   @Deprecated
   public void show()
   {
      super.show();
      if (popup == null && owner.isShowing())
      {
         Point location = displayStrategy == PREFERRED_LOCATION && preferredLocation != null
               ? preferredLocation : new Point(0, owner.getHeight() + 1);
         border.setArrowOffset(arrowX < 0 ? -1 : arrowX - location.x);
         Point screen = owner.getLocationOnScreen();
         popup = PopupFactory.getSharedInstance().getPopup(owner, this, screen.x + location.x, screen.y + location.y);
         popup.show();
      }
   }

   /**
    * Closes the tip; <code>setVisible(false)</code> comes here too.
    */
   @Override
   @Deprecated
   public void hide()
   {
      if (popup != null)
      {
         Popup shown = popup;
         popup = null;
         shown.hide();
      }
      super.hide();
   }

   @Override
   protected void paintComponent(Graphics g)
   {
      Graphics2D g2 = (Graphics2D) g.create();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setColor(getBackground());
      g2.fill(border.createShape(0, 0, getWidth(), getHeight()));
      g2.dispose();
      super.paintComponent(g);
   }
}
