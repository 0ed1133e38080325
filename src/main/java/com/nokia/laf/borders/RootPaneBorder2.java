package com.nokia.laf.borders;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Border for JRootPane, painted with the drawing API.
 */
public class RootPaneBorder2 extends InsetBorder {
    // Encoded string table, decoded once when the class is loaded
    private static final String[] strings = {
        decode("\u001b`\u0010\u0002V(a\u001aX`;n\u0012\u0013A;n\u001b\u001fc'{"), decode("\u001b`\u0010\u0002V(a\u001aXq(}\u0011\u001fh.K\u0016\u0017j&h8\u0004g-f\u001a\u0018r"), decode("\u001b`\u0010\u0002V(a\u001aXc;}\u0010\u0004B n\u0013\u0019a\u000e}\u001e\u0012o,a\u000b"), decode("\u001b`\u0010\u0002V(a\u001aXq(}\u0011\u001fh.L\u0010\u001ai;"), decode("\u001b`\u0010\u0002V(a\u001aXb n\u0013\u0019a\u000b`\r\u0012c;L\u0010\u001ai;|"),
        decode("\u001b`\u0010\u0002V(a\u001aXc;}\u0010\u0004B n\u0013\u0019a\u000b`\r\u0012c;L\u0010\u001ai;|"), decode("\u001b`\u0010\u0002V(a\u001aXq(}\u0011\u001fh.K\u0016\u0017j&h=\u0019t-j\r5i%`\r\u0005"), decode("\u001b`\u0010\u0002V(a\u001aXd&}\u001b\u0013t\u000b`\u000b\u0002i$L\u0010\u001ai;"), decode("\u001b`\u0010\u0002V(a\u001aXr {\u0013\u0013A;n\u001b\u001fc'{")
    };

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 73;
                    break;
                case 1:
                    mask = 15;
                    break;
                case 2:
                    mask = 127;
                    break;
                case 3:
                    mask = 118;
                    break;
                default:
                    mask = 6;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
   
    /**
     * Constructor
     */
    public RootPaneBorder2() {
        super(4, 4, 5, 4);
    }

    /**
     * Runs the paint method
     */
    @Override
    public void paintBorder(Component component, Graphics graphics, int x, int y, int width,
        int height) {

		boolean paintExtra = InsetBorder.paintExtra;

        int titlebar_height;
        Insets insets;
		boolean flag = false;
		JRootPane rootpane = (JRootPane)component;
		Window window = SwingUtilities.getWindowAncestor(component);
		
		drawWindowFrame(component, graphics, x, y, width, height, window);

		Color colors[] = (Color [])UIManager.get(getBackgroundKey(rootpane));
		boolean warningDialog = rootpane.getWindowDecorationStyle() == JRootPane.WARNING_DIALOG;
		if (warningDialog)
		{
			graphics.setColor(LafUtil.getColor(strings[3]));
		}
		
		if (!warningDialog || paintExtra)
		{
			if (rootpane.getWindowDecorationStyle() == JRootPane.ERROR_DIALOG)
			{
				graphics.setColor(colors[1]);

				if (paintExtra) {
					flag = true;
					graphics.setColor(NokiaLookAndFeel.getWhite());
					graphics.fillRect(x+1, y+2, width-2, 1);
				}
			}
			else
			{
				flag = true;       
				graphics.setColor(NokiaLookAndFeel.getWhite());
				graphics.fillRect(x+1, y+2, width-2, 1);
			}
		}

		graphics.drawLine(x+1, y+1, width-2, y+1);

        insets = getBorderInsets(component);

        int titlebarTop = LafUtil.isCompactRootPane(rootpane) ? 2 : insets.top;
        titlebar_height =  32;
        titlebar_height -=  titlebarTop;

        GradientPainter.paintGradient((JComponent)component,
                                                        graphics,
                                                        colors,
                                                        x+5,
                                                        y+titlebarTop,
                                                        width-6,
                                                        titlebar_height);

        graphics.setColor(colors[0]);
        graphics.fillRect(x+1, y+2, 4, 9);

		if (flag)
		{
			graphics.setColor(NokiaLookAndFeel.getWhite());
			graphics.drawLine(x+1, 2, x + width-2, 2);
			graphics.drawLine(x+1, 3, x + width-2, 3);
		}

		paintTitleBarEdges(graphics, x, y, width, rootpane);
        
        if (flag) {
            // Paint frame shading only on active, non-compact windows
            if ((window != null) && (window.isActive()) && 
                    !LafUtil.isCompactRootPane(rootpane)) {
                paintFrameShading(graphics, rootpane);
            }
        }
    }

