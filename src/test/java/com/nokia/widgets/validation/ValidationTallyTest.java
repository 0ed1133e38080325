/*
 * Checks that a tally fed one unit per field, first for valid input and second for invalid, counts
 * both kinds and can absorb another tally.
 */
package com.nokia.widgets.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.RangeValidator;

public class ValidationTallyTest {

    @Test
    public void countsValidAndInvalidFields() {
        ValidationTally tally = ValidationTally.zero();
        assertTrue(tally.isEmpty());
        // Against the range 1 to 10, "5" and "7" pass while "50" and "x" fail, which gives the
        // two-and-two split asserted below; add changes tally in place, since the loop ignores its
        // result.
        for (String text : new String[] { "5", "50", "7", "x" }) {
            PTextField field = new PTextField(text);
            field.setValidator(new RangeValidator(1, 10));
            tally.add(field.isInputValid() ? ValidationTally.ofFirst() : ValidationTally.ofSecond());
        }
        assertEquals(2, tally.getFirstCount());
        assertEquals(2, tally.getSecondCount());
        assertTrue(tally.hasFirst() && tally.hasSecond());

        // The constructor's second argument sets the first count, so this tally has no second
        // count, and adding it raises the first count from 2 to 5.
        ValidationTally valid = new ValidationTally(0, 3);
        assertFalse(valid.hasSecond());
        assertEquals(5, tally.add(valid).getFirstCount());
    }
}
