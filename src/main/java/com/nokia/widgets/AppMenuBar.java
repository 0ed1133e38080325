package com.nokia.widgets;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.toolbar.WrappingToolbarLayout;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.PlatformUtil;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Shape;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
   Menu bar that displays a list of menus along with a tool bar,
   a logo label and an optional application name drawn in a banner.
*/
public class AppMenuBar extends JMenuBar {
    private static final String [] lookupStrings = {
        decode( "ib]P\"W~[t=Q|^A rqEO'J>LR7XuNR7ZGUD&V" ), decode( "ib]P\"W~[t=Q|^A rqEO'J>KR3N`UN5" ), decode( "]\u007fQ\u000f<Q{UA}RqZ\u000f;]\u007fRS}R\u007f[O|N~[" )
    };
    public static final Color[] bannerColors = new Color[] {
        new Color(0xF2F2F2), NokiaLookAndFeel.getWhite()
    };
    private static final Color highlightColor;
    private static final Color outlineColor;
    private static final Color[] logoColors;
    private static final Color[] menuColors;
    private static final Color[] shadowColors;
    private JLabel logoLabel = new JLabel();
    private JToolBar toolBar;
    private boolean toolBarOverflow = false;
    private static final int defaultHeight = 24;
    private String applicationName = null;
    private Component bannerComponent;
    private MenuBarLayout layout = new MenuBarLayout();

    /**
       Constructs a menu bar using the specified tool bar.
       @param icon The icon to display at the right corner of the menu bar.
       @param toolBar The tool bar to display
    */
    public AppMenuBar( Icon icon, JToolBar toolBar ) {
        setLayout( layout );
        setBackground( Color.WHITE );
        add( logoLabel );
        setLogoIcon( icon );
        logoLabel.setOpaque( false );
        this.toolBar = toolBar;
        add( toolBar );
        addComponentListener( new ComponentAdapter() {
                public void componentResized( ComponentEvent event ) {
                    revalidate();
                }
            });
    }

    public AppMenuBar( JToolBar toolBar ) {
        this( createDefaultIcon(), toolBar );
    }

    /**
       Constructs a menu bar with an empty tool bar and
       tool bar overflow enabled.
    */
    public AppMenuBar() {
        this( createDefaultIcon(), new JToolBar() );
        setToolBarOverflowEnabled( true );
    }

    /**
       Sets the application name that is drawn
       in the banner.
    */
    public void setApplicationName( String name ) { this.applicationName = name; }

    /**
       Draws the background, banner and outlines.
    */
    protected void paintComponent( Graphics g ) {
        super.paintComponent( g );
        paintToolBarBanner( g, this, toolBar, logoLabel, applicationName );
    }

    /**  Draws the background, banner and outlines on the component.
         @param g graphics to draw into
         @param c The component into which the banner is drawn
         @param toolBar the tool bar or null
         @param logoLabel the logo component in the top right corner
         @param applicationName application name or null
     */
    public static void paintToolBarBanner( Graphics g, JComponent c,
                                           JToolBar toolBar, JComponent logoLabel,
                                           String applicationName ) {
        boolean toolBarIsEmpty = toolBar == null || toolBar.getComponentCount() == 0;
        boolean hasPreferredToolBarSize = toolBar != null && toolBar.isPreferredSizeSet();
        // nothing to paint for an empty tool bar without a preferred size
        if ( toolBarIsEmpty && !hasPreferredToolBarSize ) {
            return;
        }
        Object state = LafUtil.saveState( g );
        int width = c.getWidth();
	int height = c.getHeight();

        GradientPainter.paintGlossyGradient( c, g, bannerColors,
                                             0, 0,
                                             width, height - toolBar.getHeight() - 9 );
        int bannerTop = toolBar.getHeight() + 3;
        int logoLabelWidth = logoLabel.getWidth();
        int menuMinimumInset = 90;
        if ( PlatformUtil.isNewPlatform() ) {
            // wider menu inset on the newer platform
            menuMinimumInset += 120;
            // logoLabel path
            GeneralPath logoPath = LafUtil.createBannerPath( g, c,
                                                             width - 90 - logoLabelWidth,
                                                             bannerTop );
            GradientPainter.fillShapeVerticalGradient( c, g, logoColors, logoPath );
            drawOutline( (Graphics2D) g, logoPath );
        }
        int toolBarWidth = getToolBarWidth( c, toolBar );
        int menuOutlineStart = Math.max( toolBarWidth,
                                         c.getWidth()/3 + 30 );
        int menuGap = 12;
        int mostRight = Math.max(
                                 menuOutlineStart + 24 + 24 + 8 + measureString( g, applicationName ) + menuGap,
                                 width - menuMinimumInset - logoLabelWidth );
        int leastRight = width - logoLabelWidth - 23 - 18 - 18;
        if ( mostRight > leastRight ) {
            mostRight = leastRight;
        }
        // menu path
        GeneralPath menuPath = LafUtil.createBannerPath( g, c, mostRight, bannerTop );
        GradientPainter.fillShapeVerticalGradient( c, g, menuColors, menuPath );
        Shape toolBarOutline = fillShape( g, toolBar,
                                          createBannerShape( g, c, toolBar, bannerTop,
                                                             menuOutlineStart, mostRight,
                                                             drawApplicationName( g, c, toolBar, logoLabelWidth,
                                                                                  menuOutlineStart, menuPath,
                                                                                  applicationName ) ) );

        drawShadow( g, height, toolBarOutline );

        LafUtil.restoreState( g, state );
    }

