/*
 * Works out which tabs of a JTabbedPane no longer fit in the tab row and offers them in a popup
 * list opened from an overflow button. During layout the UI calls updateOverflowIfNeeded. It
 * reruns calculateOverflow only when the width, the tab count or a layout property changed, or
 * when the selection lies in an overflow range. That pass sets leftOverflowIndex and
 * rightOverflowIndex, which the isOverflowTab queries and getLastVisibleTabIndex read. Listeners
 * installed on the pane track button hover, open or close the popup and flag relayout, while two
 * key actions close the popup or handle Enter.
 */
package com.nokia.laf.tabbedpane;

import com.nokia.laf.LafTabbedPaneUI;

import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

public class TabbedPaneOverflowHandler extends MouseInputAdapter implements ChangeListener, PropertyChangeListener {

    /**
     * Space kept free at the end of the row for the overflow button; a tab whose right edge passes
     * maxWidth minus this margin counts as overflowing, except the last tab, which gets a 1 px
     * margin.
     */
    public static final int OVERFLOW_MARGIN = 35; // in px

    /**
     * Starts true so the first updateOverflowIfNeeded always computes; stateChanged sets it
     * whenever the new selection is an overflow tab, forcing a recompute on the next layout.
     */
    public boolean selectedOverflowed = true;

    /**
     * Together with cachedWidth, compared in updateOverflowIfNeeded to skip the overflow pass when
     * nothing changed.
     */
    private int cachedTabCount;

    private int cachedWidth;

    /**
     * First tab hidden after the selection, or -1; hasRightOverflow needs it above 0, so tab 0
     * never starts a right overflow.
     */
    private int rightOverflowIndex;

    /**
     * Last tab hidden before the selection, so tabs 0 through this index are hidden; -1 means
     * none.
     */
    private int leftOverflowIndex;

    /**
     * Shared with the popup, which displays its Integer tab indices; refilled by
     * populateOverflowItems.
     */
    private DefaultListModel overflowItems = new DefaultListModel();

    private TabOverflowPopup overflowMenu;

    /**
     * Empty until setOverflowBounds is called, so the contains() tests in the mouse handlers fail
     * before the first layout.
     */
    private Rectangle overflowButtonBounds = new Rectangle();

    private boolean overflowButtonHovered;

    private JTabbedPane tabbedPane;

    /**
     * Set by propertyChange and cleared by updateOverflowIfNeeded once it recomputes.
     */
    private boolean needsLayout;

    public TabbedPaneOverflowHandler(JTabbedPane pane) {
        tabbedPane = pane;
        overflowMenu = new TabOverflowPopup(pane, overflowItems);
    }

    /**
     * Only adds entries to the action map; no keystroke is bound to them here.
     */
    public void installKeyActions() {
        tabbedPane.getActionMap().put(decodedStrings[0], new CloseOverflowAction());
        tabbedPane.getActionMap().put(decodedStrings[1], new ForwardEnterAction());
    }

    public void installListeners() {
        tabbedPane.addMouseListener(this);
        tabbedPane.addChangeListener(this);
        tabbedPane.addMouseMotionListener(this);
        tabbedPane.addPropertyChangeListener(this);
        AccessibleContext accessibleContext = tabbedPane.getAccessibleContext();
        if (accessibleContext != null) {
            accessibleContext.addPropertyChangeListener(this);
        }
        overflowMenu.installTabListeners();
    }

    public void uninstallKeyActions() {
        // Table entries 5 and 4 hold the same encoded text as entries 0 and 1, so these remove the
        // two actions installKeyActions added.
        tabbedPane.getActionMap().remove(decodedStrings[5]);
        tabbedPane.getActionMap().remove(decodedStrings[4]);
    }

    public void uninstallListeners() {

        tabbedPane.removeMouseListener(this);
        tabbedPane.removeChangeListener(this);
        tabbedPane.removeMouseMotionListener(this);
        tabbedPane.removePropertyChangeListener(this);
        AccessibleContext accessibleContext = tabbedPane.getAccessibleContext();
        if (accessibleContext != null) {
            accessibleContext.removePropertyChangeListener(this);
        }
        overflowMenu.removeTabListeners();
    }

    public boolean isOverflowMenuVisible() {
        return overflowMenu.isVisible();
    }

