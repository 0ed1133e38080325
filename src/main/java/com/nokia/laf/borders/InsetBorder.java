/*
 * Holds one fixed set of border insets for a Swing border that marks itself as a UIResource and
 * never opaque; subclasses pick the insets through a constructor and do all painting.
 */
package com.nokia.laf.borders;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

public abstract class InsetBorder extends AbstractBorder implements UIResource {

  protected Insets insets;
  /**
   * Shared by every border instance; the button and root-pane borders read it when painting.
   */
  public static boolean paintExtra;

  protected InsetBorder() {
    this(new Insets(2,2,2,2));
  }

  protected InsetBorder(int inset) {
    this(new Insets(inset,inset,inset,inset));
  }

  protected InsetBorder(Insets inset) {
    insets = inset;
  }

  protected InsetBorder(int top, int left, int bottom, int right) {
    insets = new Insets(top,left,bottom,right);
  }

  /**
   * Returns the stored object itself, so a caller that changes it changes this border.
   */
  public Insets getBorderInsets(Component c) {
    return insets;
  }


  public Insets getBorderInsets(Component c, Insets i) {
    i.top = insets.top;
    i.left = insets.left;
    i.bottom = insets.bottom;
    i.right = insets.right;
    return i;
  }


  public boolean isBorderOpaque() {
    return false;
  }

}
