package com.nokia.widgets.buttons;

import com.nokia.laf.Palette;
import com.nokia.laf.FlatButtonUI;
import com.nokia.laf.NokiaLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.layout.LayoutWrapper;
import com.nokia.widgets.util.ComponentUtil;

/**
 * The DropDownButton is a button with an added capability to display a <code>JPopupMenu</code>.
 */
public class DropDownButton extends BaseButton implements PopupMenuListener
{
	private static final String keyString;

	private static final int ARROW_AREA_WIDTH = 24;
	private static final Insets NORMAL_MARGIN = new Insets(6, 18, 8, 30);
	private static final Insets ARROW_MARGIN = new Insets(6, 18, 8, 42);
	private static final Insets COMPACT_MARGIN = new Insets(4, 10, 4, 22);
	private static final Insets COMPACT_ARROW_MARGIN = new Insets(4, 10, 4, 34);
	private static final Insets TOOLBAR_MARGIN = new Insets(0, 4, 0, 15);

	protected JPopupMenu popupMenu;
	private static ArrowIcon arrowIcon;
	private static ArrowIcon hoverArrowIcon;
	private static ArrowIcon disabledArrowIcon;
	private static ArrowIcon focusedArrowIcon;
    private static String dropDownKey;

    private static String alignWithInvokerKey;

	/**
	 * This property determines whether or not to show a divider between the button text
	 * and the arrow.
	 */
	public boolean splitButton;
	private int mouseX = -1;
	private ChangeListener menuSelectionListener;
	private boolean arrowIconVisible = true;

	private static final String strings[];

	static
	{
		keyString = decrypt(",\u00191(v\u0007\u001c0\u001aG\u001c\u001f16");

		strings = new String[] {
			decrypt("\")+,F\u0007\u0005p(]\u0018\u001e.\u000e[\u001b\u0002<4W"), decrypt("\")+,F\u0007\u0005p(]\u0018\u001e.\u000e[\u001b\u0002<4W"), decrypt("\"(15B\u0007\u0005;6FF\u00187\"W>\n,1S\u0006\u001f"), decrypt("\u0000\u0002:=b\u0007\u001b+("), decrypt("\";1(G\u0018&;6GF\u0004.=\\\r\u000f\u001c!{\u0006\u001d13W\u001a"), decrypt("\u0000\u0002:=b\u0007\u001b+("),
			decrypt("-8\u001d\u0019b-"), decrypt("\";1(G\u0018&;6GF\u001b,=T\r\u0019,=V \u000e7?Z\u001c"), decrypt("\u001b\u001b21F*\u001e*,]\u0006"), decrypt("\t\u0007*xv'<\u0010"), decrypt("\u001b\u00031/b\u0007\u001b+("), decrypt("\u001b\u00031/b\u0007\u001b+("),
			decrypt("\"(15P\u0007)1 \u001c\u0018\u0004.-B'\r8+W\u001c"), decrypt("\")+,F\u0007\u0005p(]\u0018\u001e.\u0017T\u000e\u0018;,"), decrypt("\u001b\u00031/b\u0007\u001b+("), decrypt(",$\t\u0016"), decrypt("\"(15B\u0007\u0005;6FF\u0019;9V'\u00052!"), decrypt("\")+,F\u0007\u0005p(]\u0018\u001e.\u000e[\u001b\u0002<4W"),
			decrypt("\")+,F\u0007\u0005p(]\u0018\u001e.\u000e[\u001b\u0002<4W"), decrypt("\")+,F\u0007\u0005p(]\u0018\u001e.\u000e[\u001b\u0002<4W"), decrypt("*\u001e*,]\u0006E:1A\t\t2=V<\u000e&,"), decrypt("K^\u001fms]*")
		};

		arrowIcon = new ArrowIcon(4, 5, Color.decode(strings[21]));
		hoverArrowIcon = new ArrowIcon(4, 5, Palette.hoverColor());
		disabledArrowIcon = new ArrowIcon(4, 5, UIManager.getColor(strings[20]));
		focusedArrowIcon = new ArrowIcon(4, 5, NokiaLookAndFeel.getWhite());

		dropDownKey = decrypt("\";1(G\u0018&;6GF\u000f,7B,\u0004)6");
		alignWithInvokerKey = decrypt("\";1(G\u0018&;6GF\n21U\u0006<7,Z!\u0005(7Y\r\u0019");
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decrypt(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
              case     0: key = 104;
              break;
              case     1: key = 107;
              break;
              case     2: key = 94;
              break;
              case     3: key = 88;
              break;
              default: key = 50;
            }

            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Creates a new DropDownButton
     */
    public DropDownButton()
    {
        initialize();
    }

    /**
     * Creates a new DropDownButton with a text label.
     *
     * @param text The button's label
     */
    public DropDownButton(String text)
    {
        super(text);
        initialize();
    }

    /**
     * Creates a new DropDownButton with a text label and an icon.
     *
     * @param text The button's label
     * @param icon The button's icon
     */
    public DropDownButton(String text, Icon icon)
    {
        super(text, icon);
        initialize();
    }

    /**
     * Creates a new DropDownButton with an icon.
     *
     * @param icon The button's icon
     */
    public DropDownButton(Icon icon)
    {
        super(icon);
        initialize();
    }

    protected void initialize()
    {
        setUI(DropDownButtonUI.createUI(this));
        popupMenu = new JPopupMenu();
        initPopupMenu();

        JComboBox box = new JComboBox();
		putClientProperty(strings[13], box.getClientProperty(strings[12]));

        setMargin(NORMAL_MARGIN);

        setToolButton(false);
        setHorizontalTextPosition(LEADING);

        PopupMouseHandler handler = new PopupMouseHandler();
        removePopupMouseListeners();
        addMouseListener(handler);
        addMouseMotionListener(handler);

        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(strings[15]), strings[11]);
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(strings[9]), strings[10]);

