/*
 * Ties an InfoTip to its owner through a mouse listener. Entering the owner shows the tip if it
 * has text, and leaving hides it. Changing the text while the tip shows reopens it, and dispose
 * detaches the listener.
 */
package com.nokia.widgets.infotip;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Shows an info tip below its owner while the mouse is over the owner.
 */
public class InfotipPopup
{
   private final JComponent owner;
   private final InfoTip tip;
   private final MouseAdapter hoverListener = new MouseAdapter()
   {
      @Override
      public void mouseEntered(MouseEvent e)
      {
         String text = tip.getTipText();
         if (text != null && text.length() > 0)
         {
            // setVisible reaches InfoTip.show, which opens a popup positioned below the owner.
            tip.setVisible(true);
         }
      }

      @Override
      public void mouseExited(MouseEvent e)
      {
         tip.setVisible(false);
      }
   };

   public InfotipPopup(JComponent owner, String text)
   {
      this.owner = owner;
      this.tip = new InfoTip(owner, text);
      owner.addMouseListener(hoverListener);
   }

   public void setTipContent(String text)
   {
      tip.setTipText(text);
      // InfoTip only builds a popup when none is open, so hiding and showing again makes a new
      // popup for the new text.
      if (tip.isVisible())
      {
         tip.setVisible(false);
         tip.setVisible(true);
      }
   }

   /**
    * Closes the tip and stops following the owner.
    */
   public void dispose()
   {
      // The listener is removed first so that a later mouse entry cannot reopen the tip.
      owner.removeMouseListener(hoverListener);
      tip.setVisible(false);
   }
}
