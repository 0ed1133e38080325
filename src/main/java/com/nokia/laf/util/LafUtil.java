package com.nokia.laf.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Window;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.JTableHeader;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.ResourceUtil;

/**
 * Static helpers shared by the look and feel: colours and icons, rendering state, rounded shapes,
 * painting, text drawing and component predicates.
 */
public final class LafUtil {

    /** Marks a line break inside a label text, next to "\n". */
    public static final String LINE_BREAK = "<br>";

    public static boolean flag;
    public static boolean toggle;
    public static boolean toggled;
    public static boolean toggleState;
    public static boolean legacyPaintFlag;
    public static boolean flowToggle;
    public static boolean reversed;
    public static boolean debug;
    public static boolean checkFlag;
    public static boolean debugMode;
    public static boolean branchToggle;
    public static boolean trackInstances;
    public static boolean frameCounting;
    public static boolean switchGuard;
    public static boolean toggleEnabled;
    public static boolean flipReversed;

    private static final int DEFAULT_ARC = 10;
    private static final int BUTTON_ARC = 14;
    private static final String ELLIPSIS = "...";
    private static final String ICON_BASE = "/com/nokia/laf/";
    /** Client property of labels whose type tells how they paint, read by HighlightLabelUI. */
    private static final String LABEL_TYPE = "LabelFactory.labelType";
    /** Client property of a highlight label: the int[] {start, end} of its highlighted range. */
    private static final String HIGHLIGHT_RANGE = "Label.highlightRange";
    /** Client property of a highlight label: the Color of its highlighted range (none: the default). */
    private static final String HIGHLIGHT_COLOR = "Label.highlightColor";
    /** Client property of a renderer label: its state saved by prepareLabel. */
    private static final String SAVED_LABEL_STATE = "LafUtil.savedLabelState";
    /** Client property set by StatusBinder: Boolean.TRUE when the value differs from the original. */
    private static final String CHANGED_STATUS = "Status.changed";
    /** Client property of a button in a TabButtonGroup: "first", "middle", "last" or "only". */
    private static final String SEGMENT_POSITION = "JButton.segmentPosition";
    private static final int MINIMUM_BUTTON_WIDTH = 72;
    private static final int BANNER_CURVE = 16;
    private static final int GRIP_SIZE = 9;
    private static final int MARK_SIZE = 5;

    private LafUtil() {
    }

    // ------------------------------------------------------------------ colours and icons

    /**
     * Parses "#RRGGBB", "#AARRGGBB", "0x..." or decimal colour values.
     */
    public static Color parseColor(final String value) {
        String text = value.trim();
        if (text.startsWith("#") && text.length() == 9) {
            return new Color((int) Long.parseLong(text.substring(1), 16), true);
        }
        return Color.decode(text);
    }

