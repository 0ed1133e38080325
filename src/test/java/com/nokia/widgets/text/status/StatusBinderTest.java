/*
 * Checks that a binder on a text field, combo box, spinner or check box sets a changed flag by
 * comparing the current value with an original held in a client property, and only while tracking
 * is on. The tests write the tracking and original properties directly after create. So the binder
 * must react to those property writes as well as to value changes.
 */
package com.nokia.widgets.text.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Comparator;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import org.junit.Test;

import com.nokia.widgets.LabelDefaults;

public class StatusBinderTest {

    private static final String ORIGINAL = "Status.originalValue";
    private static final String CHANGED = "Status.changed";
    private static final String TRACKING = "Status.tracking";

    /**
     * Sets tracking before the original. Callers assert the flag straight after, so these writes
     * alone must produce it.
     */
    private static void track(JComponent c, Object original) {
        c.putClientProperty(TRACKING, Boolean.TRUE);
        c.putClientProperty(ORIGINAL, original);
    }

    @Test
    public void textFieldReportsChangedValue() {
        JTextField field = new JTextField("abc");
        StatusBinder.create(field);
        track(field, "abc");
        assertEquals(Boolean.FALSE, field.getClientProperty(CHANGED));
        field.setText("abd");
        assertEquals(Boolean.TRUE, field.getClientProperty(CHANGED));
        field.setText("abc");
        assertEquals(Boolean.FALSE, field.getClientProperty(CHANGED));
    }

    @Test
    public void comboBoxReportsChangedSelectionAndEditedText() {
        JComboBox<String> combo = new JComboBox<>(new String[] { "a", "b" });
        StatusBinder.create(combo);
        track(combo, "a");
        combo.setSelectedItem("b");
        assertEquals(Boolean.TRUE, combo.getClientProperty(CHANGED));
        combo.setEditable(true);
        // Text in the editor is compared too, and a in the editor matches the original again.
        combo.getEditor().setItem("a");
        assertEquals(Boolean.FALSE, combo.getClientProperty(CHANGED));
    }

    @Test
    public void spinnerComparesNumbersByValue() {
        JSpinner spinner = new JSpinner(new SpinnerNumberModel(5, 0, 10, 1));
        StatusBinder.create(spinner);
        // BigDecimal 5.0 and the model's 5 count as equal, so numbers are compared by value.
        track(spinner, new BigDecimal("5.0"));
        assertEquals(Boolean.FALSE, spinner.getClientProperty(CHANGED));
        spinner.setValue(6);
        assertEquals(Boolean.TRUE, spinner.getClientProperty(CHANGED));
    }

    @Test
    public void checkBoxReportsChangedSelectionWithItsComparator() {
        JCheckBox box = new JCheckBox();
        StatusBinder binder = StatusBinder.create(box);
        track(box, Boolean.FALSE);
        box.setSelected(true);
        assertEquals(Boolean.TRUE, box.getClientProperty(CHANGED));

        // A comparator in this client property replaces the default comparison. One that calls
        // everything equal keeps the flag FALSE.
        box.putClientProperty(LabelDefaults.comparatorProperty, (Comparator<Object>) (a, b) -> 0);
        box.setSelected(false);
        box.setSelected(true);
        assertEquals(Boolean.FALSE, box.getClientProperty(CHANGED));

        binder.detach(box);
        // After detach, selection changes no longer update the flag.
        box.setSelected(false);
        assertEquals(Boolean.FALSE, box.getClientProperty(CHANGED));
    }

    @Test
    public void untrackedComponentHasNoStatus() {
        JTextField field = new JTextField();
        StatusBinder.create(field);
        field.putClientProperty(ORIGINAL, "x");
        field.setText("y");
        // Without tracking, a changed text sets no flag at all.
        assertNull(field.getClientProperty(CHANGED));
        field.putClientProperty(TRACKING, Boolean.TRUE);
        field.putClientProperty(CHANGED, Boolean.TRUE);
        // Turning tracking off removes the flag, and a later change of the original does not bring
        // it back.
        field.putClientProperty(TRACKING, null);
        field.putClientProperty(ORIGINAL, "y");
        assertNull(field.getClientProperty(CHANGED));
    }
}
