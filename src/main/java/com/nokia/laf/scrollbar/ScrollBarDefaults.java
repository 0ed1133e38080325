package com.nokia.laf.scrollbar;

import com.nokia.laf.Palette;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.TabbedPaneUI;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * The border of JScrollPane.
 */
public class ScrollBarDefaults extends AbstractBorder implements UIResource {

    /**
     * Checks if the given component is shown and its flag client property is
     * set to {@code Boolean.TRUE}.
     *
     * @param c the component to check
     * @return {@code true} if given component is shown and flagged; otherwise
     * {@code false}.
     */
    private static boolean isFlagged(final JComponent c) {
        return LafUtil.isShown(c) && Boolean.TRUE.equals(c.getClientProperty(strings[0]));
    }

    @Override
    public Insets getBorderInsets(Component c, Insets border) {
        JScrollPane pane = (JScrollPane) c;

        if (pane == null) {
            return border;
        }
        Component component = pane.getViewport().getView();

        if (component instanceof JPanel && ((JPanel) component).getBorder() instanceof TitledBorder
                || pane.getParent() instanceof JSplitPane) {
            border.left = (component instanceof JTable) ? 1 : 0;
            border.right = border.left;
            border.top = 0;
            border.bottom = 0;

            return border;
        }

        if (!(component instanceof JTable)) {
            border.top = 5;
            border.bottom = 5;
            border.left = 1;
            border.right = 1;
        } else {
            JTable table = (JTable) component;
            
            if (ComponentUtil.isFramed((JComponent) component)) {

                border.top = (LafUtil.isShown(table.getTableHeader())) ? 1 : 5;
                border.bottom = 5;

                border.left = 1;
                border.right = 1;
            } else {
                border.top = 0;
                border.bottom = 0;

                border.left = 0;
                border.right = 0;
            }
        }
        if (pane.getColumnHeader() != null && isFlagged((JComponent) pane.getColumnHeader().getView())) {
            border.top = 0;
        }

        return border;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, final int y, final int width, final int height) {
        JScrollPane pane = (JScrollPane) c;
        Component view = pane.getViewport().getView();

        /*
         * Hide border for a panel with TitledBorder and for split pane content
         */
        if (view == null || view instanceof JPanel && ((JPanel) view).getBorder() instanceof TitledBorder
                || pane.getParent() instanceof JSplitPane) {
            return;
        }
        int innerWidth = width;
        int innerHeight = height;


        int arcSize = Palette.getGap();

        JComponent header = (JComponent) pane.getClientProperty(strings[7]);

        if (isFlagged(pane.getVerticalScrollBar())) {
            if (LafUtil.isShown(header)) {
                innerWidth += 17;
            } else {
                innerWidth += 10;
            }

        }
        if (isFlagged(pane.getHorizontalScrollBar())) {
            if (LafUtil.isShown(header)) {
                innerHeight += header.getHeight() - 4;
            } else {
                innerHeight += 10;
            }

        }
        
        Object previousState = LafUtil.saveState(g);
        g.translate(x, y);
        paintComponentBackground(g, pane, view, width, height);
        if (PropertyUtil.getBoolean(pane, strings[8], true)) {
            paintScrollBorder(g, pane, view, x, y, width, height, innerWidth,
                    innerHeight, arcSize);
        }
        g.translate(-x, -y);
        LafUtil.restoreState(g, previousState);
    }

    private void paintComponentBackground(final Graphics g, final JScrollPane scrollPane,
            final Component component, final int width, final int height) {
        Graphics2D g2d = (Graphics2D) g;

        if (component instanceof JList || component instanceof JTree || component instanceof JTextComponent) {
            g2d.setColor(component.getBackground());
            g2d.fill(getScrollBarArea(scrollPane, width, height));
            Shape border = getScrollBarTrack(scrollPane, width);
            g2d.fill(border);
            g2d.setColor(UIManager.getColor(strings[6]));
            g2d.draw(border);
            return;
        }
        if (component instanceof JTable) {
            paintTableBorder(g2d, scrollPane, component, width, height);
        } else {
            paintViewBackground(g2d, scrollPane, component,
                    getScrollBarTrack(scrollPane, width));
            paintViewBackground(g2d, scrollPane, component,
                    getScrollBarArea(scrollPane, width, height));
        }
    }

