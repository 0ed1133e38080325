/*
 * Exercises range, step and integer-list validators and a mandatory-entry rule on PTextField, and
 * the client properties and messages that report a failure. message runs a validator directly on
 * the field's document and returns the exception text, or null when validation passes.
 * isInputValid and ValidationController give the field's own verdict.
 */
package com.nokia.widgets.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;

import org.junit.Test;

public class ValidationTest {

    private static final String INVALID = "TextField.invalid";
    private static final String SHOWN = "JComponent.invalidContent";

    /**
     * Builds the context from null and the field's document, and returns null when no
     * InvalidInputException is thrown.
     */
    private static String message(Validatable validator, PTextField field) {
        try {
            validator.validate(new ValidationContext(null, field.getDocument()));
            return null;
        } catch (InvalidInputException e) {
            return e.getMessage();
        }
    }

    private static PTextField field(Validatable validator, String text) {
        PTextField field = new PTextField(text);
        field.setValidator(validator);
        return field;
    }

    /**
     * Delivers a focus-lost event straight to each focus listener, with no real focus change.
     */
    private static void loseFocus(PTextField field) {
        for (FocusListener listener : field.getFocusListeners()) {
            listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        }
    }

    @Test
    public void integerFieldMarksOutOfRangeValueWhenFocusIsLost() {
        PTextField field = TextFieldFactory.createIntegerField(5, 10);
        field.setValidateOnFocusLost(true);
        field.setText("3");
        loseFocus(field);
        // Losing focus on an out-of-range value sets both the invalid flag and the shown-invalid
        // flag.
        assertEquals(Boolean.TRUE, field.getClientProperty(INVALID));
        assertEquals(Boolean.TRUE, field.getClientProperty(SHOWN));
        assertEquals("3 is not between 5 and 10.", message(new RangeValidator(5, 10), field));

        field.setText("7");
        loseFocus(field);
        assertEquals(Boolean.FALSE, field.getClientProperty(INVALID));
        // A later valid value sets both flags to FALSE rather than removing them.
        assertEquals(Boolean.FALSE, field.getClientProperty(SHOWN));
    }

    @Test
    public void rangeValidatorFollowsTheDocumentBounds() {
        PTextField field = TextFieldFactory.createIntegerField(5, 10);
        field.setText("3");
        assertFalse(field.isInputValid());
        ((IntegerDocument) field.getDocument()).setMinValue(1);
        assertTrue(field.isInputValid());

        RangeValidator validator = new RangeValidator(0, 100);
        field = field(validator, "");
        RangedNumberDocument doc = new RangedNumberDocument(0, 100);
        field.setDocument(doc);
        // The validator set before setDocument picks up the new maximum 50. Once it is replaced, a
        // later change to 20 no longer reaches it.
        doc.setMaxValue(50);
        assertEquals(50, validator.getMaxValue(), 0);
        field.setValidator(new RangeValidator(0, 100));
        doc.setMaxValue(20);
        assertEquals(50, validator.getMaxValue(), 0);
    }

    @Test
    public void stepValidatorAcceptsOnlyValuesOnTheSteps() {
        StepValidator validator = new StepValidator(0, 10, 2);
        PTextField field = field(validator, "4");
        // Steps of 2 from 0 to 10: 4 passes and 3 fails. 12 fails too, being past the top although
        // it lies on a step.
        assertTrue(field.isInputValid());
        field.setText("3");
        // The message lists the first two steps and the top. Bounds print as decimals here but as
        // integers for the integer field below.
        assertEquals("3 is not a valid value. Valid values are 0.0, 2.0 and so on up to 10.0.",
                message(validator, field));
        field.setText("12");
        assertFalse(field.isInputValid());
        field.setText("x");
        // Text that is not a number gets the generic message.
        assertEquals("The value is not valid.", message(validator, field));

        field = TextFieldFactory.createIntegerField(1, 9);
        field.setValidator(new StepValidator(1, 9, 3));
        field.setText("5");
        // Steps of 3 from 1 are 1, 4 and 7, so 5 falls between two steps.
        assertEquals("5 is not a valid value. Valid values are 1, 4 and so on up to 9.",
                message(new StepValidator(1, 9, 3), field));
    }

    @Test(expected = IllegalArgumentException.class)
    public void stepValidatorRefusesZeroStep() {
        // A zero step is refused at construction.
        new StepValidator(0, 10, 0);
    }

    @Test
    public void listValidatorAcceptsOnlyListedValues() {
        Validatable validator = new IntegerListValidator(new int[] { 1, 2 });
        PTextField field = field(validator, "2");
        assertTrue(field.isInputValid());
        field.setText("");
        // Empty text passes the list check.
        assertTrue(field.isInputValid());
        field.setText("5");
        new ValidationController(field).validate();
        // 5 is not in the list, and validate marks the field as shown invalid.
        assertEquals(Boolean.TRUE, field.getClientProperty(SHOWN));
        assertEquals("The value is not valid.", message(validator, field));
        field.setText("x");
        assertFalse(field.isInputValid());
    }

    @Test
    public void listValidatorRefusesElementsOfAnotherType() {
        try {
            // Mixed element types are refused, and the message names the offending element.
            new IntegerListValidator(Arrays.asList(1, "a"));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("List element a is not an Integer", e.getMessage());
        }
    }

    @Test
    public void mandatoryFieldRefusesEmptyTextUntilReset() {
        PTextField field = new PTextField();
        field.setMandatoryEntry(true);
        assertFalse(field.isInputValid());
        new ValidationController(field).validate();
        assertEquals(Boolean.TRUE, field.getClientProperty(SHOWN));
        field.setText("a");
        // Any text satisfies the mandatory rule and marks the field dirty.
        assertTrue(field.isInputValid() && field.isDirty());
        field.resetToDefault();
        assertFalse(field.isDirty());
        // resetToDefault clears dirtiness and sets the shown-invalid flag back to FALSE.
        assertEquals(Boolean.FALSE, field.getClientProperty(SHOWN));
        field.setMandatoryEntry(false);
        field.setText("");
        assertTrue(field.isInputValid());
    }
}