    /**
     * Places tabs one after another from left, writing x and width into rects, then decides what
     * to hide. rects is only touched when placement is TOP or BOTTOM, because isHorizontal is true
     * for LEFT and RIGHT. Example: maxWidth 300, left 0, four tabs 100 px wide, selection 1: tab 2
     * ends at 300 > 265, so rightOverflowIndex becomes 2 and tabs 0 and 1 stay visible.
     */
    public void calculateOverflow(int left, int maxWidth, Rectangle[] rects) {
        boolean _r = TabOverflowPopup.reversed;
        FontMetrics fontMetrics = tabbedPane.getFontMetrics(tabbedPane.getFont());
        int tabCount = tabbedPane.getTabCount();
        int tabPlacement = tabbedPane.getTabPlacement();
        boolean isHorizontal = (tabPlacement == JTabbedPane.LEFT || tabPlacement == JTabbedPane.RIGHT);
        rightOverflowIndex = -1;
        leftOverflowIndex = -1;
        boolean showMenu = false;
        Rectangle selected = new Rectangle();
        for (int i = 0; (_r && i == 0) || i < tabCount; i++) {
            Rectangle r = rects[i];
            if (!isHorizontal) {
                if (i > 0) {
                    r.x = rects[i - 1].x + rects[i - 1].width;
                    if (_r) {
                        r.x = left;
                    }
                } else {
                    r.x = left;
                }
                r.width = ((LafTabbedPaneUI) tabbedPane.getUI()).calculateTabWidth(tabPlacement, i, fontMetrics);
                int lastTabOverflowMargin = (i == tabCount - 1) ? 1 : OVERFLOW_MARGIN;
                // Only the first tab past the limit matters; if it lies after the selection it
                // starts the right overflow, otherwise the selection itself is pushed out and the
                // code below must hide tabs on the left.
                if ((r.x + r.width) > (maxWidth - lastTabOverflowMargin) && rightOverflowIndex < 0) {
                    if (i > tabbedPane.getSelectedIndex()) {
                        rightOverflowIndex = i;
                        if (_r) {
                            showMenu = true;
                        }
                    } else {
                        showMenu = true;
                    }
                }
                if (i == tabbedPane.getSelectedIndex()) {
                    selected.setBounds(r);
                }
            }
        }

        // Also returns when nothing is selected, since selected then stays an empty rectangle at x
        // 0.
        if (selected.x + selected.width <= maxWidth - OVERFLOW_MARGIN) {
            // selected not overflowed
            return;
        }

        // Reached when the selected tab is the last tab and ends within the last 35 px but not
        // past maxWidth minus 1: no tab crossed its limit, so nothing is hidden.
        if (!showMenu) {
            // nothing overflowed
            return;
        }
        // The selected tab alone is wider than the row minus the margin, so every tab up to and
        // including it is marked as left overflow.
        if (selected.width + OVERFLOW_MARGIN > maxWidth) {
            // selected overflows, even if it's first. No chance
            leftOverflowIndex = tabbedPane.getSelectedIndex();
            if (!_r) {
                return;
            }
        }

        // selected overflows, but the size is OK
        int diff = selected.x + selected.width - maxWidth;
        int cDiff = -OVERFLOW_MARGIN;
        for (int i = 0; (_r && i == 0) || i < tabbedPane.getSelectedIndex(); i++) {
            Rectangle base = rects[i];
            cDiff += base.width;
            if (cDiff > diff && leftOverflowIndex <= 0) {
                leftOverflowIndex = i;
                if (!_r) {
                    return;
                }
            }
            // If the earlier tabs never free enough space, all tabs before the selection are
            // hidden.
            if (i == (tabbedPane.getSelectedIndex() - 1) && leftOverflowIndex <= 0) {
                leftOverflowIndex = i;
            }
        }
    }

    public int getLastVisibleTabIndex() {
        // Without a right overflow every tab up to the last counts as visible, even when some are
        // hidden on the left.
        return (rightOverflowIndex > 0) ? (rightOverflowIndex - 1) : (tabbedPane.getTabCount() - 1);
    }

    public Rectangle getOverflowButtonBounds() { return overflowButtonBounds; }

    public boolean hasLeftOverflow() { return leftOverflowIndex >= 0; }

    public boolean hasOverflow() { return hasLeftOverflow() || hasRightOverflow(); }

    public boolean hasRightOverflow() { return rightOverflowIndex > 0; }

    public boolean isLeftOverflowTab(int tabIndex) {
        return hasLeftOverflow() && tabIndex <= leftOverflowIndex;
    }

    public boolean isOverflowTab(int tabIndex) { return isLeftOverflowTab(tabIndex) || isRightOverflowTab(tabIndex); }

    public boolean isRightOverflowTab(int tabIndex) {
        return hasRightOverflow() && tabIndex >= rightOverflowIndex;
    }

    public boolean isOverflowButtonHovered() { return overflowButtonHovered; }

    /**
     * Clears hover and repaints the button and selected tab so no hover look stays; the index
     * check keeps getTabBounds off an out-of-range selection.
     */
    public void mouseExited(MouseEvent e) {
        overflowButtonHovered = false;
        if (hasOverflow()) {
            tabbedPane.repaint(overflowButtonBounds);
            int selectedIndex = tabbedPane.getSelectedIndex();
            if (selectedIndex >= 0 && selectedIndex < tabbedPane.getTabCount()) {
                tabbedPane.repaint(tabbedPane.getUI().getTabBounds(tabbedPane, selectedIndex));
            }
        }
    }

