package com.nokia.laf.toolbar;

import java.awt.Component;

import javax.swing.JSeparator;

/**
 * Wraps the groups of a toolbar, the components between its separators, as a whole onto the next row.
 */
class RowToolbarLayout extends WrappingToolbarLayout
{
  @Override
  protected boolean isLineBreak(Component component)
  {
    return component instanceof JSeparator;
  }
}
