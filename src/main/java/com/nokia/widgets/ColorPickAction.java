package com.nokia.widgets;

import com.nokia.widgets.util.ResourceStrings;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

/**
 * Lets the user pick the font colour of a font chooser; the colour button and the
 * preview take the colour picked.
 */
class ColorPickAction implements ActionListener {
    private final FontChooserDialog dialog;

    ColorPickAction(FontChooserDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        Color color = JColorChooser.showDialog(dialog, ResourceStrings.getString("ColorPickAction.title"),
                dialog.colorButton.getColor());
        if (color != null) {
            dialog.colorButton.setColor(color);
            dialog.previewArea.setForeground(color);
        }
    }
}
