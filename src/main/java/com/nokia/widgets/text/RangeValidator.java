package com.nokia.widgets.text;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.text.BadLocationException;

import com.nokia.widgets.text.utils.NumericTextChecker;
import com.nokia.widgets.util.ResourceStrings;

public class RangeValidator implements Validatable, PropertyChangeListener
{
   private double minValue = Double.MIN_VALUE;
   private double maxValue = Double.MAX_VALUE;

   public RangeValidator(double minValue, double maxValue)
   {
      this.minValue = minValue;
      this.maxValue = maxValue;
   }

   public void setMinValue(double minValue)
   {
      this.minValue = minValue;
   }

   public void setMaxValue(double maxValue)
   {
      this.maxValue = maxValue;
   }

   public double getMinValue()
   {
      return minValue;
   }

   public double getMaxValue()
   {
      return maxValue;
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
         if(isOutOfRange(text))
         {
            String errorMessage = ResourceStrings.getString(strings[2]);

            if(context.getDocument() != null)
            {
               if(context.getDocument() instanceof IntegerDocument
                     || context.getDocument() instanceof RangedNumberDocument)
               {
                  long minimum = Math.round(minValue);
                  long maximum = Math.round(maxValue);
                  errorMessage = MessageFormat.format(errorMessage,
                        new Object[] { text, String.valueOf(minimum), String.valueOf(maximum) });
               }

            }
            errorMessage = MessageFormat.format(errorMessage,
                  new Object[] { text, String.valueOf(minValue), String.valueOf(maxValue) });

            throw new InvalidInputException(errorMessage);
         }
      }
      catch(NumberFormatException e)
      {
         throw new InvalidInputException();
      }
   }

   /** 
    * {@inheritDoc}
    */
   @Override
   public void propertyChange(PropertyChangeEvent evt)
   {
      String name = evt.getPropertyName();

      Object newValue = evt.getNewValue();
      if(newValue instanceof Number)
      {
         Double value = ((Number)newValue).doubleValue();
         if(strings[1].equals(name))
         {
            minValue = value;
         }
         else if(strings[0].equals(name))
         {
            maxValue = value;
         }
      }
   }

   /**
    * Checks if a given value is out of range
    * @param text
    * @return true if it is out of range or not numeric, false otherwise
    */
   protected boolean isOutOfRange(String text)
   {
      if(NumericTextChecker.isNumeric(text.trim()))
      {
         double value = Double.parseDouble(text);

         if(value < minValue || value > maxValue)
         {
            return true;
         }
         return false;
      }
      else
      {
         return true;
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
               key = 48;
               break;
            case 1:
               key = 28;
               break;
            case 2:
               key = 16;
               break;
            case 3:
               key = 67;
               break;
            default:
               key = 85;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   private static final String[] strings = {decode("]}h\u00154\\iu"), decode("]u~\u00154\\iu"), decode("b}~$0f}|*1Qh\u007f1{_id\u000c3b}~$0")};
}
