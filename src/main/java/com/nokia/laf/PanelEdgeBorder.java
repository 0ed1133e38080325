package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.WidgetBorders;
import com.nokia.widgets.util.PropertyUtil;

/**
 * Border that paints edge lines on a JPanel.
 * Client properties of the panel select which of the top, left, bottom and
 * right edges are painted. The left and right edges follow the component
 * orientation.
 * 
 * If the corner client property is set, the resize corner is painted at the
 * bottom with LafUtil.paintResizeCorner, and the outer widget border is
 * painted as well unless its client property is set to false (default is true).
 */
public class PanelEdgeBorder extends AbstractBorder {

    /** inset for corners here. this is the left/right inset that corners require */
    private static final int cornerInset = 18;

    /** edge top color. */
    private Color topColor;
    /** edge bottom color. */
    private Color bottomColor;
    

   public PanelEdgeBorder() {}

   public Insets getBorderInsets(Component c){

      return computeInsets(c,null);
   
   };


   public Insets getBorderInsets(Component c, Insets insets) {

      return computeInsets(c,insets);

   };

   public boolean isBorderOpaque() {

     return false;

   };

	// ============================================================

   public void paintBorder(Component c, Graphics g, int offsetX, int offsetY, int w, int h) {

	  boolean fallback=NokiaLookAndFeel.fallbackEnabled;
      /*
      *  The colors are looked up once, on the first paint.
      */
      if (topColor==null){
	      topColor=UIManager.getColor(strings[12]);
          bottomColor=UIManager.getColor(strings[8]);
      }

      boolean top=false;
      boolean bottom=false;
      boolean left=false;
      boolean right=false;
      boolean corner=false;
      boolean paintWidgetBorder=true;

      if (c instanceof JPanel){
         JPanel p = (JPanel)c;
         top = PropertyUtil.isPropertyTrue( p,strings[7] );
         bottom = PropertyUtil.isPropertyTrue(p,strings[9] );
         left = PropertyUtil.isPropertyTrue(p,strings[6] );
         right = PropertyUtil.isPropertyTrue(p,strings[11] );
         corner = PropertyUtil.isPropertyTrue(p,strings[10] );
         paintWidgetBorder=PropertyUtil.getBooleanProperty(p,strings[13],true);
      };

      Color oldColor = g.getColor();
      int w_1 = w - 1;
      int h_1 = h - 1;

      g.translate(offsetX,offsetY);

      boolean deflected_left_edge = false;
      boolean deflected_right_edge = false;

      ComponentOrientation co=c.getComponentOrientation();

      if (left){
         if (co.isLeftToRight()){
            deflected_left_edge = true;
         
            if (fallback){
               deflected_right_edge = true;
            };
         }
         else {
            deflected_right_edge = true;
         };
      };
   
      if (right){
         if (co.isLeftToRight()){
            deflected_right_edge = true;
            
            if (fallback){
               deflected_left_edge = true;
            };

         }
         else {
            deflected_left_edge = true;
         };
      };



      if (top){
         g.setColor(topColor);
         g.drawLine(cornerInset, 0, w_1 - cornerInset, 0);
         g.setColor(bottomColor);
         g.drawLine(cornerInset, 1, w_1 - cornerInset, 1);
      };


      if (bottom){
         g.setColor(bottomColor);
         g.drawLine(cornerInset, h_1, w_1 - cornerInset, h_1);
         g.setColor(topColor);
         g.drawLine(cornerInset, h_1 - 1, w_1 - cornerInset, h_1 - 1);
      };

   
      if (deflected_left_edge){
         g.setColor(topColor);
         g.drawLine(0, 0, 0, h_1);
         g.setColor(bottomColor);
         g.drawLine(1, top ? 1 : 0, 1, bottom ? h_1 - 1 : h_1);
      };
   
      if (deflected_right_edge){
         g.setColor(topColor);
         g.drawLine(w_1, 0, w_1, h_1);
         g.setColor(bottomColor);
         g.drawLine(w_1 - 1, top ? 1 : 0, w_1 - 1, bottom ? h_1 - 1 : h_1);
      };
		

   
      if (corner){
         if (paintWidgetBorder){
            WidgetBorders.getWidgetBorder().paintBorder(c, g,offsetX,offsetY,w,h-9);
         };
         LafUtil.paintResizeCorner( (Graphics2D)g , offsetX+4, h-9, w-9);
      };


      g.translate(-offsetX, -offsetY);
      g.setColor(oldColor);

   };


