/*
 * Spinner delegate that replaces the basic arrow buttons with SpinnerArrowButtons, sized from the
 * Spinner.arrowButtonSize default when one is set. It also gives callers the editor's text field.
 */
package com.nokia.laf;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSpinnerUI;

/**
 * UI delegate for <code>JSpinner</code>: the arrow buttons are
 * {@link SpinnerArrowButton}s.
 */
public class LafSpinnerUI extends BasicSpinnerUI {

    public static ComponentUI createUI(JComponent c) {
        return new LafSpinnerUI();
    }

    @Override
    protected Component createNextButton() {
        // installNextButtonListeners attaches the basic spinner's handler that steps the value, so
        // without that call the button would paint but do nothing.
        Component button = createArrowButton(SwingConstants.NORTH);
        installNextButtonListeners(button);
        return button;
    }

    @Override
    protected Component createPreviousButton() {
        Component button = createArrowButton(SwingConstants.SOUTH);
        installPreviousButtonListeners(button);
        return button;
    }

    private Component createArrowButton(int direction) {
        SpinnerArrowButton button = new SpinnerArrowButton(direction);
        Dimension size = UIManager.getDimension("Spinner.arrowButtonSize");
        if (size != null) {
            // A copy is set, so a later change to the button's size cannot alter the shared
            // default object.
            button.setPreferredSize(new Dimension(size));
        }
        // The spinner's popup menu then also shows when the arrow buttons are clicked.
        button.setInheritsPopupMenu(true);
        return button;
    }

    /**
     * @return the text field of the spinner's editor, or the editor itself
     *         when it has none
     */
    public JComponent getEditorField() {
        JComponent editor = spinner.getEditor();
        // Only DefaultEditor and its subclasses expose a text field; a custom editor is returned
        // as it is.
        if (editor instanceof JSpinner.DefaultEditor) {
            return ((JSpinner.DefaultEditor) editor).getTextField();
        }
        return editor;
    }
}
