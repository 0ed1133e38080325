package com.nokia.widgets.labels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.Test;

public class LabelFactoryTest {

    private static String tipOf(LabelFactory label) {
        return label.getToolTipText(new MouseEvent(label, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false));
    }

    @Test
    public void truncatedTextBecomesTheToolTip() {
        LabelFactory label = LabelFactory.createLabel("a rather long text");
        label.setSize(label.getPreferredSize());
        assertNull(tipOf(label));

        label.setSize(20, label.getHeight());
        assertEquals("a rather long text", tipOf(label));

        label.setAutoTooltipEnabled(false);
        assertNull(tipOf(label));
    }

    @Test
    public void headerTitleIsBoldAndLarger() {
        JLabel plain = LabelFactory.createLabel("x");
        JLabel header = LabelFactory.createHeaderTitleLabel("x");
        assertEquals(Font.BOLD, header.getFont().getStyle());
        assertEquals(plain.getFont().getSize() + 4, header.getFont().getSize());
    }
}