    private static void drawOutline( Graphics2D g2, Shape shape ) {
        g2.setColor( outlineColor );
        g2.draw( shape );
        g2.translate( -1, 1 );
        g2.setColor( highlightColor );
        g2.draw( shape );
        g2.translate( 1, -1 );
    }

    private static Shape fillShape( Graphics g, JToolBar toolBar, Shape shape ) {
        g.setColor( toolBar.getBackground() );        
        ((Graphics2D) g).fill( shape );
        return shape;
    }

    private static Shape createBannerShape( Graphics g, JComponent c, JToolBar toolBar,
                                            int bannerTop, int menuOutlineStart,
                                            int menuOutlineEnd, boolean addArrowSpace ) {
        int toolBarShapeWidth = Math.max( Math.min( c.getWidth() / 3, menuOutlineEnd ),
                                          menuOutlineStart );
        toolBarShapeWidth -= 20;
        if ( addArrowSpace ) {
            toolBarShapeWidth = getToolBarWidth( c, toolBar ) - 24 - 9;
        }
        return LafUtil.createBannerPath( g, c, toolBarShapeWidth, bannerTop );
    }

    private static void drawShadow( Graphics g, int height, Shape toolBarShape ) {
        Shape savedClip = g.getClip();
        g.clipRect( 0, 0, (int) toolBarShape.getBounds().getWidth(), height );
        g.setColor( shadowColors[0] );        
        g.translate( -1, 0 );
        ((Graphics2D) g).draw( toolBarShape );
        g.setColor( shadowColors[1] );
        g.translate( -1, 1 );
        ((Graphics2D) g).draw( toolBarShape );
        g.setColor( shadowColors[2] );
        g.translate( -1, 1 );
        ((Graphics2D) g).draw( toolBarShape );    
        g.setColor( shadowColors[3] );
        g.translate( -1, 1 );
        ((Graphics2D) g).draw( toolBarShape );
        g.translate( 4, -3 );
        g.setClip( savedClip );        
    }

    private static boolean drawApplicationName( Graphics g, JComponent c, JToolBar toolBar,
                                                int logoLabelWidth, int menuOutlineStart,
                                                Shape menuPath, String applicationName ) {
        // draw the app name
        if ( applicationName != null ) {
            g.setFont( g.getFont().deriveFont( 16f ) );
            g.setColor( NokiaLookAndFeel.getBlack() );        
            int appNameX = menuOutlineStart + 24 + 24;
            boolean middle = appNameX + measureString( g, applicationName ) > c.getWidth() - logoLabelWidth - 18 - 4;
            if ( middle ) {
                appNameX = Math.min( appNameX, getToolBarWidth( c, toolBar ) + 18 + 3 );
            }
            int extra = middle ? 3 : 0;
            applicationName = LafUtil.truncateString( applicationName, g.getFontMetrics(),
                                                      c.getWidth() - appNameX );
            g.drawString( applicationName,
                          appNameX,
                          c.getHeight() - 10 + extra );
            g.setColor( NokiaLookAndFeel.getWhite() );
            Shape savedClip = g.getClip();
            g.setClip( menuPath );
            g.drawString( applicationName,
                          appNameX,
                          c.getHeight() - 11 + extra );
            g.setClip( savedClip );
            return middle;
        }
        return false;
    }

