/*
 * Shows an action as link text. It keeps the button's click and action behaviour but strips its
 * border, fill, focus ring and margin, and shows a hand cursor. On each look-and-feel change it
 * takes the link colour from the UIManager, and after normal painting it draws an underline under
 * the text.
 */
package com.nokia.widgets.hyperlink;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A button painted as an underlined link text; clicking it performs its action.
 */
public class Hyperlink extends JButton {

    public Hyperlink(Action action) {
        super(action);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setMargin(new Insets(0, 0, 0, 0));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // JButton's constructor also runs updateUI, so the link colour is set at creation and
        // again after every look-and-feel switch.
        setForeground(UIManager.getColor("Label.linkForeground"));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // A link with only an icon gets no underline.
        if (getText() == null || getText().length() == 0) {
            return;
        }
        Rectangle view = SwingUtilities.calculateInnerArea(this, null);
        Rectangle icon = new Rectangle();
        Rectangle text = new Rectangle();
        // Lays out text and icon the way a label does, so the rectangle in text matches where the
        // text was painted.
        SwingUtilities.layoutCompoundLabel(this, getFontMetrics(getFont()), getText(), getIcon(),
                getVerticalAlignment(), getHorizontalAlignment(), getVerticalTextPosition(),
                getHorizontalTextPosition(), view, icon, text, getIconTextGap());
        // The underline sits one pixel below the baseline. For example, text.y 3 and ascent 12
        // give y 16.
        int y = text.y + getFontMetrics(getFont()).getAscent() + 1;
        g.setColor(getForeground());
        g.drawLine(text.x, y, text.x + text.width - 1, y);
    }
}