    private void paintTableBorder(final Graphics2D g2dParam, final JScrollPane scrollPane,
            final Component component, final int width, final int height) {
        final int arc = Palette.getScrollSize(scrollPane);
        final int lineWidth = 5;
        final int cornerWidth = 10;
        Graphics2D g2d = g2dParam;
        g2d.setColor(((Color[]) UIManager.get(strings[10]))[1]);
        g2d.drawLine(2, height - 2, width - 3, height - 2);

        JTable table = (JTable) component;
        Shape scrollBarArea = getScrollBarArea(scrollPane, width, height);
        Shape columnHeaderArea = LafUtil.createRoundedShape(scrollPane, 1, 1,
                width - 1, arc / 2, arc, 5);
        // If no header is visible, fill the column header area
        if (!LafUtil.isShown(table.getTableHeader())) {
            // Fill Column Header Area
            LafUtil.paintTableShape(g2d, table, columnHeaderArea);
        }

        // Fill content background of table if set by user
        if (!(table.getBackground() instanceof UIResource)) {
            // Fill Scroll Bar Area
            Color background = g2d.getColor();
            g2d.setColor(scrollPane.getViewport().getView().getBackground());
            g2d.fill(scrollBarArea);
            // If no header is visible, fill the column header area too
            if (!LafUtil.isShown(table.getTableHeader())) {
                // Fill Column Header Area
                g2d.fill(columnHeaderArea);
            }
            g2d.setColor(background);
            return;
        }
        /*
         * A single editable column gets the table background in the scroll
         * bar area
         */
        if (table.getColumnCount() == 1 && table.getRowCount() > 0 && table.getColumnCount() > 0 && table.isCellEditable(0, 0)) {
            g2d.setColor(table.getBackground());
            g2d.fill(scrollBarArea);
            return;
        }
        if (LafUtil.isShown((JComponent) scrollPane.getClientProperty(strings[12]))) {
            g2d.setColor(((Color[]) UIManager.get(strings[11]))[1]);
            JComponent verticalScrollBar = scrollPane.getVerticalScrollBar();
            Shape topRight = LafUtil.createRoundedShape(scrollPane, 1, height - cornerWidth / 2, width
                    + (verticalScrollBar != null && verticalScrollBar.isVisible()
                    ? verticalScrollBar.getWidth() : 0), lineWidth, cornerWidth, 1);
            g2d.fill(topRight);
            return;
        }
        GradientPainter.paintContainerShapeWithFlag(scrollPane.getViewport(),
                g2d, scrollBarArea, 1);
        LafUtil.paintTableShape(g2d, table, scrollBarArea);
    }

    /**
     * Repaints the background of the viewport inside the given shape.
     *
     * @param g2d the graphics to paint with
     * @param pane the scroll pane
     * @param c the view component
     * @param shape the area to paint
     */
    private void paintViewBackground(Graphics2D g2d, JScrollPane pane,
            Component c, Shape shape) {
        g2d.setColor(c.getBackground());
        if (!(c.getBackground() instanceof UIResource) || PropertyUtil
                .getInt((JComponent) c, strings[4]) 
                == LabelDefaults.ALIGNMENT.intValue()) {
            g2d.fill(shape);
            return;
        }
        GradientPainter.paintContainerShape(pane, g2d, shape);
    }

