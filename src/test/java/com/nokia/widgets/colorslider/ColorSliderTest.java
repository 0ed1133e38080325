/*
 * Checks that a colour slider reports the colour at its current value and actually paints that
 * colour. With the default constructor the value maps to a hue. With two colours the slider runs
 * from the start colour to the end colour.
 */
package com.nokia.widgets.colorslider;

import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.PanelsFixture.showPacked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class ColorSliderTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Test
    public void reportsAndPaintsTheColourAtItsThumb() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ColorSlider slider = new ColorSlider();
            // Showing the packed slider gives it a laid-out size before it is painted.
            showPacked(slider);
            slider.setValue(170);
            // The hue is value / 255, so 170 gives a hue of about 0.667 with full saturation and
            // brightness.
            Color expected = Color.getHSBColor(170 / 255f, 1, 1);
            assertEquals(expected, slider.getSelectedColor());

            BufferedImage image = paint(slider);
            boolean painted = false;
            // Both loops stop at the first pixel that exactly equals the expected RGB, and any
            // position in the image counts.
            for (int x = 0; x < image.getWidth() && !painted; x++) {
                for (int y = 0; y < image.getHeight() && !painted; y++) {
                    painted = image.getRGB(x, y) == expected.getRGB();
                }
            }
            assertTrue(painted);
        });
    }

    @Test
    public void rgbSliderRunsFromTheStartToTheEndColour() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ColorSlider slider = new ColorSlider(Color.RED, Color.BLUE);
            // A new slider reports the start colour, and setValue(255) reaches the end colour.
            assertEquals(Color.RED, slider.getSelectedColor());
            slider.setValue(255);
            assertEquals(Color.BLUE, slider.getSelectedColor());
        });
    }
}
