/*
 * Tabbed pane delegate that keeps top and bottom tabs in a single row under the wrap policy and
 * adds optional close buttons. A TabbedPaneOverflowHandler and a TabRemover are created before the
 * basic install runs, because the overridden install steps called from it use them. The custom
 * layout measures every tab, lets the handler decide which ones overflow, collapses those to empty
 * rectangles and shifts the rest left. The painting and mouse code then read the resulting rects.
 * The close button is always the last closeButtonSize.width pixels of a tab, for label layout,
 * painting and hit-testing alike.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InputMapUIResource;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import com.nokia.laf.tabbedpane.TabPainter;
import com.nokia.laf.tabbedpane.TabRemover;
import com.nokia.laf.tabbedpane.TabbedPaneOverflowHandler;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.ArrowIcon;

/**
 * UI delegate for <code>JTabbedPane</code>. With the wrap tab layout policy
 * and tabs on top or at the bottom, the tabs stay in one row: the tabs that do
 * not fit are hidden and listed by the popup of an overflow button at the end
 * of the row ({@link TabbedPaneOverflowHandler}). With the client property
 * <code>"JTabbedPane.closableTabs"</code> set to <code>Boolean.TRUE</code> each
 * tab shows a close button that removes it through a {@link TabRemover}.
 */
public class LafTabbedPaneUI extends BasicTabbedPaneUI {

    /**
     * Only Boolean.TRUE turns close buttons on; any other value, including the string "true",
     * leaves tabs plain.
     */
    private static final String CLOSABLE_KEY = "JTabbedPane.closableTabs";

    /** Action keys of the overflow handler's actions. */
    private static final String CLOSE_OVERFLOW_KEY = "closeOverflowMenu";
    private static final String FORWARD_ENTER_KEY = "forwardEnter";

    /**
     * Side of the painted cross in pixels, centred in the close button area.
     */
    private static final int CLOSE_MARK_SIZE = 7;

    private TabbedPaneOverflowHandler overflowHandler;

    private TabRemover tabRemover;

    private MouseListener closeHandler;

    /**
     * Border colours for unselected and selected tabs, read from the UI defaults at install.
     */
    private Color tabBorderColor;

    private Color selectedBorderColor;

    private Dimension closeButtonSize;

    public static ComponentUI createUI(JComponent c) {
        return new LafTabbedPaneUI();
    }

    @Override
    public void installUI(JComponent c) {
        // Both helpers exist before super.installUI because it calls installListeners and
        // installKeyboardActions, which use the overflow handler.
        overflowHandler = new TabbedPaneOverflowHandler((JTabbedPane) c);
        tabRemover = new TabRemover((JTabbedPane) c);
        super.installUI(c);
    }

    @Override
    public void uninstallUI(JComponent c) {
        // The references are dropped only after super.uninstallUI, since the uninstall steps it
        // calls still need the handler.
        super.uninstallUI(c);
        overflowHandler = null;
        tabRemover = null;
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        tabBorderColor = UIManager.getColor("TabbedPane.tabBorderColor");
        selectedBorderColor = UIManager.getColor("TabbedPane.selectedBorderColor");
        closeButtonSize = UIManager.getDimension("TabbedPane.closeButtonSize");
        // Without a default, close buttons take 16 by 16 pixels.
        if (closeButtonSize == null) {
            closeButtonSize = new Dimension(16, 16);
        }
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        overflowHandler.installListeners();
        closeHandler = new CloseButtonHandler();
        // One listener serves every tab; it finds the tab and checks the close button bounds
        // itself on release.
        tabPane.addMouseListener(closeHandler);
    }

    @Override
    protected void uninstallListeners() {
        super.uninstallListeners();
        overflowHandler.uninstallListeners();
        tabPane.removeMouseListener(closeHandler);
        closeHandler = null;
    }

