package com.nokia.laf.borders;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

/**
 * Border for JPopupMenu
 * 
 */
public class PopupMenuBorder extends InsetBorder {

    // Encoded string table, decoded once when the class is loaded
    private static final String[] strings = {
        decode("\u0010\u000fPg-5\"Zd)t!Zd(\u0013\"Ie6?>"), decode("\n#O\u007f-\u0017)Q\u007fs8-\\a:(#Jd9\u001d>^n4?\"K")
    };

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 76;
                    break;
                case 2:
                    mask = 63;
                    break;
                case 3:
                    mask = 10;
                    break;
                default:
                    mask = 93;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
    
	public PopupMenuBorder() {
		super(new Insets(5, 4, 10, 4));
	}

	@Override
	public void paintBorder(Component component, Graphics graphics,
							  int x, int y, int width, int height)
	{
		Object savedSettings = LafUtil.saveSettings(graphics);

		JComponent jcomponent = (JComponent) component;
        int arcRadius = Palette.getArcRadius(jcomponent);

        /*
         * The background is painted depending on the invoker.
         */
        Component parent = getMenuInvoker(jcomponent);
		boolean topLevelMenuPopup = isTopLevelMenuPopup(jcomponent, parent);
        
		// Set of clipping values used to draw background
        Insets clipInsets = new Insets(1, 4, 5, 4);

        Graphics2D g2D = (Graphics2D) graphics;
        
        // Paint the background.
        paintMenuBackground(g2D, jcomponent, parent, x, y, width, height,
                arcRadius, clipInsets, topLevelMenuPopup);
        
        // Paint outer outline.
        paintOuterOutline(g2D, jcomponent, x, y, width, arcRadius, topLevelMenuPopup);

        // Paint inner outline.
        paintInnerOutline(g2D, jcomponent, x, y, width, height, arcRadius);
        
        LafUtil.restoreSettings(graphics, savedSettings);
	}
    
    /**
     * Checks if the component is an instance of JPopupMenu and the menu invoker is an instance of 
     * JMenu and the component is a top level menu.
     * 
     * @param jcomponent component to work with.
     * @param parent  component which contains the menu item
     * @return boolean
     */
    protected boolean isTopLevelMenuPopup(JComponent jcomponent, Component parent) {
        return ((jcomponent instanceof JPopupMenu) && parent instanceof JMenu && ((JMenu)parent).isTopLevelMenu());
    }
    
    /**
     * Returns menu invoker of the popup menu.
     *
     * @param jcomponent popup menu
     * @return the invoker
     */
    protected Component getMenuInvoker(JComponent jcomponent){
      if(jcomponent instanceof JPopupMenu){
        JPopupMenu jpopupMenu = (JPopupMenu)jcomponent;
        return jpopupMenu.getInvoker();
      }
      else
      {
    	  return (Component)jcomponent.getClientProperty(strings[0]);
      }
    }
    
    private void paintOuterOutline(Graphics2D g2D, JComponent jcomponent, int x, int y, int width,
            int arcRadius, boolean topLevelMenuPopup) {
        Shape shape = 
            createOutlineShape(jcomponent, x, y, width, arcRadius, topLevelMenuPopup);

        // stroke the outline
        LafUtil.strokeOutline(jcomponent, g2D, shape);
    }

    private void paintInnerOutline(Graphics2D g2D, JComponent jcomponent, int x, int y, int width,
            int height, int arcRadius) {
        Shape shape = LafUtil.roundedShape(jcomponent, x + 4, y + height - 16, width - 7, 12, arcRadius, 1);

        // stroke with stroke color
        LafUtil.strokeOutline(jcomponent, g2D, shape);
    }   
    
    private Shape createOutlineShape(JComponent jcomponent, int x, int y, int width,
            int arcRadius, boolean topLevelMenuPopup) {
        Shape shape;
        if (!topLevelMenuPopup && jcomponent instanceof JPopupMenu) {
            shape = LafUtil.roundedShape(jcomponent, x + 4, y + 1, width - 7, 9, arcRadius - 1, 5);
        } else {
            shape = LafUtil.partlyRoundedShape(jcomponent, x + 4, y + 1, width - 7, 9, arcRadius - 1, 5, 7);
        }
        return shape;
    }
    
    private void paintMenuBackground(Graphics2D g2D, JComponent jcomponent, Component parent, 
            int x, int y, int width, int height,
            int arcRadius, Insets clipInsets, boolean topLevelMenuPopup) {

        Color colors[] = (Color []) UIManager.get(strings[1]);

        if ((!(jcomponent instanceof JPopupMenu) && parent != null) || topLevelMenuPopup) {
            Shape oldclip = g2D.getClip();
            g2D.clipRect(0, 1, parent.getWidth(), height);
            LafUtil.paintBackground(g2D, colors, clipInsets, x, y - 1000, width, height + 1000, arcRadius);
            g2D.setClip(oldclip);

            g2D.clipRect(parent.getWidth(), 0, width, height);
            LafUtil.paintBackground(g2D, colors, clipInsets, x, y, width, height, arcRadius - 1);
            g2D.setClip(oldclip);
			if (!InsetBorder.paintExtra) return;
        }
        LafUtil.paintBackground(g2D, colors, clipInsets, x, y, width, height, arcRadius);
    }
}
