package com.nokia.widgets.tristatecheckbox;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A check box with a third, pending state: neither checked nor unchecked, for
 * instance for a parent whose children are partly checked. Setting the selection,
 * or a click, ends the pending state; a click on a pending box checks it. A
 * read-only box shows its state but ignores the mouse and the keyboard.
 */
public class TriStateCheckBox extends JCheckBox {

    private static final long serialVersionUID = 1L;

    private static final String SIZE_VARIANT = "JComponent.sizeVariant";

    private static final String READ_ONLY = "JComponent.readOnly";

    private boolean pending;

    public TriStateCheckBox() {
        super();
        addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                pending = false;
            }
        });
    }

    public void setSizeVariant(String sizeVariant) {
        putClientProperty(SIZE_VARIANT, sizeVariant);
    }

    public void setPending(boolean pending) {
        if (pending) {
            getModel().setSelected(false);
        }
        this.pending = pending;
        repaint();
    }

    @Override
    public void setSelected(boolean selected) {
        pending = false;
        super.setSelected(selected);
        repaint();
    }

    public boolean isReadOnly() {
        return Boolean.TRUE.equals(getClientProperty(READ_ONLY));
    }

    public void setReadOnly(boolean readOnly) {
        putClientProperty(READ_ONLY, readOnly);
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        if (!isReadOnly()) {
            super.processMouseEvent(e);
        }
    }

    @Override
    protected void processKeyEvent(KeyEvent e) {
        if (!isReadOnly()) {
            super.processKeyEvent(e);
        }
    }

    /**
     * Draws the pending mark, a bar, over the empty check box icon.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (!pending) {
            return;
        }
        Icon icon = getIcon() != null ? getIcon() : UIManager.getIcon("CheckBox.icon");
        Insets insets = getInsets();
        Rectangle view = new Rectangle(insets.left, insets.top, getWidth() - insets.left - insets.right,
                getHeight() - insets.top - insets.bottom);
        Rectangle iconRect = new Rectangle();
        Rectangle textRect = new Rectangle();
        SwingUtilities.layoutCompoundLabel(this, getFontMetrics(getFont()), getText(), icon,
                getVerticalAlignment(), getHorizontalAlignment(), getVerticalTextPosition(),
                getHorizontalTextPosition(), view, iconRect, textRect, getText() == null ? 0 : getIconTextGap());
        int width = Math.max(4, iconRect.width / 2);
        int height = Math.max(2, iconRect.height / 6);
        g.setColor(isEnabled() ? getForeground() : UIManager.getColor("CheckBox.disabledText"));
        g.fillRect(iconRect.x + (iconRect.width - width) / 2, iconRect.y + (iconRect.height - height) / 2, width, height);
    }
}
