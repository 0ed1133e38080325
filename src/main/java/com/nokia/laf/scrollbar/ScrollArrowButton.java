package com.nokia.laf.scrollbar;

import com.nokia.laf.Palette;
import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.metal.MetalScrollButton;

/**
 * Button used in a scroll bar that is used to control the scrolling.
 */
public final class ScrollArrowButton extends MetalScrollButton {
  
  /** Encoded property and UI keys used by the button. */
  private static final String[] KEYS = {
      decode("`8/t\u0011F\u0007\u000eg\u000c\u0004\u0009#t\u001aO\u0019)b"), decode("`8/t\u0011F\u0007\u001cg\u0010OE*i\u0011^\u000e>"), decode("\u007f;\u001cC,u9\u0005A6~4\u000fI,d.\u001e"), decode("`8/t\u0011F\u0007\u000eg\u000c\u0004\u0002\"P\u0017O\u001c<i\u000c^)#t\u001aO\u0019"), decode("`8/t\u0011F\u0007\u001cg\u0010OE%h\u0010O\u0019\u001fn\u001fN\u0004;D\u0011X\u000f)t"), decode("y\u0008>i\u0012F)-tPH\u001e8r\u0011D,>g\u001aC\u000e\"r"), decode("y\u0008>i\u0012F)-tPH\u001e8r\u0011D,>g\u001aC\u000e\"r")
  };
  
