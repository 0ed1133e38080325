package com.nokia.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class MenuItemUI extends MouseMenuItemUI {

  /**
   * The property prefix.
   */
  private static final String propertyPrefix = decode(";\u0017%Wa+\u00035Ja\u0007;$P{ \u0002$S");

  /**
   * Reverses the XOR encoding of a stored string.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 105;
          break;
        case 1:
          mask = 118;
          break;
        case 2:
          mask = 65;
          break;
        case 3:
          mask = 62;
          break;
        default:
          mask = 14;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  /**
   * Constructs ui factory method.
   */
	public static ComponentUI createUI(JComponent c) {
		return new MenuItemUI();
	}

  @Override
  protected  String getPropertyPrefix() {
    return propertyPrefix;
  }

}
