package com.nokia.widgets.balloon;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.GeneralPath;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import com.nokia.laf.util.LafUtil;

/**
 * A border for the balloon frame
 */
class BalloonBorder extends AbstractBorder {

    protected static final int ARROW_HEIGHT = 11;
    protected static final int ARROW_HALF_BASE = ARROW_HEIGHT;
    protected static final int ARROW_OFFSET = 27;

    private boolean showArrow = true;
    private int height;
    private int arrowSide = 0;
    private int arrowPos = 0;
    protected Insets padding = new Insets(4, 7, ARROW_HEIGHT, 7);
    private float alpha = 0.0f;

    /**
     * Creates a new border for a balloon frame
     * @param arrow whether to show or hide the arrow
     * @param arrowOffset not used
     * 
     * @param height the height of the frame
     * @param arrowSide side to show the arrow on (0 and 1 at the bottom, 2 and 3 at the top)
     */
    protected BalloonBorder(boolean arrow, int arrowOffset, int height, int arrowSide) {
        showArrow = arrow;
        this.height = height;
        this.arrowSide = arrowSide;
        if (!arrow) {
            padding = new Insets(4, 7, 7, 7);
        }
    }

    /**
     * Creates a new border for a balloon frame
     * @param balloon the frame for which to create the border
     * @param arrow whether to show or hide the arrow
     * @param arrowSide side to show the arrow on (0 and 1 at the bottom, 2 and 3 at the top)
     * @param arrowOffset the offset for the arrow
     */
    protected BalloonBorder(BalloonFrame balloon, Insets padding,
            boolean arrow, int arrowSide, int arrowOffset) {
        this(padding);
        showArrow = arrow;
        this.padding = padding;
        height = balloon.getSize().height;
        this.arrowSide = arrowSide;
        arrowPos = arrowOffset - 1;
    }
    
    protected BalloonBorder(Insets padding) {
        this.padding = padding;
    }

    /**
     * Sets the transparency level for the border
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return padding;
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.top = padding.top;
        insets.left = padding.left;
        insets.bottom = padding.bottom;
        insets.right = padding.right;
        return insets;
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }

    @Override
    public void paintBorder(Component c, Graphics graphics, int x, int y,
            int width, int h) {
        Graphics2D g = (Graphics2D) graphics;
        paintBackground(c, g, x, y, width, h);
        if (showArrow) {
            paintArrow(g, padding);
        }
        g.setComposite(BalloonFrame.defaultComposite);
    }
    
    /**
     * Paints the background of the frame
     * @param c the component to paint
     * @param g the graphics to use for painting
     * @param x the x position of the component
     * @param y the y position of the component
     * @param width the width of the component
     * @param h the height of the component
     */
    public void paintBackground(Component c, Graphics2D g, int x, int y, int width, int h) {
        Color[] colors = (Color[]) UIManager.get(strings[1]);
        Insets padding = new Insets(4, 7, 7, 7);
        if (showArrow) {
            if (arrowSide == 2 || arrowSide == 3) {
                // arrow on top
                y += ARROW_HEIGHT - padding.top;
                h -= ARROW_HEIGHT - padding.top;
                if (BalloonFrame.counter != 0)
                h -= ARROW_HEIGHT - padding.bottom;
            } else {
                h -= ARROW_HEIGHT - padding.bottom;
            }
        }
        LafUtil.paintRoundedBackground(g, colors, padding, x, y, width, h, 14);        
    }
    
    private void paintArrow(Graphics2D g, Insets padding) {
        int count = BalloonFrame.counter;
        setArrowPaint(g);
        Object prevAA = LafUtil.enableAntialiasing(g);
        if (arrowSide == 0) {
            // arrow at the bottom
            paintBottomArrow(g, padding);
            if (count == 0) {
                LafUtil.restoreAntialiasing(g, prevAA);
                return;
            }
        }
        if (arrowSide == 1) {
            // arrow at the bottom, before the offset
            paintRightArrow(g, padding);
            if (count == 0) {
                LafUtil.restoreAntialiasing(g, prevAA);
                return;
            }
        }
        if (arrowSide == 2) {
            // arrow at the top
            paintTopArrow(g, padding);
            if (count == 0) {
                LafUtil.restoreAntialiasing(g, prevAA);
                return;
            }
        }
        if (arrowSide == 3) {
            // arrow at the top, before the offset
            paintLeftArrow(g);
        }
        LafUtil.restoreAntialiasing(g, prevAA);
    }
    
