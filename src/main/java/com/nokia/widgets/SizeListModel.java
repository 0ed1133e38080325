package com.nokia.widgets;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * The font sizes a font chooser offers, as texts.
 */
class SizeListModel extends AbstractListModel {
    private final Vector sizes;

    SizeListModel(FontChooserDialog dialog, Vector sizes) {
        this.sizes = sizes;
    }

    public int getSize() {
        return sizes.size();
    }

    public Object getElementAt(int index) {
        return sizes.get(index);
    }
}
