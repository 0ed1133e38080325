/*
 * Builds small icons that are drawn with Graphics2D rather than loaded from images. Most getters
 * return a new PaintedIcon whose kind constant selects a drawing in one switch, at the size given
 * to EmptyIcon. The combo-box arrow comes from ArrowIcon instead. createIcon renders any icon for
 * a component into an image through ImageUtils and wraps it in an ImageIcon. All icons use private
 * colour constants.
 */
package com.nokia.widgets.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import com.nokia.widgets.util.ImageUtils;

/**
 * Icons painted in code: the states of progress items, the sort and filter marks of table
 * headers, the row group mark, the folder icon of the look and feel and the
 * decoration and selection marks of combo boxes and buttons.
 */
public final class IconFactory {

    /**
     * Kind codes read only by PaintedIcon.paintIcon. Values that match no case fall to the check
     * drawing in the default branch.
     */
    private static final int WAITING = 0;

    private static final int RUNNING = 1;

    private static final int FINISHED = 2;

    private static final int STOPPED = 3;

    private static final int FAILED = 4;

    private static final int CANCELLED = 5;

    private static final int SORT = 6;

    private static final int FILTER = 7;

    private static final int ROW_GROUP = 8;

    private static final int FOLDER = 10;

    private static final int SELECTION = 11;

    private static final Color GREY = new Color(0x6E6E6E);

    private static final Color ORANGE = new Color(0xFF9127);

    private static final Color GREEN = new Color(0x3CA03C);

    private static final Color RED = new Color(0xD93A2B);

    private IconFactory() {
    }

    public static Icon getWaitingIcon() {
        // Each call builds a new icon instance; the progress state icons are all 16 by 16.
        return new PaintedIcon(WAITING, 16, 16);
    }

    public static Icon getRunningIcon() {
        return new PaintedIcon(RUNNING, 16, 16);
    }

    public static Icon getFinishedIcon() {
        return new PaintedIcon(FINISHED, 16, 16);
    }

    public static Icon getStoppedIcon() {
        return new PaintedIcon(STOPPED, 16, 16);
    }

    public static Icon getFailedIcon() {
        return new PaintedIcon(FAILED, 16, 16);
    }

    public static Icon getCancelledIcon() {
        return new PaintedIcon(CANCELLED, 16, 16);
    }

    /** The mark of a sortable table column: a small up and down arrow. */
    public static Icon getSortIcon() {
        // Seven wide and nine high, which fits the two triangles drawn in the SORT case.
        return new PaintedIcon(SORT, 7, 9);
    }

    /** The mark of a filtered table column: a funnel. */
    public static Icon getFilterIcon() {
        return new PaintedIcon(FILTER, 9, 9);
    }

    /** The mark of a row group: rows held by a bracket. */
    public static Icon getRowGroupIcon() {
        return new PaintedIcon(ROW_GROUP, 16, 16);
    }

    /** The arrow of combo boxes that edit table cells: the decoration arrow. */
    public static Icon createDefaultIcon() {
        // Gives the same arrow as decorationIcon, built afresh on each call.
        return decorationIcon();
    }

    /** A folder. */
    public static Icon createAlternateIcon() {
        return new PaintedIcon(FOLDER, 16, 16);
    }

    /** The decoration at the right edge of a combo box: a small arrow. */
    public static Icon decorationIcon() {
        // Size 0 makes the icon exactly as large as the arrow: base 2 * 4 - 1 = 7 pixels wide and
        // depth 4 pixels high.
        return new ArrowIcon(0, 4, GREY);
    }

    /** The mark of a selected state: a check. */
    public static Icon selectionIcon() {
        // The check in the default branch spans x 1 to 8 and y 1 to 7, which fits 9 by 8.
        return new PaintedIcon(SELECTION, 9, 8);
    }

    /**
     * Paints the icon for the component into an image.
     */
    public static ImageIcon createIcon(JComponent c, Icon icon) {
        return new ImageIcon(ImageUtils.toImage(c, icon));
    }

    public static Icon getIcon(JComponent c, Icon icon) {
        // Same result as createIcon.
        return createIcon(c, icon);
    }