    private void paintBottomArrow(Graphics2D g, Insets padding) {
        GeneralPath p = new GeneralPath();
        p.moveTo(ARROW_OFFSET + arrowPos + 1 + ARROW_HALF_BASE, height 
                - padding.bottom + ARROW_HEIGHT);
        p.lineTo(ARROW_OFFSET + arrowPos + 1, height - padding.bottom);
        p.lineTo(ARROW_OFFSET + arrowPos + 1 + ARROW_HALF_BASE * 2, 
                height - padding.bottom);
        g.fill(p);
    }
    
    private void paintTopArrow(Graphics2D g, Insets padding) {
        GeneralPath p = new GeneralPath();
        p.moveTo(ARROW_OFFSET + arrowPos + 1 + ARROW_HALF_BASE, padding.top - ARROW_HEIGHT);
        p.lineTo(ARROW_OFFSET + arrowPos + 1, padding.top);
        p.lineTo(ARROW_OFFSET + arrowPos + 1 + ARROW_HALF_BASE * 2, padding.top);
        g.fill(p);
    }
    
    private void paintLeftArrow(Graphics2D g) {
        GeneralPath p = new GeneralPath();
        p.moveTo(arrowPos - ARROW_OFFSET - ARROW_HALF_BASE, padding.top - ARROW_HEIGHT);
        p.lineTo(arrowPos - ARROW_OFFSET - 2 * ARROW_HALF_BASE, 
                padding.top);
        p.lineTo(arrowPos - ARROW_OFFSET, padding.top);
        g.fill(p);
    }
            
    private void paintRightArrow(Graphics2D g, Insets padding) {
        GeneralPath p = new GeneralPath();
        p.moveTo(arrowPos - ARROW_OFFSET + 1, height - padding.bottom);
        p.lineTo(arrowPos - ARROW_OFFSET + 1 - ARROW_HALF_BASE, height - padding.bottom + ARROW_HEIGHT);
        p.lineTo(arrowPos - ARROW_OFFSET + 2 - 2 * ARROW_HALF_BASE, height - padding.bottom);
        g.fill(p);
    }
    
    private void setArrowPaint(Graphics2D g) {
        Color[] colors = (Color[]) UIManager.get(strings[0]);
        g.setColor((arrowSide == 2 || arrowSide == 3) ? colors[0]
                : colors[1]);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
    }

    private static final String[] strings = new String[2];
    
    static {
        String[] arr = strings;
        int i = 0;
        String str = "\u0010bIZ\u001e=m\u000bT\u00101hBD\u001e'mAq\u00033gLS\u001f&";
        int code = -1;
        decode:
        do {
            char[] chars = str.toCharArray();
            int length = chars.length;
            for (int j = 0; length > j; ++j) {
                char c = chars[j];
                char k;
                switch (j % 5) {
                case 0:
                    k = 'R';
                    break;
                case 1:
                    k = '\u0003';
                    break;
                case 2:
                    k = '%';
                    break;
                case 3:
                    k = '6';
                    break;
                default:
                    k = 'q';
                }
                chars[j] = ((char) (c ^ k));
            }
            str = new String(chars).intern();
            switch (code) {
            case 0:
                arr[i] = str;
                break decode;
            default:
                arr[i] = str;
                arr = strings;
                i = 1;
                str = "\u0010bIZ\u001e=m\u000bT\u00101hBD\u001e'mAq\u00033gLS\u001f&";
                code = 0;
            }
        } while (true);
    }
 
}
