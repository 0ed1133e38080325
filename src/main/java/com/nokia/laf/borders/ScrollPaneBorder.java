package com.nokia.laf.borders;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * Border for JScrollPane
 * Flat scroll panes get an outline painted at the bottom.
 * Border also handles scroll panes inside a JSplitPane
 *
 */

public class ScrollPaneBorder extends InsetBorder {
    // Encoded string table, decoded once when the class is loaded
    private static final String[] strings = {
        decode("h?C(}N\u0000p;|GBF6sV"), decode("h?C(}N\u0000p;|GBF6sV"), decode("q\u000fR5~N<A4w\u000c\nL;f"), decode("r\rN?~\u000c\u000eO(vG\u001ec5~M\u001e"), decode("h?C(}N\u0000p;|GBN5PM\u001eD?`k\u0002S?fQ")
    };
    private static Border splitPaneBorder = new PanelBorder2();
    private int bottomInset = 10; // space reserved below flat scroll panes

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 34;
                    break;
                case 1:
                    mask = 108;
                    break;
                case 2:
                    mask = 32;
                    break;
                case 3:
                    mask = 90;
                    break;
                default:
                    mask = 18;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Constructor
     */
    public ScrollPaneBorder() {
        super(new Insets(0,0,1,0));
    }

    /**
     * Return insets
     */
    @Override
    public Insets getBorderInsets(Component component){
        return getBorderInsets(component, new Insets (0,0,0,0));
    }

    @Override
    public Insets getBorderInsets(Component component, Insets insets){
        Insets internals = super.getBorderInsets(component, insets);

        //Scroll pane inside a split pane uses the split pane border's insets
        if (component.getParent() instanceof JSplitPane) {
            Insets splitPaneInsets = splitPaneBorder.getBorderInsets(component);
            internals.top = splitPaneInsets.top;
            internals.left = splitPaneInsets.left;
            internals.right = splitPaneInsets.right;
            internals.bottom = splitPaneInsets.bottom;
            return internals;
        }

		// check flat scroll pane
		if (isFlatScrollPane(component)) {
			internals.bottom = bottomInset;
			insets.bottom = internals.bottom;		
		}
		
		if (component instanceof JScrollPane) {
			JScrollPane scrollPane = (JScrollPane) component;
			if ((scrollPane.getViewport().getView() instanceof JPanel && isViewportBorderless(scrollPane))
			        || PropertyUtil.isTrue(scrollPane, strings[4]))
		    {
				internals.top    = 0;
				internals.left   = 0;
				internals.right  = 0;
				internals.bottom = 0;	
		    }
		}

        return internals;
    }
	
	/**
	 * checks if the viewport has no border, an EmptyBorder or a border with zero insets
	 * @param scrollPane
	 * @return boolean
	 */
	private boolean isViewportBorderless(JScrollPane scrollPane) {
        Border border = scrollPane.getViewportBorder();
        if (border == null || (border instanceof EmptyBorder)) {
            return true;
        }
        Insets borderInsets = border.getBorderInsets(scrollPane);
	    if (borderInsets.top == 0 && borderInsets.left == 0
                && borderInsets.right == 0 && borderInsets.bottom == 0)
	    {
			return true;
		}
		return false;
	}
   
    @Override
    public void paintBorder(Component component, Graphics graphics, int x, int y, int width,
        int height) {

        if (!(component instanceof JScrollPane))
            return;

        JScrollPane scrollPane = (JScrollPane)component;
        //case: inside a splitpane
        if (scrollPane.getParent() instanceof JSplitPane) {
            paintSplitPaneScroll(scrollPane, graphics, x, y, width, height);
            return;
        }
        
        if (scrollPane.getViewport() != null) {
            Component view = scrollPane.getViewport().getView();
            if (view instanceof JPanel && isViewportBorderless(scrollPane)) {
                return;
            }
        }
        
        Color oldColor = graphics.getColor();
         
        graphics.setColor(UIManager.getColor(strings[3]));

        Border viewportBorder = scrollPane.getViewportBorder();
                    
        int scrollbarSpacerWidth = 1;
        
        if (LafUtil.isDisplayed(scrollPane.getVerticalScrollBar())
                && LafUtil.isDisplayed(scrollPane.getHorizontalScrollBar())) {
            scrollbarSpacerWidth += scrollPane.getVerticalScrollBar().getWidth();
        }

        if (isFlatScrollPane(scrollPane)) {
            LafUtil.paintBottomOutline((Graphics2D)graphics, x, height-bottomInset,
                width-scrollbarSpacerWidth);
            if (!InsetBorder.paintExtra) {
                graphics.setColor(oldColor);
                return;
            }            
        }

        if (viewportBorder != null && viewportBorder.getBorderInsets(component).bottom > 0 && !(viewportBorder instanceof EmptyBorder)) {
            // Paint line when viewport border is applied on bottom of the component
            graphics.drawLine(4, height - 1, width - 6, height - 1);
        }
        graphics.setColor(oldColor);
    }

    /**
     * Paints the border and background for splitPane's scroll pane
     * @param scrollpane
     * @param g
     * @param x
     * @param y
     * @param w
     * @param h
     */
    private void paintSplitPaneScroll(JScrollPane scrollpane, Graphics g, int x, int y, int w, int h) {
        Component view = scrollpane.getViewport().getView();
        // Lists and trees get their background filled with a rounded shape
        if ((view instanceof JList) || (view instanceof JTree)) {
            g.setColor(view.getBackground());
            Object savedSettings = LafUtil.saveSettings(g);
            ((Graphics2D)g).fill(LafUtil.roundRect(scrollpane, 2, 1, scrollpane.getWidth() - 4,
                scrollpane.getHeight() - 3, Palette.getDefaultArcRadius()));
            LafUtil.restoreSettings(g, savedSettings);
        }
        splitPaneBorder.paintBorder(scrollpane, g, x, y, w, h);
    }
    
    /**
     * Checks whether the component is a flat scroll pane.
     *
     * @param component scroll pane to examine
     * @return true if it is flat scoll pane, false otherwise
     **/
    private boolean isFlatScrollPane(Component component)
    {
        if (!(component instanceof JScrollPane))
            return false;

        JScrollPane scrollPane = (JScrollPane)component;

		Object clientPropertyFlat = scrollPane.getClientProperty(strings[0]); // == null when property is not set

        /* Without the client property, a scroll pane that contains
         * a text component is not flat.
         */
        if (clientPropertyFlat == null && 
                scrollPane.getViewport().getView() instanceof JTextComponent)
        {
            return false;
        }
        
        /*
         * Without the client property, a scroll pane whose viewport has no
         * visible border is not flat.
         */
        if (clientPropertyFlat == null && hasZeroViewportInsets(scrollPane)) {
			return false;
		}
        
		boolean defaultFlat = UIManager.getBoolean(strings[2]);

		return PropertyUtil.getBoolean( scrollPane, strings[1], defaultFlat);    
    }
    
    /**
     * Check if Viewport is having no border or a border with zero insets
     *
     * @return true if the viewport has no border or a border with 0 insets
     */
    public static boolean hasZeroViewportInsets(JScrollPane scrollPane) {
        if (scrollPane.getViewportBorder()== null || scrollPane.getViewportBorder() instanceof EmptyBorder) {
            return true;
        }
        Insets borderInsets = scrollPane.getViewportBorder().getBorderInsets(scrollPane);
        if (borderInsets.top == 0 && borderInsets.bottom == 0 && borderInsets.left == 0
                && borderInsets.right == 0) {
            return true;
        }
        return false;
    }
}
