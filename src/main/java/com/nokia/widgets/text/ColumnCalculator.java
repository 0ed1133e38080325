package com.nokia.widgets.text;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Computes how many columns a field needs to show the numbers of a range.
 */
public final class ColumnCalculator
{
   private ColumnCalculator()
   {
   }

   /**
    * @param exponent number of fraction digits shown
    * @return the length of the longer of the minimum and maximum texts
    */
   public static int computeColumns(int exponent, double min, double max)
   {
      return Math.max(textLength(exponent, min), textLength(exponent, max));
   }

   private static int textLength(int exponent, double value)
   {
      return BigDecimal.valueOf(value).setScale(exponent, RoundingMode.HALF_UP).toPlainString().length();
   }
}
