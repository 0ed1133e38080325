package com.nokia.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Base of the combo box pickers. The size variant and horizontal alignment set here are
 * handed on to the editor field; the popup can be widened to the width of its items.
 */
public class PickerBase extends JComboBox implements PropertyChangeListener {

    /** Client property holding the alignment the editor field takes, an Integer */
    private static final String ALIGNMENT_KEY = "PickerBase.horizontalAlignment";

    private static final String SIZE_VARIANT_KEY = "JComponent.sizeVariant";

    private static final String EDITOR_PROPERTY = "editor";

    private boolean packPopupWidth = false;

    public PickerBase() {
        super();
        putClientProperty(ALIGNMENT_KEY, LabelDefaults.DEFAULT_ALIGNMENT);
        addPropertyChangeListener(this);
        addPopupMenuListener(new PopupWidthHandler());
    }

    /**
     * Returns the component of the editor, usually a text field.
     */
    public Component getEditorField() {
        return getEditor().getEditorComponent();
    }

    public Component getEditorComponent() {
        return getEditorField();
    }

    public Component getFieldComponent() {
        return getEditorField();
    }

    /**
     * Sets the size variant, e.g. "small", of the picker and its editor field.
     */
    public void setSizeVariant(String variant) {
        putClientProperty(SIZE_VARIANT_KEY, variant);
    }

    /**
     * Sets whether the popup is widened to the preferred width of the items.
     */
    public void setPackPopupWidth(boolean packPopupWidth) {
        this.packPopupWidth = packPopupWidth;
    }

    /**
     * Sets the horizontal alignment of the editor field, e.g. JLabel.RIGHT.
     */
    public void setHorizontalAlignment(int alignment) {
        putClientProperty(ALIGNMENT_KEY, Integer.valueOf(alignment));
    }

    /**
     * Hands the size variant and the alignment on to the editor field when one of them or the
     * editor changes.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();
        if (evt.getSource() == this && getEditor() != null
                && (EDITOR_PROPERTY.equals(name) || SIZE_VARIANT_KEY.equals(name) || ALIGNMENT_KEY.equals(name))) {
            // the editors apply the alignment when they hand out their component
            Component field = getEditorField();
            if (field instanceof JComponent) {
                ((JComponent) field).putClientProperty(SIZE_VARIANT_KEY, getClientProperty(SIZE_VARIANT_KEY));
            }
        }
    }

    /**
     * Widens the shown popup to the preferred width of its list.
     */
    private void packPopup() {
        Object child = getUI().getAccessibleChild(this, 0);
        if (!(child instanceof ComboPopup && child instanceof JPopupMenu)) {
            return;
        }
        JPopupMenu popup = (JPopupMenu) child;
        if (!popup.isVisible() || popup.getComponentCount() == 0 || !(popup.getComponent(0) instanceof JScrollPane)) {
            return;
        }
        JScrollPane scroller = (JScrollPane) popup.getComponent(0);
        JList list = ((ComboPopup) child).getList();
        int width = list.getPreferredSize().width + scroller.getInsets().left + scroller.getInsets().right;
        if (scroller.getVerticalScrollBar().isVisible()) {
            width += scroller.getVerticalScrollBar().getPreferredSize().width;
        }
        if (width > scroller.getWidth()) {
            Dimension size = new Dimension(width, scroller.getHeight());
            scroller.setPreferredSize(size);
            scroller.setMaximumSize(size);
            scroller.setMinimumSize(size);
            popup.pack();
        }
    }

    private class PopupWidthHandler implements PopupMenuListener {

        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            if (packPopupWidth) {
                // the popup takes the combo box width while it opens; widen it afterwards
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        packPopup();
                    }
                });
            }
        }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        @Override
        public void popupMenuCanceled(PopupMenuEvent e) {
        }
    }
}
