/*
 * Accepts a number only if it lies within the inherited range and differs from the minimum by a
 * whole multiple of the step; otherwise validate throws InvalidInputException with a formatted
 * message. validate reads the whole document, skips blank text, parses the value, and tests range
 * and step with exact BigDecimal arithmetic. On failure it builds a message showing the minimum,
 * the next allowed value and the maximum.
 */
package com.nokia.widgets.text;

import java.math.BigDecimal;
import java.text.MessageFormat;

import javax.swing.text.BadLocationException;

import com.nokia.widgets.util.ResourceStrings;

public class StepValidator extends RangeValidator
{
   protected double step;
   protected int precision = -1;

   public StepValidator(double minValue, double maxValue, double step)
   {
      super(minValue, maxValue);

      // compareTo treats 0.0 and -0.0 alike; a zero step would make the remainder in validate
      // throw ArithmeticException.
      if(BigDecimal.valueOf(step).compareTo(BigDecimal.ZERO) == 0)
      {
         throw new IllegalArgumentException(strings[0]);
      }

      this.step = step;
   }

   public StepValidator(double minValue, double maxValue, double step, int precision)
   {
      this(minValue, maxValue, step);
      this.precision = precision;
   }

   public void setStep(double step)
   {
      this.step = step;
   }

   public void setPrecision(int precision)
   {
      this.precision = precision;
   }

   @Override
   public void validate(ValidationContext context) throws InvalidInputException
   {
      String text;
      try
      {
         text = context.getDocument().getText(0, context.getDocument().getLength());
      }
      catch(BadLocationException e)
      {
         throw new InvalidInputException();
      }

      // an empty input field (whitespaces are trimmed) is not validated
      if(text.trim().length() == 0)
      {
         return;
      }

      try
      {
         // Non-numeric text throws NumberFormatException, which is reported below as an input
         // error with no message.
         double inputValue = Double.parseDouble(text);
         // valueOf uses the double's shortest decimal form, so with minimum 0 and step 0.1 the
         // input 0.3 leaves remainder 0, whereas double arithmetic would leave about 0.1.
         BigDecimal bigDecimalInputValue = BigDecimal.valueOf(inputValue);

         BigDecimal diff = bigDecimalInputValue.subtract(BigDecimal.valueOf(getMinValue()));

         // Example: minimum 1, maximum 10 and step 2 accept 5 (difference 4) but reject 4
         // (remainder 1).
         if(!isOutOfRange(text)
          && diff.remainder(BigDecimal.valueOf(step)).compareTo(BigDecimal.ZERO) == 0)
         {
            return;
         }

         String errorMessage = ResourceStrings.getString(strings[1]);

         if(context.getDocument() != null)
         {
            if(context.getDocument() instanceof IntegerDocument
                  || context.getDocument() instanceof RangedNumberDocument)
            {
               long min = Math.round(getMinValue());
               long max = Math.round(getMaxValue());
               // This is the second allowed value, e.g. minimum 1 and step 2 give 3.
               long stepValue = Math.round(getMinValue()) + Math.round(step);

               errorMessage = MessageFormat.format(errorMessage,
                     new Object[] {
                           text, String.valueOf(min), String.valueOf(stepValue), String.valueOf(max) });
            }
         }

         String stepString = String.valueOf(step);
         int dotIndex = stepString.indexOf(".");
         String stepOffset = stepString.substring(dotIndex);
         // Counts the digits after the dot, e.g. "0.25" gives 2.
         int stepFractionDigits = (stepOffset.length() - 1);

         String minValueString = String.valueOf(getMinValue());
         dotIndex = minValueString.indexOf(".");
         String minValueOffset = minValueString.substring(dotIndex);
         int minValueFractionDigits = (minValueOffset.length() - 1);

         int fraction = Math.max(stepFractionDigits, minValueFractionDigits);

         // The sum is rounded to the larger fraction count, so minimum 0.1 and step 0.2 show 0.3
         // rather than the inexact binary sum.
         BigDecimal nextVal = new BigDecimal(getMinValue() + step);
         nextVal = nextVal.setScale(fraction, BigDecimal.ROUND_HALF_UP);
         errorMessage = MessageFormat.format(errorMessage, new Object[] {
               text, minValueString, String.valueOf(nextVal), String.valueOf(getMaxValue()) });

         throw new InvalidInputException(errorMessage);
      }
      catch(NumberFormatException e)
      {
         throw new InvalidInputException();
      }
   }

   /**
    * Decodes a string constant.
    */
   private static String decode(String encoded)
   {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++)
      {
         int key;
         switch(i % 5)
         {
            case 0:
               key = 59;
               break;
            case 1:
               key = 59;
               break;
            case 2:
               key = 15;
               break;
            case 3:
               key = 68;
               break;
            default:
               key = 5;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   private static final String[] strings = {decode("oSjdvO^\u007fdhNH{dkTO/&`\u001bAj6j"), decode("hOj4SZWf dOT}jlUMn(l_h{!u")};
}
