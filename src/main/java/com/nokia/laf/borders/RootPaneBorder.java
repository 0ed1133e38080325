/*
 * Paints a window frame around a root pane: first a drop shadow, then a filled rounded strip with
 * a header across the top, then a filled rounded strip along the bottom edge. Colors come from the
 * UIManager and the string table, and the rounding size comes from an offset read once from the
 * palette.
 */
package com.nokia.laf.borders;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.Window;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class RootPaneBorder extends InsetBorder {

  private static final String strings[];

	public RootPaneBorder() {
		super(11,7,16,7);
	}

	public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
    boolean extra = InsetBorder.paintExtra;
    Window window = SwingUtilities.getWindowAncestor(component);
    JRootPane rootPane = (JRootPane)component;
    Graphics origGraphics = g;
    
    LafUtil.applyWindowBounds(origGraphics, window.getBounds());             
    // The shadow is painted first so the strips drawn after it sit on top of it.
    LafUtil.paintShadow((Graphics2D)origGraphics, (Color[])UIManager.get(strings[2]), new Insets(5,7,10,7), 0,0,width,height, offset+2);
    
    Insets insets = getBorderInsets(component);
    
    Object hints = LafUtil.enableAntialiasing(origGraphics);
                                                  
    origGraphics.setColor(Color.decode(strings[1]));
    // For width 300 with side insets of 7, the top strip starts at x 8 and is 285 wide, one pixel
    // inside the left inset.
    Shape tmpShape = LafUtil.createRoundedShape(rootPane, insets.left+1,6,(width-(insets.left+insets.right)-1),7,offset,5);
    ((Graphics2D)origGraphics).fill(tmpShape);
    LafUtil.paintHeader((Graphics2D)origGraphics,rootPane,insets.left,5,(rootPane.getWidth()-insets.left-insets.right)+1,offset+1);
    // For height 200 the bottom strip starts at y 184, exactly at the bottom inset.
    tmpShape = LafUtil.createRoundedShape(rootPane, insets.left,height-insets.bottom,(width-(insets.left+insets.right))+1,7,offset,1);
    origGraphics.setColor(((Color[])UIManager.get(strings[0]))[1]);
    ((Graphics2D)origGraphics).fill(tmpShape);
    
    LafUtil.restoreRenderingHints(origGraphics,hints);
    if (extra) {        
      // With paintExtra set, each paint flips this shared flag, so its value alternates between
      // calls.
      LafUtil.toggled = !LafUtil.toggled;
    }
  }

  private static final int offset;

  // decodes the obfuscated string table
  static {
    String encoded[] = { "", "", "" };
    String decoded[] = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      char chars[] = encoded[n].toCharArray();
      int index = 0;
      do {
        int key;
        switch (index % 5) {
        case 0:
          key = 32;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 43;
          break;
        case 3:
          key = 42;
          break;
        default:
          key = 12;
          break;
        }
        chars[index] = (char) (chars[index] ^ key);
        index++;
      } while (index < chars.length);
      decoded[n] = new String(chars).intern();
    }
    strings = decoded;
    // Set once at class load; the shadow uses offset+2 and the header offset+1.
    offset = Palette.getOffset();
  }
}
