/*
 * Tests the IpAddressField: the filter that checks each typed character, the validity of partial
 * and empty addresses, the numeric comparator the field stores as a client property, and its use
 * as an editable combo box editor. The type helper feeds characters one at a time at the end of
 * the document, so every keystroke passes through the field's filter separately.
 */
package com.nokia.widgets.ipfield;

import static com.nokia.widgets.PanelsFixture.showPacked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.PanelsFixture;

public class IpAddressFieldTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /**
     * The caret is moved to the end before every character, so each one is appended even if the
     * previous insert left the caret elsewhere.
     */
    private static void type(IpAddressField field, String text) {
        for (char c : text.toCharArray()) {
            field.setCaretPosition(field.getDocument().getLength());
            field.replaceSelection(String.valueOf(c));
        }
    }

    @Test
    public void acceptsAnAddressRefusesAnOctetAbove255AndSortsNumerically() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            IpAddressField field = new IpAddressField("10.0.0.1");
            showPacked(field);
            assertEquals("10.0.0.1", field.getAddress());
            assertTrue(field.isInputValid());
            assertTrue(field.getPreferredSize().width > field.getFontMetrics(field.getFont()).stringWidth("10.0.0.1"));

            field.setAddress("");
            // The final 0 is dropped because it would turn the octet 30 into 300, above 255.
            type(field, "192.168.300");
            assertEquals("192.168.30", field.getAddress());

            @SuppressWarnings("unchecked")
            Comparator<Object> comparator = (Comparator<Object>) field.getClientProperty(LabelDefaults.COMPARATOR_KEY);
            List<String> addresses = new ArrayList<String>(Arrays.asList("10.0.0.10", "9.255.0.1", "10.0.0.2"));
            addresses.sort(comparator);
            assertEquals(Arrays.asList("9.255.0.1", "10.0.0.2", "10.0.0.10"), addresses);
        });
    }

    @Test
    public void filterRefusesLettersAndAFifthPartAndIncompleteAddressesAreInvalid() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            IpAddressField field = new IpAddressField();
            // The letter a is refused. The fifth dot is refused because four parts already exist,
            // so the 5 joins the last octet: 4 becomes 45.
            type(field, "1a.2.3.4.5");
            assertEquals("1.2.3.45", field.getAddress());
            assertTrue(field.isInputValid());
            // A trailing dot with no fourth octet is invalid, while an empty field counts as
            // valid.
            field.setAddress("1.2.3.");
            assertFalse(field.isInputValid());
            field.setAddress("");
            assertTrue(field.isInputValid());

            field.setAddress("192.168.0.1");
            field.setCaretPosition(4);
            field.getActionMap().get(DefaultEditorKit.deletePrevCharAction).actionPerformed(new ActionEvent(field, 0, null));
            assertEquals("192.168.0.1", field.getAddress());
            // Caret 11 is the end of the 11-character text, so the backspace removes the final 1
            // and leaves the trailing dot.
            field.setCaretPosition(11);
            field.getActionMap().get(DefaultEditorKit.deletePrevCharAction).actionPerformed(new ActionEvent(field, 0, null));
            assertEquals("192.168.0.", field.getAddress());
        });
    }

    @Test
    public void comboBoxEditorEditsAddresses() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JComboBox<String> combo = new JComboBox<String>(new String[] { "10.0.0.1" });
            combo.setEditable(true);
            combo.setEditor(new IpAddressFieldEditor());
            combo.setSelectedItem("10.0.0.1");
            IpAddressField field = (IpAddressField) combo.getEditor().getEditorComponent();
            assertEquals("10.0.0.1", field.getAddress());
            type(field, "999");
            assertEquals("10.0.0.199", combo.getEditor().getItem());
        });
    }
}
