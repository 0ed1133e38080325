package com.nokia.widgets.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.PlainDocument;

import org.junit.Test;

public class PTextFieldTest {

    @Test
    public void refusedInputGivesErrorFeedback() throws Exception {
        final List<Component> refused = new ArrayList<Component>();
        LookAndFeel previous = UIManager.getLookAndFeel();
        UIManager.setLookAndFeel(new MetalLookAndFeel() {
            @Override
            public void provideErrorFeedback(Component component) {
                refused.add(component);
            }
        });
        try {
            PTextField field = TextFieldFactory.createIntegerField(0, 9);
            field.getDocument().insertString(0, "5", null);
            assertTrue(refused.isEmpty());
            field.getDocument().insertString(1, "x", null);
            assertEquals(1, refused.size());
            assertSame(field, refused.get(0));

            field.setDocument(new LimitedTextDocument(1));
            field.getDocument().insertString(0, "ab", null);
            assertEquals(2, refused.size());
        } finally {
            UIManager.setLookAndFeel(previous);
        }
    }

    @Test
    public void clearIconEmptiesTheField() {
        PTextField field = new PTextField("abc", 10);
        field.setClearable(true);
        field.setSize(field.getPreferredSize());
        Point icon = new Point(field.getWidth() - field.getInsets().right / 2, field.getHeight() / 2);
        assertTrue(field.isOverIcon(icon));
        assertFalse(field.isOverIcon(new Point(3, field.getHeight() / 2)));
        for (MouseListener listener : field.getMouseListeners()) {
            listener.mousePressed(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, 0, icon.x, icon.y, 1, false));
        }
        assertEquals("", field.getText());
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
        assertEquals("7.0", field.getText());
        assertTrue(events[0] > 0);
        assertTrue(field.isInputValid());
        doc.setMaximum(5);
        assertFalse(field.isInputValid());

        field.setDocument(new PlainDocument());
        int seen = events[0];
        field.setText("x");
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
        assertArrayEquals(pixels(plain), pixels(prompted));
    }

    private static int[] pixels(PTextField field) {
        field.setSize(200, 24);
        BufferedImage image = new BufferedImage(200, 24, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        field.paint(g);
        g.dispose();
        return image.getRGB(0, 0, 200, 24, null, 0, 200);
    }
}
