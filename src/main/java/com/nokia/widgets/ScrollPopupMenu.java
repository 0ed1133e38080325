package com.nokia.widgets;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.Palette;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.ScrollPaneConstants;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import com.nokia.widgets.buttons.BaseButton;
import com.nokia.widgets.buttons.DropDownButton;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.layout.AlignedFlowLayout;

public class ScrollPopupMenu extends JPopupMenu implements PopupMenuListener, ChangeListener {

	private static final int SCROLL_STEP = 10;
	private static final int FAST_DELAY = 30;
	private static final int DELAY = 80;

	private static final String[] STRINGS;

	static {
		String[] encoded = { "+/\u001f#2\u00112\u0015=2O\u000f\u001f#2\u0011>\u0012<1\u0004", "\"\u001a\u001e'\"\u0013", "\"\u001a\u001e'\"\u0013", "\u0012\u001a\u001c6$\u00153\u0011 3(\u000b\u0015>", "2\u0010\u0005'/", "/\u0010\u0002'/",
				"\u0012\u001a\u001c6$\u00159\u0019!4\u00156\u00046*", ")0=\u0016", "\u0012\u001a\u001c6$\u00159\u0019!4\u00156\u00046*", "\u0012\u001a\u001c6$\u00153\u0011 3(\u000b\u0015>", "$14" };
		int[] key = { 97, 127, 112, 83, 71 };
		STRINGS = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			STRINGS[i] = decode(encoded[i], key);
		}
	}

	private static final String colorKey = decode("]p\u000fUC@z\u0011U\u001do~\u001cKT\u007fp\nNW", new int[] { 13, 31,
			127, 32, 51 });

	private JViewport viewport = new ScrollViewport();
	private JPanel content = new ScrollContentPanel();

	private JButton downButton;
	private JButton upButton;
	private Timer scrollTimer;
	private Component hoveredComponent;

	private boolean alignWithInvoker = false;
	private int maximumRowCount = 12;
	private boolean popupAboveCombo = false;

	// ========================================================================
	// == Constructor Section =================================================
	// ========================================================================

	public ScrollPopupMenu() {
		setLayout(new BorderLayout());
		viewport.setView(content);
		content.setBackground(Palette.getPopupBackground());
		content.setLayout(new AlignedFlowLayout(3, 0, 0,
				0));

		downButton = new ScrollButton(1);
		upButton = new ScrollButton(-1);

		add(upButton, STRINGS[5]);
		add(downButton, STRINGS[4]);
		layoutViewport();
		addPopupMenuListener(this);

		InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(
				KeyStroke.getKeyStroke(STRINGS[7]),
				STRINGS[8]);
		getActionMap().put(STRINGS[6], new ScrollAction(true));
		inputMap.put(
				KeyStroke.getKeyStroke(STRINGS[10]),
				STRINGS[3]);
		getActionMap().put(STRINGS[9], new ScrollAction(false));

		scrollTimer = new Timer(DELAY, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Point location = viewport.getViewPosition();
				int direction = hoveredComponent == downButton ? 1 : -1;
				location.y += direction * SCROLL_STEP;
				if (direction < 0) {
					if (location.y > -SCROLL_STEP) {
						viewport.setViewPosition(location);
					}
				} else {
					viewport.setViewPosition(location);
				}
				updateScrollButtons();
				repaint();
			}
		});
		scrollTimer.setRepeats(true);
	}

	// ========================================================================
	// == Public Methods Section ==============================================
	// ========================================================================

	public void setAlignWithInvoker(boolean alignWithInvoker) {
		this.alignWithInvoker = alignWithInvoker;
		layoutViewport();
	}

	public boolean getAlignWithInvoker() {
		return this.alignWithInvoker;
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index) {

		if ((alignWithInvoker ? comp == viewport.getParent() : comp == viewport)
				|| comp == downButton || comp == upButton) {
			super.addImpl(comp, constraints, index);
		} else {
			content.add(comp, constraints, index);
		}
	}

	@Override
	public void show(Component invoker, int x, int y) {
		if (content.getComponentCount() == 0) {
			return;
		}
		if (getInvoker() != null) {
			setPopupAboveCombo();
		}

		super.show(invoker, x, y);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		MenuSelectionManager msm = MenuSelectionManager.defaultManager();

		if (visible) {
			msm.addChangeListener(this);

			if (getInvoker() instanceof JMenu) {
				MenuElement[] selectedPath = msm.getSelectedPath();
				selectedPath = Arrays.copyOf(selectedPath, selectedPath.length + 2);
				selectedPath[selectedPath.length - 2] = (MenuElement) viewport;
				selectedPath[selectedPath.length - 1] = (MenuElement) content;
				msm.setSelectedPath(selectedPath);
				updateScrollButtons();
			} else {
				msm.setSelectedPath(new MenuElement[] { this,
						(MenuElement) viewport, (MenuElement) content });
			}
		} else {
			msm.removeChangeListener(this);
		}
	}

	/**
	 * When aligned with an invoker wider than the content, calculates the
	 * scroller width and cuts the needed space from the content preferred size.
	 */
	@Override
	public void setPreferredSize(Dimension preferredSize) {
		int contentWidth = content.getPreferredSize().width;
		int invokerWidth = getInvoker().getPreferredSize().width;
		int spaceBelowInvoker = getSpaceBelowInvoker(getAvailableScreenHeight());
		int viewportPreferredHeight = viewport.getPreferredSize().height;
		if (preferredSize != null) {
			int newContentWidth = preferredSize.width - 7;
			super.setPreferredSize(preferredSize);
			if (alignWithInvoker && contentWidth < invokerWidth) {
				if (getInvoker() instanceof JMenu) {
					if (viewport.getPreferredSize().height > spaceBelowInvoker) {
						newContentWidth = preferredSize.width - 25;
					}
				} else {
					// Calculate the scrollbar size and take it out from
					// the content.
					if (viewport.getPreferredSize().height > spaceBelowInvoker) {
						newContentWidth = invokerWidth - 22;
					} else {
						newContentWidth = invokerWidth - 6;
					}
				}
			}
			content.setPreferredSize(new Dimension(newContentWidth,
					viewportPreferredHeight));
		}
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
		adjustSize();
	}

	/**
	 * Performs testing if the components of the list are bigger than the view
	 * heights
	 */
	public void adjustSize() {

		super.setPreferredSize(null);
		content.setPreferredSize(null);
		Dimension popupSize = getPreferredSize();
		Insets insets = getInsets();
		popupSize.height -= insets.top + insets.bottom;
		int availableScreenHeight = getAvailableScreenHeight();
		int spaceBelowInvoker = getSpaceBelowInvoker(availableScreenHeight);
		if (popupSize.height > spaceBelowInvoker) {

			// Resize the popup if it's larger than the available space below
			// invoker
			int contentHeight = computeContentHeight(getMaximumRowCount());

			int preferredWidth = (int) popupSize.getWidth();
			popupSize.width += insets.left + insets.right;
			// use and set the new size
			if (alignWithInvoker) {
				setPreferredSize(new Dimension(preferredWidth, contentHeight));
				if (getInvoker() instanceof DropDownButton) {
					// place the popup above or below the invoker
					setLocation(computeLocation(contentHeight));
				}
			} else {
				setPreferredSize(new Dimension(preferredWidth,
						availableScreenHeight - 22));
			}
			updateScrollButtons();
		} else {
			popupSize.height += insets.top + insets.bottom;
			setPreferredSize(popupSize);
			downButton.setVisible(false);
			upButton.setVisible(false);
		}
		revalidate();
		repaint();
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	public int getMaximumRowCount() {
		return maximumRowCount;
	}

	public void setMaximumRowCount(int maximumRowCount) {
		this.maximumRowCount = maximumRowCount;
	}

	public boolean getPopupAboveCombo() {
		return popupAboveCombo;
	}

	public void setPopupAboveCombo() {
		if (alignWithInvoker) {
			int aproxHeight = computeContentHeight(getMaximumRowCount());
			if (aproxHeight > getSpaceBelowInvoker(getAvailableScreenHeight())) {
				popupAboveCombo = true;
			} else {
				popupAboveCombo = false;
			}
			putClientProperty(STRINGS[0], getPopupAboveCombo());
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (content.getComponentCount() == 0) {
			return;
		}
		MenuElement path[] = MenuSelectionManager.defaultManager()
				.getSelectedPath();
		if (path != null) {
			if (path.length > 3) {

				if (isInSelectedPath()) {
					MenuElement refItem = path[path.length - 1];
					if (refItem != content) {
						content.scrollRectToVisible(((Component) refItem)
								.getBounds());
					}
				}
			}
		}
	}

	// ========================================================================
	// == Protected and Private Methods Section ===============================
	// ========================================================================

	// XOR-decodes an obfuscated string literal with a five-value key
	private static String decode(String encoded, int[] key) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		do {
			chars[i] = (char) (chars[i] ^ key[i % 5]);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	protected void layoutViewport() {
		if (alignWithInvoker) {
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setOpaque(false);
			scrollPane.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1,
					getBackground()));
			scrollPane.setViewportBorder(BorderFactory.createEmptyBorder());
			scrollPane
					.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.getVerticalScrollBar().setOpaque(false);
			((JComponent) scrollPane.getVerticalScrollBar().getComponent(0))
					.setOpaque(false);
			scrollPane.setViewport(viewport);
			add(scrollPane, STRINGS[2]);
		} else {
			add(viewport, STRINGS[1]);
		}
		revalidate();
		repaint();
	}

	private Point computeLocation(int contentHeight) {
		Point location;
		Point invokerPosition = getInvoker().getLocationOnScreen();
		if (getPopupAboveCombo()) {
			location = new Point(invokerPosition.x - 1,
					invokerPosition.y - contentHeight + 6);
		} else {
			location = new Point(
					invokerPosition.x - 1,
					invokerPosition.y + getInvoker().getHeight() - 4);
		}
		return location;
	}

	private int getAvailableScreenHeight() {
		GraphicsConfiguration config = getInvoker().getGraphicsConfiguration();
		Rectangle bounds = config.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(config);
		return bounds.height - (insets.top + insets.bottom);
	}

	private int getSpaceBelowInvoker(int screenHeight) {
		if (getInvoker() instanceof DropDownButton) {
			return screenHeight - getInvoker().getLocationOnScreen().y
					- getInvoker().getHeight();
		} else {
			return screenHeight;
		}

	}

	private int computeContentHeight(int rowCount) {
		int contentHeight = 0;
		int count = Math.min(rowCount, content.getComponentCount());
		Insets insets = getInsets();
		for (int i = 0; i < count; i++) {
			contentHeight += content.getComponent(i).getPreferredSize().height;
		}
		contentHeight += insets.top + insets.bottom;
		return contentHeight;
	}

	private void updateScrollButtons() {
		if (alignWithInvoker) {
			downButton.setVisible(false);
			upButton.setVisible(false);
			return;
		}
		Point location = viewport.getViewPosition();
		if (location.y + viewport.getExtentSize().getHeight() >= viewport
				.getViewSize().height) {
			downButton.setVisible(false);
		} else {
			downButton.setVisible(true);
		}
		if (location.y > 0) {
			upButton.setVisible(true);
		} else {
			upButton.setVisible(false);
		}
	}

	private boolean isInSelectedPath() {
		MenuElement selPath[] = MenuSelectionManager.defaultManager()
				.getSelectedPath();
		for (int i = selPath.length - 1; i >= 0; i--) {
			if (selPath[i] instanceof ScrollPopupMenu) {
				return (selPath[i] == this);
			}
		}
		return false;
	}

	// ========================================================================
	// == Inner Classes Section ===============================================
	// ========================================================================

	/**
	 * Overrides the default JPanel implementation to provide the same MenuItem
	 * behavior as the one from Popup Menu.
	 * 
	 */
	private class ScrollContentPanel extends JPanel implements MenuElement,
			Scrollable {

		@Override
		public void processMouseEvent(MouseEvent event, MenuElement[] path,
				MenuSelectionManager manager) {
		}

		@Override
		public void processKeyEvent(KeyEvent evt, MenuElement[] path,
				MenuSelectionManager manager) {
		}

		@Override
		public void menuSelectionChanged(boolean isIncluded) {
		}

		@Override
		public MenuElement[] getSubElements() {
			List<MenuElement> subElements = new ArrayList<MenuElement>();
			for (int i = 0; i < getComponentCount(); i++) {
				Component comp = getComponent(i);
				if (comp instanceof MenuElement) {
					subElements.add((MenuElement) comp);
				}
			}
			return subElements.toArray(new MenuElement[subElements.size()]);
		}

		@Override
		public Component getComponent() {
			return this;
		}

		@Override
		public Dimension getPreferredScrollableViewportSize() {
			return getPreferredSize();
		}

		@Override
		public int getScrollableUnitIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			return 26;
		}

		@Override
		public int getScrollableBlockIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			return (int) visibleRect.getHeight();
		}

		@Override
		public boolean getScrollableTracksViewportWidth() {
			return false;
		}

		@Override
		public boolean getScrollableTracksViewportHeight() {
			return false;
		}
	}

	private class ScrollViewport extends JViewport implements MenuElement {

		@Override
		public void processMouseEvent(MouseEvent event, MenuElement[] path,
				MenuSelectionManager manager) {
		}

		@Override
		public void processKeyEvent(KeyEvent evt, MenuElement[] path,
				MenuSelectionManager manager) {
		}

		@Override
		public void menuSelectionChanged(boolean isIncluded) {
		}

		@Override
		public MenuElement[] getSubElements() {
			return new MenuElement[] { (MenuElement) getView() };
		}

		@Override
		public Component getComponent() {
			return this;
		}
	}

	// Arrow button that scrolls the viewport while the mouse is over it;
	// direction is -1 for up and 1 for down
	private class ScrollButton extends BaseButton implements MouseListener {

		public ScrollButton(int direction) {
			if (direction == -1) {
				setIcon(new ArrowIcon(8, 4, NokiaLookAndFeel.getFocusColor(),
						SwingConstants.NORTH));
				setRolloverIcon(new ArrowIcon(8, 4, Palette.getRolloverColor(),
						SwingConstants.NORTH));
			} else {
				setIcon(new ArrowIcon(8, 4, NokiaLookAndFeel.getFocusColor(),
						SwingConstants.SOUTH));
				setRolloverIcon(new ArrowIcon(8, 4, Palette.getRolloverColor(),
						SwingConstants.SOUTH));
			}
			setFocusable(false);
			setPreferredSize(new Dimension(40, 18));
			setDefaultCapable(false);
			setVisible(false);
			addMouseListener(this);
		}

		@Override
		protected void paintComponent(Graphics g) {
			g.setColor(UIManager.getColor(colorKey));
			g.fillRect(0, 0, getWidth(), getHeight());
			super.paintComponent(g);
		}

		@Override
		public void mouseClicked(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
			scrollTimer.setDelay(FAST_DELAY);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			scrollTimer.setDelay(DELAY);
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			hoveredComponent = e.getComponent();
			scrollTimer.restart();
		}

		@Override
		public void mouseExited(MouseEvent e) {
			scrollTimer.stop();
			hoveredComponent = null;
		}
	}

	private class ScrollAction extends AbstractAction {

		private boolean first = true;

		public ScrollAction(boolean first) {
			this.first = first;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (!isEnabled()) {
				return;
			}
			MenuElement path[] = MenuSelectionManager.defaultManager()
					.getSelectedPath();

			MenuElement newPath[] = Arrays.copyOf(path, path.length + 1);
			newPath[newPath.length - 1] = (MenuElement) ScrollPopupMenu.this.content
					.getComponent(this.first ? 0
							: ScrollPopupMenu.this.content.getComponentCount() - 1);
			MenuSelectionManager.defaultManager().setSelectedPath(newPath);
		}

		@Override
		public boolean isEnabled() {
			MenuElement[] path = MenuSelectionManager.defaultManager()
					.getSelectedPath();
			return (path != null
					&& path.length == 3
					&& path[2] == ScrollPopupMenu.this.content
					&& ScrollPopupMenu.this.content.getComponentCount() > 0 && (ScrollPopupMenu.this.content.getComponent(this.first ? 0
					: ScrollPopupMenu.this.content.getComponentCount() - 1) instanceof MenuElement));
		}
	}
}
