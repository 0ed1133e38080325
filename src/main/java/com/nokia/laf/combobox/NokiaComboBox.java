package com.nokia.laf.combobox;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup of a combo box. While the combo's items are loading it can show another component
 * in place of the list.
 */
public class NokiaComboBox extends BasicComboPopup implements PropertyChangeListener {

    /** Steers layout branches of the arrow button that stay unused; it is never set. */
    public static boolean ALLOW_ORIENTATION_ADJUST;

    /** The component shown in place of the list, or null while the list is shown. */
    private JComponent content;

    public NokiaComboBox(JComboBox combo) {
        super(combo);
    }

    /**
     * Arrow keys move the highlight within the open list; the item is taken on Enter or a click.
     */
    public boolean isKeyNavigationEnabled() {
        return isVisible();
    }

    /**
     * Returns the combo box whose focus decides how the popup's scroll bar is painted.
     */
    public JComboBox getSelectionState() {
        return comboBox;
    }

    /**
     * Shows the given component in place of the list.
     */
    public void setComponent(JComponent component) {
        removeAll();
        content = component;
        add(component);
        if (isVisible()) {
            pack();
        }
    }

    /**
     * Shows the list again after the combo's items changed and fits the open popup to them.
     */
    public void refreshContent() {
        if (content != null) {
            remove(content);
            content = null;
            add(scroller);
        }
        if (isVisible()) {
            Insets insets = getInsets();
            Rectangle bounds = computePopupBounds(0, comboBox.getBounds().height,
                    comboBox.getWidth() - (insets.left + insets.right),
                    getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
            Dimension size = bounds.getSize();
            scroller.setMaximumSize(size);
            scroller.setPreferredSize(size);
            scroller.setMinimumSize(size);
            list.revalidate();
            setListSelection(comboBox.getSelectedIndex());
            pack();
        }
    }

    private void setListSelection(int index) {
        if (index == -1) {
            list.clearSelection();
        } else {
            list.setSelectedIndex(index);
            list.ensureIndexIsVisible(index);
        }
    }

    /**
     * Closes the popup when the combo box is disabled.
     */
    public void propertyChange(PropertyChangeEvent e) {
        if ("enabled".equals(e.getPropertyName()) && !comboBox.isEnabled() && isVisible()) {
            hide();
        }
    }
}
