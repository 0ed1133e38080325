package com.nokia.widgets.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;

public class LongListValidator implements Validatable {

   private List items;
   private static final String[] stringTable;

   static {
      String[] table = new String[2];
      table[0] = decode("jU\u0007rO%HT3\u0001\u0006S\u001a5");
      table[1] = decode("\u0006U\u0007&\u0001/P\u0011?D$HT");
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
            key = 74;
            break;
         case 1:
            key = 60;
            break;
         case 2:
            key = 116;
            break;
         case 3:
            key = 82;
            break;
         default:
            key = 33;
            break;
         }
         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < chars.length);
      return new String(chars).intern();
   }

   public LongListValidator(List items) {
      this.checkElements(items);
      this.items = items;
   }

   public LongListValidator(long[] values) {
      this.items = toLongList(values);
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
            if(!(element instanceof Long)) {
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
            Long value = Long.valueOf(text);
            if(!this.items.contains(value)) {
               throw new InvalidInputException();
            }
         } catch (NumberFormatException e) {
            throw new InvalidInputException();
         }
      }

   }

   private static List<Long> toLongList(long[] values) {
      boolean skipCheck = BaseDocument.suppressEvents;
      ArrayList list = new ArrayList();

      int index;
      for(index = 0; skipCheck || index < values.length; ++index) {
         skipCheck = false;
         list.add(Long.valueOf(values[index]));
      }

      return list;
   }
}
