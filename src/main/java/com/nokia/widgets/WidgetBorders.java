package com.nokia.widgets;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

import com.nokia.laf.PanelEdgeBorder;

/**
 * Borders of the widgets.
 */
public final class WidgetBorders {

    private static final Border WIDGET_BORDER = new OutlineBorder();

    private WidgetBorders() {
    }

    /**
     * The border of panels: it paints the edges and the sheet their client properties ask for.
     */
    public static Border defaultBorder() {
        return new PanelEdgeBorder();
    }

    /**
     * The outline drawn around a widget such as a sheet.
     */
    public static Border getWidgetBorder() {
        return WIDGET_BORDER;
    }

    /**
     * The border of the button panel at the bottom of a dialog: a line above the buttons.
     */
    public static Border createButtonPanelBorder() {
        return BorderFactory.createMatteBorder(1, 0, 0, 0, UIManager.getColor("Separator.foreground"));
    }

    /**
     * A one pixel rounded outline in the shadow colour of controls.
     */
    private static final class OutlineBorder extends AbstractBorder {

        private static final int ARC = 8;

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(UIManager.getColor("controlShadow"));
            g2.drawRoundRect(x, y, width - 1, height - 1, ARC, ARC);
            g2.dispose();
        }

        @Override
        public Insets getBorderInsets(Component c, Insets insets) {
            insets.set(1, 1, 1, 1);
            return insets;
        }
    }
}
