package com.nokia.laf.borders;

import com.nokia.laf.Palette;
import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

public class PanelBorder2 extends AbstractBorder
{
    private final static String[] keys = {
            decode("x~\u0013pp\u0006l\u0015txGh>zpGm\u000e"), //$NON-NLS-1$
            decode("x~\u0013pp\u0006l\u0018e}Z~\tznkp\u0011zn"), //$NON-NLS-1$
            decode("|v\tyyL]\u0012gxMmSw}Kt\u001ags]q\u0019RnI{\u0014pr\\")}; //$NON-NLS-1$
    private final static Insets insets = new Insets(1, 2, 3, 2);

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
                    mask = 40;
                    break;
                case 1:
                    mask = 31;
                    break;
                case 2:
                    mask = 125;
                    break;
                case 3:
                    mask = 21;
                    break;
                default:
                    mask = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public Insets getBorderInsets(Component c, Insets in)
    {
        in.top = 3;
        in.left = 4;
        in.bottom = 5;
        in.right = 4;
        return in;
    }

    public Insets getBorderInsets(Component c)
    {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
        int cornerSize = Palette.getCornerRadius();
        LafUtil.paintGradientBorder((Graphics2D) g, keys[0], insets, x, y, w, h,
                cornerSize + 1);
        paintTopHighlight(c, g, w);

        if (hasTreeOrPanelContent(c))
        {
            Object hints = LafUtil.saveRenderingHints(g);
            RoundRectangle2D r2d = new RoundRectangle2D.Double(2, 1,
                    c.getWidth() - 5, c.getHeight() - 5, cornerSize - 1,
                    cornerSize - 1);
            GradientPainter.fillShapeGlossyGradientByKey( (JComponent)c, g, keys[2], r2d);

            if (hasPanelContent(c))
            {
                g.setColor(UIManager.getColor(keys[1]));
                ((Graphics2D) g).drawLine(x + 7, h - 5, w - 9, h - 5);
            }
            LafUtil.restoreRenderingHints(g, hints);
        }
    }

    private boolean hasPanelContent(Component c)
    {
        if (c instanceof JPanel)
            return true;

        if (c instanceof JScrollPane)
        {
            Component view = ((JScrollPane) c).getViewport().getView();
            return view instanceof JPanel || view instanceof AbstractButton ? true
                    : false;
        }
        return false;
    }

    private boolean hasTreeOrPanelContent(Component c)
    {
        if (c instanceof JPanel)
            return true;

        if (c instanceof JScrollPane)
        {
            Component view = ((JScrollPane) c).getViewport().getView();
            return view instanceof JPanel || view instanceof AbstractButton
                    || view instanceof JTree ? true : false;
        }
        return false;
    }

    private void paintTopHighlight(Component c, Graphics g, int w)
    {
        if (c instanceof JPanel
                || (c instanceof JScrollPane && ((JScrollPane) c).getViewport()
                        .getView() instanceof JPanel))
        {
            g.setColor(NokiaLookAndFeel.getWhite());
            g.drawLine(9, 1, w - 10, 1);
            g.drawLine(8, 2, w - 8, 2);
        }
    }

}
