package com.nokia.widgets.ipfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.widgets.LabelDefaults;

public class IpAddressFieldTest {

    @BeforeClass
    public static void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new NokiaLookAndFeel());
    }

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
            JFrame frame = new JFrame();
            frame.add(field);
            frame.pack();
            frame.setVisible(true);
            try {
                assertEquals("10.0.0.1", field.getAddress());
                assertTrue(field.isInputValid());
                assertTrue(field.getPreferredSize().width > field.getFontMetrics(field.getFont()).stringWidth("10.0.0.1"));

                field.setAddress("");
                type(field, "192.168.300");
                assertEquals("192.168.30", field.getAddress());

                @SuppressWarnings("unchecked")
                Comparator<Object> comparator = (Comparator<Object>) field.getClientProperty(LabelDefaults.COMPARATOR_KEY);
                List<String> addresses = new ArrayList<String>(Arrays.asList("10.0.0.10", "9.255.0.1", "10.0.0.2"));
                addresses.sort(comparator);
                assertEquals(Arrays.asList("9.255.0.1", "10.0.0.2", "10.0.0.10"), addresses);
            } finally {
                frame.dispose();
            }
        });
    }

    @Test
    public void filterRefusesLettersAndAFifthPartAndIncompleteAddressesAreInvalid() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            IpAddressField field = new IpAddressField();
            type(field, "1a.2.3.4.5");
            assertEquals("1.2.3.45", field.getAddress());
            assertTrue(field.isInputValid());
            field.setAddress("1.2.3.");
            assertFalse(field.isInputValid());
            field.setAddress("");
            assertTrue(field.isInputValid());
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
