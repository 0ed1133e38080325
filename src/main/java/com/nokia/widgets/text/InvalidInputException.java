package com.nokia.widgets.text;

import com.nokia.widgets.util.Messages;

public class InvalidInputException extends Exception {

   private static final String stringTable;

   static {
      stringTable = decode("KV%o\u0008k\\\u001a`\u0014wL\u0016v\u0007gH'g\u000bl\u0016>k\u0017qY4k");
   }

   // Reverses the XOR obfuscation of a string constant.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;
      do {
         int key;
         switch(index % 5) {
         case 0:
            key = 2;
            break;
         case 1:
            key = 56;
            break;
         case 2:
            key = 83;
            break;
         case 3:
            key = 14;
            break;
         default:
            key = 100;
            break;
         }
         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while(index < chars.length);
      return new String(chars).intern();
   }

   public InvalidInputException() {
      this(Messages.getString(stringTable));
   }

   public InvalidInputException(String message) {
      super(message);
   }

   public InvalidInputException(String message, Throwable cause) {
      super(message, cause);
   }

   public InvalidInputException(Throwable cause) {
      super(cause);
   }
}