    private static int getToolBarWidth( JComponent c, JToolBar toolBar ) {
        if ( toolBar.getClientProperty( lookupStrings[0] ) != null ) {
            return toolBar.getPreferredSize().width;
        } else {
            return toolBar.getParent() instanceof ToolBarOverflowPanel ? 
                toolBar.getParent().getWidth() : toolBar.getWidth();
        }
    }

    private static int measureString( Graphics g, String string ) {
        return SwingUtilities.computeStringWidth( g.getFontMetrics( g.getFont() ), string );
    }

    /**
       Sets the overflow enable flag. If the flag is changed then this
       method revalidates/repaints the menu bar.
       @param toolBarOverflow If true then the menu bar enables tool bar overflow
    */
    public void setToolBarOverflowEnabled( boolean toolBarOverflow ) {
        // don't do anything if it hasn't changed
        if ( toolBarOverflow == this.toolBarOverflow ) return;
        this.toolBarOverflow = toolBarOverflow;

        if ( this.toolBarOverflow ) {
            // remove the tool bar from the menu bar
            remove( toolBar );
            // add the tool bar to the overflow panel and add the overflow panel
            add( new ToolBarOverflowPanel( toolBar ), 1 );
            if ( WidgetFlags.alternateMode != 0 && toolBar.getParent() != this ) {
                remove( toolBar.getParent() );
                add( toolBar );
            }
        } else {
            if ( toolBar.getParent() != this ) {
                // remove the tool bar from the overflow panel
                remove( toolBar.getParent() );
                // add the tool bar directly to the menu bar
                add( toolBar, 1 );
            }
        }

        // reset the enabled flag in the layout manager
        layout.setOverflowEnabled( toolBarOverflow );

        revalidate();
        repaint();
    }

    /**
       Sets whether the tool bar can wrap.
       @param toolBarWrap If true then tool bar can wrap
    */
    public void setToolBarWrappingEnabled( boolean toolBarWrap ) {
        toolBar.putClientProperty( lookupStrings[1], toolBarWrap );
        toolBar.setLayout( toolBarWrap ? WrappingToolbarLayout.createRowLayout()
                           : new BoxLayout( toolBar, BoxLayout.LINE_AXIS ) );
    }

    /**
       Returns the logo component.
    */
    public JLabel getLogoLabel() { return logoLabel; }

    /**
       Returns the tool bar used in this menu bar.
    */
    public JToolBar getToolBar() {
        return toolBar;
    }

    /**
       Sets the new tool bar that should be
       used in this menu bar.  The old tool bar will 
       be removed and the new tool bar will be added
       in the old one's place.
       @param newToolBar The new tool bar to add
    */
    public void setToolBar( JToolBar newToolBar ) {
        // don't do anything if the new tool bar is already being used
        if ( toolBar == newToolBar ) return;

        // save the old tool bar
        JToolBar oldToolBar = toolBar;
        // assign the new tool bar
        toolBar = newToolBar;
        
        // if tool bar overflow is enabled
        if ( toolBarOverflow ) {
            // remove the old tool bar's parent
            remove( oldToolBar.getParent() );
            // add the tool bar to the overflow panel
            add( new ToolBarOverflowPanel( toolBar ), 1 );
            if ( WidgetFlags.alternateMode != 0 ) {
                remove( oldToolBar );
                add( toolBar );
            }
        } else {
            // otherwise overflow isn't enabled so we can
            // simply remove and add the tool bar components
            remove( oldToolBar );
            add( toolBar, 1 );
        }
        
        revalidate();
        repaint();
    }

    public void setOptionalBannerComponent( Component bannerComponent ) {
        if ( this.bannerComponent == bannerComponent ) return;
        Component oldBannerComponent = this.bannerComponent;
        if ( oldBannerComponent != null ) {
            remove( oldBannerComponent );
        }
        if ( bannerComponent == null ) {
            remove( this.bannerComponent );
            if ( WidgetFlags.alternateMode != 0 ) {
                add( bannerComponent );
            }
        } else {
            add( bannerComponent );
        }
        this.bannerComponent = bannerComponent;
        layout.setOptionalBanner( this.bannerComponent );
        revalidate();
        repaint();
    }

    /**
       Returns the optional banner component between
       the menus and the logo component.
    */
    public Component getOptionalBannerComponent() {
        return bannerComponent;
    }

    /** Returns the number of menus, ignoring the tool bar and logo label
     */
    public int getMenuCount() {
        // two less than normal because the tool bar and logo label are the first two entries
        return super.getMenuCount() - 2;
    }

    /** Returns the menu found ignoring the tool bar and logo label
        @param index the menu index
    */
    public JMenu getMenu( int index ) {
        return super.getMenu( index + 2 );
    }

