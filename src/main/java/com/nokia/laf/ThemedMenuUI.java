package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuUI;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.AppMenuBar;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.PlatformUtil;

/**
 * This class redraws menu in slightly different way. The code in this class uses
 * Palette to paint the background of a menu item.
 */
public class ThemedMenuUI extends BasicMenuUI implements PropertyChangeListener {

  /**
   * Icon column width.
   */
  static protected final int ICON_COLUMN_WIDTH = 22;

  /** The text offset. */
	protected static int textOffset = 2;

  static final private String[] keys;

	static {
		keys = new String[] {decode("`Gx\u0012qhkoRpXks\u000ftKxx\u0012p"), decode("gos\t*Ncn\u001dfFoy:kXoz\u000ek_dy"), decode("gos\t*Ncn\u001dfFoy:kXoz\u000ek_dy"),
							 decode("Kd~\u0019w^eo"), decode("Ncn\u001dfFoy5gEd"), decode("Cir\u0012")};

    if (PlatformUtil.isLargeScreen()) {
      textOffset += 30;
    }
	}

  /**
   * Reverses the XOR encoding of a stored string.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 42;
          break;
        case 1:
          mask = 10;
          break;
        case 2:
          mask = 29;
          break;
        case 3:
          mask = 124;
          break;
        default:
          mask = 4;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  /**
   * Creates ui factory method.
   *
   * @return the ui object for the menu item
   */
  public static ComponentUI createUI(JComponent c) {
    return new ThemedMenuUI();
  }

  /**
   * Installs default look and feel of the menu.
   */
  protected void installDefaults() {
    super.installDefaults();
    //install default menu item properties
    LafUtil.prepareComponent(menuItem);
    menuItem.setRolloverEnabled(true);

    // Set opaque false if menu item inside non-opaque container
    if (isInOpaqueContainer(menuItem)) {
      menuItem.setOpaque(false);
    }

    //menu icon length inset
    if (menuItem.getIcon() != null && !(menuItem.getIcon() instanceof InsetIcon)) {
      menuItem.setIcon(new InsetIcon(menuItem.getIcon()));
    }
    if (menuItem.getIcon() != null && !(menuItem.getDisabledIcon() instanceof InsetIcon)) {
      menuItem.setDisabledIcon(new InsetIcon(menuItem.getDisabledIcon()));
    }
  }

  /**
   * Install listener for MenuItem.
   */
  protected void installListeners() {
    super.installListeners();
    menuItem.addPropertyChangeListener(this);
  }

  /**
   * Uninstall listener for MenuItem.
   */
  protected void uninstallListeners() {
    super.uninstallListeners();
    menuItem.removePropertyChangeListener(this);
  }

  /**
   * Paints the menuitem.
   */
  public void paint(Graphics g, JComponent c) {
    NokiaLookAndFeel.applyRenderingHints(g);
    super.paint(g, c);
  }


  /**
   * Returns the menu item size.
   *
   * @param c the component to be laid out.
   * @param checkIcon the Icon used for a check mark. This value may be <code>null</code>.
   * @param arrowIcon the Icon used for a sub-menu arrow. This value may be <code>null</code>.
   * @param vsg the size of the gap between text and accelerator.
   *
   * @return the size of the menu item.
   */
   protected Dimension getPreferredMenuItemSize(JComponent c, Icon checkIcon,
           Icon arrowIcon, int vsg) {
     Dimension mid = super.getPreferredMenuItemSize(c, checkIcon, arrowIcon, vsg);
     if (!PlatformUtil.isLargeScreen()) {
       JMenu menu = (JMenu)menuItem;

       // make sure that the menu item is at least as tall as
       // the check icon plus the insets
       if (!menu.isTopLevelMenu() && checkIcon != null) {
           int h = checkIcon.getIconHeight();
           Insets i = menu.getInsets();
           if (i != null) {
               h += i.top + i.bottom;
           }
           mid.height = Math.max(mid.height, h);
       }
     }
    
     int delta = NokiaLookAndFeel.getFontSizeDelta(); 
    // Grow submenu items by a small font size delta
    if(isSubmenu() && delta > 0 && delta < 6) {
      mid.height = mid.height + delta;
    }
    return mid;
   	
   }
   
   /**
    * Is current menu item a sub menu.
    */
   private boolean isSubmenu() {
     if (menuItem instanceof JMenu && ((JMenu) menuItem).isTopLevelMenu()) {
       return false;
     }
     return true;     
   }

