package com.nokia.widgets.text;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.text.JTextComponent;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.infotip.InfoTip;
import com.nokia.widgets.util.ClientProperties;
import com.nokia.widgets.util.ComponentUtil;

class InfoTipMouseListener extends MouseAdapter implements MouseMotionListener {

   private final JTextComponent component;

   private InfoTip infoTip;
   private static final String[] stringTable;

   static {
      String[] table = new String[2];
      table[0] = decode("\u0016>jmX+>~}0+5tvJ++Ww\u007f 7w}");
      table[1] = decode("\u0008\u0018}tn-5wwjl2|o\u007f.2vZq,/wwj");
      stringTable = table;
   }

   // Reverses the XOR obfuscation of a string constant.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;
      do {
         int key;
         switch(index % 5) {
         case 0:
            key = 66;
            break;
         case 1:
            key = 91;
            break;
         case 2:
            key = 18;
            break;
         case 3:
            key = 25;
            break;
         default:
            key = 30;
            break;
         }
         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < chars.length);
      return new String(chars).intern();
   }

   public InfoTipMouseListener(JTextComponent component, String tipText) {
      this.component = component;
      this.setTipText(tipText);
   }

   public void setTipText(String tipText) {
      if(this.infoTip != null) {
         this.infoTip.setVisible(false);
      }

      this.infoTip = new InfoTip(this.component, tipText.toString());
      this.infoTip.setDisplayStrategy(3);
   }

   @Override
   public void mouseEntered(MouseEvent event) {
      this.mouseMoved(event);
   }

   @Override
   public void mouseDragged(MouseEvent event) {
   }

   @Override
   public void mouseReleased(MouseEvent event) {
   }

   @Override
   public void mousePressed(MouseEvent event) {
      if(this.infoTip != null) {
         this.infoTip.setVisible(false);
      }

   }

   @Override
   public void mouseExited(MouseEvent event) {
      if(this.infoTip != null) {
         this.infoTip.setVisible(false);
      }

   }

   @Override
   public void mouseMoved(MouseEvent event) {
      if(ClientProperties.getBoolean(this.component, stringTable[0], true) && this.infoTip != null && this.component.isEnabled()) {
         if(!this.infoTip.isVisible() || !this.isInArrowArea(event.getPoint())) {
            if(this.infoTip != null && this.isInArrowArea(event.getPoint()) && ClientProperties.isTrue(this.component, stringTable[1]) && ComponentUtil.isArrowVisible(this.component) && !LafUtil.isBlocked(this.component)) {
               this.component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               Insets insets = this.infoTip.getInsets();
               this.infoTip.setPreferredLocation(new Point(-this.infoTip.getPreferredSize().width + this.component.getWidth() + insets.left + insets.right + 4, this.component.getHeight() + 1));
               this.infoTip.setArrowXLocation(this.component.getWidth() - 10);
               this.infoTip.show();
               if(!BaseDocument.suppressEvents) {
                  return;
               }
            }

            if(this.infoTip != null) {
               this.infoTip.setVisible(false);
               this.component.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
            }

            return;
         }

      }
   }

   protected boolean isInArrowArea(Point point) {
      if(!ComponentUtil.isArrowVisible(this.component)) {
         return false;
      } else if(point.x > this.component.getWidth() - this.component.getHeight() + 2) {
         return true;
      } else {
         return false;
      }
   }
}