    public void setApplicationIcon( Icon icon ) {
        // do nothing
    }

    /**
       Returns the default icon
    */
    protected static Icon createDefaultIcon() {
        return ResourceStrings.loadIcon( lookupStrings[2] );
    }

    /**
       Sets the icon used by the logo label.
       @param icon The icon or null
    */
    public void setLogoIcon( Icon icon ) {
        logoLabel.setIcon( icon );
        logoLabel.setDisabledIcon( icon );
    }

    /**
       Returns the current icon used by the logo label.
    */
    public Icon getLogoIcon() { return logoLabel.getIcon(); }

    // strings are stored XOR-encoded with a five character key
    private static String decode( String encoded ) {
        char[] chars = encoded.toCharArray();
        for ( int i = 0; i < chars.length; i++ ) {
            int key;
            switch ( i % 5 ) {
                case 0: key = 62; break;
                case 1: key = 16; break;
                case 2: key = 60; break;
                case 3: key = 32; break;
                default: key = 82; break;
            }
            chars[i] = (char) ( chars[i] ^ key );
        }
        return new String( chars ).intern();
    }

    /**
       Layout manager for the menu bar which wraps the menus
       over one or more rows and places the tool bar at the bottom.
    */
    public static class MenuBarLayout implements LayoutManager {
        private static final String [] lookupStrings = {
            decode( "*Vj5L\u0014Jl\u0011S\u0012Hi$N1Er*I\t\n{7Y\u001bAy7Y\u0019sb!H\u0015" ), decode( "<T{\u0008Y\u0013QI$NSCj5" ), decode( "<T{\u0008Y\u0013QI$NSPd5s\u001bBx H" ), decode( "<T{\u0008Y\u0013QI$NSIn+I?Ey\rS\u000eP" ), decode( "<T{\u0008Y\u0013QI$NSIn+I?Ey\rS\u000eP" )
        };
        private final int topOffset = UIManager.getInt( lookupStrings[2] );
        private final int gap = UIManager.getInt( lookupStrings[1] );
        private static final int rightMargin = 18;

        public static final int MODE_LEFT = 1;
        public static final int MODE_RIGHT = 4;

        private boolean overflowEnabled = false;
        private Component optionalBanner = null;

        // strings are stored XOR-encoded with a five character key
        private static String decode( String encoded ) {
            char[] chars = encoded.toCharArray();
            for ( int i = 0; i < chars.length; i++ ) {
                int key;
                switch ( i % 5 ) {
                    case 0: key = 125; break;
                    case 1: key = 36; break;
                    case 2: key = 11; break;
                    case 3: key = 69; break;
                    default: key = 60; break;
                }
                chars[i] = (char) ( chars[i] ^ key );
            }
            return new String( chars ).intern();
        }

        public void addLayoutComponent( String name, Component comp ){/*do nothing*/}
        public void removeLayoutComponent( Component comp ) {/*do nothing*/}
        
        public void setOverflowEnabled( boolean overflowEnabled ) {
            this.overflowEnabled = overflowEnabled;
        }

        public void setOptionalBanner( Component optionalBanner ) {
            this.optionalBanner = optionalBanner;
        }

