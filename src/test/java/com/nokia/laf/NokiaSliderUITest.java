/*
 * Checks that a 0 to 100 slider at 50, with ticks and the JSlider.isFilled property, gets
 * NokiaSliderUI. The slider steps by one on arrow keys, moves on a mouse drag and paints the part
 * left of the thumb differently from the rest. When marked read-only it ignores both keys and
 * drags. drag searches row by row for a point where the thumb can be grabbed, so the tests need
 * not know the thumb's vertical position.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.key;
import static com.nokia.laf.DelegateFixture.mouse;
import static com.nokia.laf.DelegateFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JSlider;

import org.junit.Rule;
import org.junit.Test;

public class NokiaSliderUITest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    private JSlider showSlider() throws Exception {
        JSlider slider = onEdt(() -> {
            JSlider s = new JSlider(0, 100, 50);
            s.setMajorTickSpacing(25);
            s.setMinorTickSpacing(5);
            s.setPaintTicks(true);
            s.putClientProperty("JSlider.isFilled", Boolean.TRUE);
            return s;
        });
        DelegateFixture.show(slider, 300, 90);
        return slider;
    }

    /**
     * Drags by dx from each point down the middle of a slider at 50 until the value moves;
     * answers the row where the drag took the thumb, or -1.
     */
    private static int drag(JSlider slider, int dx) {
        // The horizontal middle is where the thumb sits at 50. If the value is not 50 when drag
        // starts, the very first row already counts as a move and 0 is returned.
        int x = slider.getWidth() / 2;
        for (int y = 0; y < slider.getHeight(); y++) {
            mouse(slider, MouseEvent.MOUSE_PRESSED, x, y);
            // The drag goes in two steps and then releases at the end point.
            mouse(slider, MouseEvent.MOUSE_DRAGGED, x + dx / 2, y);
            mouse(slider, MouseEvent.MOUSE_DRAGGED, x + dx, y);
            mouse(slider, MouseEvent.MOUSE_RELEASED, x + dx, y);
            if (slider.getValue() != 50) {
                return y;
            }
        }
        return -1;
    }

    @Test
    public void sliderMovesByKeysAndDragAndPaintsItsThumb() throws Exception {
        JSlider slider = showSlider();
        assertTrue(slider.getUI() instanceof NokiaSliderUI);

        onEdt(() -> {
            // Each arrow key moves one step: right gives 51, then two lefts give 49.
            key(slider, KeyEvent.VK_RIGHT);
            assertEquals(51, slider.getValue());
            key(slider, KeyEvent.VK_LEFT);
            key(slider, KeyEvent.VK_LEFT);
            assertEquals(49, slider.getValue());
            // The value is set back to 50 because drag relies on that starting value.
            slider.setValue(50);
            return null;
        });

        // The row 8 px below the row where the thumb was grabbed is the one sampled by the paint
        // check below.
        int y = onEdt(() -> drag(slider, 60)) + 8;
        int dragged = slider.getValue();
        // A 60 px drag on a slider about 300 px wide should carry the value past 60.
        assertTrue("value after drag " + dragged, dragged > 60);

        BufferedImage image = onEdt(() -> DelegateFixture.paint(slider));
        // The pixel at the left end and the pixel where the thumb was dragged to must differ on
        // the sampled row.
        assertNotEquals(image.getRGB(2, y), image.getRGB(slider.getWidth() / 2 + 60, y));
    }

    @Test
    public void readOnlySliderIgnoresDragAndKeys() throws Exception {
        JSlider slider = showSlider();
        onEdt(() -> {
            // The property is set before updateUI so the newly installed delegate sees it, and
            // doLayout recomputes the geometry. The key must leave the value at 50, otherwise drag
            // would return 0 rather than -1.
            slider.putClientProperty("JComponent.readOnly", Boolean.TRUE);
            slider.updateUI();
            slider.doLayout();
            key(slider, KeyEvent.VK_RIGHT);
            assertEquals(-1, drag(slider, 60));
            return null;
        });
    }
}
