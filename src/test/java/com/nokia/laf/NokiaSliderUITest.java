package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.key;
import static com.nokia.laf.DelegateFixture.mouse;
import static com.nokia.laf.DelegateFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JSlider;

import org.junit.Rule;
import org.junit.Test;

public class NokiaSliderUITest {

    /** The slider's delegate, showing where its thumb is. */
    private static class ProbeUI extends NokiaSliderUI {
        Rectangle thumb() {
            return new Rectangle(thumbRect);
        }
    }

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    private JSlider showSlider(ProbeUI ui) throws Exception {
        JSlider slider = onEdt(() -> {
            JSlider s = new JSlider(0, 100, 50);
            s.setMajorTickSpacing(25);
            s.setMinorTickSpacing(5);
            s.setPaintTicks(true);
            s.putClientProperty("JSlider.isFilled", Boolean.TRUE);
            s.setUI(ui);
            return s;
        });
        DelegateFixture.show(slider, 300, 90);
        return slider;
    }

    private static void drag(JSlider slider, Rectangle thumb, int dx) {
        int x = thumb.x + thumb.width / 2;
        int y = thumb.y + thumb.height / 2;
        mouse(slider, MouseEvent.MOUSE_PRESSED, x, y);
        mouse(slider, MouseEvent.MOUSE_DRAGGED, x + dx / 2, y);
        mouse(slider, MouseEvent.MOUSE_DRAGGED, x + dx, y);
        mouse(slider, MouseEvent.MOUSE_RELEASED, x + dx, y);
    }

    @Test
    public void sliderMovesByKeysAndDragAndPaintsItsThumb() throws Exception {
        ProbeUI ui = new ProbeUI();
        JSlider slider = showSlider(ui);
        assertTrue(onEdt(() -> NokiaSliderUI.createUI(slider) instanceof NokiaSliderUI));

        onEdt(() -> {
            key(slider, KeyEvent.VK_RIGHT);
            assertEquals(51, slider.getValue());
            key(slider, KeyEvent.VK_LEFT);
            key(slider, KeyEvent.VK_LEFT);
            assertEquals(49, slider.getValue());
            return null;
        });

        Rectangle thumb = onEdt(ui::thumb);
        onEdt(() -> {
            drag(slider, thumb, 60);
            return null;
        });
        int dragged = slider.getValue();
        assertTrue("value after drag " + dragged, dragged > 60);

        Rectangle moved = onEdt(ui::thumb);
        BufferedImage image = onEdt(() -> DelegateFixture.paint(slider));
        int y = moved.y + moved.height / 2;
        assertNotEquals(image.getRGB(2, y), image.getRGB(moved.x + moved.width / 2, y));
    }

    @Test
    public void readOnlySliderIgnoresDragAndKeys() throws Exception {
        ProbeUI ui = new ProbeUI();
        JSlider slider = showSlider(ui);
        onEdt(() -> {
            slider.putClientProperty("JComponent.readOnly", Boolean.TRUE);
            slider.setUI(ui);
            slider.doLayout();
            key(slider, KeyEvent.VK_RIGHT);
            drag(slider, ui.thumb(), 60);
            assertEquals(50, slider.getValue());
            DelegateFixture.paint(slider);
            return null;
        });
    }

    @Test
    public void verticalSliderPaintsFilledTrackAndTicks() throws Exception {
        ProbeUI ui = new ProbeUI();
        JSlider slider = showSlider(ui);
        onEdt(() -> {
            slider.setOrientation(JSlider.VERTICAL);
            slider.setSize(60, 200);
            slider.doLayout();
            slider.setEnabled(false);
            DelegateFixture.paint(slider);
            slider.setEnabled(true);
            return DelegateFixture.paint(slider);
        });
    }
}
