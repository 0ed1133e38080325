package com.nokia.laf.tabbedpane;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListDataListener;

/**
 * A subclass of a JPopup. Contains the overflow tabs list, the tab positioned
 * via the menu button.
 */
public class TabOverflowPopup extends JPopupMenu {

	private static final String[] lookupStrings;

	/**
	 * The scrollPane in which all the items are added
	 */
	protected JScrollPane scrollPane;
	/**
	 * The list of items
	 */
	protected JList list;
	/**
	 * The tabbedPane
	 */
	protected JTabbedPane tabbedPane;
	/**
	 * A mouse listener for the list
	 */
	protected MouseListener listMouseListener;
	/**
	 * A mouse motion listener for the list
	 */
	protected MouseMotionListener listMotionListener;
	/**
	 * A mouse listener for the tab that activates the menu
	 */
	protected MouseListener tabMouseListener;
	/**
	 * A mouse motion listener for the tab that activates the menu
	 */
	protected MouseMotionListener tabMotionListener;
	/**
	 * Indicates if the popup is being dragged
	 */
	protected boolean dragging = false;
	/**
	 * Indicates if the popup is scrolling
	 */
	protected boolean scrolling = false;
	/**
	 * Indicates the number of menu items visible at a time
	 */
	protected int maxRowCount = 5;
	/**
	 * Indicates if the popup is scrolling down or up
	 */
	protected int scrollDirection = SCROLL_UP;
	/**
	 * The timer used in the scrolling
	 */
	protected Timer scrollTimer;
	private static Object popupKey = null;
	private static final ListModel emptyModel = new ListModel() {

		@Override
		public void addListDataListener(ListDataListener l) {
		}

		@Override
		public Object getElementAt(int index) {
			return null;
		}

		@Override
		public int getSize() {
			return 0;
		}

		@Override
		public void removeListDataListener(ListDataListener l) {
		}
	};
	protected PropertyChangeListener orientationListener;
	/**
	 * A variable that indicates if the menu should be drawn upward or
	 * downward.
	 */
	public static boolean reversed = false;

	static {
		String[] strings = new String[8];
		int slot = 0;
		int next = -1;
		String encoded = "G\u0007],va8n?whzX2xy";
		while (true) {
			String current = encoded;
			int state = next;
			char[] chars = current.toCharArray();
			char[] buffer = chars;
			int i = 0;
			while (buffer.length > i) {
				char ch = buffer[i];
				char key;
				switch (i % 5) {
				case 0: {
					key = (char) 13;
					break;
				}
				case 1: {
					key = (char) 84;
					break;
				}
				case 2: {
					key = (char) 62;
					break;
				}
				case 3: {
					key = (char) 94;
					break;
				}
				default: {
					key = (char) 25;
				}
				}
				buffer[i] = (char) (ch ^ key);
				i = i + 1;
			}
			String decoded = new String(buffer).intern();
			switch (state) {
			case 0: {
				strings[slot] = decoded;
				slot = 2;
				encoded = "G\u0007],va8n?whzW0ob?[,[b!P:j";
				next = 1;
				continue;
			}
			case 1: {
				strings[slot] = decoded;
				slot = 3;
				encoded = "i;p1mN5P=|a\u0004Q.l}";
				next = 2;
				continue;
			}
			case 2: {
				strings[slot] = decoded;
				slot = 4;
				encoded = "A=M*7o5]5~\u007f;K0}";
				next = 3;
				continue;
			}
			case 3: {
				strings[slot] = decoded;
				slot = 5;
				encoded = "^7L1ua\u0016_,7z=Z*q";
				next = 4;
				continue;
			}
			case 4: {
				strings[slot] = decoded;
				slot = 6;
				encoded = "G\u0000_<{h0n?whzS?aB\"[,\u007fa;I\u000cvz'";
				next = 5;
				continue;
			}
			case 5: {
				strings[slot] = decoded;
				slot = 7;
				encoded = "i;p1mN5P=|a\u0004Q.l}";
				next = 6;
				continue;
			}
			case 6: {
				strings[slot] = decoded;
				break;
			}
			default: {
				strings[slot] = decoded;
				slot = 1;
				encoded = "G\u0007],va8n?whzN1ix$m*`a1";
				next = 0;
				continue;
			}
			}
			break;
		}
		lookupStrings = strings;
	}

