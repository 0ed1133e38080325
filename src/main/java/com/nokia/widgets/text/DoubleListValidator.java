package com.nokia.widgets.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;

public class DoubleListValidator implements Validatable {

   private List items;
   private static final String[] stringTable;

   static {
      String[] table = new String[2];
      table[0] = decode("w<{\u000b7^9m\u0012rU!(");
      table[1] = decode("\u001b<{_yT!(\u001e7\u007f:}\u001d{^");
      stringTable = table;
   }

   // Reverses the XOR obfuscation of a string constant.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;
      do {
         int key;
         switch(index % 5) {
         case 0:
            key = 59;
            break;
         case 1:
            key = 85;
            break;
         case 2:
            key = 8;
            break;
         case 3:
            key = 127;
            break;
         default:
            key = 23;
            break;
         }
         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < chars.length);
      return new String(chars).intern();
   }

   public DoubleListValidator(List items) {
      checkElements(items);
      this.items = items;
   }

   public DoubleListValidator(double[] values) {
      this.items = toDoubleList(values);
   }

   public void setItems(List items) {
      checkElements(items);
      this.items = items;
   }

   public List getItems() {
      return this.items;
   }

   protected void checkElements(List<?> list) {
      boolean skipCheck = BaseDocument.suppressEvents;
      if(list != null) {
         Iterator iterator = list.iterator();

         while(skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Object element = iterator.next();
            if(!(element instanceof Double)) {
               throw new IllegalArgumentException(stringTable[0] + element + stringTable[1]);
            }
         }
      }

   }

   @Override
   public void validate(ValidationContext context) throws InvalidInputException {
      String text = "";

      try {
         text = context.getDocument().getText(0, context.getDocument().getLength());
      } catch (BadLocationException e) {
         throw new InvalidInputException();
      }

      if(text.trim().length() != 0) {
         try {
            Double value = Double.valueOf(text);
            if(!this.items.contains(value)) {
               throw new InvalidInputException();
            }
         } catch (NumberFormatException e) {
            throw new InvalidInputException();
         }
      }

   }

   private static List toDoubleList(double[] values) {
      boolean skipCheck = BaseDocument.suppressEvents;
      ArrayList list = new ArrayList();

      int index;
      for(index = 0; skipCheck || index < values.length; ++index) {
         skipCheck = false;
         list.add(new Double(values[index]));
      }

      return list;
   }
}