    public static Color withAlpha(final Color color, final int alpha) {
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    public static Color getColor(final String key) {
        return UIManager.getColor(key);
    }

    public static Color getThemeColor(final String key) {
        return getColor(key);
    }

    public static Color deriveColor(final String key, final int alpha) {
        return withAlpha(UIManager.getColor(key), alpha);
    }

    /**
     * Loads an image icon from the class path: names starting with "/" are absolute, others are
     * resolved in the look and feel's package (com/nokia/laf/), where its other images are.
     */
    public static Icon loadIcon(final String name) {
        final URL url = LafUtil.class.getResource(name.startsWith("/") ? name : ICON_BASE + name);
        return new ImageIcon(url);
    }

    public static Icon getIcon(final String key) {
        return UIManager.getIcon(key);
    }

    /** An icon installed by the look and feel (a UIResource) rather than set by the application. */
    public static boolean isDefaultIcon(final Icon icon) {
        return icon == null || icon instanceof UIResource;
    }

    public static Color getBorderColor(final JScrollPane pane) {
        final Component view = pane.getViewport() != null ? pane.getViewport().getView() : null;
        if (view instanceof JTable) {
            return getOutlineColor((JTable) view);
        }
        return MetalLookAndFeel.getControlShadow();
    }

    public static Color getTableBorderColor(final JScrollPane pane) {
        return getBorderColor(pane);
    }

    public static Color getScrollPaneColor(final JScrollPane pane) {
        return getBorderColor(pane);
    }

    public static Color getOutlineColor(final JTable table) {
        return table.getGridColor();
    }

    public static Color getGridColor(final JTable table) {
        return getOutlineColor(table);
    }

    // ------------------------------------------------------------------ rendering state

    /**
     * Saves the rendering hints, paint, stroke and composite of the graphics and turns antialiasing on.
     *
     * @return the saved state, to hand to {@link #restoreRenderingState(Graphics, Object)}
     */
    public static Object saveRenderingState(final Graphics graphics) {
        final Graphics2D g2 = (Graphics2D) graphics;
        final Object[] state = { g2.getRenderingHints(), g2.getPaint(), g2.getStroke(), g2.getComposite() };
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return state;
    }

    /**
     * Puts back a state saved by any of the save methods.
     */
    public static void restoreRenderingState(final Graphics graphics, final Object saved) {
        final Graphics2D g2 = (Graphics2D) graphics;
        final Object[] state = (Object[]) saved;
        g2.setRenderingHints((RenderingHints) state[0]);
        g2.setPaint((Paint) state[1]);
        g2.setStroke((Stroke) state[2]);
        g2.setComposite((Composite) state[3]);
    }

    public static Object saveRenderingHints(final Graphics graphics) {
        return saveRenderingState(graphics);
    }

    public static void restoreRenderingHints(final Graphics graphics, final Object saved) {
        restoreRenderingState(graphics, saved);
    }

    public static Object enableAntialiasing(final Graphics graphics) {
        return saveRenderingState(graphics);
    }

    public static void restoreAntialiasing(final Graphics graphics, final Object saved) {
        restoreRenderingState(graphics, saved);
    }

    public static Object setRenderingHints(final Graphics graphics) {
        return saveRenderingState(graphics);
    }

    public static Object saveSettings(final Graphics graphics) {
        return saveRenderingState(graphics);
    }

    public static void restoreSettings(final Graphics graphics, final Object saved) {
        restoreRenderingState(graphics, saved);
    }

    public static Object saveState(final Graphics graphics) {
        return saveRenderingState(graphics);
    }

    public static void restoreState(final Graphics graphics, final Object saved) {
        restoreRenderingState(graphics, saved);
    }

    public static Object saveGraphicsState(final Graphics graphics) {
        return saveRenderingState(graphics);
    }

    public static void restoreGraphicsState(final Graphics graphics, final Object saved) {
        restoreRenderingState(graphics, saved);
    }

    public static Object prepareGraphics(final Graphics graphics) {
        return saveRenderingState(graphics);
    }

    public static void restoreGraphics(final Graphics graphics, final Object saved) {
        restoreRenderingState(graphics, saved);
    }

    public static Object applyHints(final Graphics graphics) {
        return saveRenderingState(graphics);
    }

    public static void restoreHints(final Graphics graphics, final Object saved) {
        restoreRenderingState(graphics, saved);
    }

    /** Turns antialiasing of shapes on. */
    public static void setupRendering(final Graphics graphics) {
        ((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }

    /** Turns antialiasing of text on. */
    public static void setupTextRendering(final Graphics graphics) {
        ((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    // ------------------------------------------------------------------ shapes

    /**
     * Builds a rectangle with rounded corners whose flat sides are given as compass directions
     * ({@link SwingConstants#NORTH}, {@link SwingConstants#EAST}, {@link SwingConstants#SOUTH},
     * {@link SwingConstants#WEST}): corners touching a flat side stay square. When the sides follow the
     * component's orientation, EAST and WEST swap for right-to-left components.
     */
    private static Shape buildRoundedShape(final Component c, final double x, final double y, final double w, final double h,
            final double arcWidth, final double arcHeight, final int[] flatSides, final boolean followOrientation) {
        boolean north = false;
        boolean east = false;
        boolean south = false;
        boolean west = false;
        final boolean mirrored = followOrientation && c != null && !c.getComponentOrientation().isLeftToRight();
        for (final int side : flatSides) {
            switch (side) {
                case SwingConstants.NORTH:
                    north = true;
                    break;
                case SwingConstants.SOUTH:
                    south = true;
                    break;
                case SwingConstants.EAST:
                    if (mirrored) {
                        west = true;
                    } else {
                        east = true;
                    }
                    break;
                case SwingConstants.WEST:
                    if (mirrored) {
                        east = true;
                    } else {
                        west = true;
                    }
                    break;
                default:
                    break;
            }
        }
        final double rx = Math.min(arcWidth / 2, w / 2);
        final double ry = Math.min(arcHeight / 2, h / 2);
        final Path2D.Double path = new Path2D.Double();
        // top left
        if (north || west) {
            path.moveTo(x, y);
        } else {
            path.moveTo(x, y + ry);
            path.quadTo(x, y, x + rx, y);
        }
        // top right
        if (north || east) {
            path.lineTo(x + w, y);
        } else {
            path.lineTo(x + w - rx, y);
            path.quadTo(x + w, y, x + w, y + ry);
        }
        // bottom right
        if (south || east) {
            path.lineTo(x + w, y + h);
        } else {
            path.lineTo(x + w, y + h - ry);
            path.quadTo(x + w, y + h, x + w - rx, y + h);
        }
        // bottom left
        if (south || west) {
            path.lineTo(x, y + h);
        } else {
            path.lineTo(x + rx, y + h);
            path.quadTo(x, y + h, x, y + h - ry);
        }
        path.closePath();
        return path;
    }

    /** A rounded rectangle with the default arc. */
    public static Shape createRoundedShape(final JComponent c, final int x, final int y, final int w, final int h) {
        return createRoundedShape(c, x, y, w, h, DEFAULT_ARC);
    }

    /** A rectangle with all four corners rounded. */
    public static Shape createRoundedShape(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc) {
        return createRoundRectangle(c, x, y, w, h, arc);
    }

    /** A rounded rectangle that is flat on one side. */
    public static Shape createRoundedShape(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc, final int flatSide) {
        return buildRoundedShape(c, x, y, w, h, arc, arc, new int[] { flatSide }, true);
    }

    /** A rounded rectangle that is flat on one side, mirrored for right-to-left components if asked. */
    public static Shape createRoundedShape(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc, final int flatSide, final boolean followOrientation) {
        return buildRoundedShape(c, x, y, w, h, arc, arc, new int[] { flatSide }, followOrientation);
    }

    /** A rounded rectangle that is flat on two sides, so only one corner is round. */
    public static Shape createRoundedShape(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc, final int flatSide, final int otherFlatSide) {
        return buildRoundedShape(c, x, y, w, h, arc, arc, new int[] { flatSide, otherFlatSide }, true);
    }

    /** A rounded rectangle flat on one side, half a pixel inside the given bounds so a stroke stays inside. */
    public static Shape createInsetShape(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc, final int flatSide, final boolean followOrientation) {
        return buildRoundedShape(c, x + 0.5, y + 0.5, w - 1, h - 1, arc, arc, new int[] { flatSide }, followOrientation);
    }

    /** A rounded rectangle with separate arc width and height, flat on one side, half a pixel inside. */
    public static Shape createInsetShape(final JComponent c, final int x, final int y, final int w, final int h,
            final int arcWidth, final int arcHeight, final int flatSide) {
        return buildRoundedShape(c, x + 0.5, y + 0.5, w - 1, h - 1, arcWidth, arcHeight, new int[] { flatSide }, true);
    }

    public static Shape createSideRoundedShape(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc, final int flatSide) {
        return createRoundedShape(c, x, y, w, h, arc, flatSide);
    }

    public static Shape createRoundRect(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc, final int flatSide) {
        return createRoundedShape(c, x, y, w, h, arc, flatSide);
    }

    public static Shape roundedShape(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc, final int flatSide) {
        return createRoundedShape(c, x, y, w, h, arc, flatSide);
    }

    public static Shape createPartialRoundedShape(final JComponent c, final int x, final int y, final int w,
            final int h, final int arc, final int flatSide, final int otherFlatSide) {
        return createRoundedShape(c, x, y, w, h, arc, flatSide, otherFlatSide);
    }

    public static Shape createPartialRoundRect(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc, final int flatSide, final int otherFlatSide) {
        return createRoundedShape(c, x, y, w, h, arc, flatSide, otherFlatSide);
    }

    public static Shape partlyRoundedShape(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc, final int flatSide, final int otherFlatSide) {
        return createRoundedShape(c, x, y, w, h, arc, flatSide, otherFlatSide);
    }

    public static RectangularShape createRoundRectangle(final JComponent c, final int x, final int y, final int w,
            final int h, final int arc) {
        return new RoundRectangle2D.Double(x, y, w, h, arc, arc);
    }

    public static Shape roundRect(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc) {
        return createRoundedShape(c, x, y, w, h, arc);
    }

    public static Shape createShape(final JComponent c, final int x, final int y, final int w, final int h,
            final int arc) {
        return createRoundedShape(c, x, y, w, h, arc);
    }

    /** The rounded outline of the whole component. */
    public static RectangularShape createShape(final JComponent c) {
        return createRoundRectangle(c, 0, 0, c.getWidth() - 1, c.getHeight() - 1, DEFAULT_ARC);
    }

    public static RectangularShape getComponentShape(final JComponent c) {
        return createShape(c);
    }

    public static Shape createSheetShape(final JComponent c) {
        return createShape(c);
    }

    public static Shape createButtonShape(final JComponent button, final int x, final int y, final int w, final int h,
            final int arc, final int flatSide) {
        return createRoundedShape(button, x, y, w, h, arc, flatSide);
    }

    /** The outline of a button without a segment position. */
    public static Shape createDefaultShape(final JComponent button) {
        return createRoundedShape(button, 2, 1, button.getWidth() - 3, button.getHeight() - 3, BUTTON_ARC);
    }

    /** The outline of a button; a segment of a group (TabButtonGroup) is flat where it joins its neighbours. */
    public static Shape getButtonShape(final AbstractButton button) {
        final Object position = button.getClientProperty(SEGMENT_POSITION);
        if ("first".equals(position)) {
            return createRoundedShape(button, 2, 1, button.getWidth() - 2, button.getHeight() - 3, BUTTON_ARC, SwingConstants.EAST);
        } else if ("middle".equals(position)) {
            return createRoundedShape(button, 0, 1, button.getWidth(), button.getHeight() - 3, BUTTON_ARC, SwingConstants.EAST,
                    SwingConstants.WEST);
        } else if ("last".equals(position)) {
            return createRoundedShape(button, 0, 1, button.getWidth() - 1, button.getHeight() - 3, BUTTON_ARC, SwingConstants.WEST);
        }
        return createDefaultShape(button);
    }

    /**
     * The rounded outline of a combo box, inset by x and y; callers clip it to the decoration part.
     */
    public static RectangularShape getDecorationArea(final JComponent comboBox, final int x, final int y) {
        return createRoundRectangle(comboBox, x, y, comboBox.getWidth() - 2 * x - 1, comboBox.getHeight() - 2 * y - 1,
                DEFAULT_ARC);
    }

    /**
     * A banner band from the left edge to {@code right} and from {@code top} to the bottom of the
     * component, whose right end curves down from the top.
     */
    public static GeneralPath createBannerPath(final Graphics graphics, final JComponent c, final int right,
            final int top) {
        final int bottom = c.getHeight();
        final int curve = Math.min(BANNER_CURVE, Math.max(0, bottom - top));
        final GeneralPath path = new GeneralPath();
        path.moveTo(0, bottom);
        path.lineTo(0, top);
        path.lineTo(right - curve, top);
        path.curveTo(right - curve / 2f, top, right, top + curve / 2f, right, top + curve);
        path.lineTo(right, bottom);
        path.closePath();
        return path;
    }

    /**
     * The body of a panel below a title at its top left: the full width from the top of the body
     * (the given height above the bottom) down, rising to the top right of the title width.
     */
    public static GeneralPath createCutoutPath(final Graphics graphics, final JComponent c, final int titleWidth,
            final int bodyHeight) {
        final int width = c.getWidth();
        final int bottom = c.getHeight();
        final int bodyTop = bottom - bodyHeight;
        final GeneralPath path = new GeneralPath();
        path.moveTo(0, bottom);
        path.lineTo(0, bodyTop);
        path.lineTo(titleWidth, bodyTop);
        path.curveTo(titleWidth + bodyTop / 2f, bodyTop, titleWidth + bodyTop / 2f, 0, titleWidth + bodyTop, 0);
        path.lineTo(width, 0);
        path.lineTo(width, bottom);
        path.closePath();
        return path;
    }

    public static Rectangle getPaintBounds(final JComponent c) {
        final Insets insets = c.getInsets();
        return createPaintBounds(c, insets.left, insets.top, c.getWidth() - insets.left - insets.right,
                c.getHeight() - insets.top - insets.bottom);
    }

    /** The given bounds, mirrored horizontally inside a right-to-left component. */
    public static Rectangle createPaintBounds(final Component c, final int x, final int y, final int w, final int h) {
        if (c.getComponentOrientation().isLeftToRight()) {
            return new Rectangle(x, y, w, h);
        }
        return new Rectangle(c.getWidth() - x - w, y, w, h);
    }

    /** A rectangle of the given size centred in the given bounds (translated to 0,0). */
    public static Rectangle centerRectangle(final Rectangle bounds, final int width, final int height,
            final Rectangle result) {
        final Rectangle rect = result != null ? result : new Rectangle();
        rect.setBounds((bounds.width - width) / 2, (bounds.height - height) / 2, width, height);
        return rect;
    }

    // ------------------------------------------------------------------ painting

    /**
     * Draws rings of rounded rectangles around the area inside the insets: the last colour is the ring
     * next to that area, each earlier colour one pixel further out.
     */
    public static void paintRoundedBorder(final Graphics2D g2, final Color[] colors, final Insets insets, final int x,
            final int y, final int w, final int h, final int arc) {
        if (colors == null) {
            return;
        }
        final Object state = saveRenderingState(g2);
        final int innerX = x + insets.left;
        final int innerY = y + insets.top;
        final int innerW = w - insets.left - insets.right;
        final int innerH = h - insets.top - insets.bottom;
        for (int i = 0; i < colors.length; i++) {
            final int d = colors.length - 1 - i;
            g2.setColor(colors[i]);
            g2.drawRoundRect(innerX - d, innerY - d, innerW + 2 * d - 1, innerH + 2 * d - 1, arc + 2 * d, arc + 2 * d);
        }
        restoreRenderingState(g2, state);
    }

    public static void paintShadow(final Graphics2D g2, final Color[] colors, final Insets insets, final int x,
            final int y, final int w, final int h, final int arc) {
        paintRoundedBorder(g2, colors, insets, x, y, w, h, arc);
    }

    /** Fills the rounded area inside the insets with a vertical gradient of the colours. */
    public static void paintBackground(final Graphics2D g2, final Color[] colors, final Insets insets, final int x,
            final int y, final int w, final int h, final int arc) {
        GradientPainter.fillShapeVerticalGradient(null, g2, colors, new RoundRectangle2D.Double(x + insets.left,
                y + insets.top, w - insets.left - insets.right, h - insets.top - insets.bottom, arc, arc));
    }

    public static void paintRoundedBackground(final Graphics graphics, final Color[] colors, final Insets insets,
            final int x, final int y, final int w, final int h, final int arc) {
        paintBackground((Graphics2D) graphics, colors, insets, x, y, w, h, arc);
    }

    /** Strokes the rounded outline inside the insets with a vertical gradient of the colours. */
    public static void paintGradientBorder(final Graphics2D g2, final Color[] colors, final Insets insets, final int x,
            final int y, final int w, final int h, final int arc) {
        final Shape outline = new RoundRectangle2D.Double(x + insets.left + 0.5, y + insets.top + 0.5,
                w - insets.left - insets.right - 1, h - insets.top - insets.bottom - 1, arc, arc);
        GradientPainter.fillShapeVerticalGradient(null, g2, colors, new BasicStroke().createStrokedShape(outline));
    }

    public static void paintGradientBorder(final Graphics2D g2, final String key, final Insets insets, final int x,
            final int y, final int w, final int h, final int arc) {
        paintGradientBorder(g2, (Color[]) UIManager.get(key), insets, x, y, w, h, arc);
    }

    /**
     * Fills the border area, between the rounded outer bounds and the area inside the insets, with the
     * component's background.
     */
    public static void paintBorderBackground(final Component c, final Graphics graphics, final int x, final int y,
            final int w, final int h, final Insets insets, final int arc) {
        final Object state = saveRenderingState(graphics);
        final Area area = new Area(new RoundRectangle2D.Double(x, y, w, h, arc, arc));
        area.subtract(new Area(new Rectangle(x + insets.left, y + insets.top, w - insets.left - insets.right,
                h - insets.top - insets.bottom)));
        graphics.setColor(c.getBackground());
        ((Graphics2D) graphics).fill(area);
        restoreRenderingState(graphics, state);
    }

    /** Strokes an outline in the theme's control shadow colour. */
    public static void strokeOutline(final JComponent c, final Graphics2D g2, final Shape shape) {
        final Object state = saveRenderingState(g2);
        g2.setColor(MetalLookAndFeel.getControlShadow());
        g2.draw(shape);
        restoreRenderingState(g2, state);
    }

    /** A line in the current colour along the bottom of an area. */
    public static void paintBottomOutline(final Graphics2D g2, final int x, final int y, final int w) {
        g2.drawLine(x, y, x + w - 1, y);
    }

    /**
     * The grip of a resize corner: three diagonal lines in the square that ends at x + w and starts at y.
     */
    public static void paintResizeCorner(final Graphics2D g2, final int x, final int y, final int w) {
        final Color color = g2.getColor();
        final int right = x + w;
        final int bottom = y + GRIP_SIZE;
        for (int i = 1; i <= 3; i++) {
            final int d = 3 * i;
            g2.setColor(MetalLookAndFeel.getControlShadow());
            g2.drawLine(right - d, bottom, right, bottom - d);
            g2.setColor(MetalLookAndFeel.getControlHighlight());
            g2.drawLine(right - d + 1, bottom, right, bottom - d + 1);
        }
        g2.setColor(color);
    }

    /** Paints the title bar strip of a decorated root pane with the title bar gradient of the theme. */
    public static void paintHeader(final Graphics2D g2, final JRootPane rootPane, final int x, final int y,
            final int w, final int h) {
        final Window window = SwingUtilities.getWindowAncestor(rootPane);
        final boolean active = window == null || window.isActive();
        final Color top = active ? MetalLookAndFeel.getWindowTitleBackground()
                : MetalLookAndFeel.getWindowTitleInactiveBackground();
        final Color bottom = active ? MetalLookAndFeel.getPrimaryControl() : MetalLookAndFeel.getControl();
        final Paint paint = g2.getPaint();
        g2.setPaint(new GradientPaint(0, y, top, 0, y + h, bottom));
        g2.fill(createRoundedShape(rootPane, x, y, w, h, h, SwingConstants.SOUTH));
        g2.setPaint(paint);
    }

    /** Limits painting to the window's area (the graphics origin is the window's top left corner). */
    public static void applyWindowBounds(final Graphics graphics, final Rectangle windowBounds) {
        graphics.clipRect(0, 0, windowBounds.width, windowBounds.height);
    }

    /** Fills a button's shape with its background. */
    public static void paintButtonBackground(final Graphics graphics, final AbstractButton button, final int x,
            final int y, final int w, final int h) {
        final Object state = saveRenderingState(graphics);
        graphics.setColor(button.getBackground());
        ((Graphics2D) graphics).fill(createRoundedShape(button, x + 2, y + 1, w - 3, h - 3, BUTTON_ARC));
        restoreRenderingState(graphics, state);
    }

    /** Strokes a button's outline in the given colour. */
    public static void paintButtonOutline(final Graphics graphics, final AbstractButton button, final Color color) {
        final Object state = saveRenderingState(graphics);
        graphics.setColor(color);
        ((Graphics2D) graphics).draw(getButtonShape(button));
        restoreRenderingState(graphics, state);
    }

    /** Strokes the rounded outline of an armed or selected menu item in the focus colour. */
    public static void paintArmedHighlight(final Graphics graphics, final JMenuItem item, final int x, final int y,
            final int w, final int h, final Rectangle textRect) {
        drawShape(graphics, MetalLookAndFeel.getFocusColor(), x, y, w, h, DEFAULT_ARC);
    }

    public static void paintSelectionOutline(final Graphics graphics, final JMenuItem item, final int x, final int y,
            final int w, final int h, final Rectangle textRect) {
        paintArmedHighlight(graphics, item, x, y, w, h, textRect);
    }

    public static void drawShape(final Graphics graphics, final Color color, final int x, final int y, final int w,
            final int h, final int arc) {
        final Object state = saveRenderingState(graphics);
        graphics.setColor(color);
        graphics.drawRoundRect(x, y, w, h, arc, arc);
        restoreRenderingState(graphics, state);
    }

    /** Strokes a rounded focus rectangle in the current colour. */
    public static void paintFocusRect(final Graphics graphics, final JComponent c, final int x, final int y,
            final int w, final int h, final Rectangle clip) {
        final Shape oldClip = graphics.getClip();
        if (clip != null) {
            graphics.clipRect(clip.x, clip.y, clip.width, clip.height);
        }
        graphics.drawRoundRect(x, y, w, h, DEFAULT_ARC, DEFAULT_ARC);
        graphics.setClip(oldClip);
    }

    /** A small triangle pointing down, centred at x, y, that marks an editable cell. */
    public static void paintEditHandle(final Graphics graphics, final JComponent c, final int x, final int y,
            final int size) {
        final Object state = saveRenderingState(graphics);
        graphics.setColor(c.isEnabled() ? c.getForeground() : MetalLookAndFeel.getControlDisabled());
        final int half = size / 2;
        graphics.fillPolygon(new int[] { x - half, x + half, x }, new int[] { y - half / 2, y - half / 2, y + half / 2 },
                3);
        restoreRenderingState(graphics, state);
    }

    /**
     * Fills the part of the bounds below a table's last row with the table background. The bounds are
     * those of the table or, while it is in a viewport, of the viewport.
     */
    public static void paintEmptyArea(final Graphics graphics, final JTable table, final Rectangle bounds) {
        int top = table.getRowCount() == 0 ? 0 : table.getCellRect(table.getRowCount() - 1, 0, true).y
                + table.getRowHeight(table.getRowCount() - 1);
        if (table.getParent() instanceof JViewport) {
            top += table.getY();
        }
        top = Math.max(bounds.y, top);
        if (top >= bounds.y + bounds.height) {
            return;
        }
        final Color color = graphics.getColor();
        graphics.setColor(table.getBackground());
        graphics.fillRect(bounds.x, top, bounds.width, bounds.y + bounds.height - top);
        graphics.setColor(color);
    }

    public static void paintTableExtension(final Graphics graphics, final JTable table, final Rectangle bounds) {
        paintEmptyArea(graphics, table, bounds);
    }

    /** Fills a shape next to a table with the table's background. */
    public static void paintTableShape(final Graphics2D g2, final JTable table, final Shape shape) {
        final Color color = g2.getColor();
        g2.setColor(table.getBackground());
        g2.fill(shape);
        g2.setColor(color);
    }

    /** Strokes the focus outline of a row. */
    public static void paintRowBorder(final Graphics2D g2, final Rectangle rect) {
        final Color color = g2.getColor();
        g2.setColor(MetalLookAndFeel.getFocusColor());
        g2.drawRect(rect.x, rect.y, rect.width, rect.height);
        g2.setColor(color);
    }

    /** The divider left of the decoration of a table combo box, {@code -offset} from its right edge. */
    public static void paintTableDecoration(final Graphics2D g2, final JComponent comboBox, final int offset,
            final int y) {
        final Color color = g2.getColor();
        final int x = comboBox.getWidth() + offset;
        g2.setColor(MetalLookAndFeel.getControlShadow());
        g2.drawLine(x, y, x, comboBox.getHeight() - 1 - y);
        g2.setColor(color);
    }

    /** Fills the rounded face of a component with its background, over the container background. */
    public static void paintOverlay(final Graphics graphics, final JComponent c) {
        final Object state = saveRenderingState(graphics);
        graphics.setColor(c.getBackground());
        ((Graphics2D) graphics).fill(createShape(c));
        restoreRenderingState(graphics, state);
    }

    /**
     * Paints the status decorations of a component: a corner mark while its value differs from the
     * original one ({@code Status.changed}, set by StatusBinder) and a warning arrow at its right end
     * while its content is invalid.
     */
    public static void paintDecorations(final Graphics graphics, final JComponent c) {
        final Object state = saveRenderingState(graphics);
        if (Boolean.TRUE.equals(c.getClientProperty(CHANGED_STATUS))) {
            graphics.setColor(MetalLookAndFeel.getFocusColor());
            graphics.fillPolygon(new int[] { 0, MARK_SIZE, 0 }, new int[] { 0, 0, MARK_SIZE }, 3);
        }
        if (ComponentUtil.isArrowVisible(c)) {
            final int h = c.getHeight();
            final int cx = c.getWidth() - h / 2;
            final int cy = h / 2;
            final int half = Math.max(2, Math.min(h / 4, MARK_SIZE));
            graphics.setColor(Color.RED);
            graphics.fillPolygon(new int[] { cx - half, cx + half, cx },
                    new int[] { cy - half / 2, cy - half / 2, cy + half / 2 + 1 }, 3);
        }
        restoreRenderingState(graphics, state);
    }

    /** Paints a marker dot next to a label's content, on the side away from the text. */
    public static void paintMarker(final Graphics graphics, final JComponent c, final String text, final Icon icon,
            final int textPosition, final Rectangle contentRect, final Rectangle iconRect, final int gap) {
        final int size = MARK_SIZE;
        final int x = textPosition == SwingConstants.LEFT || textPosition == SwingConstants.LEADING
                ? contentRect.x + contentRect.width + gap : Math.max(0, contentRect.x - gap - size);
        final int y = contentRect.y + (contentRect.height - size) / 2;
        final Object state = saveRenderingState(graphics);
        graphics.setColor(MetalLookAndFeel.getFocusColor());
        graphics.fillOval(x, y, size, size);
        restoreRenderingState(graphics, state);
    }

    // ------------------------------------------------------------------ text

    /** Splits a text at line breaks ("\n" or {@link #LINE_BREAK}). */
    public static String[] splitLines(final String text) {
        return text.replace(LINE_BREAK, "\n").split("\n", -1);
    }

    /**
     * Shortens a text to fit the width, replacing the cut part with "...".
     *
     * @param position where the text is cut: {@link SwingConstants#LEADING}/{@code LEFT} at the start,
     *                 {@link SwingConstants#CENTER} in the middle, otherwise at the end
     */
    public static String clipText(final String text, final FontMetrics metrics, final int width, final int position) {
        if (metrics.stringWidth(text) <= width) {
            return text;
        }
        final int available = width - metrics.stringWidth(ELLIPSIS);
        if (position == SwingConstants.LEADING || position == SwingConstants.LEFT) {
            int start = 0;
            while (start < text.length() && metrics.stringWidth(text.substring(start)) > available) {
                start++;
            }
            return ELLIPSIS + text.substring(start);
        }
        if (position == SwingConstants.CENTER) {
            int head = text.length() / 2;
            int tail = text.length() / 2;
            while (head > 0 && metrics.stringWidth(text.substring(0, head) + text.substring(tail)) > available) {
                head--;
                if (tail < text.length()) {
                    tail++;
                }
            }
            return text.substring(0, head) + ELLIPSIS + text.substring(tail);
        }
        int end = text.length();
        while (end > 0 && metrics.stringWidth(text.substring(0, end)) > available) {
            end--;
        }
        return text.substring(0, end) + ELLIPSIS;
    }

    public static String truncateString(final String text, final FontMetrics metrics, final int width) {
        return clipText(text, metrics, width, SwingConstants.TRAILING);
    }

    /**
     * Lays out a label's icon and a text block of the given height in the view rectangle.
     *
     * @return the text, clipped to the available width when {@code clip} is set
     */
    public static String layoutCompoundLabel(final JLabel label, final FontMetrics metrics, final String text,
            final Icon icon, final int verticalAlignment, final int horizontalAlignment,
            final int verticalTextPosition, final int horizontalTextPosition, final Rectangle viewRect,
            final Rectangle iconRect, final Rectangle textRect, final int gap, final int textHeight,
            final boolean clip) {
        final String laidOut = SwingUtilities.layoutCompoundLabel(label, metrics, text, icon, verticalAlignment,
                horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewRect, iconRect, textRect,
                gap);
        if (textHeight > textRect.height) {
            final int shift;
            if (verticalAlignment == SwingConstants.TOP) {
                shift = 0;
            } else if (verticalAlignment == SwingConstants.BOTTOM) {
                shift = textHeight - textRect.height;
            } else {
                shift = (textHeight - textRect.height) / 2;
            }
            textRect.y = Math.max(viewRect.y, textRect.y - shift);
            textRect.height = textHeight;
        }
        return clip ? laidOut : text;
    }

    /**
     * Lays out a label inside its insets: fills the view, icon and text rectangles. The text rectangle is
     * one line tall at the top of the text block: highlight painters step down by its height per line.
     */
    public static String layoutLabel(final JLabel label, final FontMetrics metrics, final Rectangle viewRect,
            final Rectangle iconRect, final Rectangle textRect, final boolean clip) {
        final Insets insets = label.getInsets();
        viewRect.setBounds(insets.left, insets.top, label.getWidth() - insets.left - insets.right,
                label.getHeight() - insets.top - insets.bottom);
        final Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
        final String text = label.getText();
        final String[] lines = text == null ? new String[] { null } : splitLines(text);
        String widest = text;
        if (lines.length > 1) {
            int widestWidth = -1;
            for (final String line : lines) {
                final int lineWidth = SwingUtilities.computeStringWidth(metrics, line);
                if (lineWidth > widestWidth) {
                    widestWidth = lineWidth;
                    widest = line;
                }
            }
        }
        final String laidOut = layoutCompoundLabel(label, metrics, widest, icon, label.getVerticalAlignment(),
                label.getHorizontalAlignment(), label.getVerticalTextPosition(), label.getHorizontalTextPosition(),
                viewRect, iconRect, textRect, label.getIconTextGap(), metrics.getHeight() * lines.length, clip);
        textRect.height = metrics.getHeight();
        return laidOut;
    }

    /**
     * Draws a label's text in its foreground, underlining the mnemonic.
     *
     * @return whether the mnemonic was underlined
     */
    public static boolean drawLabelText(final JLabel label, final Graphics graphics, final String text, final int x,
            final int y, final int mnemonic, final int mnemonicIndex) {
        graphics.setColor(label.getForeground());
        return drawMnemonicText(graphics, text, mnemonic, x, y, mnemonicIndex);
    }

    /**
     * Draws a text in the current colour with the range [start, end) on the label's highlight colour, by
     * default that of the widgets ({@link ResourceUtil#getHighlightColor()}).
     *
     * @return whether the mnemonic was underlined
     */
    public static boolean drawHighlightedText(final JLabel label, final Graphics graphics, final String text,
            final int x, final int y, final int mnemonicIndex, final int start, final int end) {
        final FontMetrics metrics = graphics.getFontMetrics();
        final int from = Math.max(0, Math.min(start, text.length()));
        final int to = Math.max(from, Math.min(end, text.length()));
        final int left = x + metrics.stringWidth(text.substring(0, from));
        final Color color = graphics.getColor();
        final Object highlight = label.getClientProperty(HIGHLIGHT_COLOR);
        graphics.setColor(highlight instanceof Color ? (Color) highlight : ResourceUtil.getHighlightColor());
        graphics.fillRect(left, y - metrics.getAscent(), metrics.stringWidth(text.substring(from, to)),
                metrics.getHeight());
        graphics.setColor(color);
        BasicGraphicsUtils.drawStringUnderlineCharAt(graphics, text, mnemonicIndex, x, y);
        return mnemonicIndex >= 0 && mnemonicIndex < text.length();
    }

    /**
     * Draws a text in the current colour and underlines the mnemonic: the character at the given index,
     * or when the index is negative the first occurrence of the mnemonic character.
     *
     * @return whether a mnemonic was underlined
     */
    public static boolean drawMnemonicText(final Graphics graphics, final String text, final int mnemonic,
            final int x, final int y, final int mnemonicIndex) {
        int index = mnemonicIndex;
        if (index < 0 && mnemonic != 0) {
            index = text.toUpperCase().indexOf(Character.toUpperCase((char) mnemonic));
        }
        BasicGraphicsUtils.drawStringUnderlineCharAt(graphics, text, index, x, y);
        return index >= 0 && index < text.length();
    }

    /**
     * Draws a text in the foreground colour with the mnemonic underlined; a shadow colour, when given,
     * is drawn first, shifted by the direction (1 one pixel down, -1 one pixel up).
     */
    public static void drawText(final Graphics graphics, final String text, final int mnemonicIndex, final int x,
            final int y, final Color foreground, final Color shadow, final int direction) {
        if (shadow != null) {
            graphics.setColor(shadow);
            BasicGraphicsUtils.drawStringUnderlineCharAt(graphics, text, mnemonicIndex, x, y + direction);
        }
        graphics.setColor(foreground);
        BasicGraphicsUtils.drawStringUnderlineCharAt(graphics, text, mnemonicIndex, x, y);
    }

    public static void paintButtonText(final Graphics graphics, final String text, final int mnemonicIndex,
            final int x, final int y, final Color foreground, final Color shadow, final int direction) {
        drawText(graphics, text, mnemonicIndex, x, y, foreground, shadow, direction);
    }

    public static void drawDecoratedString(final Graphics graphics, final String text, final int mnemonicIndex,
            final int x, final int y, final Color foreground, final Color decoration, final int direction) {
        drawText(graphics, text, mnemonicIndex, x, y, foreground, decoration, direction);
    }

    /**
     * Draws the part [start, end) of a field's text (end -1: to the end) in the disabled text colour: the
     * text of a field that shows a hint or placeholder.
     */
    public static void drawPlaceholder(final JTextComponent field, final Graphics graphics, final String text,
            final int x, final int y, final int start, final int end) {
        final Color color = graphics.getColor();
        graphics.setColor(field.getDisabledTextColor());
        graphics.drawString(text.substring(start, end < 0 ? text.length() : end), x, y);
        graphics.setColor(color);
    }

    /**
     * Makes a label paint the range [start, end) of its text highlighted: it becomes a highlight label
     * ({@link LabelDefaults#HighlightKey}), which HighlightLabelUI paints on the colour (null: the default).
     */
    public static void highlight(final JLabel label, final int start, final int end, final Color color) {
        label.putClientProperty(LABEL_TYPE, LabelDefaults.HighlightKey);
        label.putClientProperty(HIGHLIGHT_RANGE, new int[] { start, end });
        label.putClientProperty(HIGHLIGHT_COLOR, color);
    }

    public static void highlightRange(final JLabel label, final int start, final int end, final Color color) {
        highlight(label, start, end, color);
    }

    /**
     * Aligns a shared renderer label for one cell ("left", "center", "right", "leading" or "trailing"),
     * saving its state for {@link #restoreLabel(JLabel)}.
     */
    public static void prepareLabel(final JLabel label, final String alignment) {
        label.putClientProperty(SAVED_LABEL_STATE, new Object[] { label.getHorizontalAlignment(),
                label.getClientProperty(LABEL_TYPE), label.getClientProperty(HIGHLIGHT_RANGE) });
        label.setHorizontalAlignment(toAlignment(alignment, label.getHorizontalAlignment()));
    }

    /** Puts back the alignment and highlight that a renderer label had before prepareLabel. */
    public static void restoreLabel(final JLabel label) {
        final Object[] saved = (Object[]) label.getClientProperty(SAVED_LABEL_STATE);
        label.setHorizontalAlignment((Integer) saved[0]);
        label.putClientProperty(LABEL_TYPE, saved[1]);
        label.putClientProperty(HIGHLIGHT_RANGE, saved[2]);
        label.putClientProperty(SAVED_LABEL_STATE, null);
    }

    private static int toAlignment(final String alignment, final int fallback) {
        switch (alignment.toLowerCase()) {
            case "left":
                return SwingConstants.LEFT;
            case "center":
                return SwingConstants.CENTER;
            case "right":
                return SwingConstants.RIGHT;
            case "leading":
                return SwingConstants.LEADING;
            case "trailing":
                return SwingConstants.TRAILING;
            default:
                return fallback;
        }
    }

    // ------------------------------------------------------------------ predicates

    /** A component that exists and is visible. */
    public static boolean isShown(final Component c) {
        return c != null && c.isVisible();
    }

    public static boolean isDisplayed(final Component c) {
        return isShown(c);
    }

    public static boolean isVisible(final Component c) {
        return isShown(c);
    }

    public static boolean isTableCellEditor(final JComboBox<?> comboBox) {
        return ComponentUtil.isTableCombo(comboBox);
    }

    /** A combo box on a dark background, drawn with light text. */
    public static boolean isDarkStyle(final JComboBox<?> comboBox) {
        return isDark(comboBox.getBackground());
    }

    private static boolean isDark(final Color color) {
        return (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000 < 128;
    }

    public static boolean isCompact(final JComponent c) {
        return ComponentUtil.isCompact(c);
    }

    /** Root panes of dialogs have a compact title bar. */
    public static boolean isCompactRootPane(final JRootPane rootPane) {
        return rootPane.getWindowDecorationStyle() != JRootPane.FRAME;
    }

    /** Windows other than frames get a lighter corner shading. */
    public static boolean useLightShading(final Component c) {
        return !(SwingUtilities.getWindowAncestor(c) instanceof Frame);
    }

    /** A viewport border installed by the look and feel, which it may replace. */
    public static boolean isReplaceableBorder(final Border border) {
        return border == null || border instanceof UIResource;
    }

    /** A table header that is shown and enabled. */
    public static boolean isHeaderActive(final JTableHeader header) {
        return isShown(header) && header.isEnabled();
    }

    /** A table on a dark background. */
    public static boolean isDarkTable(final JTable table) {
        return isDark(table.getBackground());
    }

    /** A header whose background was not set by the application takes the UI's disabled colour. */
    public static boolean useUIDisabledColor(final JTableHeader header) {
        return header.getBackground() instanceof UIResource;
    }

    /** A table whose background was not set by the application is painted with the disabled background. */
    public static boolean useDisabledBackground(final JTable table) {
        return table.getBackground() instanceof UIResource;
    }

    /** Buttons outside tool bars that paint their border cast a shadow. */
    public static boolean hasShadow(final JComponent c) {
        return !(c.getParent() instanceof javax.swing.JToolBar)
                && (!(c instanceof AbstractButton) || ((AbstractButton) c).isBorderPainted());
    }

    /** A button held down or toggled on. */
    public static boolean isButtonPressed(final AbstractButton button) {
        final ButtonModel model = button.getModel();
        return model.isPressed() || model.isSelected();
    }

    public static boolean isSelectedButton(final AbstractButton button) {
        return button.getModel().isSelected();
    }

    public static boolean isSelectedComponent(final JComponent c) {
        return c instanceof AbstractButton && isSelectedButton((AbstractButton) c);
    }

    /** The arrow of a picker is highlighted while its popup is open or it has the focus. */
    public static boolean isArrowHighlighted(final JComboBox<?> picker) {
        return picker.isPopupVisible() || isComboBoxFocused(picker);
    }

    /** A component locked against changes (read only). */
    public static boolean isBlocked(final Component c) {
        return ComponentUtil.isLocked(c);
    }

    /** A combo box that owns the focus, itself or in its editor. */
    public static boolean isComboBoxFocused(final JComboBox<?> comboBox) {
        return comboBox.isFocusOwner()
                || comboBox.isEditable() && comboBox.getEditor().getEditorComponent().isFocusOwner();
    }

    // ------------------------------------------------------------------ installers and state

    /** Buttons of the look and feel are not opaque: their UI paints the rounded background. */
    public static void prepareButton(final AbstractButton button) {
        LookAndFeel.installProperty(button, "opaque", Boolean.FALSE);
        LookAndFeel.installProperty(button, "rolloverEnabled", Boolean.TRUE);
    }

    /** Installs the margin and icon text gap given under prefix + "margin" / "iconTextGap". */
    public static void installButtonProperties(final AbstractButton button, final String prefix) {
        final Insets margin = UIManager.getInsets(prefix + "margin");
        if (margin != null && (button.getMargin() == null || button.getMargin() instanceof UIResource)) {
            button.setMargin(new javax.swing.plaf.InsetsUIResource(margin.top, margin.left, margin.bottom,
                    margin.right));
        }
        final Object gap = UIManager.get(prefix + "iconTextGap");
        if (gap instanceof Integer) {
            LookAndFeel.installProperty(button, "iconTextGap", gap);
        }
    }

    public static void installButtonDefaults(final AbstractButton button) {
        prepareButton(button);
    }

    /**
     * Applies the UIManager value under the key to the button: a String becomes its text, a Font or a
     * Color its font or foreground unless the application set them.
     */
    public static void applyProperty(final AbstractButton button, final String key) {
        final Object value = UIManager.get(key);
        if (value instanceof String) {
            button.setText((String) value);
        } else if (value instanceof Font && button.getFont() instanceof UIResource) {
            button.setFont((Font) value);
        } else if (value instanceof Color && button.getForeground() instanceof UIResource) {
            button.setForeground((Color) value);
        }
    }

    /** An icon-only tool button: no border or content area painted, not opaque. */
    public static void installButtonStyle(final JButton button) {
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setOpaque(false);
    }

    public static Dimension getPreferredButtonSize(final AbstractButton button, final int gap) {
        return computePreferredSize(button, gap, true);
    }

    /**
     * The size of a button's icon and text plus its insets; push buttons with a text are at least
     * {@value #MINIMUM_BUTTON_WIDTH} pixels wide when asked.
     */
    public static Dimension computePreferredSize(final JComponent c, final int gap, final boolean minimumWidth) {
        final AbstractButton button = (AbstractButton) c;
        Dimension size = BasicGraphicsUtils.getPreferredButtonSize(button, gap);
        if (size == null) {
            // BasicGraphicsUtils gives no size to a button holding components: measure its text and icon
            final Rectangle iconRect = new Rectangle();
            final Rectangle textRect = new Rectangle();
            SwingUtilities.layoutCompoundLabel(button, button.getFontMetrics(button.getFont()), button.getText(),
                    button.getIcon(), button.getVerticalAlignment(), button.getHorizontalAlignment(),
                    button.getVerticalTextPosition(), button.getHorizontalTextPosition(),
                    new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE), iconRect, textRect,
                    button.getText() == null ? 0 : gap);
            final Rectangle r = iconRect.union(textRect);
            final Insets insets = button.getInsets();
            size = new Dimension(r.width + insets.left + insets.right, r.height + insets.top + insets.bottom);
        }
        if (minimumWidth && button instanceof JButton && button.getText() != null && !button.getText().isEmpty()) {
            size.width = Math.max(size.width, MINIMUM_BUTTON_WIDTH);
        }
        return size;
    }

    /** Menu items of the look and feel track the mouse to paint their rollover. */
    public static void applyComponentSettings(final JMenuItem item) {
        LookAndFeel.installProperty(item, "rolloverEnabled", Boolean.TRUE);
    }

    public static void prepareComponent(final JMenuItem item) {
        applyComponentSettings(item);
    }

    /**
     * Gives a text component a context menu with the standard editing actions, as a UIResource that the
     * UI removes again when it is uninstalled; an application's own menu is kept.
     */
    public static void installTextDefaults(final JTextComponent text) {
        if (text.getComponentPopupMenu() != null) {
            return;
        }
        final JPopupMenu menu = new TextPopupMenu();
        menu.add(createMenuItem(text, DefaultEditorKit.cutAction, "Cut"));
        menu.add(createMenuItem(text, DefaultEditorKit.copyAction, "Copy"));
        menu.add(createMenuItem(text, DefaultEditorKit.pasteAction, "Paste"));
        menu.addSeparator();
        menu.add(createMenuItem(text, DefaultEditorKit.selectAllAction, "Select All"));
        text.setComponentPopupMenu(menu);
    }

    private static JMenuItem createMenuItem(final JTextComponent text, final String actionName, final String label) {
        final JMenuItem item = new JMenuItem(text.getActionMap().get(actionName));
        item.setText(label);
        return item;
    }

    /** The context menu that {@link #installTextDefaults(JTextComponent)} installs. */
    private static final class TextPopupMenu extends JPopupMenu implements UIResource {
        private static final long serialVersionUID = 1L;
    }

    /** Tab and Shift+Tab move the focus out of a text component that cannot be edited. */
    public static void installKeyboardActions(final JTextComponent text) {
        if (!text.isEditable()) {
            text.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
            text.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        }
    }

    public static void enableHoverState(final Component c) {
        setHover(c, true);
    }

    public static void disableHoverState(final Component c) {
        setHover(c, false);
    }

    public static void setEditableHover(final JTable table) {
        setHover(table, true);
    }

    public static void clearEditableHover(final JTable table) {
        setHover(table, false);
    }

    /** While the mouse is over something clickable, the component shows the hand cursor. */
    private static void setHover(final Component c, final boolean hover) {
        c.setCursor(hover ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : null);
    }

    /** The insets of a component's border plus its margin, when it has one. */
    public static Insets computeInsets(final JComponent c) {
        final Insets insets = c.getInsets();
        final Insets result = new Insets(insets.top, insets.left, insets.bottom, insets.right);
        Insets margin = null;
        if (c instanceof AbstractButton) {
            margin = ((AbstractButton) c).getMargin();
        } else if (c instanceof JTextComponent) {
            margin = ((JTextComponent) c).getMargin();
        }
        if (margin != null && c.getBorder() == null) {
            result.top += margin.top;
            result.left += margin.left;
            result.bottom += margin.bottom;
            result.right += margin.right;
        }
        return result;
    }
}