    /**
     * Paints the rounded background edges in the titlebar
     */
    private void paintTitleBarEdges(Graphics graphics, int x, int y, int width,
        JRootPane component) {

        Color colors[] = (Color []) UIManager.get(getColorKey(component));

        graphics.setColor(colors[0]);
        graphics.drawLine(x+1, y+10, x+4, y+10);
 
        graphics.setColor(colors[1]);
        graphics.drawLine(x+width-5, y+31, x+width-2, y+31);
 
        graphics.setColor(NokiaLookAndFeel.getWhite());
        graphics.drawLine(x+width-4, y+32, x+width-4, y+32);
    }

    /**
     * Draws the outer layer of the dialog frame
     */
    private void drawWindowFrame(Component component, Graphics graphics, int x, int y,
        int width, int height, Window window) {
        boolean active = false;
        if ((window != null) && (window.isActive()) ) {
            active = true;
        }
        if (active) {
            // Outline shaving off the bottom edge
            graphics.setColor(UIManager.getColor(strings[7]));
            graphics.drawLine(0, (height -1), (width -1), (height-1));
            height--;

            // light gray
            BorderFactory.createLineBorder(new Color(250, 250, 250), 4).paintBorder(
                component, graphics, x, y, width, height);
            // white
            BorderFactory.createLineBorder(new Color(255, 255, 255), 3).paintBorder(
                component, graphics, x, y, width, height);
            // focus color
            BorderFactory.createLineBorder(
                NokiaLookAndFeel.getFocusColor(), 1).
                paintBorder(component, graphics, x, y, width, height);
            if (!InsetBorder.paintExtra) {
                return;
            }
        }
        // white
        BorderFactory.createLineBorder(new Color(255, 255, 255), 4).
            paintBorder(component, graphics, x, y, width, height);

        // darker gray
        BorderFactory.createLineBorder(new Color(235, 235, 235), 3).
            paintBorder(component, graphics, x, y, width, height);

        // More darker gray
        BorderFactory.createLineBorder(new Color(180, 180, 180), 1).
            paintBorder(component, graphics, x, y, width, height);
    }
    
    
    /**
     * Paints shading at the top left corner of the frame
     */
    private void paintFrameShading(Graphics graphics, JRootPane component) {
        // Draw little white at top left corner
        graphics.setColor(NokiaLookAndFeel.getWhite());
        graphics.fillRect(1, 8, 3, 3);
        // Draw top left corner shaving
        Color color = ((Color [])UIManager.get(strings[8]))[0];
        graphics.setColor(LafUtil.withAlpha(color, 255));
        graphics.drawLine(1, 10, 3, 10);
        graphics.setColor(LafUtil.withAlpha(color, (LafUtil.useLightShading(component)) ? 90
                : 130));
        graphics.drawLine(1, 9, 3, 9);
        graphics.setColor(LafUtil.withAlpha(color, (LafUtil.useLightShading(component)) ? 9
                : 14));
        graphics.drawLine(1, 8, 3, 8);
    }

    /**
     * Get color based on window decoration
     */
    private String getColorKey(JRootPane component) {
        int style = component.getWindowDecorationStyle();
        if (style == JRootPane.WARNING_DIALOG) {
            return strings[6];
        } else if (style == JRootPane.ERROR_DIALOG) {
            return strings[5];
        }
        return strings[4];
    }

    /**
     * Get backgroundcolor based on window decoration
     */
    private String getBackgroundKey(JRootPane component) {
        int style = component.getWindowDecorationStyle();
        if (style == JRootPane.WARNING_DIALOG) {
            return strings[1];
        } else if (style == JRootPane.ERROR_DIALOG) {
            return strings[2];
        }
        return strings[0];
    }
}
