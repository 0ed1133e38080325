/*
 * Paints a rounded panel border for tabbed content. It fills a band at the top and one at the
 * bottom with the component's background, then draws a rounded outline from a color array looked
 * up in UIManager. The lookup key is built once by the static initializer.
 */
package com.nokia.laf.tabbedpane;

import com.nokia.laf.Palette;
import com.nokia.laf.borders.InsetBorder;
import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class TabBorder extends InsetBorder
{
  private static final String borderColorsKey;

  public TabBorder()
  {
    super(new Insets(0, 4, 4, 4));
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    // Rendering state is saved here and restored at the end, so the caller's Graphics is left as
    // it was found.
    Object savedState = LafUtil.saveRenderingState(g);
    int radius = Palette.getCornerRadius((JComponent)c);
    JComponent jc = (JComponent)c;
    Graphics2D g2 = (Graphics2D)g;

    Color oldColor = g2.getColor();
    g2.setColor(c.getBackground());

    g2.fill(LafUtil.createRoundedShape(jc, x + 4, y + 1, width - 7, 9, radius, 5));
    // The bottom band ends 3 pixels above the bottom edge: with height 100 it covers y+85 to y+97.
    g2.fill(LafUtil.createRoundedShape(jc, x + 4, y + height - 15, width - 7, 12, radius, 1));

    // The UIManager entry must be a Color array, or this cast throws.
    LafUtil.paintRoundedBorder(g2, (Color[])UIManager.get(borderColorsKey), new Insets(1, 4, 4, 4), x, y, width, height, radius);

    LafUtil.restoreRenderingState(g, savedState);
    g2.setColor(oldColor);
  }

  static
  {
    // Decodes the border colors key
    char[] chars = "`,W[sP\u001dTWs\u001a>]Xr[:vVz[?F".toCharArray();
    int index = 0;
    do
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 52;
        break;
      case 1:
        key = 77;
        break;
      case 2:
        key = 53;
        break;
      case 3:
        key = 57;
        break;
      default:
        key = 22;
        break;
      }
      // Each character is XORed with a key that repeats every five positions.
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }
    while (index < chars.length);

    borderColorsKey = new String(chars).intern();
  }
}