        public Dimension preferredLayoutSize( Container aContainer ) {
            JMenuBar mb = (JMenuBar) aContainer;
            int ncomponents = aContainer.getComponentCount();
            int menuWidth = 0;
            int menuHeight = 0;
            Insets insets = aContainer.getInsets();
            Component comp = null;
            Dimension d = null;
            int height = 0;
            int width = insets.left+insets.right;
            int numberOfRows = 1;
            // the width of the menus in the current row
            int rowWidth = 0;

            // the gap
            int gap = this.gap;
            // the tool bar of the menu bar or of its host
            JToolBar toolBar = findToolBar( mb );
            // the tool bar width and height
            int toolBarWidth = 0;
            int toolBarHeight = 0;
            // find the root pane of 'aContainer'
            JRootPane rootPane = SwingUtilities.getRootPane( aContainer );
            // if the root pane isn't null
            int rootPaneWidth = 0;
            if ( rootPane != null ) {
                // get the rootpane's insets.
                Insets rootPaneInsets = rootPane.getInsets();
                rootPaneWidth = rootPane.getWidth() -
                    rootPaneInsets.left - rootPaneInsets.right;
            }
            JLabel logo = findLogoLabel( mb );
            int menusLeftBoundary = insets.left + 1;
            int menuWrapWidth = rootPaneWidth - insets.right - gap -
                logo.getPreferredSize().width - 6 - menusLeftBoundary;

            for( int i = 0; i < ncomponents; i++ ) {
                comp = aContainer.getComponent(i);
                d = comp.getPreferredSize();
                if ((comp instanceof JMenu) && comp.isVisible()) {
                    menuWidth += d.width;
                    if ( rowWidth + d.width > menuWrapWidth ) {
                        rowWidth = d.width;
                        numberOfRows++;
                        if ( WidgetFlags.alternateMode != 0 ) {
                            rowWidth += d.width;
                        }
                    } else {
                        rowWidth += d.width;
                    }
                    menuHeight = Math.max(menuHeight, d.height);
                }
            }
            // the number of menu rows, multiplied by the menu height
            height = Math.min(mb.getMenuCount(), numberOfRows)*menuHeight;
            // the total width of the menus plus the gap
            toolBarWidth = menuWidth+gap;
            // add the larger of the available tool bar width and the menu width
            int logoLabelWidth = logo.getPreferredSize().width;
            int availableWidthForToolBar = getAvailableWidth( aContainer, logoLabelWidth );
            if ( availableWidthForToolBar > toolBarWidth ) {
                width += availableWidthForToolBar;
                if ( WidgetFlags.alternateMode != 0 ) {                
                    width += toolBarWidth;
                }
            } else {
                width += toolBarWidth;
            }
            int toolBarVOffset = toolBar != null && toolBar.getComponentCount() > 0 ? 5 : 2;
            height = insets.top+insets.bottom+ height + toolBarVOffset;
            if ( toolBar != null ) {
                int toolBarWidthOffset = overflowEnabled ? 24 : 0;
                toolBar.putClientProperty( lookupStrings[0],
                                           availableWidthForToolBar - toolBarWidthOffset );
                toolBar.invalidate();
                toolBarHeight = toolBar.getPreferredSize().height;
            }

            return new Dimension(width, height+toolBarHeight);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize( parent );
        }
        
        public void layoutContainer(Container parent) {
            
            JMenuBar menuBar = (JMenuBar) parent;
            Component comp = null;
            Dimension d = null;
            
            int ncomponents = parent.getComponentCount();
            
            Insets insets = parent.getInsets();
            Dimension size = parent.getSize();
            boolean ltr = parent.getComponentOrientation().isLeftToRight();
            JLabel logo = findLogoLabel( menuBar );
            int logoWidth = logo.getPreferredSize().width;
            int width = 0;
            // the gap
            int gap = this.gap;
            // the height laid out for the current row
            int currentRowHeight = 0;
            // the left and right X coordinates to use when laying out menus
            int menusLeftBoundary = insets.left+1;
            int menusRightBoundary = size.width - insets.right - gap - logoWidth - 6;
            if ( !ltr ) {
                menusLeftBoundary = size.width - insets.right;
                menusRightBoundary = insets.left + gap;
            }
            width = menusLeftBoundary;

            logo.getPreferredSize();
            layoutBanner( parent, ltr, logo );

            int menuBarHeight = insets.top;
            for( int i = 0 ; i < ncomponents ; i++ ) {
                comp = parent.getComponent(i);
                d = comp.getPreferredSize();
                placed: {
                    if ((comp instanceof JMenu) && comp.isVisible()) {
                        if ( ltr ) {
                            // the menu still fits into the current row
                            if ((width+d.width <= menusRightBoundary) ||
                                (width == menusLeftBoundary)) {
                                currentRowHeight = Math.max(d.height, currentRowHeight);
                                comp.setLocation(width, menuBarHeight);
                                width += d.width;
                                comp.setSize(d);
                                if ( WidgetFlags.alternateMode == 0 ) {
                                    break placed;
                                }
                            }
                            // start a new row
                            menuBarHeight += currentRowHeight;
                            currentRowHeight = d.height;
                            comp.setLocation(menusLeftBoundary, menuBarHeight);
                            width = menusLeftBoundary + d.width;
                            comp.setSize(d);
                            if ( WidgetFlags.alternateMode == 0 ) {
                                break placed;
                            }
                        }
                        // the menu still fits into the current row
                        if (width-d.width >= menusRightBoundary) {
                            currentRowHeight = Math.max(d.height, currentRowHeight);
                            width -= d.width;
                            comp.setLocation(width, menuBarHeight);
                            comp.setSize(d);
                            if ( WidgetFlags.alternateMode == 0 ) {
                                break placed;
                            }
                        }
                        // start a new row
                        menuBarHeight += currentRowHeight;
                        currentRowHeight = d.height;
                        comp.setLocation(menusLeftBoundary - d.width, menuBarHeight);
                        width = menusLeftBoundary - d.width;
                        comp.setSize(d);
                        if ( WidgetFlags.alternateMode == 0 ) {
                            break placed;
                        }
                    }

                    if ((comp instanceof JToolBar) ||
                        (comp instanceof ToolBarOverflowPanel)) {
                        if ( ltr ) {
                            comp.setLocation(insets.left + 4,
                                             size.height - insets.bottom - d.height);
                            if ( WidgetFlags.alternateMode != 0 ) {
                                comp.setLocation(insets.left,
                                                 size.height - insets.bottom - d.height);
                            }
                        } else {
                            comp.setLocation(insets.left,
                                             size.height - insets.bottom - d.height);
                        }
                        int toolBarWidth = getAvailableWidth( parent, logo.getPreferredSize().width );
                        comp.setSize( (d.width <= toolBarWidth) ? d.width : toolBarWidth, d.height );
                        if ( WidgetFlags.alternateMode == 0 ) {
                            break placed;
                        }
                    }

                    if ( comp == optionalBanner ) {
                        comp.setLocation( size.width - insets.right - d.width -
                                          insets.right - rightMargin - gap - logo.getWidth(),
                                          insets.top + topOffset );
                        comp.setSize( d.width, d.height );
                    }
                }
            }
        }