    @Override
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        overflowHandler.installKeyActions();
        // A new map parented to the current focused UI map adds Escape and Enter for the overflow
        // popup, while every basic binding still resolves through the parent.
        InputMap inputMap = new InputMapUIResource();
        inputMap.setParent(SwingUtilities.getUIInputMap(tabPane, JComponent.WHEN_FOCUSED));
        inputMap.put(KeyStroke.getKeyStroke("ESCAPE"), CLOSE_OVERFLOW_KEY);
        inputMap.put(KeyStroke.getKeyStroke("ENTER"), FORWARD_ENTER_KEY);
        SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_FOCUSED, inputMap);
    }

    @Override
    protected void uninstallKeyboardActions() {
        super.uninstallKeyboardActions();
        overflowHandler.uninstallKeyActions();
    }

    @Override
    protected LayoutManager createLayoutManager() {
        // The scroll policy keeps the basic scrolling layout; the wrap policy gets the one-row
        // layout, which itself falls back to the basic layout for left and right placement.
        if (tabPane.getTabLayoutPolicy() == JTabbedPane.SCROLL_TAB_LAYOUT) {
            return super.createLayoutManager();
        }
        return new OverflowTabLayout();
    }

    /**
     * Public, as the overflow handler measures the tabs with it. Closable tabs
     * are wider by their close button.
     */
    @Override
    public int calculateTabWidth(int tabPlacement, int tabIndex, FontMetrics metrics) {
        // Example: a tab the basic code measures at 60 pixels becomes 76 with the default 16 pixel
        // close button.
        int width = super.calculateTabWidth(tabPlacement, tabIndex, metrics);
        if (isClosable()) {
            width += closeButtonSize.width;
        }
        return width;
    }

    /**
     * Up and down (towards the tab content or away from it) open the overflow
     * popup and move its selection; the other directions close it.
     */
    @Override
    protected void navigateSelectedTab(int direction) {
        // Side placements and panes without overflow navigate as usual. Up and down stop at the
        // handler, while left and right go on to the basic code after the handler has seen them,
        // so they also move the selection.
        if (isOverflowLayout(tabPane.getTabPlacement()) && overflowHandler.hasOverflow()) {
            overflowHandler.navigateOverflow(direction);
            if (direction == NORTH || direction == SOUTH) {
                return;
            }
        }
        super.navigateSelectedTab(direction);
    }

    @Override
    protected void layoutLabel(int tabPlacement, FontMetrics metrics, int tabIndex, String title,
            Icon icon, Rectangle tabRect, Rectangle iconRect, Rectangle textRect, boolean isSelected) {
        // The label is laid out in a copy of the tab rect shortened by the close button, so title
        // and icon centre in what is left while rects keeps the full width.
        Rectangle labelRect = new Rectangle(tabRect);
        if (isClosable()) {
            labelRect.width -= closeButtonSize.width;
        }
        super.layoutLabel(tabPlacement, metrics, tabIndex, title, icon, labelRect, iconRect, textRect,
                isSelected);
    }

    @Override
    protected void paintTabArea(Graphics g, int tabPlacement, int selectedIndex) {
        super.paintTabArea(g, tabPlacement, selectedIndex);
        // The overflow button is painted after the tabs, so it lies over the end of the row.
        if (isOverflowLayout(tabPlacement) && overflowHandler.hasOverflow()) {
            paintOverflowButton(g, tabPlacement);
        }
    }

    @Override
    protected void paintTab(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex,
            Rectangle iconRect, Rectangle textRect) {
        super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);
        if (isClosable()) {
            paintCloseButton(g, tabIndex);
        }
    }

    @Override
    protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w,
            int h, boolean isSelected) {
        Object hints = LafUtil.setRenderingHints(g);
        String key;
        // The selected test comes first, so a selected tab under the mouse still gets the selected
        // gradient.
        if (isSelected) {
            key = "TabbedPane.selectedTabGradient";
        } else if (tabIndex == getRolloverTab()) {
            key = "TabbedPane.rolloverTabGradient";
        } else {
            key = "TabbedPane.tabGradient";
        }
        // The same outline is filled here and stroked in paintTabBorder, so fill and border line
        // up.
        Shape outline = TabPainter.createTabOutline(tabPlacement, x, y, w, h);
        GradientPainter.fillShapeVerticalGradientByKey(tabPane, g, key, outline);
        if (tabPlacement == TOP) {
            // Only top placement gets the extra painting from TabPainter.paintTab.
            TabPainter.paintTab(tabPane, tabPlacement, (Graphics2D) g, x, y, w, h, isSelected,
                    selectedBorderColor);
        }
        LafUtil.restoreRenderingHints(g, hints);
    }

    @Override
    protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w,
            int h, boolean isSelected) {
        Object hints = LafUtil.setRenderingHints(g);
        g.setColor(isSelected ? selectedBorderColor : tabBorderColor);
        ((Graphics2D) g).draw(TabPainter.createTabOutline(tabPlacement, x, y, w, h));
        LafUtil.restoreRenderingHints(g, hints);
    }

    /**
     * Paints the overflow button: an arrow and the number of hidden tabs,
     * over a rollover background while the mouse is over it.
     */
    private void paintOverflowButton(Graphics g, int tabPlacement) {
        Rectangle bounds = overflowHandler.getOverflowButtonBounds();
        Object hints = LafUtil.setRenderingHints(g);
        if (overflowHandler.isOverflowButtonHovered() || overflowHandler.isOverflowMenuVisible()) {
            Shape shape = new RoundRectangle2D.Double(bounds.x, bounds.y + 1, bounds.width - 1,
                    bounds.height - 2, 6, 6);
            GradientPainter.fillShapeVerticalGradientByKey(tabPane, g, "TabbedPane.rolloverTabGradient",
                    shape);
            g.setColor(tabBorderColor);
            ((Graphics2D) g).draw(shape);
        }
        Color color = tabPane.isEnabled() ? tabPane.getForeground()
                : UIManager.getColor("TabbedPane.disabledForeground");
        // Hidden tabs are counted on each paint from the handler's latest result rather than
        // stored.
        int hidden = 0;
        for (int i = 0; i < tabPane.getTabCount(); i++) {
            if (overflowHandler.isOverflowTab(i)) {
                hidden++;
            }
        }
        // The arrow points toward the content: up when tabs are at the bottom, down otherwise.
        Icon arrow = new ArrowIcon(9, 4, color, tabPlacement == BOTTOM ? NORTH : SOUTH);
        int arrowY = bounds.y + (bounds.height - arrow.getIconHeight()) / 2;
        arrow.paintIcon(tabPane, g, bounds.x + 3, arrowY);
        Font font = UIManager.getFont("TabbedPane.overflowFont");
        if (font != null) {
            g.setFont(font);
        }
        FontMetrics metrics = g.getFontMetrics();
        g.setColor(color);
        // The baseline centres the digits vertically: for a 24 pixel button with ascent 12 and
        // descent 3, y is bounds.y + (24 + 12 - 3) / 2 = bounds.y + 16.
        g.drawString(String.valueOf(hidden), bounds.x + 4 + arrow.getIconWidth(),
                bounds.y + (bounds.height + metrics.getAscent() - metrics.getDescent()) / 2);
        LafUtil.restoreRenderingHints(g, hints);
    }

    /** Paints the cross of a closable tab. */
    private void paintCloseButton(Graphics g, int tabIndex) {
        Rectangle bounds = getCloseButtonBounds(tabIndex);
        // Overflow tabs have empty rects, so they get no cross.
        if (bounds.isEmpty()) {
            return;
        }
        Object hints = LafUtil.setRenderingHints(g);
        g.setColor(tabPane.isEnabledAt(tabIndex) ? tabPane.getForegroundAt(tabIndex)
                : UIManager.getColor("TabbedPane.disabledForeground"));
        // Example: a 16 pixel area gives an offset of (16 - 7) / 2 = 4, and the diagonals run from
        // that corner to 6 pixels past it.
        int x = bounds.x + (bounds.width - CLOSE_MARK_SIZE) / 2;
        int y = bounds.y + (bounds.height - CLOSE_MARK_SIZE) / 2;
        g.drawLine(x, y, x + CLOSE_MARK_SIZE - 1, y + CLOSE_MARK_SIZE - 1);
        g.drawLine(x, y + CLOSE_MARK_SIZE - 1, x + CLOSE_MARK_SIZE - 1, y);
        LafUtil.restoreRenderingHints(g, hints);
    }

    /** The close button: the end of the tab, as wide as TabbedPane.closeButtonSize. */
    private Rectangle getCloseButtonBounds(int tabIndex) {
        // Reads the rects filled by the last layout, so tabIndex must be below the tab count at
        // that layout.
        Rectangle tab = rects[tabIndex];
        if (tab.isEmpty()) {
            return new Rectangle();
        }
        // Example: a tab at x 100, 76 wide, with a 16 pixel button gives a button spanning x 160
        // to 176.
        return new Rectangle(tab.x + tab.width - closeButtonSize.width, tab.y, closeButtonSize.width,
                tab.height);
    }

    private boolean isClosable() {
        // The property is read on each call rather than cached.
        return Boolean.TRUE.equals(tabPane.getClientProperty(CLOSABLE_KEY));
    }

    private boolean isOverflowLayout(int tabPlacement) {
        return tabPane.getTabLayoutPolicy() == JTabbedPane.WRAP_TAB_LAYOUT
                && (tabPlacement == TOP || tabPlacement == BOTTOM);
    }

    /**
     * Lays the tabs on top or at the bottom out in one row and hides those the
     * overflow handler finds overflowing.
     */
    private class OverflowTabLayout extends TabbedPaneLayout {

        @Override
        protected int preferredTabAreaHeight(int tabPlacement, int width) {
            if (!isOverflowLayout(tabPlacement) || tabPane.getTabCount() == 0) {
                return super.preferredTabAreaHeight(tabPlacement, width);
            }
            // One run only: the area is as tall as a single row of the tallest tab.
            return calculateTabAreaHeight(tabPlacement, 1, calculateMaxTabHeight(tabPlacement));
        }

        @Override
        protected void calculateTabRects(int tabPlacement, int tabCount) {
            if (!isOverflowLayout(tabPlacement)) {
                super.calculateTabRects(tabPlacement, tabCount);
                return;
            }
            FontMetrics metrics = getFontMetrics();
            Dimension size = tabPane.getSize();
            Insets insets = tabPane.getInsets();
            Insets areaInsets = getTabAreaInsets(tabPlacement);
            // The usable row lies between the pane and tab area insets on both sides; tabs
            // reaching past right are left for the handler to hide.
            int left = insets.left + areaInsets.left;
            int right = size.width - insets.right - areaInsets.right;

            maxTabHeight = calculateMaxTabHeight(tabPlacement);
            maxTabWidth = 0;
            runCount = tabCount > 0 ? 1 : 0;
            selectedRun = tabCount > 0 ? 0 : -1;
            tabRuns[0] = 0;
            if (tabCount == 0) {
                // With no tabs the overflow button gets empty bounds, so nothing is painted or hit
                // there.
                overflowHandler.setOverflowBounds(0, 0, 0, 0);
                return;
            }
            int y = tabPlacement == BOTTOM
                    ? size.height - insets.bottom - areaInsets.bottom - maxTabHeight
                    : insets.top + areaInsets.top;
            int x = left;
            // First pass: every tab is placed end to end at its full width, whatever the pane
            // width, for the handler to measure.
            for (int i = 0; i < tabCount; i++) {
                Rectangle rect = rects[i];
                rect.setBounds(x, y, calculateTabWidth(tabPlacement, i, metrics), maxTabHeight);
                x += rect.width;
                maxTabWidth = Math.max(maxTabWidth, rect.width);
            }

            // The handler decides from these unclipped rects which tabs overflow on either side.
            overflowHandler.updateOverflowIfNeeded(right, left, rects);

            int shift = 0;
            // With tabs hidden on the left, the first remaining tab's distance from left is the
            // shift that brings it to the row start. Example: left 4 and first visible tab at x
            // 184 give a shift of 180.
            if (overflowHandler.hasLeftOverflow()) {
                for (int i = 0; i < tabCount; i++) {
                    if (!overflowHandler.isLeftOverflowTab(i)) {
                        shift = rects[i].x - left;
                        break;
                    }
                }
            }
            for (int i = 0; i < tabCount; i++) {
                if (overflowHandler.isOverflowTab(i)) {
                    // Hidden tabs get empty rects, which no click point falls inside and for which
                    // no close cross is drawn.
                    rects[i].setBounds(0, 0, 0, 0);
                } else {
                    rects[i].x -= shift;
                    rects[i].y = y;
                    rects[i].height = maxTabHeight;
                }
            }
            if (overflowHandler.hasOverflow()) {
                int margin = TabbedPaneOverflowHandler.OVERFLOW_MARGIN;
                // The button ends at right and is OVERFLOW_MARGIN - 4 wide: if the margin were 30
                // with right at 500, it would span x 474 to 500 at row height.
                overflowHandler.setOverflowBounds(right - margin + 4, y, margin - 4, maxTabHeight);
            } else {
                overflowHandler.setOverflowBounds(0, 0, 0, 0);
            }
        }
    }

    /** Closes a closable tab when its close button is clicked. */
    private class CloseButtonHandler extends MouseAdapter {

        @Override
        public void mouseReleased(MouseEvent e) {
            // Only left-button releases count, and only on an enabled pane with closable tabs.
            if (!isClosable() || !tabPane.isEnabled() || !SwingUtilities.isLeftMouseButton(e)) {
                return;
            }
            int index = tabForCoordinate(tabPane, e.getX(), e.getY());
            // The release must fall inside the close area of an enabled tab; a click elsewhere on
            // the tab is left to the basic selection handling.
            if (index >= 0 && tabPane.isEnabledAt(index)
                    && getCloseButtonBounds(index).contains(e.getPoint())) {
                tabRemover.removeTab(index);
            }
        }
    }
}
