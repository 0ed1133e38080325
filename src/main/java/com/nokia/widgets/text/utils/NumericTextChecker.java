package com.nokia.widgets.text.utils;

import java.util.regex.Pattern;

/**
 * Tells whether a text is a plain decimal number.
 */
public final class NumericTextChecker
{
   private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

   private NumericTextChecker()
   {
   }

   public static boolean isNumeric(String text)
   {
      return NUMBER.matcher(text).matches();
   }
}
