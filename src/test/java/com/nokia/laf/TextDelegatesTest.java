/*
 * Shows text areas, text panes and text fields in a panel and checks that each gets its look and
 * feel delegate. Typing through the fixture must reach a text area and a text pane. A text area
 * marked with the JComponent.readOnly property keeps its text. After each test the Metal look and
 * feel is put back.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.focus;
import static com.nokia.laf.DelegateFixture.idle;
import static com.nokia.laf.DelegateFixture.onEdt;
import static com.nokia.laf.DelegateFixture.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

import com.nokia.laf.text.BaseTextUI;

/**
 * Text areas, text panes and text fields under the look and feel edit text; read-only ones
 * ignore typing.
 */
public class TextDelegatesTest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    @After
    public void restoreMetal() throws Exception {
        UIManager.setLookAndFeel(new MetalLookAndFeel());
    }

    @Test
    public void textAreaAndTextPaneEditText() throws Exception {
        // Each component is created on the event thread before being shown.
        JTextArea area = onEdt(() -> new JTextArea(3, 10));
        JTextPane pane = onEdt(JTextPane::new);
        JTextField field = onEdt(() -> new JTextField(6));
        show(area, pane, field);
        assertTrue(area.getUI() instanceof TextAreaUI);
        assertTrue(pane.getUI() instanceof TextPaneUI);
        // The field is only checked for its delegate type and is never typed into.
        assertTrue(field.getUI() instanceof BaseTextUI);

        type(area, "ab");
        type(pane, "cd");
        assertEquals("ab", onEdt(area::getText));
        assertEquals("cd", onEdt(pane::getText));
    }

    @Test
    public void readOnlyTextAreaIgnoresTyping() throws Exception {
        JTextArea area = onEdt(() -> {
            JTextArea a = new JTextArea("x", 3, 10);
            // The property is set before updateUI so the newly installed delegate sees it.
            a.putClientProperty("JComponent.readOnly", Boolean.TRUE);
            a.updateUI();
            return a;
        });
        show(area);
        type(area, "ab");
        // The initial "x" must be the whole text after typing.
        assertEquals("x", onEdt(area::getText));
    }

    private void show(Component... components) throws Exception {
        // Components go into a plain panel, laid out side by side, and the panel is shown at 400
        // by 200.
        JPanel panel = onEdt(JPanel::new);
        onEdt(() -> {
            for (Component c : components) {
                panel.add(c);
            }
            return null;
        });
        DelegateFixture.show(panel, 400, 200);
    }

    private static void type(JTextComponent c, String text) throws Exception {
        // Typing only reaches a focused component, so focus has to succeed first. The idle
        // afterwards lets the typed events be processed before the text is read.
        assertTrue(focus(c));
        run(() -> DelegateFixture.type(c, text));
        idle();
    }
}
