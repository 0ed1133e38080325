/*
 * Paints a speedometer with range 0..200 at value 100 and samples single pixels of the image. It
 * expects the red pointer above the centre, the black dial below it, and a white major tick at the
 * minimum angle. The outer glow is turned off before painting, so the sampled colours come from
 * the dial, the ticks and the pointer alone.
 */
package com.nokia.widgets.speedometer;

import static com.nokia.widgets.PanelsFixture.paint;
import static com.nokia.widgets.PanelsFixture.showPacked;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class SpeedometerTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Test
    public void paintsDialTicksAndPointerForItsValue() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Speedometer<Double> speedometer = new Speedometer<Double>(0d, 0d, 200d);
            speedometer.setShowOuterGlow(false);
            speedometer.setValue(100d);
            showPacked(speedometer);
            BufferedImage image = paint(speedometer);
            // The centre is taken from the component's size after packing; the radius is the one
            // the speedometer reports for its dial.
            int cx = speedometer.getWidth() / 2;
            int cy = speedometer.getHeight() / 2;
            int radius = speedometer.getRadius();
            // the value 100 of 0..200 points straight up
            assertEquals(Color.RED.getRGB(), image.getRGB(cx, cy - radius / 2));
            // dial below the centre, outside the scale
            assertEquals(Color.BLACK.getRGB(), image.getRGB(cx, cy + radius - 6));
            // the major tick of the minimum, just inside the rim
            double angle = speedometer.getMinAngle();
            // The sample point for the minimum tick lies 4 pixels further in than the inner
            // margin, along the minimum angle. Screen y grows downward, so the sine term is added
            // to cy, and both coordinates are rounded to the nearest pixel.
            double r = radius - speedometer.getInnerMargin() - 4;
            assertEquals(Color.WHITE.getRGB(),
                    image.getRGB((int) Math.round(cx + r * Math.cos(angle)), (int) Math.round(cy + r * Math.sin(angle))));
        });
    }
}