   // ============ SUPPORT METHODS ================


   private Insets computeInsets(Component c, Insets insets) {

    boolean fallback=NokiaLookAndFeel.fallbackEnabled;
    
   int top=0;
   int left = 0;
   int bottom = 0;
   int right = 0;
   boolean topBoolean=false;
   boolean bottomBoolean=false;
   boolean leftBoolean=false;
   boolean rightBoolean=false;
   boolean cornerBoolean=false;
   boolean paintWidgetBorder=true;

   if (c instanceof JPanel){
      JPanel p = (JPanel)c;
      topBoolean = PropertyUtil.isPropertyTrue(p,strings[3]);
      bottomBoolean = PropertyUtil.isPropertyTrue(p,strings[5]);
      leftBoolean = PropertyUtil.isPropertyTrue(p,strings[0]);
      rightBoolean = PropertyUtil.isPropertyTrue(p,strings[2]);
      cornerBoolean = PropertyUtil.isPropertyTrue(p,strings[4]);
      paintWidgetBorder=PropertyUtil.getBooleanProperty(p,strings[1],true);
   };

   if (topBoolean){
      top=2;
   };

   if (bottomBoolean){
      bottom=2;
   };

   ComponentOrientation co=c.getComponentOrientation();

   if (leftBoolean){
      if (co.isLeftToRight()){
         left=2;
         if (fallback){
            right=2;
         };
      }
      else {
         right=2;
      };
   };

   if (rightBoolean){

      if (co.isLeftToRight()){
         right=2;
         if (fallback){
            left=2;
         };
      }
      else {
         left=2;
      };
   };


   if (cornerBoolean){
      if (paintWidgetBorder){
         top=3;
         left=3;
         right=3;
         bottom=12;

         if (fallback){
            bottom=9;
         };

      }
      else {
         bottom=9;
      };
   };

   if (insets == null) {
    return new Insets(top, left, bottom, right);
   }
   else {
    insets.top = top;
    insets.bottom = bottom;
    insets.left = left;
    insets.right = right;
    return insets;
   }

   }

   /** client property keys and color keys, stored encoded. */
   private static final String[] strings = {
      decode("\u0007N uX$A6|&)J2ta+H\u0016to ")
      , decode("\u0007N uX$A6|&6G6u|\nZ'|a+J")
      , decode("\u0007N uX$A6|&1]2yd,A4Ul\"J")
      , decode("\u0007N uX$A6|&0_#uz\u0000K4u")
      , decode("\u0007N uX$A6|&&Z!fm!|;um1")
      , decode("\u0007N uX$A6|&)@$uz\u0000K4u")
      , decode("\u0007N uX$A6|&)J2ta+H\u0016to ")
      , decode("\u0007N uX$A6|&0_#uz\u0000K4u")
      , decode("\u0016J#qz$[<b&-F4xd,H;d")
      , decode("\u0007N uX$A6|&)@$uz\u0000K4u")
      , decode("\u0007N uX$A6|&&Z!fm!|;um1")
      , decode("\u0007N uX$A6|&1]2yd,A4Ul\"J")
      , decode("\u0015N=udk\\6`i7N'\u007fz\u0006@?\u007fz")
      , decode("\u0007N uX$A6|&6G6u|\nZ'|a+J")
     };

   /** decodes a stored string by xor-ing each char with a five step key. */
   private static String decode(String s) {
      char[] chars = s.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
         case 0:
            key = 69;
            break;
         case 1:
            key = 47;
            break;
         case 2:
            key = 83;
            break;
         case 3:
            key = 16;
            break;
         default:
            key = 8;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

}