    /**
     * Hover is recomputed on every move, and the repaint is skipped when there is no overflow
     * button.
     */
    public void mouseMoved(MouseEvent e) {
        overflowButtonHovered = false;
        if (hasOverflow()) {
            overflowButtonHovered = overflowButtonBounds.contains(e.getPoint());
            tabbedPane.repaint(overflowButtonBounds);
            int selectedIndex = tabbedPane.getSelectedIndex();
            if (selectedIndex >= 0) {
                tabbedPane.repaint(tabbedPane.getUI().getTabBounds(tabbedPane, selectedIndex));
            }
        }
    }

    /**
     * A press on the button opens the popup only if it is hidden and the pane enabled; any other
     * press, including one on the button while the popup is open, hides it.
     */
    public void mousePressed(MouseEvent e) {
        Point p = e.getPoint();
        boolean _r = TabOverflowPopup.reversed;
        if (overflowButtonBounds.contains(p) && !overflowMenu.isVisible() && tabbedPane.isEnabled()) {
            showOverflowMenu();
            if (!_r) {
                return;
            }
        }
        overflowMenu.setVisible(false);
    }

    public void mouseReleased(MouseEvent e) {
        if (overflowButtonBounds.contains(e.getPoint())) {
            tabbedPane.repaint(overflowButtonBounds);
        }
    }

    /**
     * Direction 5 moves to the next enabled popup item, 1 to the previous one, and any other value
     * hides the popup; if the popup is hidden, the first such call only opens it with item 0
     * selected.
     */
    public void navigateOverflow(int direction) {
        boolean _r = TabOverflowPopup.reversed;
        if (direction == 5 || direction == 1) {
            if (!overflowMenu.isVisible()) {
                showOverflowMenu();
                overflowMenu.setSelectedItem(0);
                if (!_r) {
                    return;
                }
            }
            if (direction == 5) {
                overflowMenu.setSelectedItem(nextEnabledTab(overflowMenu.getSelectedIndex()));
                if (_r) {
                    overflowMenu.setSelectedItem(previousEnabledTab(overflowMenu.getSelectedIndex()));
                }
            } else {
                overflowMenu.setSelectedItem(previousEnabledTab(overflowMenu.getSelectedIndex()));
            }
            tabbedPane.repaint();
        } else {
            overflowMenu.setVisible(false);
        }
    }

    /**
     * Receives events from both the pane and its accessible context; the second property name only
     * triggers relayout when its new value is an Icon.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        boolean _r = TabOverflowPopup.reversed;
        if (decodedStrings[2].equals(propertyName)) {
            needsLayout = true;
            if (!_r)
                return;
        }
        if (decodedStrings[3].equals(propertyName)) {
            if (evt.getNewValue() instanceof Icon)
                needsLayout = true;
        }
    }

    /**
     * Keeps the handler's hit area and the popup's copy of the button bounds in step.
     */
    public void setOverflowBounds(int x, int y, int w, int h) {
        overflowButtonBounds.setBounds(x, y, w, h);
        overflowMenu.setOverflowButtonBounds(x, y, w, h);
    }

    /**
     * Records whether the new selection is an overflow tab, which forces the next
     * updateOverflowIfNeeded to recompute, and closes an open popup.
     */
    public void stateChanged(ChangeEvent e) {
        selectedOverflowed = isOverflowTab(tabbedPane.getSelectedIndex());
        if (overflowMenu.isVisible()) {
            overflowMenu.setVisible(false);
        }
    }

    public void updateOverflowIfNeeded(int width, int left, Rectangle[] rects) {
        // The cache compares the pane's own width, while the pass itself uses the width argument.
        if (selectedOverflowed
            || (tabbedPane.getWidth() != cachedWidth)
            || (cachedTabCount != tabbedPane.getTabCount())
            || needsLayout) {
            cachedWidth = tabbedPane.getWidth();
            cachedTabCount = tabbedPane.getTabCount();
            needsLayout = false;
            calculateOverflow(left, width, rects);
        }
    }

    /**
     * x sits 4 px left of the button. For TOP the popup opens below the button, for BOTTOM above
     * it, which requires sizing the popup first to know its height; for other placements y stays
     * 0.
     */
    private Point getPopupLocation() {
        Point point = new Point();
        boolean _r = TabOverflowPopup.reversed;
        point.x = overflowButtonBounds.x - 4;
        switch (tabbedPane.getTabPlacement()) {
            case JTabbedPane.TOP:
                // tabs on top: open the menu below the button
                point.y = overflowButtonBounds.y + overflowButtonBounds.height;
                if (_r) {
                    break;
                }
                return point;
            case JTabbedPane.BOTTOM:
                break;
            default:
                return point;
        }
        // tabs at the bottom: open the menu above the button
        overflowMenu.setPopupSize();
        point.y = overflowButtonBounds.y - overflowMenu.getPreferredSize().height;
        return point;
    }

