/*
 * Supplies the toolbar-separator look: a default size taken from the UI defaults table, and a
 * painted line in the palette's separator color. The install and uninstall hooks register the
 * delegate itself as a property listener on the separator. An orientation change then re-runs the
 * sizing, so the width and height swap follows the new orientation. The sizing and painting both
 * read the separator's current orientation, so they stay consistent with each other.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicToolBarSeparatorUI;

/**
 * UI delegate for toolbar separators.
 *
 */
public class ToolBarSeparatorStyle extends BasicToolBarSeparatorUI
	implements PropertyChangeListener {
	/**
	 * Utility method for creating component UI delegates.
	 * @param c the component
	 * @return the UI delegate
	 */
	public static ComponentUI createUI(JComponent c) {
		return new ToolBarSeparatorStyle();
	}
	
	/**
	 * Install all listeners for this component
	 * @param separator the JSeparator
	 */
	protected void installListeners(JSeparator separator){
		super.installListeners(separator);
		separator.addPropertyChangeListener(this);
	}
	
	/**
	 * Uninstall all listeners for this component
	 * @param separator the JSeparator
	 */
	protected void uninstallListeners(JSeparator separator){
		super.uninstallListeners(separator);
		separator.removePropertyChangeListener(this);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicSeparatorUI#installDefaults(javax.swing.JSeparator)
	 */
	protected void installDefaults(JSeparator s){
		applyDefaultSeparatorSize(s);
	}
	
	private void applyDefaultSeparatorSize(JSeparator s){
		// The cast assumes the component is a JToolBar.Separator; any other JSeparator fails here
		// with a ClassCastException.
		JToolBar.Separator separator = (JToolBar.Separator)s;
	    Dimension size = separator.getSeparatorSize();
	    // A size set by the application is neither null nor a UIResource, so it is left alone;
	    // only missing or look-and-feel sizes are replaced.
	    if ((size == null) || (size instanceof UIResource)) {
	      separator = (JToolBar.Separator)s;
	      size = (Dimension)UIManager.get(strings[0]);
	      if (size != null) {
	        // The defaults entry is laid out for a horizontal separator, so a vertical one gets it
	        // transposed: an entry of 2 by 8 becomes 8 wide and 2 high.
	        if (separator.getOrientation() == SwingConstants.VERTICAL)
	          size = new DimensionUIResource(size.height, size.width);
	        separator.setSeparatorSize(size);
	      }
	    }
	}
	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicSeparatorUI#paint(java.awt.Graphics, javax.swing.JComponent)
	 */
	public void paint(Graphics g,JComponent c){
		super.paint(g,c);
		
		if(!(c instanceof JSeparator)) return;
		
		JSeparator separator = (JSeparator)c;
		Color oldColor = g.getColor();
		
		// The line is drawn over whatever the superclass painted, and the caller's color is put
		// back before each return.
		g.setColor(Palette.getSeparatorColor() );
		
		Insets insets = c.getInsets();
		
		if ( separator.getOrientation() == SwingConstants.VERTICAL ) {
        	
            int x = c.getWidth() / 2;

            // Two adjacent one-pixel lines, separator color then white at x + 1, run between the
            // top and bottom insets.
            g.drawLine( x, insets.top, x, c.getHeight() - insets.bottom );
            g.setColor( NokiaLookAndFeel.getWhite() );
            g.drawLine( x + 1, insets.top, x + 1, c.getHeight() - insets.bottom );
            // When fallbackEnabled is set, the method falls through; the horizontal test below is
            // false for a vertical separator, so only the color restore follows.
            if ( !NokiaLookAndFeel.fallbackEnabled ) {
            	g.setColor( oldColor );
                return;
            }
        } 
        
        if ( separator.getOrientation() == SwingConstants.HORIZONTAL ) {
            int y = c.getHeight() / 2;

            g.drawLine( insets.left, y, c.getWidth() - insets.right, y );
        }
        
        g.setColor( oldColor );
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		// Only the orientation property, the second key, triggers re-sizing; other property events
		// are ignored.
		if(strings[1].equals(e.getPropertyName()))
			applyDefaultSeparatorSize((JSeparator)e.getSource());
		
	}
	private static final String[] strings = new String[] {"ToolBar.separatorSize", "orientation"};

}