	/**
	 * Creates a TabOverflowPopup
	 * 
	 * @param tabbedPane
	 *            the tabbed pane whose tabs overflow
	 * @param model
	 *            the model holding the indices of the overflowing tabs
	 */
	public TabOverflowPopup(JTabbedPane tabbedPane, ListModel model) {
		super();
		this.tabbedPane = tabbedPane;
		setLightWeightPopupEnabled(false);
		list = createList();
		configureList();
		list.setModel(model);
		scrollPane = createScrollPane();
		configurePopup();

		if (TabOverflowPopup.popupKey == null) {
			JComboBox comboBox = new JComboBox();
			TabOverflowPopup.popupKey = comboBox
					.getClientProperty(lookupStrings[3]);
		}
	}

	/**
	 * Obtains the item at index <code>index</code>.
	 * 
	 * @param index
	 *            an integer containing the index of a item in the popup
	 * @return the item at index
	 */
	public Integer getItemAt(int index) {
		return (Integer) list.getModel().getElementAt(index);
	}

	/**
	 * Returns the number of items present in the list.
	 * 
	 * @return the number of items in the popup
	 */
	public int getItemCount() {
		return list.getModel().getSize();
	}

	/**
	 * Returns the maximum number of rows to display at one time
	 * 
	 * @return the number of rows visible in the menu's scroll pane
	 */
	public int getMaxRowCount() {
		return maxRowCount;
	}

	/**
	 * Returns the index of the selected item. If nothing is selected, -1 is
	 * returned.
	 * 
	 * @return the selected index.
	 */
	public int getSelectedIndex() {
		return list.getSelectedIndex();
	}

	/**
	 * Returns the current selected value
	 * 
	 * @return the selected value
	 */
	public Object getSelectedValue() {
		return list.getSelectedValue();
	}

	/**
	 * Sets if the tPopup is visible
	 */
	@Override
	public void setVisible(boolean visible) {
		tabbedPane.putClientProperty(lookupStrings[7], visible ? TabOverflowPopup.popupKey
				: null);
		super.setVisible(visible);
	}

	/**
	 * Hides the tPopup
	 */
	@Override
	public void hide() {
		boolean temp = TabOverflowPopup.reversed;
		MenuSelectionManager msm = MenuSelectionManager.defaultManager();
		MenuElement[] path = msm.getSelectedPath();
		for (int i = 0; i < path.length; i++) {
			if (path[i] == this) {
				msm.clearSelectedPath();
				if (!temp) {
					break;
				}
			}
		}
		if (path.length > 0) {
			tabbedPane.repaint();
		}
	}

	/**
	 * Returns false
	 * 
	 * @return false
	 */
	@Override
	public boolean isFocusTraversable() {
		return false;
	}

	/**
	 * Sets the maximum number of rows to display in the menu
	 * 
	 * @param count
	 *            the maximum number of rows to display
	 */
	public void setMaxRowCount(int count) {
		maxRowCount = count;
	}

	/**
	 * Adjusts the size of the scroll pane based on the list and the tab
	 * layout.
	 */
	public void setPopupSize() {
		boolean temp = TabOverflowPopup.reversed;
		Insets insets = getInsets();
		Dimension dimension = list.getPreferredSize();
		dimension.width += insets.left + insets.right;
		dimension.height += insets.top + insets.bottom;
		int maxRows = PropertyUtil.getInt(tabbedPane, lookupStrings[6]);
		ListModel listModel = list.getModel();
		int modelSize = listModel.getSize();
		if (modelSize > maxRows) {
			int scrollPaneWidth = UIManager.getInt(lookupStrings[5]);
			dimension.width += (scrollPaneWidth - 1);
		}
		dimension.setSize(dimension.width, computeHeight(maxRows));
		Rectangle bounds = tabbedPane.getBounds();
		int tabAreaHeight = bounds.height;
		Rectangle popupBounds = computePopupBounds(0, tabAreaHeight,
				dimension.width, dimension.height);
		Dimension size = popupBounds.getSize();
		size.height += 2;
		scrollPane.setMaximumSize(size);
		scrollPane.setPreferredSize(size);
		scrollPane.setMinimumSize(size);
		list.revalidate();
		if (LafUtil.flipReversed) {
			TabOverflowPopup.reversed = !temp;
		}
	}

