package com.nokia.laf.util;

import com.nokia.laf.painters.ContainerPaints;
import com.nokia.laf.painters.CustomPaints;
import com.nokia.laf.painters.GlossPaints;
import com.nokia.laf.painters.GradientPaints;
import com.nokia.laf.painters.InsetPaints;
import com.nokia.laf.painters.ShapePaints;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class GradientPainter {
    public static int count;
    private static final String[] strings;

    public static void paintHorizontalGradientFromKey(final JComponent component, final Graphics graphics, final String key, final int x, final int y, final int width, final int height) {
        paintHorizontalGradient(component, graphics, (Color[])UIManager.get(key), width, height, x, y);
    }
    
    public static void paintHorizontalGradientByKey(final JComponent component, final Graphics graphics, final String key) {
        paintHorizontalGradient(component, graphics, (Color[])UIManager.get(key), component.getWidth(), component.getHeight(), 0, 0);
    }
    
    public static void paintHorizontalGradient(final JComponent component, final Graphics graphics, final Color[] colors, final int width, final int height, final int x, final int y) {
        if (colors == null || !(graphics instanceof Graphics2D)) {
            return;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        GradientPaints.INSTANCE.paint(component, (Graphics2D)graphics, colors, x, y, width, height, true);
    }
    
    public static void paintVerticalGradientFromKey(final JComponent component, final Graphics graphics, final String key, final int x, final int y, final int width, final int height) {
        final Color[] colors;
        if ((colors = (Color[])UIManager.get(key)) == null || !(graphics instanceof Graphics2D)) {
            return;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        GradientPaints.INSTANCE.paint(component, (Graphics2D)graphics, colors, x, y, width, height, false);
    }
    
    public static void paintVerticalGradientByKey(final JComponent component, final Graphics graphics, final String key, final int x, final int y, final int width, final int height) {
        paintVerticalGradient(component, graphics, (Color[])UIManager.get(key), x, y, width, height);
    }
    
    public static void paintVerticalGradient(final JComponent component, final Graphics graphics, final Color[] colors, final int x, final int y, final int width, final int height) {
        if (colors == null || !(graphics instanceof Graphics2D)) {
            return;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        GlossPaints.INSTANCE.paint(component, (Graphics2D)graphics, colors, x, y, width, height, false);
    }
    
    public static void fillShapeHorizontalGradientByKey(final JComponent component, final Graphics graphics, final String key, final Shape shape) {
        fillShapeHorizontalGradient(component, graphics, (Color[])UIManager.get(key), shape);
    }
    
    public static void fillShapeHorizontalGradient(final JComponent component, final Graphics graphics, final Color[] colors, final Shape shape) {
        if (colors == null || !(graphics instanceof Graphics2D)) {
            return;
        }
        final Rectangle bounds = shape.getBounds();
        if (bounds.width > 10000 || bounds.height > 10000) {
            final Object savedState = LafUtil.saveRenderingState(graphics);
            final Paint paint = ((Graphics2D)graphics).getPaint();
            ((Graphics2D)graphics).setPaint(new GradientPaint(bounds.x, bounds.y, colors[0], bounds.x + bounds.width, bounds.y, colors[1]));
            ((Graphics2D)graphics).fill(shape);
            ((Graphics2D)graphics).setPaint(paint);
            LafUtil.restoreRenderingState(graphics, savedState);
            return;
        }
        ShapePaints.INSTANCE.paint(component, (Graphics2D)graphics, colors, shape, false);
    }
    
    public static void fillShapeVerticalGradient(final JComponent component, final Graphics graphics, final Color[] colors, final Shape shape) {
        if (colors == null || !(graphics instanceof Graphics2D)) {
            return;
        }
        final Rectangle bounds = shape.getBounds();
        if (bounds.width > 10000 || bounds.height > 10000) {
            final Object savedState = LafUtil.saveRenderingState(graphics);
            final Paint paint = ((Graphics2D)graphics).getPaint();
            ((Graphics2D)graphics).setPaint(new GradientPaint(bounds.x, bounds.y, colors[0], bounds.x, bounds.y + bounds.height, colors[1]));
            ((Graphics2D)graphics).fill(shape);
            ((Graphics2D)graphics).setPaint(paint);
            LafUtil.restoreRenderingState(graphics, savedState);
            return;
        }
        ShapePaints.INSTANCE.paint(component, (Graphics2D)graphics, colors, shape, true);
    }
    
    public static void paintAltGradientFromKey(final JComponent component, final Graphics graphics, final String key, final int x, final int y, final int width, final int height) {
        paintGlossyGradient(component, graphics, (Color[])UIManager.get(key), x, y, width, height);
    }
    
    public static void fillShapeVerticalGradientByKey(final JComponent component, final Graphics graphics, final String key, final Shape shape) {
        fillShapeVerticalGradient(component, graphics, (Color[])UIManager.get(key), shape);
    }
    
    public static void paintContainerBackground(final Container container, final Graphics graphics) {
        if (container == null) {
            return;
        }
        paintContainerShape(container, graphics, SwingUtilities.getLocalBounds(container));
    }
    
    public static void paintContainerShape(final Container container, final Graphics graphics, final Shape shape) {
        paintContainerShapeWithFlag(container, graphics, shape, 0);
    }
    
    public static void paintContainerWithFlag(final Container container, final Graphics graphics, final int mode) {
        paintContainerShapeWithFlag(container, graphics, SwingUtilities.getLocalBounds(container), mode);
    }
    
    public static void paintContainerShapeWithFlag(final Container container, final Graphics graphics, final Shape shape, final int mode) {
        if (!(graphics instanceof Graphics2D)) {
            return;
        }
        ContainerPaints.paint(container, (Graphics2D)graphics, shape, mode);
    }
    
    public static void paintGlossyGradient(final JComponent component, final Graphics graphics, final Color[] colors, final int x, final int y, final int width, final int height) {
        if (colors == null || !(graphics instanceof Graphics2D)) {
            return;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        GlossPaints.INSTANCE.paint(component, (Graphics2D)graphics, colors, x, y, width, height, true);
    }
    
    public static void fillShapeGlossyGradientByKey(final JComponent component, final Graphics graphics, final String key, final Shape shape) {
        fillShapeGlossyGradient(component, graphics, (Color[])UIManager.get(key), shape);
    }
    
    public static void fillShapeGlossyGradient(final JComponent component, final Graphics graphics, final Color[] colors, final Shape shape) {
        if (colors == null || !(graphics instanceof Graphics2D)) {
            return;
        }
        InsetPaints.INSTANCE.paint(component, (Graphics2D)graphics, colors, shape, true);
    }
    
    public static void fillShapeInsetGradientByKey(final JComponent component, final Graphics graphics, final String key, final Shape shape) {
        fillShapeInsetGradient(component, graphics, (Color[])UIManager.get(key), shape);
    }
    
    public static void fillShapeInsetGradient(final JComponent component, final Graphics graphics, final Color[] colors, final Shape shape) {
        if (colors == null || !(graphics instanceof Graphics2D)) {
            return;
        }
        InsetPaints.INSTANCE.paint(component, (Graphics2D)graphics, colors, shape, false);
    }
    
    public static void paintDefaultGradient(final JComponent component, final Graphics graphics, final int x, final int y, final int width, final int height) {
        paintGlossyGradient(component, graphics, (Color[])UIManager.get(GradientPainter.strings[1]), x, y, width, height);
    }
    
    public static void paintCustomGradient(final JComponent component, final Graphics graphics, final String key, final boolean glossy, final boolean reversed, final boolean vertical, final int x, final int y, final int width, final int height) {
        Color[] colors = (Color[])UIManager.get(key);
        if (colors == null || !(graphics instanceof Graphics2D)) {
            return;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        final Object[] options = { colors, glossy, reversed, vertical };
        CustomPaints.INSTANCE.paint(component, (Graphics2D)graphics, x, y, width, height, options);
    }
    
    public static void paintSplitShapeGradient(final Graphics graphics, final JComponent component, final Shape shape, final Color[] colors) {
        final Color color = colors[0];
        fillShapeVerticalGradient(component, graphics, new Color[] { color, color }, shape);
        final Area area = new Area(shape);
        final int height = (int) shape.getBounds().getHeight();
        area.subtract(new Area(new Rectangle(0, 0, component.getWidth(), height / 3)));
        fillShapeVerticalGradient(component, graphics, new Color[] { color, colors[1] }, area);
    }
    
    public static void paintSplitShapeGradientByKey(final Graphics graphics, final JComponent component, final Shape shape, final String key) {
        paintSplitShapeGradient(graphics, component, shape, (Color[])UIManager.get(key));
    }
    
    public static void paintSplitShapeDefault(final Graphics graphics, final JComponent component, final Shape shape) {
        paintSplitShapeGradient(graphics, component, shape, (Color[])UIManager.get(GradientPainter.strings[0]));
    }
    
    public static void paintGradient(final JComponent component, final Graphics graphics, final String key, final boolean glossy, final boolean reversed, final boolean vertical, final int x, final int y, final int width, final int height) {
        paintCustomGradient(component, graphics, key, glossy, reversed, vertical, x, y, width, height);
    }
    
    public static void paintGradient(final JComponent component, final Graphics graphics, final Color[] colors, final int x, final int y, final int width, final int height) {
        paintVerticalGradient(component, graphics, colors, x, y, width, height);
    }
    
    public static void paintGradient(final JComponent component, final Graphics graphics, final Color[] colors, final Shape shape) {
        fillShapeVerticalGradient(component, graphics, colors, shape);
    }
    
    public static void paintGradient(final JComponent component, final Graphics graphics, final String key, final Shape shape) {
        fillShapeVerticalGradientByKey(component, graphics, key, shape);
    }
    
    public static void paintGradientByKey(final JComponent component, final Graphics graphics, final String key, final Shape shape) {
        fillShapeVerticalGradientByKey(component, graphics, key, shape);
    }
    
    public static void paintVerticalGradient(final JComponent component, final Graphics graphics, final String key, final Shape shape) {
        fillShapeVerticalGradientByKey(component, graphics, key, shape);
    }
    
    public static void paintHorizontalGradient(final JComponent component, final Graphics graphics, final String key, final Shape shape) {
        fillShapeHorizontalGradientByKey(component, graphics, key, shape);
    }
    
    public static void paintStyle(final JComponent component, final Graphics graphics, final String style, final Shape shape) {
        fillShapeGlossyGradientByKey(component, graphics, style, shape);
    }
    
    public static void fillArea(final JComponent component, final Graphics graphics, final String key, final Shape shape) {
        fillShapeVerticalGradientByKey(component, graphics, key, shape);
    }
    
    public static void paintOutline(final JComponent component, final Graphics graphics, final String key, final Shape shape) {
        fillShapeVerticalGradientByKey(component, graphics, key, new BasicStroke().createStrokedShape(shape));
    }
    
    public static void paintBackground(final JComponent component, final Graphics graphics) {
        paintContainerBackground(component, graphics);
    }
    
    public static void paintThemeGradient(final JComponent component, final Graphics graphics, final String key, final int x, final int y, final int width, final int height) {
        paintVerticalGradientByKey(component, graphics, key, x, y, width, height);
    }
    
    static {
        // Decodes the XOR-obfuscated string table.
        final String[] table = new String[2];
        int slot = 0;
        String encoded = "Sq5\r\u000b|d*\u000b\u0002_q1J\u000boq'\r\tsd";
        int nextState = -1;
    decoding:
        while (true) {
            final int state = nextState;
            final char[] charArray = encoded.toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 5) {
                    case 0: {
                        key = 29;
                        break;
                    }
                    case 1: {
                        key = 16;
                        break;
                    }
                    case 2: {
                        key = 67;
                        break;
                    }
                    case 3: {
                        key = 100;
                        break;
                    }
                    default: {
                        key = 108;
                        break;
                    }
                }
                charArray[i] ^= (char)key;
                ++i;
            } while (i < charArray.length);
            final String value = new String(charArray).intern();
            switch (state) {
                default: {
                    table[slot] = value;
                    slot = 1;
                    encoded = "_e7\u0010\u0003s>-\u000b\u001epq/#\u001e|t*\u0001\u0002i";
                    nextState = 0;
                    continue decoding;
                }
                case 0: {
                    table[slot] = value;
                    strings = table;
                    break decoding;
                }
            }
        }
    }
}