        getActionMap().put(strings[14], new ShowPopupAction());
        menuSelectionListener = new MenuSelectionListener();
	}

	/**
     * Sets whether to show an arrow icon.
     *
     * @param v The flag to indicate whether to show the arrow icon.
     */
    public void setArrowIconVisible(boolean v)
    {
        boolean orig = arrowIconVisible;
		arrowIconVisible = v;

		if (arrowIconVisible != orig)
		{
			updateMargin();
		}
    }

    /**
     * Indicates whether to show an arrow icon.
     *
     * @return whether to show an arrow icon.
     */
    public boolean isArrowIconVisible()
    {
        return arrowIconVisible;
    }

    private void removePopupMouseListeners()
	{
		for (MouseListener listener : getListeners(MouseListener.class))
		{
			if (listener instanceof PopupMouseHandler)
			{
				removeMouseListener(listener);
			}
		}
	}

    /**
     * Configures the JPopupMenu that is displayed when the button is
     * pressed.
     */
    protected void initPopupMenu()
    {
        LayoutManager oLayout = popupMenu.getLayout();
        if (oLayout instanceof LayoutManager2)
        {
            popupMenu.setLayout(new PopupLayout((LayoutManager2) oLayout));
        }

        popupMenu.setBorder(new PopupBorder());
        popupMenu.putClientProperty(dropDownKey, true);
	    popupMenu.putClientProperty(alignWithInvokerKey, false);

        popupMenu.setInvoker(this);
        popupMenu.addPopupMenuListener(this);
    }

    /**
     * @see javax.swing.JComponent#updateUI()
     */
    public void updateUI()
    {
        setUI(DropDownButtonUI.createUI(this));
    }

    public void setSizeVariant(String variant)
    {
        putClientProperty(strings[2], variant);
        updateMargin();
    }

    private void updateMargin()
	{
    	if (!arrowIconVisible)
		{
			setMargin(new Insets(3, 3, 3, 3));
		}
    	else if (ComponentUtil.isLeftToRight(this))
    	{
		    setMargin(splitButton ? COMPACT_ARROW_MARGIN : COMPACT_MARGIN);
		}
		else
		{
			setMargin(splitButton ? ARROW_MARGIN : NORMAL_MARGIN);
		}
	}

	public void setReadOnly(boolean readOnly)
	{
	    putClientProperty(strings[16], readOnly);
	}

	public void addNotify()
	{
        super.addNotify();

        Insets oMargin = getMargin();
        if ((NORMAL_MARGIN.equals(oMargin)) || (TOOLBAR_MARGIN.equals(oMargin)))
        {
            if (getParent() instanceof JToolBar)
			{
			    setMargin(TOOLBAR_MARGIN);
			}
            else
            {
                setMargin(ComponentUtil.isLeftToRight(this) ? COMPACT_MARGIN : NORMAL_MARGIN);
            }
        }
	}

    /**
     * Adds a JMenuItem to the JPopupMenu which is displayed when the button is
     * pressed.
     *
     * @param oMenuItem The JMenuItem to be added.
	 * @return the JMenuItem
     */
    public JMenuItem addMenuItem(JMenuItem oMenuItem)
	{
		return popupMenu.add(oMenuItem);
	}

    /**
     * Adds a separator into the JPopupMenu.
     */
    public void addPopupSeparator()
    {
        popupMenu.addSeparator();
    }

    /**
     * Overrides default <code>Container.add(Component)</code> method by adding
     * the provided Component to this button's JPopupMenu.
     *
     * @param component The Component to be added.
     * @return the Component that was added
     */
    public Component add(Component component)
    {
	    popupMenu.add(component);
        return component;
    }

    /**
     * Sets the JPopupMenu which is shown when the button is pressed.
     *
     * @param menu The JPopupMenu to be set.
     * @return the JPopupMenu
     */
    public JPopupMenu setPopupMenu(JPopupMenu menu)
    {
        if (popupMenu != null)
        {
        	popupMenu.removePopupMenuListener(this);
        }
        
        popupMenu = menu;
	    popupMenu.putClientProperty(dropDownKey, true);
        if (popupMenu.getBorder() instanceof UIResource)
        {
            popupMenu.setBorder(new PopupBorder());
        }

	    LayoutManager oLayout = menu.getLayout();
	    if ((oLayout instanceof LayoutManager2) && (oLayout instanceof UIResource))
	    {
	    	popupMenu.setLayout(new PopupLayout((LayoutManager2) oLayout));
	    }

	    popupMenu.setInvoker(this);
	    popupMenu.addPopupMenuListener(this);
	    return menu;
	}

    public void setSplitButton(boolean split)
    {
        boolean orig = splitButton;
    	splitButton = split;
        if (splitButton)
	    {
		    setMargin(COMPACT_ARROW_MARGIN);
		}
		else
	    {
		    setMargin(COMPACT_MARGIN);
		}
	    if (orig != split)
	    {
	    	revalidate();
	    	repaint();
		}
	    firePropertyChange(strings[8], orig, splitButton);
	}

    /**
     * Indicates whether or not to show a divider between the text of the
     * button and the part which shows the Popup Menu.
     * @return true if there should be a divider, false if not.
     */
    public boolean isSplitButton()
    {
	    return splitButton;
	}

	public void setPopupMenuVisible(boolean show)
    {
        if (show == isPopupMenuVisible())
        {
            return;
        }

        getPopupMenu().putClientProperty(strings[4], true);

        if (isEnabled() && !ComponentUtil.isReadOnly(this) || !show)
        {
            if (show && isShowing())
            {
	            Point oPopupLocation = getPopupLocation();
	            getPopupMenu().putClientProperty(strings[7], getPopupMenu().getPreferredSize().height);

	            getPopupMenu().show(this, oPopupLocation.x, oPopupLocation.y);
	        }
            else
            {
                getPopupMenu().setVisible(false);
            }
        }

        MenuSelectionManager.defaultManager().removeChangeListener(menuSelectionListener);

        if (show)
        {
            JRootPane oRootPane = getPopupMenu().getRootPane();
            if (oRootPane != null)
            {
                oRootPane.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(strings[6]), strings[5]);
                oRootPane.getActionMap().put(strings[3], new HidePopupAction());
                MenuSelectionManager.defaultManager().addChangeListener(menuSelectionListener);
            }
        }
    }

    public boolean isPopupMenuVisible()
    {
        return popupMenu.isVisible();
    }

    /**
     * Returns the JPopupMenu which is shown when the button is pressed.
     *
     * @return the JPopupMenu which is shown when the button is pressed.
     */
    public JPopupMenu getPopupMenu()
    {
        return popupMenu;
    }

    public void showPopupMenu()
    {
        setPopupMenuVisible(true);
    }

    public void hidePopupMenu()
    {
        setPopupMenuVisible(false);
    }

    /**
     * Performs the click as if the pointer were not over the arrow area.
     */
    public void doClick()
    {
        int savedMouseX = mouseX;
	    mouseX = -1;
	    super.doClick();
        mouseX = savedMouseX;
    }

    protected void fireActionPerformed(ActionEvent e)
    {
        if (!isMouseOverArrow())
        {
            super.fireActionPerformed(e);
        }
    }

	private boolean isMouseOverArrow()
	{
		return isSplitButton() && mouseX > 0 && mouseX > getWidth() - ARROW_AREA_WIDTH;
	}

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if (arrowIconVisible)
        {
            paintArrowIcon(g);
        }

	    if (isSplitButton())
	    {
	        paintDivider(g);
	    }
	}

    private void paintArrowIcon(Graphics g)
    {
        ArrowIcon arrow = getArrowIcon();
    	arrow.setColorIndex(ComponentUtil.isLeftToRight(this) ? 4 : 5);

        // The default arrow gets a white shadow one pixel below it
        if (arrow == arrowIcon)
        {
		    focusedArrowIcon.setColorIndex(ComponentUtil.isLeftToRight(this) ? 4 : 5);
		    focusedArrowIcon.paintIcon(this, g, getWidth() - arrowIcon.getIconWidth() - 12,
		        getHeight() / 2 - arrowIcon.getIconHeight() / 2);
        }

        arrow.paintIcon(this, g, getWidth() - arrowIcon.getIconWidth() - 12,
            getHeight() / 2 - arrowIcon.getIconHeight() / 2 - 1);
    }

    protected ArrowIcon getArrowIcon()
    {
        ArrowIcon arrow = arrowIcon;

	    if (isEnabled())
	    {
	        if (isFocusOwner())
		    {
		        return focusedArrowIcon;
		    }

	        if (isSplitButton())
		    {
		        return isMouseOverArrow() ? hoverArrowIcon : arrow;
		    }

	        return model.isRollover() ? hoverArrowIcon : arrow;
	    }
		return disabledArrowIcon;
	}

    private void paintDivider(Graphics g)
	{
        // Tool buttons only show the divider while hovered or armed
    	if (!isToolButton() || model.isRollover() && !model.isPressed() || model.isArmed() && isEnabled())
	    {
            int offset = getModel().isPressed() && model.isArmed() ? 0 : 0;
            int x = getWidth() - ARROW_AREA_WIDTH;
	        if (getParent() instanceof JToolBar)
	        {
		        x++;
	        }

	        if (model.isRollover() && !model.isPressed())
	        {
	            g.setColor(Palette.hoverColor());
	        }
	        else
	        {
	            g.setColor(Palette.borderColor());
	        }

	        g.drawLine(x + offset, 1 + offset, x + offset, getHeight() - 5 + offset);
	    }
	}

    protected Point getPopupLocation()
    {
        int popupX = -1;
	    JPopupMenu oPopupMenu = getPopupMenu();

	    Rectangle oViewableArea = null;
	    Dimension oButtonDimension = getSize();
	    Dimension oPopupDimension = oPopupMenu.getSize();

	    if (oPopupDimension.width == 0)
	    {
	        oPopupDimension = oPopupMenu.getPreferredSize();
		}

        if (oPopupMenu.getBorder() instanceof PopupBorder)
	    {
	        PopupBorder oBorder = (PopupBorder) oPopupMenu.getBorder();

            if (oBorder.isShifted())
	    	{
	            popupX -= oPopupDimension.width - getWidth() - 2;
	    	}
	    }

        Point p = getLocationOnScreen();
	    Toolkit oToolkit = Toolkit.getDefaultToolkit();

        // Pick the correct graphics config
	    GraphicsConfiguration oConfig = getGraphicsConfiguration();
	    oViewableArea = new Rectangle(oToolkit.getScreenSize());
        GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		for (int i = 0; i < devices.length; i++)
	    {
	    	if (devices[i].getType() != GraphicsDevice.TYPE_RASTER_SCREEN)
	    	{
	    		continue;
	    	}
	        GraphicsConfiguration oTestConfig = devices[i].getDefaultConfiguration();
	    	if (oTestConfig.getBounds().contains(p))
	    	{
	    	    oConfig = oTestConfig;
	    	    break;
	    	}
	    }

		if (oConfig != null)
	    {
	        oViewableArea = oConfig.getBounds();
		    Insets oScreenInsets = oToolkit.getScreenInsets(oConfig);
		    oViewableArea.width -= Math.abs(oScreenInsets.left + oScreenInsets.right);
            oViewableArea.height -= Math.abs(oScreenInsets.top + oScreenInsets.bottom);
            p.x -= Math.abs(oScreenInsets.left);
            p.y -= Math.abs(oScreenInsets.top);
	    }

        // Move the popup to the other side of the button when it would leave the screen
        if (ComponentUtil.isRightToLeft(this))
	    {
		    if ((p.x + popupX + oPopupDimension.width >= oViewableArea.width + oViewableArea.x) &&
		        (oViewableArea.width - oButtonDimension.width < 2 * (p.x - oViewableArea.x)))
		    {
		        popupX = oButtonDimension.width - oPopupDimension.width - 1;
		    }
		}
	    else
	    {
		    popupX = oButtonDimension.width - oPopupDimension.width;
		    if ((p.x  + popupX < oViewableArea.x) &&
		        (oViewableArea.width - oButtonDimension.width > 2 * (p.x - oViewableArea.x)))
		    {
		        popupX = 0;
		    }
		}

		int popupY = oButtonDimension.height - 4;
		if (p.y  + popupY + oPopupDimension.height >= oViewableArea.y + oViewableArea.height &&
		    oViewableArea.height - oButtonDimension.height < 2 * (p.y - oViewableArea.y))
	    {
	        popupY = 1 - oPopupDimension.height;
	    }

        return new Point(popupX, popupY);
    }

    private static class PopupLayout extends LayoutWrapper
    {
        public PopupLayout(LayoutManager2 layout)
        {
            super(layout);
        }

	    public Dimension preferredLayoutSize(Container oTarget)
        {
            Dimension oPopupDimension = super.preferredLayoutSize(oTarget);

            // Ensure that the popup is at least as wide as the button
	        JPopupMenu oPopupMenu = (JPopupMenu) oTarget;
	        Component oInvoker = oPopupMenu.getInvoker();
            oPopupDimension.width = Math.max(oPopupDimension.width, oInvoker.getWidth() + 3);
            return oPopupDimension;
        }
    }

    protected class ShowPopupAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            showPopupMenu();
        }
    }

    protected class HidePopupAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            hidePopupMenu();
        }
    }

    private static class DropDownButtonUI extends FlatButtonUI
    {
        static DropDownButtonUI instance = new DropDownButtonUI();

        public static ComponentUI createUI(JComponent button)
        {
            return instance;
        }

        @Override
	    protected boolean isPressedAndArmed(AbstractButton button)
        {
            return super.isPressedAndArmed(button) || ((DropDownButton) button).getPopupMenu().isVisible();
        }
    }

    protected class MenuSelectionListener implements ChangeListener
    {
    	private static final String[] strings;

    	static
		{
			strings = new String[] { decrypt("A`qC\u000bA"), decrypt("lZVg\u000bkCGr") };
    	}

        /**
         * Decodes an encoded string constant.
         */
        private static String decrypt(String text)
        {
            char[] chars = text.toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int key;
                switch (i % 5)
                {
                  case     0: key = 4;
                  break;
                  case     1: key = 51;
                  break;
                  case     2: key = 50;
                  break;
                  case     3: key = 2;
                  break;
                  default: key = 91;
                }

                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }

        public void stateChanged(ChangeEvent oEvent)
        {
	        MenuElement[] oPath = ((MenuSelectionManager) oEvent.getSource()).getSelectedPath();

	        if (!((oPath.length == 0) || (!oPath[0].getComponent().equals(getPopupMenu()))))
            {
                JRootPane oRootPane = popupMenu.getRootPane();
                if (oRootPane != null)
                {
                    oRootPane.getInputMap().remove(KeyStroke.getKeyStroke(strings[0]));
                    oRootPane.getActionMap().remove(strings[1]);
                }
            }
        }
    }

    protected class PopupMouseHandler extends MouseInputAdapter
    {
        boolean dragged = false;

        public void mouseDragged(MouseEvent e)
        {
            dragged = true;
        }

        public void mouseClicked(MouseEvent e)
        {
            if (!isSplitButton() || isMouseOverArrow())
            {
                if (!dragged)
                {
                    setPopupMenuVisible(!isPopupMenuVisible());
                }
            }
        }

        public void mouseReleased(MouseEvent e)
        {
            if (!isSplitButton() || isMouseOverArrow())
            {
                if (dragged)
                {
                    setPopupMenuVisible(!isPopupMenuVisible());
                }
            }

            dragged = false;
            Rectangle oButtonBounds = SwingUtilities.getLocalBounds(e.getComponent());
            if (!oButtonBounds.contains(e.getPoint()))
            {
                setPopupMenuVisible(false);
            }
        }

        public void mouseExited(MouseEvent e)
        {
            mouseX = -1;
            repaint();
        }

        public void mouseMoved(MouseEvent e)
        {
            mouseX = e.getX();
            repaint();
        }
    }

    protected void processKeyEvent(KeyEvent e)
    {
		mouseX = -1;
		super.processKeyEvent(e);
    }

    protected void processMouseEvent(MouseEvent e)
    {
		mouseX = e.getX();
		super.processMouseEvent(e);
	}

    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
    	putClientProperty(strings[19], true);
    	repaint();
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
	    putClientProperty(strings[1], false);
	    putClientProperty(strings[0], false);
        repaint();
    }

    public void popupMenuCanceled(PopupMenuEvent e)
    {
	    putClientProperty(strings[17], false);
	    putClientProperty(strings[18], false);
        repaint();
    }
}
