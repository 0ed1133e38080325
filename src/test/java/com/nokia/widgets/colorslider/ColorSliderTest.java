package com.nokia.widgets.colorslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.widgets.datepicker.DatePicker;
import com.nokia.widgets.datepicker.DatePickerUI;

public class ColorSliderTest {

    @BeforeClass
    public static void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new NokiaLookAndFeel());
    }

    @Test
    public void reportsAndPaintsTheColourAtItsThumb() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ColorSlider slider = new ColorSlider();
            JFrame frame = new JFrame();
            frame.add(slider);
            frame.pack();
            frame.setVisible(true);
            try {
                slider.setValue(170);
                Color expected = Color.getHSBColor(170 / 255f, 1, 1);
                assertEquals(expected, slider.getSelectedColor());

                BufferedImage image = new BufferedImage(slider.getWidth(), slider.getHeight(),
                        BufferedImage.TYPE_INT_RGB);
                Graphics g = image.getGraphics();
                slider.paint(g);
                g.dispose();
                boolean painted = false;
                for (int x = 0; x < image.getWidth() && !painted; x++) {
                    for (int y = 0; y < image.getHeight() && !painted; y++) {
                        painted = image.getRGB(x, y) == expected.getRGB();
                    }
                }
                assertTrue(painted);
            } finally {
                frame.dispose();
            }
        });
    }

    @Test
    public void rgbSliderRunsFromTheStartToTheEndColour() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ColorSlider slider = new ColorSlider(Color.RED, Color.BLUE);
            assertEquals(Color.RED, slider.getSelectedColor());
            slider.setValue(255);
            assertEquals(Color.BLUE, slider.getSelectedColor());
        });
    }

    @Test
    public void colorSliderAndDatePickerEachGetTheirOwnDelegate() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(new ColorSlider().getUI() instanceof ColorSliderUI);
            assertTrue(new DatePicker().getUI() instanceof DatePickerUI);
            assertTrue(new ColorSlider().getUI() instanceof ColorSliderUI);
        });
    }
}