	/**
	 * Sets the selected index.
	 * 
	 * @param index
	 *            the index of the item to be selected.
	 */
	public void setSelectedItem(int index) {
		list.setSelectedIndex(index);
		list.ensureIndexIsVisible(index);
	}

	/**
	 * Displays the popup
	 */
	@Override
	public void show(Component invoker, int x, int y) {
		setPopupSize();
		super.show(invoker, x, y);
	}

	/**
	 * Shows the menu if it was invisible, and vice versa.
	 */
	public void toggleVisible() {
		setVisible(!isVisible());
	}

	/**
	 * Selects the item older in index from the current one. Scrolls to it if
	 * needed
	 */
	protected void selectPrevious() {
		int index = list.getSelectedIndex();
		if (index > 0) {
			list.setSelectedIndex(index - 1);
			list.ensureIndexIsVisible(index - 1);
		}
	}

	/**
	 * Computes the bounds of the popup based on the tab parent
	 * 
	 * @param x
	 *            the x position the popup would like to be
	 * @param y
	 *            the y position the popup would like to be
	 * @param wantedPreferredWidth
	 *            the desired width of the popup
	 * @param wantedPreferredPopupHeight
	 *            the desired height of the popup
	 * @return the rectangle to which the popup can set itself
	 */
	protected Rectangle computePopupBounds(int x, int y, int wantedPreferredWidth,
			int wantedPreferredPopupHeight) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		GraphicsConfiguration graphicsConfiguration = tabbedPane
				.getGraphicsConfiguration();
		Point point = new Point();
		SwingUtilities.convertPointFromScreen(point, tabbedPane);
		Rectangle screenBounds;
		if (graphicsConfiguration != null && !TabOverflowPopup.reversed) {
			Insets insets = toolkit.getScreenInsets(graphicsConfiguration);
			screenBounds = graphicsConfiguration.getBounds();
			screenBounds.width -= (insets.left + insets.right);
			screenBounds.height -= (insets.top + insets.bottom);
		} else {
			screenBounds = new Rectangle(point, toolkit.getScreenSize());
		}
		Rectangle bounds = new Rectangle(x, y, wantedPreferredWidth,
				wantedPreferredPopupHeight);
		if ((y + wantedPreferredPopupHeight > screenBounds.y + screenBounds.height)
				&& (wantedPreferredPopupHeight < screenBounds.height)) {
			bounds.y = -bounds.height;
		}
		return bounds;
	}

	/**
	 * configures the list to default values
	 */
	protected void configureList() {
		list.setFont(tabbedPane.getFont());
		list.setForeground(tabbedPane.getForeground());
		list.setBackground(UIManager.getColor(lookupStrings[4]));
		list.setBorder(BorderFactory.createEmptyBorder());
		list.setCellRenderer(new TabCellRenderer(tabbedPane));
		list.setFocusable(false);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		installListListeners();
	}

	/**
	 * Configures the popup to default values
	 */
	protected void configurePopup() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorderPainted(true);
		setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(),
				new TabBorder()));
		setOpaque(false);
		add(scrollPane);
		setDoubleBuffered(true);
		setFocusable(false);
	}

	/**
	 * Converts an event relative to the tbbedPane to the list
	 */
	protected MouseEvent convertEvent(MouseEvent e) {
		MouseEvent listEvent;
		Point point = SwingUtilities
				.convertPoint((Component) e.getSource(), e.getPoint(), list);
		listEvent = new MouseEvent((Component) e.getSource(), e.getID(),
				e.getWhen(), e.getModifiers(), point.x, point.y, e
						.getClickCount(), e.isPopupTrigger());
		return listEvent;
	}

	/**
	 * Creates the list which holds all the items
	 * 
	 * @return a list
	 */
	protected JList createList() {
		return new OverflowList(this, emptyModel);
	}

	/**
	 * Creates a mouse listener to handle the clicking of an item in the list.
	 * 
	 * @return a mouse listener
	 */
	protected MouseListener createItemClickListener() {
		return new ItemClickHandler();
	}

	/**
	 * Creates the listener for the item under the cursor.
	 * 
	 * @return the listener which handles moving the cursor into and out of an
	 *         item
	 */
	protected MouseMotionListener createListMoveListener() {
		return new ListMoveHandler();
	}

	/**
	 * Creates a mouse listener which lets the popup handle the mouse release
	 * 
	 * @return a listener for the mouse release
	 */
	protected MouseListener createPopupReleaseListener() {
		return new PopupReleaseHandler();
	}

	/**
	 * Handles the dragging of the menu
	 * 
	 * @return a mouse motion listeners which handles the dragging of the popup
	 */
	protected MouseMotionListener createPopupDragListener() {
		return new PopupDragHandler();
	}

	/**
	 * Handles the orientation property
	 * 
	 * @return a property change listener which handles the orientation changes
	 */
	protected PropertyChangeListener createOrientationListener() {
		return new OrientationListener();
	}

	/**
	 * Creates a scrollPane which holds the list of items
	 * 
	 * @return a scroll pane
	 */
	protected JScrollPane createScrollPane() {
		JScrollPane scrollPane = new JScrollPane(list,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setFocusable(false);
		scrollPane.setOpaque(false);
		scrollPane.putClientProperty(lookupStrings[1], Boolean
				.valueOf(true));
		scrollPane.putClientProperty(lookupStrings[0],
				Boolean.valueOf(false));
		return scrollPane;
	}

	/**
	 * Computes how tall the popup has to be.
	 * 
	 * @param maxRows
	 *            the maximum number of rows to measure; all rows if not
	 *            positive
	 * @return how high the popup must be
	 */
	protected int computeHeight(int maxRows) {
		int h = 0;
		ListModel model = list.getModel();
		int size = model.getSize();
		if (maxRows > 0) {
			size = Math.min(maxRows, size);
		}
		ListCellRenderer renderer = list.getCellRenderer();
		Component component = null;
		for (int i = 0; i < size; i++) {
			Object elementAt = list.getModel().getElementAt(i);
			component = renderer
					.getListCellRendererComponent(list, elementAt, i,
							false, false);
			h += component.getPreferredSize().height;
		}
		Border viewportBorder = scrollPane.getViewportBorder();
		Insets borderInsets = viewportBorder.getBorderInsets(scrollPane);
		h += (borderInsets.top + borderInsets.bottom);
		if (h == 0) {
			h = 100;
		}
		return h;
	}

	/**
	 * Installs the listIListeners.
	 */
	protected void installListListeners() {
		listMouseListener = createItemClickListener();
		if (listMouseListener != null) {
			list.addMouseListener(listMouseListener);
		}
		listMotionListener = createListMoveListener();
		list.addMouseMotionListener(listMotionListener);
	}

	/**
	 * Installs the tab listeners.
	 */
	protected void installTabListeners() {
		orientationListener = createOrientationListener();
		if (orientationListener != null) {
			tabbedPane.addPropertyChangeListener(orientationListener);
		}
		tabMouseListener = createPopupReleaseListener();
		if (tabMouseListener != null) {
			tabbedPane.addMouseListener(tabMouseListener);
		}
		tabMotionListener = createPopupDragListener();
		if (tabMotionListener != null) {
			tabbedPane.addMouseMotionListener(tabMotionListener);
		}
	}

	/**
	 * Paints the border
	 */
	@Override
	protected void paintBorder(Graphics g) {
		super.paintBorder(g);
		g.setColor(Palette.getBorderColor());
		g.drawLine(0, 0, 0, 0);
	}

	/**
	 * Move the list selection within the scrollpane, and highlights it.
	 * 
	 * @param direction
	 *            SCROLL_UP or SCROLL_DOWN
	 */
	protected void startScrolling(int direction) {
		if (scrolling) {
			scrollTimer.stop();
		}
		scrolling = true;
		if (direction == SCROLL_UP) {
			scrollDirection = SCROLL_UP;
			Point p = SwingUtilities.convertPoint(scrollPane, 1, 1, list);
			int targetIndex = list.locationToIndex(p);
			list.setSelectedIndex(targetIndex);
			ScrollUpAction action = new ScrollUpAction(this);
			int delay = 100;
			scrollTimer = new Timer(delay, action);
			if (!TabOverflowPopup.reversed) {
				scrollTimer.start();
				return;
			}
		}
		if (direction == SCROLL_DOWN) {
			scrollDirection = SCROLL_DOWN;
			Dimension size = scrollPane.getSize();
			Point p = SwingUtilities.convertPoint(scrollPane, 1,
					(size.height - 1 - 2), list);
			int targetIndex = list.locationToIndex(p);
			list.setSelectedIndex(targetIndex);
			ScrollDownAction action = new ScrollDownAction(this);
			int delay = 100;
			scrollTimer = new Timer(delay, action);
		}
		scrollTimer.start();
	}

	/**
	 * Stops the scrolling of the items, but does not stop the selection from
	 * changing.
	 */
	protected void stopScrolling() {
		scrolling = false;
		if (scrollTimer != null) {
			scrollTimer.stop();
			scrollTimer = null;
		}
	}

	/**
	 * Removes all listeners from the list.
	 */
	protected void removeListListeners() {
		list.removeMouseListener(listMouseListener);
		list.removeMouseMotionListener(listMotionListener);
	}

	/**
	 * Removes installed tab listeners
	 */
	protected void removeTabListeners() {
		tabbedPane.removePropertyChangeListener(orientationListener);
		tabbedPane.removeMouseListener(tabMouseListener);
		tabbedPane.removeMouseMotionListener(tabMotionListener);
	}

	/**
	 * Updates internal selection state.
	 * 
	 * @param e
	 *            a mouse event which caused a position change within the popup.
	 */
	protected void updateSelection(MouseEvent e) {
		if (list == null) {
			return;
		}
		Point point = e.getPoint();
		int index = list.locationToIndex(point);
		if (index == -1) {
			if (point.y < 0) {
				index = 0;

				if (TabOverflowPopup.reversed) {
					index = list.getModel().getSize() - 1;
				}

			} else {
				index = list.getModel().getSize() - 1;
			}
		}
		if (list.getSelectedIndex() != index) {
			list.setSelectedIndex(index);
		}
	}

	/**
	 * 
	 * Selects the item newer in index from the current one. Scrolls to the next
	 * item if needed
	 * 
	 */
	final void selectNext() {
		int index = list.getSelectedIndex();
		if (index < list.getModel().getSize() - 1) {
			list.setSelectedIndex(index + 1);
			list.ensureIndexIsVisible(index + 1);
		}
	}

	/**
	 * A mouse listener attached to the tabbed pane that selects the tab chosen
	 * in the popup list when the mouse is released, and hides the popup.
	 */
	protected class PopupReleaseHandler extends MouseAdapter {
		@Override
		public void mouseReleased(MouseEvent e) {
			if (isVisible()) {
				Rectangle r = new Rectangle();
				Point p = convertEvent(e).getPoint();
				list.computeVisibleRect(r);
				if (r.contains(p)) {

					Integer selectedIndex = (Integer) list.getSelectedValue();
					if (selectedIndex == null) {
						return;
					}
					int tabIndex = selectedIndex.intValue();

					if (tabbedPane.isEnabledAt(tabIndex)) {
						tabbedPane.setSelectedIndex(tabIndex);
					}
					hide();
					if (!TabOverflowPopup.reversed) {
						dragging = false;
						stopScrolling();
						return;
					}
				}
				if (dragging) {
					hide();
				}
			}
			dragging = false;
			stopScrolling();
		}

	}

	/**
	 * Handles the dragging behaviour from the tab to the tPopup
	 */
	protected class PopupDragHandler extends MouseMotionAdapter {
		@Override
		public void mouseDragged(MouseEvent e) {
			boolean temp = TabOverflowPopup.reversed;
			if (isVisible()) {
				MouseEvent event = convertEvent(e);
				Rectangle visibleRect = new Rectangle();
				list.computeVisibleRect(visibleRect);
				if (event.getPoint().y >= visibleRect.y
						&& event.getPoint().y <= visibleRect.y
								+ visibleRect.height - 1) {
					dragging = true;
					if (scrolling) {
						stopScrolling();
					}
					if (!visibleRect.contains(event.getPoint())) {
						return;
					}
					updateSelection(event);
					if (!temp) {
						return;
					}
				}
				if (dragging) {
					int direction = (event.getPoint().y < visibleRect.y) ? SCROLL_UP
							: SCROLL_DOWN;
					if (scrolling && scrollDirection != direction) {
						stopScrolling();
						startScrolling(direction);
						if (!temp) {
							return;
						}
					}
					if (scrolling) {
						return;
					}
					startScrolling(direction);
					if (!temp) {
						return;
					}
				}
				if (e.getPoint().y < 0) {
					dragging = true;
					startScrolling(SCROLL_UP);
				}
			}
		}

	}

	/**
	 * Handles the clicking of an item in the list
	 */
	protected class ItemClickHandler extends MouseAdapter {
		@Override
		public void mouseReleased(MouseEvent e) {

			Integer tabIndex = (Integer) list.getSelectedValue();
			if (tabIndex != null && tabbedPane.isEnabledAt(tabIndex.intValue())) {
				tabbedPane.setSelectedIndex(tabIndex.intValue());
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						tabbedPane.repaint();
					}
				});
			}
			hide();
		}

	}

	/**
	 * Adjusts the selected item based on whether the mouse is moved in and out
	 * of the list.
	 */
	protected class ListMoveHandler extends MouseMotionAdapter {
		@Override
		public void mouseMoved(MouseEvent e) {
			Point p = e.getPoint();
			Rectangle visibleRect = new Rectangle();
			list.computeVisibleRect(visibleRect);
			if (visibleRect.contains(p)) {
				updateSelection(e);
			}
		}

	}

	/**
	 * Adjusts the popup based on the orientation of the tab area.
	 */
	protected class OrientationListener implements PropertyChangeListener {

		private static final String orientationProperty;

		static {
			String encoded = "\"QW^\n/[TZ*3W_@\u0011 JSA\u000b";
			char[] chars = encoded.toCharArray();
			char[] buffer = chars;
			int i = 0;
			while (buffer.length > i) {
				char ch = buffer[i];
				char key;
				switch (i % 5) {
				case 0: {
					key = (char) 65;
					break;
				}
				case 1: {
					key = (char) 62;
					break;
				}
				case 2: {
					key = (char) 58;
					break;
				}
				case 3: {
					key = (char) 46;
					break;
				}
				default: {
					key = (char) 101;
				}
				}
				buffer[i] = (char) (ch ^ key);
				i = i + 1;
			}
			String decoded = new String(buffer).intern();
			orientationProperty = decoded;
		}

		@Override
		public void propertyChange(PropertyChangeEvent e) {
			String propertyName = e.getPropertyName();
			if (orientationProperty.equals(propertyName)) {
				ComponentOrientation componentOrientation = (ComponentOrientation) e
						.getNewValue();
				if (list != null
						&& list.getComponentOrientation() != componentOrientation) {
					list
							.setComponentOrientation(componentOrientation);
				}
				if (scrollPane != null
						&& scrollPane.getComponentOrientation() != componentOrientation) {
					scrollPane
							.setComponentOrientation(componentOrientation);
				}
				if (componentOrientation != getComponentOrientation()) {
					setComponentOrientation(componentOrientation);
				}
			}
		}

	}

	protected static final int SCROLL_UP = 0;
	protected static final int SCROLL_DOWN = 1;

	public void setOverflowButtonBounds(int x, int y, int width, int height) {
		scrollPane.putClientProperty(lookupStrings[2], new Rectangle(x, y,
				width, height));
	}
}
