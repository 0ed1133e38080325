/*
 * Tests spinners on integer, long and decimal models. Stepping stops at the last value that stays
 * inside the range. Typed text that would leave the range is cut back to what was accepted and
 * marked with an error colour. Values off the step grid are invalid unless the model checks the
 * range only. An empty editor gives no value, and decimals keep a fixed scale. The helpers step
 * the way the arrow buttons do, type one character at a time, and detect the error state from one
 * painted pixel.
 */
package com.nokia.widgets.spinner;

import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.PanelsFixture.showPacked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class WidgetSpinnerTest {

    /**
     * The colour the field paints to mark an error. showsError compares it exactly against the
     * pixel at the field's left edge, half-way down.
     */
    private static final int ERROR_RGB = new Color(0xD8, 0x2C, 0x2C).getRGB();

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /** Steps as the arrow buttons do, until the model gives no further value. */
    private static Object stepToEnd(JSpinner spinner, boolean up) {
        // The loop ends when the model returns null for the next or previous value, which is how a
        // spinner model signals the end of its range.
        for (Object next = up ? spinner.getNextValue() : spinner.getPreviousValue(); next != null;
                next = up ? spinner.getNextValue() : spinner.getPreviousValue()) {
            spinner.setValue(next);
        }
        return spinner.getValue();
    }

    /**
     * Empties the field, then inserts each character through replaceSelection, so the text goes in
     * one keystroke at a time as typing would, rather than in a single setText.
     */
    private static JTextField retype(JSpinner spinner, String text) {
        JTextField field = (JTextField) spinner.getEditor();
        field.setText("");
        for (char c : text.toCharArray()) {
            field.replaceSelection(String.valueOf(c));
        }
        return field;
    }

    private static boolean showsError(JTextField field) {
        return paint(field).getRGB(0, field.getHeight() / 2) == ERROR_RGB;
    }

    @Test
    public void typedSpinnersStepWithinTheirRangeAndRefuseOutOfRangeInput() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            WidgetSpinner ints = new WidgetSpinner(new IntegerSpinnerModel(5, 0, 10, 1, false));
            WidgetSpinner longs = new WidgetSpinner(new LongSpinnerModel(5L, 0L, 10000000000L, 4000000000L, false));
            WidgetSpinner decimals = new WidgetSpinner(new DoubleSpinnerModel(1.5, 0, 2, 0.25, 2, false));
            JPanel panel = new JPanel(new GridLayout(3, 1));
            panel.add(ints);
            panel.add(longs);
            panel.add(decimals);
            JFrame frame = showPacked(panel);
            // Integers step by 1 from 5 and stop at exactly 10 going up and exactly 0 going down.
            assertEquals(10, stepToEnd(ints, true));
            assertEquals(0, stepToEnd(ints, false));
            // Longs step by 4000000000 from 5: 5, then 4000000005, then 8000000005. One more step
            // would give 12000000005, above the 10000000000 maximum, so stepping stops below the
            // maximum.
            assertEquals(8000000005L, stepToEnd(longs, true));
            // Decimals step by 0.25 from 1.5 and stop at 2, returned as a BigDecimal of scale 2,
            // and the editor shows the same two places.
            assertEquals(new BigDecimal("2.00"), stepToEnd(decimals, true));
            assertEquals("2.00", ((JTextField) decimals.getEditor()).getText());
            assertEquals(new BigDecimal("0.00"), stepToEnd(decimals, false));
            // Lays the frame out again, so the fields have their final sizes before showsError
            // paints them.
            frame.validate();

            assertFalse(showsError((JTextField) ints.getEditor()));
            // Typing 15 into 0..10: the 1 is accepted, but the 5 would make 15 and is refused. The
            // text and value stay at 1 and the field shows the error.
            JTextField field = retype(ints, "15");
            assertEquals("1", field.getText());
            assertEquals(1, ints.getValue());
            assertTrue(showsError(field));

            // Ten digits give 2000000000, which is inside the range; the eleventh would make
            // 20000000000, above the 10000000000 maximum, so it is refused.
            field = retype(longs, "20000000000");
            assertEquals("2000000000", field.getText());
            assertEquals(2000000000L, longs.getValue());
            assertTrue(showsError(field));

            // The text 2. is kept while the value stays 2.00; the final 5 would make 2.5, above
            // the maximum of 2, so it is refused.
            field = retype(decimals, "2.5");
            assertEquals("2.", field.getText());
            assertEquals(new BigDecimal("2.00"), decimals.getValue());
            assertTrue(showsError(field));
        });
    }

    @Test
    public void valuesOffTheStepAreInvalidUnlessRestrictedToRangeOnly() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // With step 2 from 0, only 0, 2, 4 and so on up to 10 lie on the grid. 3 is off it, so
            // it is invalid and the spinner reports invalid content; 6 is on it.
            WidgetSpinner stepped = new WidgetSpinner(new IntegerSpinnerModel(4, 0, 10, 2, false));
            retype(stepped, "3");
            assertFalse(stepped.isInputValid());
            assertTrue(stepped.hasInvalidContent());
            retype(stepped, "6");
            assertTrue(stepped.isInputValid());

            // The same model with the last flag true checks only the range, so 3 is accepted.
            WidgetSpinner ranged = new WidgetSpinner(new IntegerSpinnerModel(4, 0, 10, 2, true));
            retype(ranged, "3");
            assertTrue(ranged.isInputValid());

            WidgetSpinner decimals = new WidgetSpinner(new DoubleSpinnerModel(1, 0, 2, 0.25, 2, false));
            // 1.3 is not a multiple of 0.25 counted from 0, so it is invalid, and validation
            // itself stays switched on.
            retype(decimals, "1.3");
            assertFalse(decimals.isInputValid());
            assertTrue(decimals.isValidationEnabled());
        });
    }

    @Test
    public void emptyEditorLeavesNoValueAndDecimalsKeepTheirScale() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            WidgetSpinner spinner = new WidgetSpinner(new IntegerSpinnerModel(5, 0, 10, 1, false));
            retype(spinner, "");
            // With the editor empty there is no value, and so no next value to step to either.
            assertNull(spinner.getValue());
            assertNull(spinner.getNextValue());

            DoubleSpinnerModel model = new DoubleSpinnerModel(1, 0, 2, 0.25, 2, false);
            // 1.234 is cut to scale 2, giving 1.23. The next value adds 0.25 to that, 1.23 + 0.25
            // = 1.48, rather than snapping to the grid value 1.50.
            model.setValue(Double.valueOf(1.234));
            assertEquals(new BigDecimal("1.23"), model.getValue());
            assertEquals(new BigDecimal("1.48"), model.getNextValue());
        });
    }
}
