/*
 * Supplies the viewport look: gradient background painting, and a bordered-panel mode that swaps
 * the enclosing scroll pane's viewport border. The border is swapped when the view is a JPanel at
 * install, or a JPanel or JLabel is added later, and "Viewport.borderedPanels" is on. The old
 * border is kept in savedViewportBorder and restored when such a child is removed. Each delegate
 * is bound to one viewport passed at creation. The viewport's container listener keeps opacity,
 * border and text listeners in step as views change. Text-component views get a background
 * listener that repaints thin strips at the scroll pane's top and bottom edges.
 */
package com.nokia.laf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicViewportUI;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;

import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;

/**
 * @see javax.swing.plaf.basic.BasicViewportUI
 */
public class ViewportStyle extends BasicViewportUI 
	implements ContainerListener{

	/**
	 * Holds a single border; a second swap before a restore overwrites the first saved value.
	 */
	private Border savedViewportBorder = null;
	private JViewport viewport;
	
	/**
	 * @param port JViewport instance.
	 */
	public ViewportStyle(JViewport port) {
		this.viewport = port;
	}

	 /*
     * Utility method for creating component UI delegates.
     * @see javax.swing.plaf.ComponentUI#createUI(javax.swing.JComponent)
     * 
     * @param c
     * @return UI delegate.
     */
	public static ComponentUI createUI(JComponent c) {
		return new ViewportStyle((JViewport)c);
	}

	/* 
	 * @see javax.swing.plaf.ComponentUI#installUI(javax.swing.JComponent) 
	 */
    public void installUI(JComponent viewport){
        super.installUI(viewport);
        // Only the view present at install time is checked here; views added later go through
        // componentAdded.
        if (this.viewport.getView() instanceof JPanel && 
           (this.viewport.getParent() instanceof JScrollPane)){
            JScrollPane pane = (JScrollPane)this.viewport.getParent();
            if( UIManager.getBoolean(strings[2])){
               // LafUtil decides whether the pane's current border may be replaced; if not, no
               // border is saved or swapped.
               if(LafUtil.isReplaceableBorder(pane.getViewportBorder())){
                    savedViewportBorder = pane.getViewportBorder();
                    pane.setViewportBorder(UIManager
                                           .getBorder(strings[1]));
                    }
            }    
        }
    }
	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicViewportUI#installDefaults(javax.swing.JComponent)
	 */
	protected void installDefaults(JComponent viewport) {
		super.installDefaults(viewport);
		
		// Simple scroll mode makes the viewport repaint on each scroll instead of blitting, so the
		// painted background stays in place.
		this.viewport.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
		viewport.addContainerListener(this);
		
		// A table header view leaves the viewport non-opaque; every other view makes it opaque.
		viewport.setOpaque(!(this.viewport.getView() instanceof JTableHeader));
		if (this.viewport.getView() instanceof JTextComponent) {
			this.viewport.getView().addPropertyChangeListener(textPropertyListener );
		}
	}
	
	/**
	 * Overrides functionality from {@link BasicViewportUI}.
	 * We must be able to pull the event listeners off
	 * the View component.
	 */
	protected void uninstallDefaults(JComponent c) {
        super.uninstallDefaults( c );
        c.removeContainerListener( this );
        if( viewport.getView() instanceof JTextComponent ){
        	viewport.getView().removePropertyChangeListener( textPropertyListener );
        }
    }
	
	/**
	 * Repaints the top and bottom edges of the enclosing scroll pane
	 * when the watched property of a text view changes.
	 */
	private PropertyChangeListener textPropertyListener = new ScrollRepaintListener();
	
	private class ScrollRepaintListener
		implements PropertyChangeListener{

		/**
		 * Only background changes of the text view trigger the edge repaints.
		 */
		private static final String watchedProperty = "background";
		
		public void propertyChange(PropertyChangeEvent evt) {
			if (watchedProperty.equals(evt.getPropertyName()) && 
					viewport != null &&
					viewport.getParent() instanceof JScrollPane) {
				JScrollPane scrollPane =(JScrollPane)viewport.getParent();
						 // Repaints the top 5 rows and a 5-row strip starting 6 rows above the
						 // bottom; for a height of 100 that is rows 94 to 98.
						 scrollPane.repaint( 0, 0, 
							    scrollPane.getWidth(), 5 );
						 scrollPane.repaint( 0, scrollPane.getHeight() - 6,
								 scrollPane.getWidth(), 5);
			}
		}
			
	}
	
	public void update(Graphics g,JComponent c){
		// The gradient is used only for an opaque viewport whose background still comes from the
		// look and feel; an application-set color goes to the default fill.
		if(c.isOpaque() && c.getBackground() instanceof UIResource){
			// 0 for panel views, 1 for all other views
			GradientPainter.paintContainerWithFlag(c,g,
					viewport.getView() instanceof JPanel ? 0 : 1 );
			if(viewport.getView() instanceof JTable){
				// The viewport's local bounds, one pixel taller, are handed to LafUtil to paint
				// the table's extension below its rows.
				Rectangle rect = SwingUtilities.getLocalBounds(viewport);
						  rect.height +=1;
				LafUtil.paintTableExtension(g,(JTable)viewport.getView(),rect);
			}
			paint(g,c);
		}else{
			super.update(g,c);
		}
	}
	public void componentAdded(ContainerEvent evt) {
		// Opacity is recomputed from the added child with the same table-header rule as
		// installDefaults.
		viewport.setOpaque(!(evt.getChild() instanceof JTableHeader));
		if(isEligibleScrollChild(evt)){
			JScrollPane pane =(JScrollPane) evt.getComponent().getParent(); 
			if(LafUtil.isReplaceableBorder(pane.getViewportBorder())){
					savedViewportBorder = pane.getViewportBorder();
					pane.setViewportBorder(UIManager.getBorder(strings[3]));                    
			}
		}
		if (evt.getChild() instanceof JTextComponent) {
			evt.getChild().addPropertyChangeListener(textPropertyListener);
		}
	}
	
	public void componentRemoved(ContainerEvent evt) {
		
		if(isEligibleScrollChild(evt)){
			JScrollPane pane =(JScrollPane) evt.getComponent().getParent(); 
			// Restores only when the current border is the same object as the defaults entry, so a
			// border the application set since is kept.
			if(pane.getViewportBorder() == UIManager.getBorder(strings[0])){
				pane.setViewportBorder(savedViewportBorder);
				savedViewportBorder = null;
			}
		}
		// Mirrors componentAdded so a removed text component stops notifying this delegate.
		if (evt.getChild() instanceof JTextComponent) {
			evt.getChild().removePropertyChangeListener(textPropertyListener);
		}
	}
	
	private boolean isEligibleScrollChild(ContainerEvent evt){
		Component comp = evt.getChild();
		Component container = evt.getComponent();
		// Eligible means the child is a JPanel or JLabel, the viewport sits directly in a
		// JScrollPane, and the bordered-panels flag is on.
		if(((comp instanceof JPanel) || 
		    (comp instanceof JLabel))
		    && (container != null) &&
		    (container.getParent() instanceof JScrollPane)
		    &&(UIManager.getBoolean(strings[4]))){
			return true;
		}
		return false;
	}
	
	private static final String[] strings = new String[] {
		"ScrollPane.viewportBorder", "ScrollPane.viewportBorder", "Viewport.borderedPanels", "ScrollPane.viewportBorder", "Viewport.borderedPanels"};
	
}
