package com.nokia.widgets.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;

public class IntegerListValidator implements Validatable {

   private List items;
   private static final String[] stringTable;

   static {
      String[] table = new String[2];
      table[0] = decode("RS\u0005&\r\u001dNVg\rRs\u0018r\u0006\u0015_\u0004");
      table[1] = decode(">S\u0005rC\u0017V\u0013k\u0006\u001cNV");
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
            key = 114;
            break;
         case 1:
            key = 58;
            break;
         case 2:
            key = 118;
            break;
         case 3:
            key = 6;
            break;
         default:
            key = 99;
            break;
         }
         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < chars.length);
      return new String(chars).intern();
   }

   public IntegerListValidator(List items) {
      this.checkElements(items);
      this.items = items;
   }

   public IntegerListValidator(int[] values) {
      this.items = toIntegerList(values);
   }

   public void setItems(List items) {
      this.checkElements(items);
      this.items = items;
   }

   public List getItems() {
      return this.items;
   }

   protected void checkElements(List list) {
      boolean skipCheck = BaseDocument.suppressEvents;
      if(list != null) {
         Iterator iterator = list.iterator();

         while(skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Object element = iterator.next();
            if(!(element instanceof Integer)) {
               throw new IllegalArgumentException(stringTable[1] + element + stringTable[0]);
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
            Integer value = Integer.valueOf(text);
            if(!this.items.contains(value)) {
               throw new InvalidInputException();
            }
         } catch (NumberFormatException e) {
            throw new InvalidInputException();
         }
      }

   }

   private static List<Integer> toIntegerList(int[] values) {
      boolean skipCheck = BaseDocument.suppressEvents;
      ArrayList list = new ArrayList();

      int index;
      for(index = 0; skipCheck || index < values.length; ++index) {
         skipCheck = false;
         list.add(Integer.valueOf(values[index]));
      }

      return list;
   }
}
