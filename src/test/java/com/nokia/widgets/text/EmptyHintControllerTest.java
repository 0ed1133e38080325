/*
 * Checks that the controller keeps the field's hint-visible client property in step with its
 * hint-enabled property and its text, so the hint shows only while the hint is enabled and the
 * field is empty.
 */
package com.nokia.widgets.text;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.junit.Test;

public class EmptyHintControllerTest {

    private static final String ENABLED = "TextField.hintEnabled";
    private static final String VISIBLE = "TextField.hintVisible";

    @Test
    public void hintShowsWhileEnabledFieldIsEmpty() {
        JTextField field = new JTextField();
        EmptyHintController controller = new EmptyHintController(field);
        // The controller exists before the hint is turned on, so setting the enabled property must
        // by itself refresh visibility, with no text change.
        field.putClientProperty(ENABLED, Boolean.TRUE);
        assertEquals(Boolean.TRUE, field.getClientProperty(VISIBLE));
        field.setText("x");
        assertEquals(Boolean.FALSE, field.getClientProperty(VISIBLE));
        field.setText("");
        assertEquals(Boolean.TRUE, field.getClientProperty(VISIBLE));

        field.putClientProperty(ENABLED, Boolean.FALSE);
        assertEquals(false, controller.isHintEnabled());
        assertEquals(Boolean.FALSE, field.getClientProperty(VISIBLE));
    }
}