    /**
     * Paints the scroll pane border.
     *
     * @param g the graphics to paint with
     * @param pane the scroll pane
     * @param c the view component
     * @param x the x position of the border
     * @param y the y position of the border
     * @param width the border width
     * @param height the border height
     * @param innerWidth the width of the painted outline
     * @param innerHeight the height of the painted outline
     * @param arcSize the arc size of the corners
     */
    private void paintScrollBorder(final Graphics g, final JScrollPane pane,
            final Component c, int x, final int y, final int width, final int height,
            final int innerWidth, final int innerHeight, final int arcSize) {
        boolean freeOfHeader = isHeaderFree(pane);
        Shape path;

        if (freeOfHeader) {
            path = LafUtil.createRoundedShape(pane, 0, 0, innerWidth - 1,
                    innerHeight - 1);
        } else {
            /*
             * Inset shape when a flagged column header is present
             */
            path = LafUtil.createInsetShape(pane, 0, 0, innerWidth, innerHeight,
                    arcSize, 1, true);

        }
        if (PropertyUtil.getBoolean(pane, strings[5])) {
            /*
             * Popup variant: a taller outline combined with the popup edge
             */
            path = LafUtil.createRoundedShape(pane, 0, 0,
                    innerWidth - 1, innerHeight + 1);
            paintPopupEdge(g, x, y, pane, path);
        } else if (c instanceof JTable) {
            /*
             * Table view: draw the outline in the border color
             */
            if (freeOfHeader) {
                path = LafUtil.createRoundedShape(pane, 0, 0,
                        innerWidth - 1, innerHeight - 1);
            } else {
                path = LafUtil.createInsetShape(pane, 0, 0, innerWidth,
                        innerHeight, 10, 1, true);
            }
            g.setColor(LafUtil.getBorderColor(pane));
            ((Graphics2D) g).draw(path);
        } else {
            paintClipped(g, pane, path, width, height);
        }

        if (pane.getParent() instanceof JTabbedPane) {
            paintTabConnector(g, height, pane);
        }
    }

    private void paintClipped(Graphics g, JScrollPane pane, Shape path,
            int width, int height) {
        Shape clip = g.getClip();
        if (LafUtil.isShown(pane.getVerticalScrollBar()) && LafUtil.isShown(pane
                .getHorizontalScrollBar())) {
            // If both scroll bars are shown, clip to the border size
            g.clipRect(0, 0, width, height);
        }
        GradientPainter.fillShapeGlossyGradientByKey(pane, g, strings[9], path);

        g.setClip(clip);
    }

    /**
     * Paints the edge of the popup menu that holds the scroll pane.
     *
     * @param g the graphics to paint with
     * @param x the x position of the border
     * @param y the y position of the border
     * @param pane the scroll pane
     * @param path the outline shape
     */
    private void paintPopupEdge(final Graphics g, final int x, final int y,
            final JScrollPane pane, final Shape path) {
        Shape gradientPath = path;
        JPopupMenu lastActivePopup = (JPopupMenu) SwingUtilities
                .getAncestorOfClass(JPopupMenu.class, pane);
        Rectangle bounds = (Rectangle) pane
                .getClientProperty(strings[2]);
        Component invoker = lastActivePopup.getInvoker();
        Point location = bounds.getLocation();
        SwingUtilities.convertPointToScreen(location, invoker);
        Point locationOnScreen = lastActivePopup.getLocationOnScreen();
        int crossPoint = location.x - locationOnScreen.x - 4;
        if (location.y + bounds.height == locationOnScreen.y && crossPoint == 0) {
            /*
             * Extend the shape by the corner where the popup meets its invoker
             */
            gradientPath = new Area(gradientPath);
            ((Area) gradientPath).add(new Area(new Rectangle(x, y, 10, 10)));
        }
        GradientPainter.fillShapeGlossyGradientByKey(pane, g,
                strings[1], gradientPath);

        if (location.y + bounds.height == locationOnScreen.y) {
            g.setColor(UIManager.getColor(strings[3]));
            g.drawLine(crossPoint + 1, y, (int) (crossPoint + bounds.getWidth()) - 2, y);
        }

    }

