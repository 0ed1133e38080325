package com.nokia.widgets.icons;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

import org.junit.Test;

public class IconsTest {

    private static BufferedImage paint(Icon icon, JButton button) {
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        icon.paintIcon(button, g, 0, 0);
        g.dispose();
        return image;
    }

    @Test
    public void arrowPointsInItsDirection() {
        // 9 x 5 arrow: base 9 wide, 5 deep
        BufferedImage down = paint(new ArrowIcon(4, 5, Color.BLACK), null);
        assertEquals(9, down.getWidth());
        assertEquals(5, down.getHeight());
        assertEquals(Color.BLACK.getRGB(), down.getRGB(0, 0));
        assertEquals(0, down.getRGB(0, 4));
        assertEquals(Color.BLACK.getRGB(), down.getRGB(4, 4));

        BufferedImage west = paint(new ArrowIcon(7, 4, Color.BLACK, SwingConstants.WEST), null);
        assertEquals(Color.BLACK.getRGB(), west.getRGB(1, 3));
        assertEquals(0, west.getRGB(1, 0));
        assertEquals(Color.BLACK.getRGB(), west.getRGB(4, 0));

        ArrowIcon faded = new ArrowIcon(4, 5, Color.BLACK);
        faded.setColorIndex(2);
        assertEquals(127, paint(faded, null).getRGB(4, 0) >>> 24);
    }

    @Test
    public void hoverVariantShowsCircleOnlyWhileRolledOver() {
        CloseIcon icon = new CloseIcon();
        icon.setVariant(2);
        icon.setBackgroundColor(Color.BLUE);
        JButton button = new JButton(icon);
        assertEquals(0, paint(icon, button).getRGB(6, 1));

        button.getModel().setRollover(true);
        assertEquals(Color.BLUE.getRGB(), paint(icon, button).getRGB(6, 1));
        assertEquals(Color.WHITE.getRGB(), paint(icon, button).getRGB(3, 3));
    }

    @Test
    public void scaleDownKeepsProportions() {
        Icon scaled = IconScaler.scaleDown(new EmptyIcon(32, 24));
        assertEquals(16, scaled.getIconWidth());
        assertEquals(12, scaled.getIconHeight());
    }
}