  /**
   * Paints the menuitems background.
   */
  protected void paintBackground(Graphics g, JMenuItem menuItem, Color bgColor) {
    ButtonModel model = menuItem.getModel();
    final int indicatorWidth = Palette.getIndicatorWidth(menuItem);
    boolean selected = model.isArmed() || menuItem instanceof JMenu && model.isSelected();
    if (((JMenu)menuItem).isTopLevelMenu()) {
      Object renderingState = LafUtil.saveRenderingState(g);
      Color oldColor = g.getColor();
      Container parent = menuItem.getParent();
      if (menuItem.isOpaque()) {
        g.setColor(parent.getBackground());
        g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
      }

      if (selected) {
        g.setColor(menuItem.getBackground());
        Shape shape = LafUtil.createRoundedShape(menuItem, 4, 1, menuItem.getWidth() - indicatorWidth, menuItem.getHeight(), indicatorWidth, 5);
        ((Graphics2D)g).fill(shape);
      }

      g.setColor(oldColor);
      LafUtil.restoreRenderingState(g, renderingState);
    } else {
      super.paintBackground(g, menuItem, bgColor);
    }
  }

  /**
   * Returns true if menu item is in non-opaque container
   */
   private boolean isInOpaqueContainer(Component c) {
     if (c.getParent() instanceof AppMenuBar ||
       (c.getParent() instanceof JComponent &&
       ((JComponent) c.getParent()).getClientProperty(keys[0]) != null)) {
       return true;
     }
     return false;
  }

  /**
   * Draw String
   */
  protected void paintText(Graphics g, JMenuItem menuItem, Rectangle textRect, String text) {
    if (ComponentUtil.isRightToLeft(menuItem)) {
      if (!((JMenu)menuItem).isTopLevelMenu()) {
        textRect.x = 27;
      }
    } else {
      if (!((JMenu)menuItem).isTopLevelMenu()) {
        textRect.x += textOffset;
      }
    }

    ButtonModel model = menuItem.getModel();
    FontMetrics fm = g.getFontMetrics(menuItem.getFont());
    int mnemonicIndex = -1;
    if (menuItem.isEnabled()) {
      mnemonicIndex = menuItem.getDisplayedMnemonicIndex();
    }

    if (!model.isEnabled()) {
      // *** Paint the text disabled *** //
      if (UIManager.get(keys[2]) instanceof Color) {
        g.setColor(UIManager.getColor(keys[1]));
        BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex,
                    textRect.x, textRect.y + fm.getAscent());
      } else {
        g.setColor(menuItem.getBackground().brighter());
        BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex,
                    textRect.x, textRect.y + fm.getAscent());
        g.setColor(menuItem.getBackground().darker());
        BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex,
                    textRect.x - 1, textRect.y + fm.getAscent() - 1);
      }

    } else {
      if (model.isRollover() || (!((JMenu)menuItem).isTopLevelMenu()
                                 && (model.isArmed() || model.isSelected()))) {
        g.setColor(selectionForeground);
      } else {
           Color foreground = g.getColor();
           g.setColor(Palette.getHighlightTextColor());
           BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, textRect.x, textRect.y + fm.getAscent() + 1);
           g.setColor(foreground);
      }
      BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, textRect.x, textRect.y + fm.getAscent());
    }
    
    if (!((JMenu)menuItem).isTopLevelMenu() && menuItem.isSelected()) {
      LafUtil.paintSelectionOutline(g, menuItem, 1, 1, menuItem.getWidth() - 3, menuItem.getHeight() - 3, textRect);
    }
  }

  /** Re-wraps the icons or updates the opacity when the related properties change */
  public void propertyChange(PropertyChangeEvent e) {
    if (keys[5].equals(e.getPropertyName())) {
      menuItem.removePropertyChangeListener(this);
      if (menuItem.getIcon() != null && !(menuItem.getIcon() instanceof InsetIcon)) {
        menuItem.setIcon(new InsetIcon(menuItem.getIcon()));
      }
      menuItem.addPropertyChangeListener(this);
      return;
    }
    
    if (keys[4].equals(e.getPropertyName())) {
      menuItem.removePropertyChangeListener(this);
      if (menuItem.getIcon() != null && !(menuItem.getDisabledIcon() instanceof InsetIcon)) {
        menuItem.setDisabledIcon(new InsetIcon(menuItem.getDisabledIcon()));
      }
      menuItem.addPropertyChangeListener(this);
      return;
    }

    if (keys[3].equals(e.getPropertyName()) && isInOpaqueContainer(menuItem)) {
      menuItem.setOpaque(false);
    }
  }

  public static class InsetIcon implements Icon, UIResource {
    Icon icon;

    public InsetIcon(Icon icon) {
      this.icon = icon;
    }

    public Icon getIcon() {
      return icon;
    }

    public int getIconHeight() {
      return icon.getIconHeight();
    }

    public int getIconWidth() {
      return icon.getIconWidth();
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      final JComponent jc = (JComponent)c;
      Insets insets = jc.getInsets();
      if (ComponentUtil.isRightToLeft(c)) {
        icon.paintIcon(c, g, insets.left, y);
      } else {
        icon.paintIcon(c, g, c.getWidth() - insets.right - getIconWidth(), y);
      }
    }
  }

}