    /**
     * Paints the connector to the selected tab.
     *
     * @param g the graphics to paint with
     * @param height the border height
     * @param pane the scroll pane inside the tabbed pane
     */
    private void paintTabConnector(final Graphics g, final int height, final JScrollPane pane) {
        // paint connecting line for selected tab
        JTabbedPane tabbedPane = (JTabbedPane) pane.getParent();
        TabbedPaneUI paneUI = tabbedPane.getUI();
        Rectangle selectedTabBounds = paneUI.getTabBounds(tabbedPane,
                tabbedPane.getSelectedIndex());
        Rectangle tabBounds = SwingUtilities.convertRectangle(tabbedPane,
                selectedTabBounds, pane);
        g.setColor(tabbedPane.getBackground());
        switch (tabbedPane.getTabPlacement()) {

            case SwingConstants.TOP:
                // paint top line
                if (tabBounds.y + tabBounds.height > 0) {
                    g.drawLine(tabBounds.x + 1, 0, tabBounds.x
                            + tabBounds.width - 2, 0);
                }
                g.drawLine(0, height, 0, height);
                break;
            case SwingConstants.LEFT:
                if (tabBounds.x + tabBounds.width <= 0) {
                    break;
                }
                g.drawLine(0, tabBounds.y + 1, 0, tabBounds.y + tabBounds.height
                        - 2);
                break;
            case SwingConstants.BOTTOM:
                if (height - tabBounds.y <= 0) {
                    break;
                }
                // paint bottom line
                g.drawLine(tabBounds.x + 1, height - 1, tabBounds.x
                        + tabBounds.width - 2, height - 1);
                break;
            default:
                break;
        }
    }

    /**
     * Checks if given scroll pane header is free.
     *
     * @param pane the scroll pane.
     * @return {@code true} if scroll pane header is free, otherwise
     * {@code false}.
     */
    private static boolean isHeaderFree(final JScrollPane pane) {
        if (pane.getColumnHeader() == null || !isFlagged(
                (JComponent) pane.getColumnHeader().getView())) {
            return true;
        }

        return false;
    }

    /**
     * returns the scroll bar area as shape
     *
     * @param pane the scroll pane
     * @param width the border width
     * @param height the border height
     *
     * @return Shape
     */
    private Shape getScrollBarArea(final JScrollPane pane, final int width, final int height) {
        Shape scrollBarArea;
        final int stroke = 1;
        final int cornerAreaWidth = 10;
        final int seperatorWidth = 5;

        if (LafUtil.isShown(pane.getVerticalScrollBar())) {
            scrollBarArea = LafUtil.createInsetShape(pane, stroke, height - seperatorWidth,
                    width, seperatorWidth, cornerAreaWidth, stroke, 3);

        } else {
            scrollBarArea = LafUtil.createRoundedShape(pane, stroke, height - seperatorWidth,
                    width - stroke, seperatorWidth, cornerAreaWidth, stroke);
        }

        return scrollBarArea;
    }

    /**
     * Returns the scroll bar track as shape
     *
     * @param pane the scroll pane
     * @param width the border width
     * @return the track shape
     */
    private Shape getScrollBarTrack(final JScrollPane pane,
            final int width) {
        Shape scrollBarTrack;
        final int stroke = 1;
        final int trackHeight = 1 + 4;
        final int trackArc = 10;
        final int trackArcHeight = 5;

        if (LafUtil.isShown(pane.getVerticalScrollBar())) {
            scrollBarTrack = LafUtil.createInsetShape(pane, stroke, stroke,
                    width, trackHeight, trackArc, trackArcHeight, 3);

        } else {
            scrollBarTrack = LafUtil.createRoundedShape(pane, stroke, stroke,
                    width - stroke, trackHeight, trackArc, trackArcHeight);
        }

        return scrollBarTrack;
    }
    
    private static final String[] strings;

