/*
 * Shows a JSpinner in a frame and drives its SpinnerArrowButton children: clicks step the value,
 * and rollover changes how an arrow paints. Building, clicking and painting all go through onEdt,
 * so Swing calls run on the event dispatch thread.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.differ;
import static com.nokia.laf.DelegateFixture.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.Rule;
import org.junit.Test;

public class LafSpinnerUITest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    /**
     * n++ only runs for arrow buttons, because && short-circuits, so index 0 is the first arrow
     * among the direct children in component order; a missing one fails the test.
     */
    private static SpinnerArrowButton arrow(JSpinner spinner, int index) {
        int n = 0;
        for (Component c : spinner.getComponents()) {
            if (c instanceof SpinnerArrowButton && n++ == index) {
                return (SpinnerArrowButton) c;
            }
        }
        throw new AssertionError("no arrow button " + index);
    }

    @Test
    public void spinnerStepsUpAndDownByItsArrowButtons() throws Exception {
        JSpinner spinner = onEdt(() -> new JSpinner(new SpinnerNumberModel(5, 0, 10, 1)));
        JPanel panel = onEdt(JPanel::new);
        onEdt(() -> panel.add(spinner));
        DelegateFixture.show(panel, 200, 80);
        assertTrue(spinner.getUI() instanceof LafSpinnerUI);
        SpinnerArrowButton up = arrow(spinner, 0);
        SpinnerArrowButton down = arrow(spinner, 1);
        // The first arrow found must sit above the second.
        assertTrue(up.getY() < down.getY());

        onEdt(() -> {
            up.doClick();
            up.doClick();
            // The model starts at 5 with step 1, so two up clicks give 7 and one down click gives
            // 6; a failed assertion here comes back out of onEdt as the Error it threw.
            assertEquals(7, spinner.getValue());
            down.doClick();
            assertEquals(6, spinner.getValue());
            return null;
        });
        // Painting after the clicks checks only that paint runs without throwing.
        onEdt(() -> DelegateFixture.paint(spinner));
    }

    @Test
    public void arrowButtonPaintsItsRollover() throws Exception {
        JSpinner spinner = onEdt(JSpinner::new);
        JPanel panel = onEdt(JPanel::new);
        onEdt(() -> panel.add(spinner));
        DelegateFixture.show(panel, 200, 80);
        SpinnerArrowButton up = arrow(spinner, 0);
        BufferedImage plain = onEdt(() -> DelegateFixture.paint(up));
        BufferedImage rollover = onEdt(() -> {
            up.getModel().setRollover(true);
            return DelegateFixture.paint(up);
        });
        assertTrue(differ(plain, rollover));
    }
}
