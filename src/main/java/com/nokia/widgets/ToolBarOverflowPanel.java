package com.nokia.widgets;

import com.nokia.widgets.icons.ArrowIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Holds a tool bar in a menu bar. When the tool bar is wider than the room it is
 * given, the components at its end that do not fit are hidden and an overflow
 * button offers them on a popup: they move onto the popup while it is open and
 * back into the tool bar when it closes.
 */
class ToolBarOverflowPanel extends JComponent {
    private static final int BUTTON_WIDTH = 24;
    private final JToolBar toolBar;
    private final JButton overflowButton;
    private final JPopupMenu popup = new JPopupMenu();
    private final JToolBar popupBar = new JToolBar( JToolBar.VERTICAL );
    // the components of the tool bar's end that do not fit, in tool bar order
    private final List<Component> overflow = new ArrayList<Component>();

    ToolBarOverflowPanel( JToolBar toolBar ) {
        this.toolBar = toolBar;
        overflowButton = new JButton( new ArrowIcon( 16, 4, toolBar.getForeground() ) );
        overflowButton.setFocusable( false );
        overflowButton.setVisible( false );
        overflowButton.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    showOverflow();
                }
            });
        popupBar.setFloatable( false );
        popup.add( popupBar );
        popup.addPopupMenuListener( new PopupMenuListener() {
                public void popupMenuWillBecomeVisible( PopupMenuEvent e ) {}
                public void popupMenuWillBecomeInvisible( PopupMenuEvent e ) {
                    restoreOverflow();
                }
                public void popupMenuCanceled( PopupMenuEvent e ) {}
            });
        add( toolBar );
        add( overflowButton );
    }

    /** The full width of the tool bar, with the components hidden in the overflow. */
    public Dimension getPreferredSize() {
        Dimension size = toolBar.getPreferredSize();
        for ( Component c : overflow ) {
            size.width += c.getPreferredSize().width;
        }
        return size;
    }

    public Dimension getMinimumSize() {
        return new Dimension( BUTTON_WIDTH, toolBar.getMinimumSize().height );
    }

    /** Hands the tool bar back whole when it is taken out of this panel. */
    public void remove( Component comp ) {
        if ( comp == toolBar ) {
            for ( Component c : overflow ) {
                c.setVisible( true );
            }
            overflow.clear();
        }
        super.remove( comp );
    }

    public void doLayout() {
        // while the popup is open the overflow components stand on it
        if ( popup.isVisible() ) {
            return;
        }
        for ( Component c : overflow ) {
            c.setVisible( true );
        }
        overflow.clear();
        int width = getWidth();
        if ( toolBar.getPreferredSize().width > width ) {
            Component[] items = toolBar.getComponents();
            for ( int i = items.length - 1; i >= 0 && toolBar.getPreferredSize().width > width - BUTTON_WIDTH; i-- ) {
                if ( items[i].isVisible() ) {
                    items[i].setVisible( false );
                    overflow.add( 0, items[i] );
                }
            }
        }
        int toolBarWidth = overflow.isEmpty() ? width : width - BUTTON_WIDTH;
        overflowButton.setVisible( !overflow.isEmpty() );
        toolBar.setBounds( 0, 0, toolBarWidth, getHeight() );
        overflowButton.setBounds( toolBarWidth, 0, BUTTON_WIDTH, getHeight() );
    }

    private void showOverflow() {
        for ( Component c : overflow ) {
            popupBar.add( c );
            c.setVisible( true );
        }
        popup.show( overflowButton, 0, overflowButton.getHeight() );
    }

    private void restoreOverflow() {
        for ( Component c : overflow ) {
            c.setVisible( false );
            toolBar.add( c );
        }
        popupBar.removeAll();
        revalidate();
        repaint();
    }
}