    // Decodes the string table once at class load
    static {
        String[] array = new String[13];
        String[] target = array;
        int index = 0;
        String encoded = "\u000c\u0013(W\u0019)>\"T\u001dh>(Q\u0000'\u00033C\u0005#4";
        int next = -1;
        decode: while (true) {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int ready;
            if (length <= 1) {
                ready = 0;
            } else {
                ready = 1;
            }
            while (true) {
                if (ready == 0) {
                    char[] work = buffer;
                    int slot = pos;
                    while (true) {
                        char ch = work[slot];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 70;
                                break;
                            case 1:
                                key = 80;
                                break;
                            case 2:
                                key = 71;
                                break;
                            case 3:
                                key = 58;
                                break;
                            default:
                                key = 105;
                                break;
                        }
                        work[slot] = (char) (ch ^ key);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        slot = limit;
                    }
                    ready = 1;
                    continue;
                }
                if (limit <= pos) {
                    String value = new String(buffer).intern();
                    switch (current) {
                        case 0:
                            target[index] = value;
                            target = array;
                            index = 2;
                            encoded = "\u000c\u0003$H\u0006*<\u0017[\u0007#~.T\u001f);\"H+)%)^\u001a";
                            next = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = array;
                            index = 3;
                            encoded = "\u00161)_\u0005h2(H\r#\"\u0004U\u0005)\"";
                            next = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            target = array;
                            index = 4;
                            encoded = "\u00169$Q\u000c4\u0012&I\u000ch8(H\u0000<?)N\u0008*\u0011+S\u000e(=\"T\u001d";
                            next = 3;
                            continue decode;
                        case 3:
                            target[index] = value;
                            target = array;
                            index = 5;
                            encoded = "\u000c\u0003$H\u0006*<\u0017[\u0007#~7U\u00193 \u0014N\u0010*5";
                            next = 4;
                            continue decode;
                        case 4:
                            target[index] = value;
                            target = array;
                            index = 6;
                            encoded = "\u001535U\u0005*\u0012&HG282W\u000b\u0004?5^\u000c4\u0013(V\u00064";
                            next = 5;
                            continue decode;
                        case 5:
                            target[index] = value;
                            target = array;
                            index = 7;
                            encoded = "\u000c\u0003$H\u0006*<\u0017[\u0007#~/_\u0008\"55";
                            next = 6;
                            continue decode;
                        case 6:
                            target[index] = value;
                            target = array;
                            index = 8;
                            encoded = "\u000c\u0003$H\u0006*<\u0017[\u0007#~7[\u0000($\u0005U\u001b\"55";
                            next = 7;
                            continue decode;
                        case 7:
                            target[index] = value;
                            target = array;
                            index = 9;
                            encoded = "\u001535U\u0005*\u0000&T\u000ch#/[\r)'\u0004U\u0005)\"4";
                            next = 8;
                            continue decode;
                        case 8:
                            target[index] = value;
                            target = array;
                            index = 10;
                            encoded = "\u00121%V\u000ch75S\r\u00158&^\u00061\u0013(V\u00064#";
                            next = 9;
                            continue decode;
                        case 9:
                            target[index] = value;
                            target = array;
                            index = 11;
                            encoded = "\u00121%V\u000ch8\"[\r#\"\u0014R\u0008\"?0y\u0006*?5I";
                            next = 10;
                            continue decode;
                        case 10:
                            target[index] = value;
                            target = array;
                            index = 12;
                            encoded = "\u000c\u0003$H\u0006*<\u0017[\u0007#~!U\u0006255";
                            next = 11;
                            continue decode;
                        case 11:
                            target[index] = value;
                            strings = array;
                            break decode;
                        default:
                            target[index] = value;
                            target = array;
                            index = 1;
                            encoded = "\u001535U\u0005*\u0000&T\u000ch#/[\r)'\u0004U\u0005)\"4";
                            next = 0;
                            continue decode;
                    }
                }
                ready = 0;
            }
        }
    }
}
