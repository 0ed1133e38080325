package com.nokia.laf.tabbedpane;

import com.nokia.laf.Palette;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class TabPainter
{
  private static final String[] uiKeys;

  public static Shape createTabOutline(int orientation, int x, int y, int width, int height)
  {
    boolean TABBED_BUTTONS_ON_LEFT = TabOverflowPopup.reversed;

    GeneralPath p = new GeneralPath();
    int cornerSize = Palette.getCornerSize() + 2;

    // While the flag is set, each outline continues into the next one
    switch (orientation)
    {
    case 1:
      p.moveTo(0.0F, height - 1);
      p.lineTo(0.0F, 1 + cornerSize / 2);
      p.quadTo(0.0F, 0.0F, 1 + cornerSize / 2, 0.0F);
      p.lineTo(width - cornerSize / 2 - 2, 0.0F);
      p.quadTo(width - 1, 0.0F, width - 1, 1 + cornerSize / 2);
      p.lineTo(width - 1, height - 1);

      if (!TABBED_BUTTONS_ON_LEFT)
      {
        break;
      }
    case 3:
      p.moveTo(0.0F, 0.0F);
      p.lineTo(0.0F, height - cornerSize / 2 - 1);
      p.quadTo(0.0F, height - 1, 1 + cornerSize / 2, height - 1);
      p.lineTo(width - cornerSize / 2 - 2, height - 1);
      p.quadTo(width - 1, height - 1, width - 1, height - cornerSize / 2 - 1);
      p.lineTo(width - 1, 0.0F);

      if (!TABBED_BUTTONS_ON_LEFT)
      {
        break;
      }
    case 2:
      p.moveTo(width - 1, 0.0F);
      p.lineTo(cornerSize / 2, 0.0F);
      p.quadTo(0.0F, 0.0F, 0.0F, cornerSize / 2);
      p.lineTo(0.0F, height - cornerSize / 2);
      p.quadTo(0.0F, height - 1, cornerSize / 2, height - 1);
      p.lineTo(width - 1, height - 1);

      if (!TABBED_BUTTONS_ON_LEFT)
      {
        break;
      }
    case 4:
      p.moveTo(0.0F, 0.0F);
      p.lineTo(width - cornerSize / 2, 0.0F);
      p.quadTo(width - 1, 0.0F, width - 1, cornerSize / 2);
      p.lineTo(width - 1, height - cornerSize / 2);
      p.quadTo(width - 1, height - 1, width - 1 - cornerSize / 2, height - 1);
      p.lineTo(0.0F, height - 1);
    }

    p.transform(AffineTransform.getTranslateInstance(x, y));

    return p;
  }

  public static void paintTab(JComponent source, int orientation, Graphics2D g2, int x, int y, int width, int height, boolean pressed, Color selectedBorderColor)
  {
    boolean TABBED_BUTTONS_ON_LEFT = TabOverflowPopup.reversed;

    Color gradientBase = UIManager.getColor(uiKeys[2]);

    int gradientHeight = 8;

    Shape oldClip = g2.getClip();

    g2.clipRect(x, y, width, gradientHeight);

    Shape clipShape = createTabOutline(orientation, x, y, width, gradientHeight + 1);

    Color endColor = (pressed) ? selectedBorderColor : UIManager.getColor(uiKeys[3]);

    GradientPainter.fillShapeGlossyGradient(source, g2, new Color[] { gradientBase, endColor }, clipShape);

    g2.setClip(oldClip);

    int tabHeight = height;

    int left = x;
    int right = x + width - 1;
    int top = y;

    g2.setColor(UIManager.getColor(uiKeys[5]));

    g2.drawLine(left + 4, top + 1, right - 4, top + 1);
    g2.setColor(LafUtil.deriveColor(uiKeys[4], 110));
    g2.drawLine(left + 3, top + 2, left + 3, top + 2);
    g2.drawLine(right - 3, top + 2, right - 3, top + 2);
    g2.setColor(LafUtil.deriveColor(uiKeys[0], 200));
    g2.drawLine(left + 4, top + 1, left + 4, top + 1);
    g2.drawLine(right - 4, top + 1, right - 4, top + 1);

    g2.setColor((pressed) ? selectedBorderColor : UIManager.getColor(uiKeys[1]));

    g2.drawLine(x, y + 8, x, y + tabHeight - 1);
    g2.drawLine(x + width - 1, y + 8, x + width - 1, y + tabHeight - 1);

    if (TABBED_BUTTONS_ON_LEFT)
      LafUtil.toggled = !LafUtil.toggled;
  }

  static
  {
    // Decodes the UI keys
    String[] encodedKeys = { "w,\u0006*\rG\u001d\u0005&\r\r9\u0005**L?\u0000-\u001a`\"\u0008'\u001a", "w,\u0006*\rG\u001d\u0005&\r\r9\u0005**L?\u0000-\u001a`\"\u0008'\u001a", "w,\u0006*\rG\u001d\u0005&\r\r%\r/\u0000O$\u0003 \u001c", "w,\u0006*\rG\u001d\u0005&\r\r!\r/\u0000W", "w,\u0006*\rG\u001d\u0005&\r\r9\u0005**L?\u0000-\u001a`\"\u0008'\u001a", "w,\u0006*\rG\u001d\u0005&\r\r%\r/\u0000O$\u0003 \u001c" };
    String[] keys = new String[6];

    for (int j = 0; j < keys.length; j++)
    {
      char[] chars = encodedKeys[j].toCharArray();
      int index = 0;
      do
      {
        int key;
        switch (index % 5)
        {
        case 0:
          key = 35;
          break;
        case 1:
          key = 77;
          break;
        case 2:
          key = 100;
          break;
        case 3:
          key = 72;
          break;
        default:
          key = 104;
          break;
        }
        chars[index] = (char)(chars[index] ^ key);
        index++;
      }
      while (index < chars.length);

      keys[j] = new String(chars).intern();
    }

    uiKeys = keys;
  }
}