    /**
     * Works on popup item positions, not tab indices: returns the next item whose tab is enabled,
     * or the given position if there is none.
     */
    private int nextEnabledTab(int index) {
        boolean _r = TabOverflowPopup.reversed;
        int start = index + 1;
        for (int i = start; (_r && i == start) || i < overflowMenu.getItemCount(); i++) {
            Integer tabIndex = overflowMenu.getItemAt(i);
            if (tabbedPane.isEnabledAt(tabIndex.intValue())) {
                return i;
            }
        }
        return index;
    }

    /**
     * Same as nextEnabledTab, scanning backwards toward item 0.
     */
    private int previousEnabledTab(int index) {
        boolean _r = TabOverflowPopup.reversed;
        int start = index - 1;
        for (int i = start; (_r && i == start) || i >= 0; i--) {
            Integer tabIndex = overflowMenu.getItemAt(i);
            if (tabbedPane.isEnabledAt(tabIndex.intValue())) {
                return i;
            }
        }
        return index;
    }

    /**
     * Lists every tab, hidden or not, when any overflow exists; otherwise the list stays empty.
     */
    private void populateOverflowItems() {
        boolean _r = TabOverflowPopup.reversed;
        overflowItems.removeAllElements();
        if (hasLeftOverflow() || hasRightOverflow()) {
            for (int i = 0; (_r && i == 0) || i < tabbedPane.getTabCount(); i++) {
                overflowItems.addElement(i);
            }
        }
    }

    private void showOverflowMenu() {
        if (!hasOverflow()) {
            return;
        }
        // Items are filled before locating the popup because the bottom placement sizes the popup
        // from its content.
        populateOverflowItems();
        Point p = getPopupLocation();
        overflowMenu.show(tabbedPane, p.x, p.y);
        overflowMenu.repaint();
    }

	private static final String[] decodedStrings;

	// XOR-obfuscated string table
	static {
		final String[] encoded = {"R=2{i~'8zj]>*Ei_$", "W>/\u007fmC5\u0018fxT#", "X?9mtw>/\\eE=8", "p2>m\u007fB8?dig8.an]4\u0019ixP", "W>/\u007fmC5\u0018fxT#", "R=2{i~'8zj]>*Ei_$"};
		decodedStrings = new String[encoded.length];
		// Each character is XORed with a key that repeats every five positions, and each result is
		// interned before it is stored.
		for (int n = 0; n < encoded.length; n++) {
			final char[] c = encoded[n].toCharArray();
			for (int i = 0; i < c.length; i++) {
				c[i] ^= i % 5 == 0 ? '1' :
					i % 5 == 1 ? 'Q' :
					i % 5 == 2 ? ']' :
					i % 5 == 3 ? 0x08 :
					0x0C ;
			}
			decodedStrings[n] = new String(c).intern();
		}
	}

	/**
	 * isEnabled reports true only while the popup is shown, so the action does nothing while the
	 * popup is hidden.
	 */
	private class CloseOverflowAction extends AbstractAction {
        public boolean isEnabled() {
            return (overflowMenu != null && overflowMenu.isVisible());
        }

        public void actionPerformed(ActionEvent e) {
            if (((JTabbedPane) e.getSource()).isEnabled()) {
                overflowMenu.setVisible(false);
            }
        }
    }

	/**
	 * With the popup open, Enter selects the highlighted tab and stops; otherwise it runs the
	 * action the root pane binds to Enter in WHEN_IN_FOCUSED_WINDOW, passing the root pane as
	 * source.
	 */
	private class ForwardEnterAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            if (!pane.isEnabled()) {
                return;
            }
            if (overflowMenu.isVisible()) {
                Integer idx = (Integer) overflowMenu.getSelectedValue();
                // No highlighted item means Enter does nothing, not even the root pane's action.
                if (idx == null) {
                    return;
                }
                pane.setSelectedIndex(idx.intValue());
                if (!TabOverflowPopup.reversed)
                    return;
            }
            JRootPane root = SwingUtilities.getRootPane(pane);
            if (root != null) {
                InputMap inputMap = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
                ActionMap actionMap = root.getActionMap();
                if (inputMap != null && actionMap != null) {
                    Object cmdKey = inputMap.get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
                    if (cmdKey != null) {
                        Action action = actionMap.get(cmdKey);
                        if (action != null) {
                            action.actionPerformed(
                                new ActionEvent(
                                    root,
                                    e.getID(),
                                    e.getActionCommand(),
                                    e.getWhen(),
                                    e.getModifiers()));
                        }
                    }
                }
            }
        }
    }

}
