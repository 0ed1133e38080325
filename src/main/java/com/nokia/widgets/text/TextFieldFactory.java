package com.nokia.widgets.text;

/**
 * Creates preconfigured text fields.
 */
public final class TextFieldFactory
{
   private TextFieldFactory()
   {
   }

   /**
    * Creates a field that accepts only integers from <code>min</code> to
    * <code>max</code> and marks values out of that range as invalid.
    */
   public static PTextField createIntegerField(int min, int max)
   {
      PTextField field = new PTextField();
      field.setDocument(new IntegerDocument(min, max));
      field.setValidator(new RangeValidator(min, max));
      // Wide enough for the longer bound's text, sign included; example: -100 to 50 gives 4
      // columns.
      field.setColumns(Math.max(String.valueOf(min).length(), String.valueOf(max).length()));
      return field;
   }
}