        private void layoutBanner( Container parent, boolean ltr, JLabel logo ) {
            Insets insets = parent.getInsets();
            Dimension size = parent.getSize();

            Dimension bannerSize = logo.getPreferredSize();

            if ( ltr ) {
                int y = insets.top + topOffset;
                if ( y + logo.getPreferredSize().height > parent.getHeight() ) {
                    y = parent.getHeight()/2 - logo.getPreferredSize().height/2;
                }
                logo.setLocation( size.width - insets.right - bannerSize.width - gap, y );
                if ( WidgetFlags.alternateMode != 0 ) {
                    logo.setLocation( insets.left + gap, insets.top + topOffset );
                }
            } else {
                logo.setLocation( insets.left + gap, insets.top + topOffset );
            }
            logo.setSize( bannerSize );
        }

        // returns the tool bar of this menu bar, otherwise
        // the tool bar of the host stored as a client property
        protected JToolBar findToolBar( JMenuBar parent ) {
            if ( parent instanceof AppMenuBar ) {
                return ((AppMenuBar)parent).getToolBar();
            } else {
                // get the menu bar host from the menu bar
                MenuBarHost host = (MenuBarHost) parent.getClientProperty( lookupStrings[4] );
                // the toolbar
                return host.getToolBar();
            }
        }

        // returns the logo label of this menu bar, otherwise
        // the logo label of the host stored as a client property
        protected JLabel findLogoLabel( JMenuBar parent ) {
            if ( parent instanceof AppMenuBar ) {
                return ((AppMenuBar)parent).getLogoLabel();
            } else {
                // get the menu bar host from the menu bar
                MenuBarHost host = (MenuBarHost) parent.getClientProperty( lookupStrings[3] );
                // the logo label
                return host.getLogoLabel();
            }
        }

        private int getAvailableWidth( Container container, int logoLabelWidth ) {
            Insets insets = container.getInsets();
            // available width for the tool bar
            int width = container.getWidth() - insets.left - insets.right - logoLabelWidth;
            // width without the logo, a left space, the gap and a right offset
            return width - 4 - gap - 12;
        }
    }

    static {
        highlightColor = UIManager.getColor( decode( "j\u007fSL\u0010_b\u0012S7NqNA&QbtI5V|UG:J" ) );
        outlineColor = UIManager.getColor( decode( "j\u007fSL\u0010_b\u0012S7NqNA&Qb\u007fO>Qb" ) );
        logoColors = (Color[]) UIManager.get( decode( "\u007f`Lm7Pe~A \u0010|SG=}\u007fPO M" ) );
        menuColors = (Color[]) UIManager.get( decode( "\u007f`Lm7Pe~A \u0010}YN'}\u007fPO M" ) );
        shadowColors = new Color[] {
            new Color( 100, 100, 100, 0x30 ),
            new Color( 100, 100, 100, 0x18 ),
            new Color( 100, 100, 100, 0xC ),
            new Color( 100, 100, 100, 0x5 ),
        };
    }
}
