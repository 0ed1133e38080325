/*
 * Types into text fields backed by integer, long and decimal documents. It checks which keystrokes
 * survive, how the kept text maps to a value, and how setting a value rewrites the text.
 */
package com.nokia.widgets.text;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.Test;

public class NumberDocumentTest {

    /** Types the text at the end of the field's document, as a user would. */
    private static String type(JTextField field, String... inputs) throws BadLocationException {
        Document doc = field.getDocument();
        for (String input : inputs) {
            doc.insertString(doc.getLength(), input, null);
        }
        return field.getText();
    }

    private static JTextField field(Document doc) {
        JTextField field = new JTextField();
        field.setDocument(doc);
        return field;
    }

    @Test
    public void integerFieldAcceptsOnlyNumbersInRange() throws Exception {
        IntegerDocument doc = new IntegerDocument(-10, 100);
        JTextField field = field(doc);
        // Letters and a leading plus are refused outright, leaving the field empty.
        assertEquals("", type(field, "abc", "+5"));
        assertEquals("42", type(field, "4", "2", "x"));
        assertEquals(42, doc.getValue());
        field.setText("");
        // A fourth 0 would make 1000, above the maximum 100, so it is refused.
        assertEquals("100", type(field, "1", "0", "0", "0"));

        field.setText("");
        // The 0 after the sign is refused. 9 gives -9, and a second 9 would make -99, below -10.
        assertEquals("-9", type(field, "-", "0", "9", "9"));
        field.setText("");
        // -11 is below the minimum -10, so the second 1 is refused.
        assertEquals("-1", type(field, "-", "1", "1"));

        doc.setValue(77);
        assertEquals(77, doc.getValue());
    }

    @Test
    public void integerSignNeedsNegativeMinimum() throws Exception {
        JTextField field = field(new IntegerDocument(0, 9));
        // With a minimum of 0 the minus sign is refused, and 91 would exceed 9.
        assertEquals("", type(field, "-"));
        assertEquals("9", type(field, "9", "1"));
    }

    @Test(expected = NumberFormatException.class)
    public void integerValueOfLoneSignFails() throws Exception {
        IntegerDocument doc = new IntegerDocument(-5, 5);
        type(field(doc), "-");
        // A lone minus is kept as text but cannot be parsed, so getValue throws.
        doc.getValue();
    }

    @Test
    public void longFieldKeepsRangeAndDigits() throws Exception {
        RangedNumberDocument doc = new RangedNumberDocument(0, 99999L);
        JTextField field = field(doc);
        // The minus is refused against a minimum of 0. 12345 fits, and a sixth digit would make
        // 123456, above 99999.
        assertEquals("12345", type(field, "-", "1234", "5", "6"));
        assertEquals(12345L, doc.getValue());

        field = field(new RangedNumberDocument(-50, 50));
        // -20 fits, while -200 would be below -50. In the next field, 51 would exceed 50.
        assertEquals("-20", type(field, "-", "2", "0", "0"));
        field.setText("");
        assertEquals("5", type(field, "5", "1"));
    }

    @Test
    public void longFieldRefusesWideDigitsUnlessIntermediateAccepted() throws Exception {
        // The wide digit is refused when the third argument is false and kept as typed by default.
        assertEquals("", type(field(new RangedNumberDocument(0, 999, false)), "\uFF11"));
        assertEquals("\uFF11", type(field(new RangedNumberDocument(0, 999)), "\uFF11"));
    }

    @Test
    public void decimalFieldLimitsFractionDigitsAndRange() throws Exception {
        DecimalDocument doc = new DecimalDocument(2, 0, 10);
        JTextField field = field(doc);
        doc.setValue(new BigDecimal("3.14"));
        // The value already has two fraction digits, so a third digit 5 is refused.
        assertEquals("3.14", type(field, "5"));
        doc.setValue(new BigDecimal("2.5"));
        // setValue pads to two fraction digits, so 2.5 shows as 2.50.
        assertEquals("2.50", field.getText());

        field.setText("");
        // The sign is refused. 11 and 19 would both exceed 10, and the trailing point is kept as
        // an unfinished number.
        assertEquals("1.", type(field, "-", "1", "1", "9", "."));
        field.setText("");
        // A leading point is accepted and .5 follows it. x is refused.
        assertEquals(".5", type(field, ".", "5", "x"));

        field = field(new DecimalDocument(0, -5, 5));
        // With no fraction digits allowed, the point after -5 is refused.
        assertEquals("-5", type(field, "-", "5", "."));
    }
}