    /**
     * Holds only a kind code and a size; all drawing coordinates assume the icon's origin at 0,0.
     */
    private static final class PaintedIcon extends EmptyIcon {

        private final int kind;

        PaintedIcon(int kind, int width, int height) {
            super(width, height);
            this.kind = kind;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Works on a copy so the translation, hints and stroke do not leak into the caller's
            // Graphics.
            Graphics2D g2 = (Graphics2D) g.create();
            // After translating, the hard-coded coordinates in each case are relative to the
            // icon's corner.
            g2.translate(x, y);
            // SORT and ROW_GROUP draw whole-pixel lines and rectangles, which stay sharp without
            // antialiasing.
            if (kind != SORT && kind != ROW_GROUP) {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }
            // Default stroke for the outlined shapes. FINISHED, FAILED and the check replace it
            // with thicker ones.
            g2.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            switch (kind) {
                case WAITING:
                    g2.setColor(GREY);
                    g2.drawOval(2, 2, 12, 12);
                    g2.drawLine(8, 8, 8, 4);
                    g2.drawLine(8, 8, 11, 8);
                    break;
                case RUNNING:
                    g2.setColor(ORANGE);
                    g2.fill(new Polygon(new int[] { 4, 13, 4 }, new int[] { 2, 8, 14 }, 3));
                    break;
                case FINISHED:
                    g2.setColor(GREEN);
                    g2.setStroke(new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                    g2.drawPolyline(new int[] { 2, 6, 14 }, new int[] { 8, 12, 3 }, 3);
                    break;
                case STOPPED:
                    g2.setColor(GREY);
                    g2.fillRect(3, 3, 10, 10);
                    break;
                case FAILED:
                    g2.setColor(RED);
                    g2.fillOval(1, 1, 14, 14);
                    g2.setColor(Color.WHITE);
                    g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                    g2.drawLine(5, 5, 11, 11);
                    g2.drawLine(5, 11, 11, 5);
                    break;
                case CANCELLED:
                    g2.setColor(GREY);
                    g2.drawOval(2, 2, 12, 12);
                    g2.drawLine(4, 12, 12, 4);
                    break;
                case SORT:
                    g2.setColor(GREY);
                    // For i = 0 to 3, row i spans x 3-i to 3+i, giving an up triangle of widths 1,
                    // 3, 5 and 7 in rows 0 to 3. Rows 8 down to 5 mirror it, and row 4 is left as
                    // the gap between them.
                    for (int i = 0; i < 4; i++) {
                        g2.drawLine(3 - i, i, 3 + i, i);
                        g2.drawLine(3 - i, 8 - i, 3 + i, 8 - i);
                    }
                    break;
                case FILTER:
                    g2.setColor(GREY);
                    g2.fill(new Polygon(new int[] { 0, 9, 5, 5, 4, 4 }, new int[] { 0, 0, 4, 9, 8, 4 }, 6));
                    break;
                case ROW_GROUP:
                    g2.setColor(GREY);
                    g2.drawLine(2, 2, 2, 13);
                    g2.drawLine(2, 2, 4, 2);
                    g2.drawLine(2, 13, 4, 13);
                    // Draws bars at rows 3, 7 and 11, each 8 wide from x 6 and 2 high, beside the
                    // bracket at x 2.
                    for (int row = 3; row <= 11; row += 4) {
                        g2.fillRect(6, row, 8, 2);
                    }
                    break;
                case FOLDER:
                    g2.setColor(new Color(0xFFC36E));
                    g2.fill(new Polygon(new int[] { 1, 6, 7, 15, 15, 1 }, new int[] { 3, 3, 5, 5, 14, 14 }, 6));
                    g2.setColor(new Color(0xC8863A));
                    g2.draw(new Polygon(new int[] { 1, 6, 7, 15, 15, 1 }, new int[] { 3, 3, 5, 5, 14, 14 }, 6));
                    break;
                // Covers SELECTION and any other kind code.
                default:
                    g2.setColor(GREEN);
                    g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                    g2.drawPolyline(new int[] { 1, 3, 8 }, new int[] { 4, 7, 1 }, 3);
                    break;
            }
            g2.dispose();
        }
    }
}
