package com.nokia.laf.toolbar;

import java.awt.Component;

/**
 * Wraps each component of a toolbar on its own onto the next row.
 */
class ColumnToolbarLayout extends WrappingToolbarLayout
{
  @Override
  protected boolean isLineBreak(Component component)
  {
    return true;
  }
}
