/*
 * Checks the progress bar delegate by painting a bar shown at the top of a 300 by 100 panel and
 * comparing single pixels or whole images across values, string and percent options, indeterminate
 * mode and the thin and transparent modes.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.differ;
import static com.nokia.laf.DelegateFixture.onEdt;
import static com.nokia.laf.DelegateFixture.paint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.junit.Rule;
import org.junit.Test;

public class NokiaProgressBarUITest {

    @Rule
    public final DelegateFixture fixture = new DelegateFixture();

    private JProgressBar showBar() throws Exception {
        JProgressBar bar = onEdt(() -> new JProgressBar(0, 100));
        JPanel panel = onEdt(() -> new JPanel(new BorderLayout()));
        onEdt(() -> {
            // In the NORTH slot the bar keeps its preferred height while stretching to the panel
            // width.
            panel.add(bar, BorderLayout.NORTH);
            return null;
        });
        DelegateFixture.show(panel, 300, 100);
        return bar;
    }

    @Test
    public void paintsDeterminateAndIndeterminateStatesAndString() throws Exception {
        JProgressBar bar = showBar();
        assertTrue(bar.getUI() instanceof NokiaProgressBarUI);

        BufferedImage half = onEdt(() -> {
            bar.setValue(50);
            return paint(bar);
        });
        int y = bar.getHeight() / 2;
        // At 50 of 0 to 100 the left quarter lies in the filled part and the right quarter in the
        // empty track, so the two pixels differ.
        assertNotEquals(half.getRGB(bar.getWidth() / 4, y), half.getRGB(bar.getWidth() * 3 / 4, y));

        BufferedImage withString = onEdt(() -> {
            bar.setStringPainted(true);
            bar.setString("Copying");
            bar.putClientProperty("JProgressBar.stringPaintedOnTrack", Boolean.TRUE);
            return paint(bar);
        });
        assertTrue(differ(half, withString));
        // The preferred width must fit the whole string.
        assertTrue(bar.getPreferredSize().width >= bar.getFontMetrics(bar.getFont()).stringWidth("Copying"));

        BufferedImage first = onEdt(() -> {
            bar.setIndeterminate(true);
            return paint(bar);
        });
        // The wait gives the indeterminate animation time to move before the second image.
        Thread.sleep(400);
        BufferedImage later = onEdt(() -> paint(bar));
        assertTrue("the indeterminate indicator moves", differ(first, later));
    }

    @Test
    public void percentTextCountsFromTheMinimum() throws Exception {
        JProgressBar bar = showBar();
        BufferedImage half = onEdt(() -> {
            bar.putClientProperty("JProgressBar.showPercent", Boolean.TRUE);
            bar.putClientProperty("JProgressBar.percentAtEnd", Boolean.TRUE);
            bar.setValue(50);
            return paint(bar);
        });
        BufferedImage shifted = onEdt(() -> {
            // 50 of 0 to 100 and 100 of 50 to 150 are both 50 percent, since the percent counts
            // from the minimum, so both images show the same fill and the same text.
            bar.setMaximum(150);
            bar.setMinimum(50);
            bar.setValue(100);
            return paint(bar);
        });
        assertFalse(differ(half, shifted));
    }

    @Test
    public void paintModeAndTransparencyChangeTheSize() throws Exception {
        JProgressBar bar = showBar();
        Dimension normal = onEdt(bar::getPreferredSize);
        onEdt(() -> {
            bar.putClientProperty("JProgressBar.paintMode", "thin");
            // Thin mode makes the bar 5 pixels shorter.
            assertEquals(normal.height - 5, bar.getPreferredSize().height);

            bar.setIndeterminate(true);
            bar.putClientProperty("JProgressBar.transparent", Boolean.TRUE);
            assertFalse(bar.isOpaque());
            // A transparent indeterminate bar stops being opaque and asks for a fixed 37 by 37
            // size.
            assertEquals(new Dimension(37, 37), bar.getPreferredSize());
            paint(bar);
            return null;
        });
    }
}
