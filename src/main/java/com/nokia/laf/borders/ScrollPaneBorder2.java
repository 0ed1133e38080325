/*
 * Draws the border of scroll panes and of any component whose parent is a JSplitPane. Insets and
 * painting use the same tests: a split-pane parent hands both jobs to the nested SplitPaneBorder;
 * a scroll pane viewing a table that ComponentUtil.isPlainTable rejects gets a one-pixel top inset
 * and only a top line; everything else uses InsetBorder's two-pixel insets and
 * LafUtil.paintBorderBackground. The tests run in a different order in the two methods, so their
 * edge cases differ. Resource keys are decoded once, when the class loads.
 */
package com.nokia.laf.borders;

import com.nokia.laf.ConstantProvider;
import com.nokia.laf.ThemeHolder;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ComponentUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

/**
 *  This class implements the scrollpane border. And it serves also as
 *  border for components placed in a SplitPane.
 *
 */
public class ScrollPaneBorder2 extends InsetBorder
{
    static private final String colorKey = decode(""); //$NON-NLS-1$
    /**
     * Static, so every ScrollPaneBorder2 shares this one delegate.
     */
    static private Border splitPaneBorder = new SplitPaneBorder();

    /**
     * Read once at class load; later changes to the provider's radius are not seen by this border.
     */
    private final static int cornerRadius = ConstantProvider.getCornerRadius();

    // resource keys are stored xor-masked
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        // Each character is XORed with a mask chosen by its position modulo 5, so the mask
        // sequence repeats every five characters; the result is interned.
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 3;
                    break;
                case 1:
                    mask = 93;
                    break;
                case 2:
                    mask = 30;
                    break;
                case 3:
                    mask = 98;
                    break;
                default:
                    mask = 27;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Border for components inside a split pane: no top inset, a 5-pixel bottom inset, a white
     * glossy strip along the bottom and a gradient outline.
     */
    private static class SplitPaneBorder extends AbstractBorder
    {

        /**
         * Inside this nested class, the unqualified decode call resolves to its own decode method
         * with its own masks, not the outer one.
         */
        static private final String colorsKey = decode(""); //$NON-NLS-1$

        public SplitPaneBorder()
        {
            super();
        }

        // resource keys are stored xor-masked
        private static String decode(String s)
        {
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int mask;
                switch (i % 5)
                {
                    case 0:
                        mask = 110;
                        break;
                    case 1:
                        mask = 72;
                        break;
                    case 2:
                        mask = 121;
                        break;
                    case 3:
                        mask = 17;
                        break;
                    default:
                        mask = 117;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            return new String(chars).intern();
        }

        public Insets getBorderInsets(Component c)
        {
            return getBorderInsets(c, new Insets(0, 0, 0, 0));
        }

        public Insets getBorderInsets(Component c, Insets in)
        {
            in.top = 0;
            in.left = 2;
            in.bottom = 5;
            in.right = 2;
            return in;
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            ColorUIResource white = ThemeHolder.getWhite();
            // Both gradient stops are the same white.
            Color[] grad = { white, white };

            final int gradHeight = 8;
            Shape savedClip = g.getClip();
            // clipRect intersects the current clip to the bottom 8 rows. For h = 100 the clip
            // covers y+92 to y+99 while the shape spans y+90 to y+97, so its upper two rows are
            // cut off.
            g.clipRect(x, y+h-gradHeight, w, gradHeight);
            Shape shape = LafUtil.createRoundedShape(
                    ((JComponent)c),
                    x+3,
                    y + h - 1 - gradHeight - 1,
                    w - 6,
                    gradHeight - 1,
                    cornerRadius, 1, false);
            GradientPainter.fillShapeGlossyGradient((JComponent)c, g, grad, shape);
            // The clip is restored before the outline is drawn, so the outline covers the full
            // border.
            g.setClip(savedClip);

            // draw line
            Color[] colors = (Color[])UIManager.get(colorsKey);
            LafUtil.paintGradientBorder((Graphics2D)g, colors, new Insets(1, 2, 3, 2), x, y, w, h, cornerRadius);
        }

    }


    public ScrollPaneBorder2()
    {
        // These 2-pixel insets are what super.getBorderInsets returns in the fallback case.
        super(2, 2, 2, 2);
    }

    public Insets getBorderInsets(Component c)
    {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    public Insets getBorderInsets(Component c, Insets in)
    {
        // The table test runs before the split-pane test. A non-plain table in a split pane
        // therefore gets these insets, while paintBorder still delegates to the split-pane border.
        if (c instanceof JScrollPane) {
            JScrollPane jsp = (JScrollPane) c;
            if (jsp.getViewport().getView() instanceof JTable) {
                if (!ComponentUtil.isPlainTable((JTable)jsp.getViewport().getView())) {
                    in.top = 1;
                    in.left = 0;
                    in.right = 0;
                    in.bottom = 0;
                    return in;
                }
            }
        }
        if (c.getParent() instanceof JSplitPane)
        {
            // splitpane case
            Insets spinsets = splitPaneBorder.getBorderInsets(c);
            // Values are copied into the caller's Insets so that object is filled in and returned,
            // as the two-argument contract expects.
            in.top = spinsets.top;
            in.left = spinsets.left;
            in.right = spinsets.right;
            in.bottom = spinsets.bottom;
            return in;
        }

        return super.getBorderInsets(c, in);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {

        // This runs before the table tests, so a split-pane parent wins here even for disabled or
        // non-plain tables.
        if (c.getParent() instanceof JSplitPane)
        {
            // delegate to the split pane border
            splitPaneBorder.paintBorder(c, g, x, y, w, h);
            return;
        }

        if (c instanceof JScrollPane) {

            Component view = ((JScrollPane) c).getViewport().getView();

            if (view instanceof JTable) {

                JTable jt = (JTable) view;

                // A disabled table gets no border at all, whether it is plain or not.
                if (!jt.isEnabled())
                {
                    return;
                }

                if (!ComponentUtil.isPlainTable(jt))
                {
                    g.setColor(UIManager.getColor(colorKey));
                    // Only the top line is drawn, inside the one-pixel top inset. For w = 200 it
                    // runs from x+5 to x+193.
                    g.drawLine(x + 5, y, x + w - 7, y);

                    return;
                }
            }
        }

        // Only plain tables and other views reach this point, so getBorderInsets returns the
        // default 2-pixel insets.
        LafUtil.paintBorderBackground(c, g, x, y, w, h, getBorderInsets(c),
                cornerRadius);
    }
}