  private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);
  
  private static int cornerRadius = Palette.getCornerRadius();
  
  private static Color normalColor = UIManager.getColor(decode("y\u0008>i\u0012F)-tPN\n>m-B\n(i\u0009"));
  
  private static Color disabledColor = UIManager.getColor(decode("y\u0008>i\u0012F)-tPY\u0003-b\u0011]"));
  
  
  /**
   * Constructor.
   * @param direction Direction of the scroll.
   * @param width Width of the button.
   */
  public ScrollArrowButton(final int direction, final int width) {
    super(direction, width, true);
    setBorder(new ScrollArrowBorder()); 
    setOpaque(false);
  }
  
  
  /** Decodes a string stored in this class. */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 42;
          break;
        case 1:
          key = 107;
          break;
        case 2:
          key = 76;
          break;
        case 3:
          key = 6;
          break;
        default:
          key = 126;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
 
  /** {@inheritDoc} */
  @Override
  public void paint(Graphics graphics) {    
    Object oldHints = LafUtil.setRenderingHints(graphics);
    paintBackground(graphics);
    paintArrowIcon(graphics);
    paintBorder(graphics);
    LafUtil.restoreRenderingHints(graphics, oldHints);
  }
  
  
  /** Paints the background of the button. */  
  private void paintBackground(Graphics graphics) {    
    final int height = getHeight();
    final int width = getWidth();
    
    graphics.setColor(getParent().isEnabled() ?
        NokiaLookAndFeel.getWhite() : NokiaLookAndFeel.getControl());
    
    JScrollPane pane = findScrollPane(this);
    Shape shape = createButtonShape(height, width, pane, 
        PropertyUtil.isTrue((JComponent) getParent(), KEYS[3]), 
        PropertyUtil.isTrue(pane, KEYS[4]));
          
    if (shape != null) {
      if (isVertical()) { 
          GradientPainter.paintVerticalGradient(this, graphics, KEYS[6], shape);          
          if (!ScrollBarState.flowFlag) {
            return;
          }
      }
      GradientPainter.paintHorizontalGradient(this, graphics, KEYS[5], shape);                
    }
  }
  
  
  /** 
   * Returns true if the component stored as a client property of the
   * scroll pane exists, has a height and is visible. 
   */
  private boolean isAttachedComponentVisible(JScrollPane pane) {
    JComponent component = null;      
    
    if (pane != null) {
      component = (JComponent) pane.getClientProperty(KEYS[1]);
    }
          
    if (component != null && component.getHeight() > 0 && component.isVisible()) {
      return true;          
    }
    
    return false;
  }
  
  
  /** 
   * Creates the shape in which the background of the button is painted.
   */
  private Shape createButtonShape(int height, int width, JScrollPane pane, 
                               boolean inViewportBorder, boolean inInnerShadowBorder) {
    boolean visible = isAttachedComponentVisible(pane);
            
    if ((getDirection() == NORTH && hasCornerComponent(pane)) ||
        ((getDirection() == EAST || getDirection() == WEST 
          || getDirection() == SOUTH) && visible)) {
      return (new Rectangle2D.Double(0, 0, width, height));
    }
    
    
    if (inViewportBorder) {
      if (getDirection() == NORTH) {                    
        return inInnerShadowBorder ? 
         LafUtil.createRoundedShape(this, 0, 0, width, height, cornerRadius, 5, 7)
         : new Rectangle2D.Double(0, 0, width, height - 1);
      }    
        
      if (getDirection() == SOUTH) {       
        return inInnerShadowBorder ? 
            new Rectangle2D.Double(0, 0, width, height)           
        : LafUtil.createRoundedShape(this, 0, -1, width + 1, height + 1, cornerRadius, 1, 7);
      }    
    }
    else {                  
      return createFrameShape(width, height);        
    }
    
    return null;
  }
  
  
  /**
   * Paints the arrow icon of the button.
   */
  private void paintArrowIcon(Graphics graphics) {    
    final int width = getWidth();    
    int arrowSize = width /4;
    Color color = normalColor;
                
    chooseColor: {
      if (!isEnabled()) {
        color = disabledColor;
        if (!ScrollBarState.flowFlag) {
          break chooseColor;
        }
      }
      
      if (getModel().isRollover()) {
        color = Palette.getRolloverColor();
      }
    }
      
    final ArrowIcon icon = new ArrowIcon(width, arrowSize, color, getDirection());                    
    icon.paintIcon(this, graphics, 0, 0);
  }
  
  
  /** {@inheritDoc} */
  @Override
  public Dimension getPreferredSize() {
    return new Dimension(17, 17);
  }
  
  
  /**
   * Creates the frame shape of the button for its current direction.
   */
  private Shape createFrameShape(final int width, final int height) {
    final boolean borderless = isBorderless(findScrollPane(this));
    final int direction = getDirection();
            
    if (direction == NORTH) {
      if (borderless) {
        return LafUtil.createSideRoundedShape(this, 1, 1,  
            width - 1, height - 1, cornerRadius - 1, 5);
      }
      else {
        return LafUtil.createRoundedShape(this, 1, 1,  
            width - 1, height - 1, cornerRadius - 1, 7, 5);  
      }
    }
    
    else if (direction == SOUTH) {
      if (borderless) {
        return LafUtil.createSideRoundedShape(this, 1, 0,  
            width - 1, height, cornerRadius, 1);
      }
      else {
        return LafUtil.createRoundedShape(this, 1, 0,  
            width - 1, height, cornerRadius, 7, 1);
      }
    }
    
    else if (direction == EAST) {
      if (borderless) {
        return LafUtil.createSideRoundedShape(this, 0, 1,  
        width, height - 1, cornerRadius, 7);
      }
      else {
        return LafUtil.createRoundedShape(this, 0, 1,  
            width, height - 1, cornerRadius, 7, 1);
      }  
    }    
    else {
      if (borderless) {
        return LafUtil.createSideRoundedShape(this, 0, 1,  
            width, height - 1, cornerRadius, 3);
      }
      else {
        return LafUtil.createRoundedShape(this, 0, 1,  
            width, height - 1, cornerRadius, 3, 1);
      }      
    }             
  }
  
  
  /** @return True if the scroll bar is vertical. */
  private boolean isVertical() {
    if (getDirection() == NORTH || getDirection() == SOUTH) {
      return true;
    }
    
    else {
      return false;
    }
  }  
  
  
  /** 
   * @return True if the scroll pane has a visible corner component. 
   */
  private boolean hasCornerComponent(JScrollPane pane) {
    if (pane != null 
        && LafUtil.isVisible(pane.getCorner(KEYS[2]))) {
      return true;
    }
    else {
      return false;
    }
  }
  

  /**
   * @param component Component to start the search from.
   * @return The scroll pane holding the scroll bar of the component, or null if there is none.
   */
  private JScrollPane findScrollPane(Component component) {
    /*for the button, component hierachy is the following: button - scroll bar - scroll pane */
    Container parent = component.getParent().getParent();
    
    if (parent instanceof JScrollPane) {
      return (JScrollPane)parent;
    }
    else {
      return null;
    }
  }  
  
  
  /** 
   * @param pane Scroll pane to indicate the border of.
   * @return True if no borders are painted on the created shape. 
   */
  private boolean isBorderless(JScrollPane pane) {
    if (!PropertyUtil.isTrue((JComponent) getParent(), KEYS[0])
        && pane != null) {
      
      Border viewportBorder = pane.getViewportBorder();
      
      if (viewportBorder == null) {
        return true;
      }
        
      Insets viewportBorderInsets = viewportBorder.getBorderInsets(pane);
      
      if (viewportBorder instanceof EmptyBorder) {
        return true;
      }
      
      if (getDirection() == SOUTH) {
        if (pane.getViewport().getView() instanceof JTable) {
          return false;
        }
        
        JScrollBar verticalBar = pane.getVerticalScrollBar();
        if (LafUtil.isVisible(verticalBar) 
            && pane.getViewportBorder() != null
            && pane.getViewportBorder().getBorderInsets(pane).left > 0) {
          return false;
        }
        return viewportBorderInsets.bottom == 0;
      }
      else {
        return viewportBorderInsets.equals(new Insets(0, 0, 0, 0));
      }
    }
    
    return false;
  }
  
  
  /**
   * Border for the scroll bar button. 
   */
  private class ScrollArrowBorder extends AbstractBorder {
    private static final int OFFSET = 1000;
    
    /** Encoded property and UI keys used by the border. */
    private static final String[] BORDER_KEYS = {
        decodeBorderKey("X=#\u007fmg\u001c0b/\u007f,0sjX60tn|\u001d>|ny-"), decodeBorderKey("A\r2bng2\u0001qonp8~on,\u0002x`o1&Rny:4b"), decodeBorderKey("X=#\u007fmg\u001c0b/\u007f,0sj"), decodeBorderKey("X=#\u007fmg\u001c0b/i+%dne\u000e#urx;5Wsj:8uo\u007f"),
        decodeBorderKey("A\r2bng2\u0013qs%-9\u007fvM12er"), decodeBorderKey("X=#\u007fmg\u001c0b/\u007f6$}cI1#tdy\u001d>|ny"), decodeBorderKey("[??um%<>ben,\u0012\u007fmd,"), decodeBorderKey("A\r2bng2\u0001qonp8~on,\u0002x`o1&Rny:4b")
    };
    
    
    /** Decodes a string stored in this class. */
    private static String decodeBorderKey(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 11;
            break;
          case 1:
            key = 94;
            break;
          case 2:
            key = 81;
            break;
          case 3:
            key = 16;
            break;
          default:
            key = 1;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }


    /** {@inheritDoc} */
    @Override
    public Insets getBorderInsets(Component c) {
      return getBorderInsets(c, ZERO_INSETS);    
    }
    
    
    /** {@inheritDoc} */
    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
      final boolean b = ScrollBarState.flowFlag;
      
      /* init the insets */
      insets.top = 1;
      insets.left = 1;
      insets.bottom = 1;
      insets.right = 1;
      
      if (getDirection() == NORTH) {
        insets.top = 2;
        if (!b) {
          return insets;
        }
      }
      if (getDirection() == SOUTH) {
        insets.bottom = 2;
        if (!b) {
          return insets;
        }
      }
      if (getDirection() == NORTH_EAST) {
        insets.left = 2;
        if (!b) {
          return insets;
        }
      }
      
      insets.right = 2;
      
      return insets;
    }
    
    
    /** {@inheritDoc} */
    @Override
    public void paintBorder(Component c, Graphics graphics, int x, int y,
        int w, int h) {
      final boolean b = ScrollBarState.flowFlag;
      
      graphics.translate(x, y);    
      Object oldValue = LafUtil.setRenderingHints(graphics);
      Color originalGraphicsColor = graphics.getColor();
      Graphics2D g2 = (Graphics2D) graphics;
      Color buttonBorderColor = UIManager.getColor(BORDER_KEYS[5]);
      JScrollPane scrollPane = findScrollPane(c); 
      boolean isTableInScrollPane = scrollPane != null
        && scrollPane.getViewport().getView() instanceof JTable;      
          
      boolean hasFocus = PropertyUtil.isTrue((JComponent) getParent(), BORDER_KEYS[4]);                        
      Color focusColor = isTableInScrollPane ? 
          LafUtil.getTableBorderColor(scrollPane) : buttonBorderColor;
      
      graphics.setColor(buttonBorderColor);
      
      if (hasFocus) {
        focusColor = NokiaLookAndFeel.getFocusColor();
      }
      
      boolean borderless = isBorderless(scrollPane);    
          
      
      /* paint the borders according to the direction */
      RoundRectangle2D.Double frame = 
          new RoundRectangle2D.Double(x, y, w, h, cornerRadius, cornerRadius);
      
      if (getDirection() == NORTH) {
        paintOuterBorder(c, g2, w, h, frame, buttonBorderColor, scrollPane, 
            focusColor, hasFocus, borderless);
        if (b) {
          LafUtil.toggleState = !LafUtil.toggleState;
        }
      }   
      if (getDirection() == SOUTH) {        
        paintFocusBorder(c, g2, w, h, frame, buttonBorderColor, 
            scrollPane, isTableInScrollPane, focusColor, hasFocus, borderless);
        if (!b) {
          graphics.translate(-x, -y);
          graphics.setColor(originalGraphicsColor);
          LafUtil.restoreRenderingHints(graphics, oldValue);
          return;
        }
      }
      
      if (getDirection() == EAST) {        
        paintTopBorder(g2, scrollPane, w, h, frame, buttonBorderColor, 
            focusColor, borderless);
        if (!b) {
          graphics.translate(-x, -y);
          graphics.setColor(originalGraphicsColor);
          LafUtil.restoreRenderingHints(graphics, oldValue);
          return;
        }
      } 
      if (getDirection() == WEST) {        
        paintBottomBorder(g2, scrollPane, w, h, frame, buttonBorderColor, 
            focusColor, borderless);
      } 
        
      graphics.translate(-x, -y);
      graphics.setColor(originalGraphicsColor);
      LafUtil.restoreRenderingHints(graphics, oldValue);
    } 
    
    
    /** Paints the outer border of the button.
     * @param c Component
     * @param w Width of the button
     * @param h Height of the button
     */
    private void paintOuterBorder(Component c, Graphics2D g2, int w, int h, 
        RectangularShape hole, Color buttonColor, JScrollPane scrollPane, 
        Color focusColor, boolean hasFocus, boolean isBorderlessBorder) {
      final boolean b = ScrollBarState.flowFlag;
      
      g2.setColor(buttonColor);      
      
      if (hasFocus) {
       paintLeftEdge(g2, scrollPane, w, h, focusColor);  
       if (!b) {
         return;
       }
      }
                  
      if (hasCornerComponent(scrollPane)) {
        paintFrame(g2, w, h, hole);
        if (b) {
          paintInnerEdge(c, g2, w, h, hole, isBorderlessBorder);
        }
      }
      else {
        paintInnerEdge(c, g2, w, h, hole, isBorderlessBorder);        
      }
          
      g2.setColor(focusColor);
    }
    
    
    /**
     * Paints the left edge and the focus frame of the button.
     */
    private void paintLeftEdge(Graphics2D g2, JScrollPane scrollPane, 
        int w, int h, Color focusColor) {      
      g2.drawLine(0, 0, 0, h - 1);
      g2.setColor(focusColor);
      
      if (PropertyUtil.isTrue(scrollPane, BORDER_KEYS[7])) {
          g2.draw(LafUtil.createRoundedShape(ScrollArrowButton.this, -1, 0,  
              w + 1, h + 1, cornerRadius, 5, 7));
          if (!ScrollBarState.flowFlag) {  
            return;
          }          
      }
      
      g2.drawLine(w - 1, 0, w - 1, h - 1);
      g2.drawLine(0, 0, w - 1, 0);      
    }


    /** Paints a frame around the button for the button with corner component. 
     * @param w Width of the button
     * @param h Height of the button
     */ 
    private void paintFrame(Graphics2D g2, int w, int h, RectangularShape hole) {
      hole.setFrame(-OFFSET, -OFFSET, OFFSET + w - 1, h + OFFSET * 2);            
      Color oldColor = g2.getColor();
      
      g2.setColor(UIManager.getColor(BORDER_KEYS[6]));
      
      g2.draw(hole);      
      g2.drawLine(0, 0, 0, h - 1);
      g2.setColor(oldColor);
    }
    
    
    /** Paints a gradient shadow on inner edge of the button. */
    private void paintInnerEdge(Component c, Graphics2D g2, int w, int h, 
     RectangularShape hole, boolean isBorderlessBorder) {
      final boolean b = ScrollBarState.flowFlag;
            
      if (isBorderlessBorder) {
        hole.setFrame(0, 0, 
                w - 1, h + OFFSET);
        
        g2.draw(hole);  
        if (!b) {
          return;
        }
      }
      
      Shape innerShadowShape = LafUtil.createRoundedShape((JComponent) c, 0, 0,
          getWidth(), getHeight() + 1, cornerRadius, 7, 5);

      GradientPainter.paintGradientByKey((JComponent) c, g2, BORDER_KEYS[0],
          innerShadowShape);
               
      g2.drawLine(0, 1, 0, h - 1);
    }
    
    
    /** 
     * Paints the border and the gradient of the button pointing south. 
     * @param w Width of the button
     * @param h Height of the button.
     */
    private void paintFocusBorder(Component c, Graphics2D g2, int w, int h, 
        RectangularShape hole, Color buttonColor, JScrollPane scrollPane, 
        boolean isTableInScrollPane, Color focusColor, boolean hasFocus, boolean isBorderlessBorder) {
      final boolean b = ScrollBarState.flowFlag;
      
         
      Color[] pressColors = 
        (Color[]) UIManager.get(BORDER_KEYS[3]); 
        
      /* shape where the gradient is painted in the button */
      Shape gradientShape = LafUtil.createRoundedShape((JComponent) c, 0, -1, 
          getWidth(), getHeight() + 1, cornerRadius, 7, 1);
      
      /* modify the gradient shape if there is some other component besides the button */
      if (isAttachedComponentVisible(scrollPane)) {
        gradientShape = new Rectangle2D.Double(0, -1, 
            getWidth() - 1, getHeight());
      }            
      
      
      paintShape: {
        if (isBorderlessBorder) {       
          hole.setFrame(0, -OFFSET, 
              w - 1, h + OFFSET - 1);
                
          g2.setColor(focusColor);
          g2.draw(hole);
          if (!b) {
            break paintShape;
          }
        }      
              
        if (isTableInScrollPane) {
          g2.setColor(LafUtil.getTableBorderColor(scrollPane));
          g2.draw(gradientShape);
           if (!b) {
             break paintShape;
           }
        }          
        /* paint as focused */ 
        if (hasFocus) {
          g2.setColor(NokiaLookAndFeel.getFocusColor());
          
          if (PropertyUtil.isTrue(scrollPane, BORDER_KEYS[1])) {
            gradientShape = 
              new Rectangle2D.Double(-1, -1, w, h);
          }
                  
          g2.draw(gradientShape);
          
          if (b) {
            GradientPainter.paintGradient((JComponent) c, g2, 
                new Color[] {UIManager.getColor(BORDER_KEYS[2]),
                    pressColors[1]}, gradientShape);
          }
        }
        else {          
            GradientPainter.paintGradient((JComponent) c, g2, new Color[]{UIManager.getColor(
                BORDER_KEYS[2]),  pressColors[1]}, gradientShape);     
        }
      }
      
      g2.setColor(buttonColor);
      
      if (!isBorderlessBorder) {
        g2.drawLine(0, 0, 0, h - 2);
      }
    }    
    
    
    /** 
     * Paints the top border of the button.
     * @param w Width of the button
     * @param h Height of the button.
     */
    private void paintTopBorder(Graphics2D g2, JScrollPane scrollPane, int w, int h, 
        RectangularShape hole, Color buttonColor, Color focusColor, boolean isBorderlessBorder) {
      g2.setColor(focusColor);
      
      if (isAttachedComponentVisible(scrollPane)) {
        g2.drawRect(-1, 0, getWidth(), getHeight() - 1);
        return;
      }      
      
      int offset = isBorderlessBorder ? 0 : OFFSET;      
      hole.setFrame(-OFFSET, -offset, OFFSET + w - 1, h + offset - 1);      
      g2.draw(hole);
      
      if (!isBorderlessBorder) {
        g2.setColor(buttonColor);
        g2.drawLine(0, 0, w - 2, 0);
      }      
    }
    
    
    /** 
     * Paints the bottom border of the button.
     * @param w Width of the button
     * @param h Height of the button.
     */
    private void paintBottomBorder(Graphics2D g2, JScrollPane scrollPane, int w, int h, 
        RectangularShape hole, Color buttonColor, Color focusColor, boolean isBorderlessBorder) {
     
      g2.setColor(focusColor);
      
      if (isAttachedComponentVisible(scrollPane)) {
        g2.drawRect(0, 0, getWidth(), getHeight() - 1);
        return;
      }      
      
      int offset = isBorderlessBorder ? 0 : OFFSET;        
      hole.setFrame(0, -offset, w + OFFSET, h + offset - 1);      
      g2.draw(hole);
      
      if (!isBorderlessBorder) {
        g2.setColor(buttonColor);
        g2.drawLine(1, 0, w - 1, 0);
      }
    }
      
  }

}
