package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalSliderUI;

import com.nokia.laf.painters.BackgroundPainter;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.UiUpdateListener;
import com.nokia.widgets.util.ComponentUtil;

/**
**  UI delegate for <code>JSlider</code>.
**/
public class NokiaSliderUI extends MetalSliderUI {

    protected static Color fillColor;
    protected static Color disabledTickColor;
    protected static Color enabledTickColor;
    public static Color focusColor;
    public static Color thumbShadowColor;
    public static Color thumbHighlightColor;
    public static int tickOffset;

    protected MouseInputListener mouseListener;
    MouseTrackingHandler sliderHelper;

    private static final String[] keys;

    // UIManager keys, stored XOR-encoded with a repeating five-value mask
    static {
        String[] encoded = {
            "kdg9FJ&x8QLam<Ol`{0Aqka3", "kdg9FJ&f2QQra3WYdZ5VUjG>LV", "kdg9FJ&h2@M{", "kdg9FJ&h4OTKa1LJ", "kdg9FJ&z4@SKa1LJ", "kdg9FJ&z5VUjF4DPdg:KLKa1LJ", "kdg9FJ&j4PYjb8Glam6`Wda/", "kdg9FJ&z5VUj]5B\\gy\u001eLTg|", "kdg9FJ&x8QLam<Olzo>Hzgz)LUAm2M", "kdg9FJ&z/B[cG>LV", "kdg9FJ&z/B[cB8ELAm2M",
            "kdg9FJ&x8QLam<Olzo>Hlg~\u0014@Wf", "kdg9FJ&j4PYjb8Glzo>Hjai5Wqka3", "kdg9FJ&z/B[c\\4DP|G>LV", "kdg9FJ&}5B\\gy", "kdg9FJ&j4PYjb8Gnm|)J[ib\u0009QYke\u0009LHAm2M", "kdg9FJ&j4PYjb8Glzo>Hqka3", "kdg9FJ&x8QLam<Olzo>Hqka3", "kdg9FJ&j4PYjb8Glzo>Htmh)j[g`", "kdg9FJ&j4PYjb8Gnm|)J[ib\u0009QYke\u0014@Wf", "kdg9FJ&j4PYjb8Gnm|)J[ib\u0009QYke\u001fLL|a0j[g`", "kdg9FJ&f4DPdg:KL"
        };
        keys = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                    case 0: mask = 56; break;
                    case 1: mask = 8; break;
                    case 2: mask = 14; break;
                    case 3: mask = 93; break;
                    default: mask = 35; break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            keys[n] = new String(chars).intern();
        }
    }

    protected NokiaSliderUI() {
        super();
        mouseListener = new SliderMouseHandler();
        sliderHelper = new MouseTrackingHandler();
    }

    /**
    ** Creates the NokiaSliderUI.
    **
    ** @param  JComponent Component to be bound.
    ** @return NokiaSliderUI
    **/
    public static ComponentUI createUI(JComponent c) {
        return new NokiaSliderUI();
    }

    /**
    ** Sets up the keyboard actions.
    **
    ** @param  JSlider for which this  UI will be assigned to.
    **/
    protected void installKeyboardActions(JSlider slider) {
        if (ComponentUtil.isCustomSlider(slider)) {
            return;
        }
        super.installKeyboardActions(slider);
    }

    /**
    ** Sets up the UI delegate.
    **
    ** @param  component to install the UI upon.
    **/
    public void installUI(JComponent c) {
        if (fillColor == null) {
            fillColor = UIManager.getColor(keys[3]);
            disabledTickColor = UIManager.getColor(keys[6]);
            enabledTickColor = UIManager.getColor(keys[4]);
            focusColor = UIManager.getColor(keys[2]);
            thumbShadowColor = UIManager.getColor(keys[7]);
            thumbHighlightColor = UIManager.getColor(keys[5]);
            tickOffset = 2;
        }

        super.installUI(c);
    }

    /**
    ** Registers listeners.
    **
    ** @param  slider to install the UI upon.
    ** @see #uninstallListeners
    **/
    protected void installListeners(JSlider slider) {
        super.installListeners(slider);

        boolean customSlider = ComponentUtil.isCustomSlider(slider);

        if(customSlider) {
            //override default slider handlers with the custom made handlers
            slider.removeMouseListener(this.trackListener);
            slider.removeMouseMotionListener(this.trackListener);
            if (NokiaLookAndFeel.fallbackEnabled) {
                sliderHelper.install(slider);
                slider.addMouseListener(mouseListener);
            }
        }
        else {
            sliderHelper.install(slider);
            slider.addMouseListener(mouseListener);
        }
        // Listen to theme updates
        UiUpdateListener.getInstance().installOn(slider);
        // custom sliders do not use the default focus traversal keys
        slider.setFocusTraversalKeysEnabled(!customSlider);
    }

    /**
    ** Returns the length of the tick area.
    **
    ** @return the length of the tick area
    **/
    public int getTickLength() {
        return slider.getOrientation() == JSlider.HORIZONTAL ? tickLength + 4 - 2 : tickLength + 4 + 3 ;
    }

    /**
    ** Unregisters listeners.
    **
    ** @param  Slider to uninstall from this UI.
    ** @see #installListeners
    **/
    protected void uninstallListeners(JSlider slider) {
        super.uninstallListeners(slider);
        sliderHelper.uninstall(slider);
        slider.removeMouseListener(this.mouseListener);
        // Remove this listener from the theme change listener list.
        UiUpdateListener.getInstance().uninstallFrom(slider);
    }

    /**
    ** Corrected width to match our backgrounds (0-based).
    **
    ** @return        Track's width
    **/
    protected int getTrackWidth() {
        return super.getTrackWidth() - 1;
    }

    /**
    ** Size of the thumb.
    **
    ** @return        Dimension of the thumb
    **/
    protected Dimension getThumbSize() {
        Dimension dimension = new Dimension();
        dimension.width = 16;
        dimension.height = 16;
        return dimension;
    }

    /**
    ** Returns thumb's overhang.
    **
    ** @return int Thumb overhang
    **/
    protected int getThumbOverhang() {
        if (slider.getOrientation() == 0) {
            return (int)(getThumbSize().getHeight() - getTrackWidth()) / 2;
        }
        return (int)(getThumbSize().getWidth() - getTrackWidth()) / 2;
    }

    /**
    ** Paints the background of the component.
    **
    ** @param  g current <code>Graphics</code> object
    ** @param  c component to be painted
    **/
    public void update(Graphics g, JComponent c) {

        if(c.isOpaque()) {
            if (c.getBackground() instanceof BackgroundPainter) {
                BackgroundPainter bg = (BackgroundPainter)c.getBackground();
                bg.paintBackground( g, c );
                bg.paintBackground(g, c,
                    c.getWidth(), c.getHeight() );
                if (NokiaLookAndFeel.fallbackEnabled) {
                    GradientPainter.paintContainerBackground(c, g);
                }
            }
            else {
                GradientPainter.paintContainerBackground(c, g);
            }
        }

        paint(g, c);
    }

    /**
    ** Draws the label for a horizontal slider.
    **
    ** @param  Graphics context to draw to..
    ** @param  y coordinate to draw to.
    ** @param  JComponent for which this label is being drawn.
    **/
    protected void paintHorizontalLabel(Graphics g, int y, Component label) {
        if(label != null) {
            if (label.getForeground() instanceof UIResource) {
                label.setForeground( NokiaLookAndFeel.getCurrentTheme().getControlInfo() );
            }
            super.paintHorizontalLabel(g, y, label);
        }
    }

    /**
    ** Draws the label for a vertical slider.
    **
    ** @param  Graphics context to draw to..
    ** @param  x coordinate to draw to.
    ** @param  JComponent for which this label is being drawn.
    **/
    protected void paintVerticalLabel(Graphics g, int x, Component label) {
        if(label != null) {
            if (label.getForeground() instanceof UIResource) {
                label.setForeground( NokiaLookAndFeel.getCurrentTheme().getControlInfo() );
            }
            super.paintVerticalLabel(g, x, label);
        }
    }

    /**
    ** Draws the track and, optionally, the fill.
    **
    ** @param  Graphics context to draw to.
    **/
    public void paintTrack(Graphics g) {

        int y1 = 0;
        int x1 = 0;
        int x2 = 0;
        int y2 = 0;
        boolean fallback = NokiaLookAndFeel.fallbackEnabled;

        boolean isRtl = ComponentUtil.isRightToLeft(slider);

        g.translate(trackRect.x, trackRect.y);

        if (slider.getOrientation() == JSlider.HORIZONTAL) {
            y1 = trackRect.height - 1 - getThumbOverhang();
            y2 = y1 - (getTrackWidth() - 1);
            x2 = trackRect.width - 1;
        }
        // in fallback mode the vertical layout is applied on top of the horizontal one
        if (slider.getOrientation() != JSlider.HORIZONTAL || fallback) {
            if (isRtl) {
                x1 = trackRect.width - getThumbOverhang() - getTrackWidth();
                x2 = trackRect.width - getThumbOverhang() - 1;
                if (fallback) {
                    x1 = getThumbOverhang();
                    x2 = getThumbOverhang() + getTrackWidth() - 1;
                }
            } else { // left-to-right
                x1 = getThumbOverhang(); // 0-based coords
                x2 = getThumbOverhang() + getTrackWidth() - 1;
            }

            y1 = trackRect.height - 1; // 0-based coords
        }

        //not filled slider background
        ImageIcon lCorner, top, rCorner;

        if (slider.getOrientation() == JSlider.HORIZONTAL) {
            if (slider.isEnabled() && !ComponentUtil.isCustomSlider(slider)) {
                lCorner = (ImageIcon)UIManager.get(keys[10]);
                top = (ImageIcon)UIManager.get(keys[9]);
                rCorner = (ImageIcon)UIManager.get(keys[13]);
                if (fallback) {
                    lCorner = (ImageIcon)UIManager.get(keys[18]);
                    top = (ImageIcon)UIManager.get(keys[16]);
                    rCorner = (ImageIcon)UIManager.get(keys[12]);
                }
            } else {
                lCorner = (ImageIcon)UIManager.get(keys[18]);
                top = (ImageIcon)UIManager.get(keys[16]);
                rCorner = (ImageIcon)UIManager.get(keys[12]);
            }

            g.drawImage(lCorner.getImage(), x1, y2 - 2, x2 - x1 - 1, lCorner.getIconHeight(), null);
            g.drawImage(top.getImage(), x1, y2 - 2, top.getIconWidth(), top.getIconHeight(), null);
            g.drawImage(rCorner.getImage(), x2 - 1, y2 - 2, rCorner.getIconWidth(), rCorner.getIconHeight(), null);
        }
        if (slider.getOrientation() != JSlider.HORIZONTAL || fallback) {//vertical
            if (slider.isEnabled() && !ComponentUtil.isCustomSlider(slider)) {
                lCorner = (ImageIcon)UIManager.get(keys[11]);
                top = (ImageIcon)UIManager.get(keys[17]);
                rCorner = (ImageIcon)UIManager.get(keys[8]);
                if (fallback) {
                    lCorner = (ImageIcon)UIManager.get(keys[15]);
                    top = (ImageIcon)UIManager.get(keys[19]);
                    rCorner = (ImageIcon)UIManager.get(keys[20]);
                }
            } else {
                lCorner = (ImageIcon)UIManager.get(keys[15]);
                top = (ImageIcon)UIManager.get(keys[19]);
                rCorner = (ImageIcon)UIManager.get(keys[20]);
            }

            g.drawImage(lCorner.getImage(), x1, y2, lCorner.getIconWidth(), y1 - y2 - 1, null);
            g.drawImage(top.getImage(), x1, y2 - 1, top.getIconWidth(), top.getIconHeight(), null);
            g.drawImage(rCorner.getImage(), x1, y1 - 5, rCorner.getIconWidth(), rCorner.getIconHeight(), null);
        }

        //filled slider background
        if (filledSlider) {
            int yMax, yMin, xMax, xMin;
            yMax = yMin = xMax = xMin = 0;
            if (slider.getOrientation() == JSlider.HORIZONTAL) {
                int thumbPos = thumbRect.x + thumbRect.width / 2 - trackRect.x;
                if (slider.isEnabled()) {
                    yMin = y2 - 1;
                } else {
                    yMin = y2;
                }
                if (slider.isEnabled()) {
                    yMax = y1 - 1;
                } else {
                    yMax = y1 - 1;
                }
                if (!drawInverted()) {
                    xMin = slider.isEnabled()? x1 + 1 : x1;
                    xMax = thumbPos;
                    if (fallback) {
                        xMin = thumbPos;
                        xMax = slider.isEnabled()? x2 - 2 : x2 - 1;
                    }
                } else {
                    xMin = thumbPos;
                    xMax = slider.isEnabled()? x2 - 2 : x2 - 1;
                }
            }
            if (slider.getOrientation() != JSlider.HORIZONTAL || fallback) {
                int thumbPos = thumbRect.y + thumbRect.height / 2 - trackRect.y;
                if (slider.isEnabled()) {
                    xMin = x1;
                } else {
                    xMin = x1;
                }
                if (slider.isEnabled()) {
                    xMax = x2 + 1;
                } else {
                    xMax = x2 - 1;
                }
                if (!drawInverted()) {
                    yMin = thumbPos;
                    yMax = slider.isEnabled()? y1 : y1 - 1;
                    if (fallback) {
                        yMin = slider.isEnabled()? y2 + 1 : y2;
                        yMax = thumbPos;
                    }
                } else {
                    yMin = slider.isEnabled()? y2 + 1 : y2;
                    yMax = thumbPos;
                }
            }

            //slider fill
            if (slider.isEnabled()) {
                g.setColor(fillColor);
                if (slider.getOrientation() == JSlider.HORIZONTAL) {
                    g.fillRect(xMin, yMin, xMax - xMin, yMax - yMin + 1);
                    g.fillOval(x1, y2, y1 - y2, y1 - y2);

                    g.setColor(UIManager.getColor(keys[21]));
                    if (fallback) {
                        g.fillRect(xMin + 1, yMin + 1, xMax - xMin, yMax - yMin - 3);
                        g.fillOval(x1 + 2, y1 - 7, x2 - x1, x2 - x1);
                        g.setColor(UIManager.getColor(keys[14]));
                    }
                } else { //vertical
                    g.fillRect(xMin + 1, yMin + 1, xMax - xMin, yMax - yMin - 3);
                    g.fillOval(x1 + 2, y1 - 7, x2 - x1, x2 - x1);
                    g.setColor(UIManager.getColor(keys[14]));
                }
            }

        }

        g.translate(-trackRect.x, -trackRect.y);

    }

    /**
    ** Updates the thumb location to be at the specified coordinates.
    **
    ** @param  int x coordinate.
    ** @param  int y coordinate.
    **/
    public void setThumbLocation(int x, int y) {
        super.setThumbLocation(x, y);

        // Repaint the vertical slider so that the track is redrawn.
        if (slider.getOrientation() == JSlider.VERTICAL) {
            slider.repaint();
        }
    }

    /**
    ** Draws minor ticks on a horizontal slider.
    **
    ** @param  Graphics context to draw to..
    ** @param  Rectangle  where the paint will occur.
    ** @param  x coordinate to draw the minor tick at.
    **/
    protected void paintMinorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x) {
        g.setColor(slider.isEnabled() ? enabledTickColor : disabledTickColor);
        g.drawLine(x, tickOffset, x, tickOffset + (tickLength / 2) - 1);
    }

    /**
    ** Draws major ticks on a horizontal slider.
    **
    ** @param  Graphics context to draw to..
    ** @param  Rectangle  where the paint will occur.
    ** @param  x coordinate to draw the major tick at.
    **/
    protected void paintMajorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x) {
        g.setColor(slider.isEnabled() ? enabledTickColor : disabledTickColor);
        g.drawLine(x, tickOffset, x, tickOffset + tickLength - 1);
    }

    /**
    ** Draws minor ticks on a vertical slider.
    **
    ** @param  Graphics context to draw to..
    ** @param  Rectangle  where the paint will occur.
    ** @param  y coordinate to draw the minor tick at.
    **/
    protected void paintMinorTickForVertSlider(Graphics g, Rectangle tickBounds, int y) {
        g.setColor(slider.isEnabled() ? enabledTickColor : disabledTickColor);
        if (ComponentUtil.isRightToLeft(slider)) {
            g.drawLine(tickOffset, y, tickOffset + (tickLength / 2) - 1, y);
            if (!NokiaLookAndFeel.fallbackEnabled) {
                return;
            }
        }
        g.drawLine(0, y, tickLength / 2, y);
    }

    /**
    ** Draws major ticks on a vertical slider.
    **
    ** @param  Graphics context to draw to..
    ** @param  Rectangle  where the paint will occur.
    ** @param  y coordinate to draw the major tick at.
    **/
    protected void paintMajorTickForVertSlider(Graphics g, Rectangle tickBounds, int y) {
        g.setColor( slider.isEnabled() ? enabledTickColor : disabledTickColor);
        if (ComponentUtil.isRightToLeft(slider)) {
            g.drawLine(tickOffset, y, tickOffset + tickLength - 1, y);
            if (!NokiaLookAndFeel.fallbackEnabled) {
                return;
            }
        }
        g.drawLine(0, y, tickLength, y);
    }

    /**
    ** Paints the slider's thumb using the specified graphics context.
    ** @param g     Graphics context.
    **/
    public void paintThumb(Graphics g) {
        if (slider.getOrientation() == JSlider.HORIZONTAL) {
            UIManager.getIcon(keys[1]).paintIcon(slider, g, thumbRect.x, thumbRect.y);
            if (!NokiaLookAndFeel.fallbackEnabled) {
                return;
            }
        }
        UIManager.getIcon(keys[0]).paintIcon(slider, g, thumbRect.x, thumbRect.y);
    }

    public class SliderMouseHandler extends MouseInputAdapter {

        private static final String[] keys;

        // client property keys, stored XOR-encoded with a repeating five-value mask
        static {
            String[] encoded = { "\u0016|N\u0003\u00059]\u000c\u001e\u0009)B@:\u00139\\Q\u000f\u0005", "\u0016|N\u0003\u00059]\u000c\u001e\u0009)B@:\u00139\\Q\u000f\u0005" };
            keys = new String[encoded.length];
            for (int n = 0; n < encoded.length; n++) {
                char[] chars = encoded[n].toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int mask;
                    switch (pos % 5) {
                        case 0: mask = 92; break;
                        case 1: mask = 47; break;
                        case 2: mask = 34; break;
                        case 3: mask = 106; break;
                        default: mask = 97; break;
                    }
                    chars[pos] = (char) (chars[pos] ^ mask);
                }
                keys[n] = new String(chars).intern();
            }
        }

        public void mouseEntered(MouseEvent me) {
            mouseMoved(me);
        }

        public void mousePressed(MouseEvent event) {
            slider.putClientProperty(keys[1], true);
            slider.repaint();
        }

        public void mouseReleased(MouseEvent e) {
            super.mouseReleased(e);
            slider.putClientProperty(keys[0], false);
        }
    }
}
