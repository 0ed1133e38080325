/*
 * Checks PTextField's visible feedback and how the field rebinds when its document is replaced.
 * Refused input paints an error colour at the left edge, and a clear icon empties the field.
 * Document listeners and the validator move to a new document. A prompt does not paint over text
 * held in a swapped-in document.
 */
package com.nokia.widgets.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.PlainDocument;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class PTextFieldTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /**
     * Sizes the field to its preferred size, paints it, and compares the pixel at the left edge,
     * mid-height, with a fixed red.
     */
    private static boolean showsError(PTextField field) {
        field.setSize(field.getPreferredSize());
        return PanelsFixture.paint(field).getRGB(0, field.getHeight() / 2) == new Color(0xD8, 0x2C, 0x2C).getRGB();
    }

    @Test
    public void refusedInputGivesErrorFeedback() throws Exception {
        PTextField field = TextFieldFactory.createIntegerField(0, 9);
        field.getDocument().insertString(0, "5", null);
        assertFalse(showsError(field));
        field.getDocument().insertString(1, "x", null);
        assertEquals("5", field.getText());
        // The refused x leaves the text at 5 but turns the error feedback on.
        assertTrue(showsError(field));

        PTextField limited = new PTextField();
        limited.setDocument(new LimitedTextDocument(1));
        limited.getDocument().insertString(0, "ab", null);
        // Two characters into a one-character limit also count as refused input.
        assertTrue(showsError(limited));
    }

    @Test
    public void clearIconEmptiesTheField() {
        PTextField field = new PTextField("abc", 10);
        field.setClearable(true);
        field.setSize(field.getPreferredSize());
        // Half the right inset in from the right edge lies on the icon, and x 3 lies on the text
        // side.
        Point icon = new Point(field.getWidth() - field.getInsets().right / 2, field.getHeight() / 2);
        assertTrue(field.isOverIcon(icon));
        assertFalse(field.isOverIcon(new Point(3, field.getHeight() / 2)));
        for (MouseListener listener : field.getMouseListeners()) {
            listener.mousePressed(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, 0, icon.x, icon.y, 1, false));
        }
        assertEquals("", field.getText());
        // After clearing, the same point no longer counts as over the icon.
        assertFalse(field.isOverIcon(icon));
    }

    @Test
    public void documentListenersAndValidatorFollowANewDocument() {
        final int[] events = { 0 };
        PTextField field = new PTextField();
        field.addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                events[0]++;
            }

            public void removeUpdate(DocumentEvent e) {
                events[0]++;
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        field.setValidator(new RangeValidator(0, 10));
        DecimalDocument doc = new DecimalDocument(1, 0, 10);
        field.setDocument(doc);
        doc.setValue(new BigDecimal("7"));
        // One fraction digit is kept, so 7 reads 7.0. The listener added before setDocument still
        // saw the change.
        assertEquals("7.0", field.getText());
        assertTrue(events[0] > 0);
        assertTrue(field.isInputValid());
        doc.setMaximum(5);
        // Lowering the document maximum to 5 makes the stored 7.0 invalid with no text change.
        assertFalse(field.isInputValid());

        field.setDocument(new PlainDocument());
        int seen = events[0];
        field.setText("x");
        // On the plain document only setText reaches the listener, once. The old document's
        // maximum change is not reported, and it does not make x valid.
        doc.setMaximum(50);
        assertEquals(seen + 1, events[0]);
        assertFalse(field.isInputValid());
    }

    @Test
    public void hintFollowsANewDocument() {
        PTextField prompted = new PTextField();
        prompted.setPrompt("Type a name");
        prompted.setDocument(new IntegerDocument(0, 100));
        prompted.setText("42");
        PTextField plain = new PTextField();
        plain.setDocument(new IntegerDocument(0, 100));
        plain.setText("42");
        // The pixels must equal those of a field with no prompt, so the prompt stays hidden once
        // the new document holds text.
        assertArrayEquals(pixels(plain), pixels(prompted));
    }

    private static int[] pixels(PTextField field) {
        field.setSize(200, 24);
        return PanelsFixture.paint(field).getRGB(0, 0, 200, 24, null, 0, 200);
    }
}
