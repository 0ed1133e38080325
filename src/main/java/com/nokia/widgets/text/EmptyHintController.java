/*
 * Maintains a boolean client property, keyed by strings[0], that is true only when the flag in
 * client property strings[2] is Boolean.TRUE and the document has no characters. The constructor
 * registers the controller with both the component and its current document. Each insert, remove
 * or attribute change in that document, and each change of the property named strings[1],
 * recomputes the value through updateHint.
 */
package com.nokia.widgets.text;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class EmptyHintController implements PropertyChangeListener, DocumentListener
{
   private JTextComponent textComponent;

   public EmptyHintController(JTextComponent textComponent)
   {
      this.textComponent = textComponent;
      this.textComponent.addPropertyChangeListener(this);
      this.textComponent.getDocument().addDocumentListener(this);
   }

   public boolean isHintEnabled()
   {
      // A missing or non-Boolean property value counts as disabled.
      return Boolean.TRUE.equals(textComponent.getClientProperty(strings[2]));
   }

   @Override
   public void changedUpdate(DocumentEvent e)
   {
      updateHint();
   }

   @Override
   public void insertUpdate(DocumentEvent e)
   {
      updateHint();
   }

   /** 
    * {@inheritDoc}
    */
   @Override
   public void propertyChange(PropertyChangeEvent event)
   {
      if(event.getPropertyName().equals(strings[1]))
      {
         updateHint();
      }
   }

   @Override
   public void removeUpdate(DocumentEvent e)
   {
      updateHint();
   }

   private void updateHint()
   {
      // For example, with the flag on and an empty document this stores true; typing one character
      // fires insertUpdate and stores false.
      textComponent.putClientProperty(strings[0], isHintEnabled()
            && textComponent.getDocument().getLength() == 0);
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
         // Keys repeat every five characters, so position 5 reuses the key of position 0.
         switch(i % 5)
         {
            case 0:
               key = 38;
               break;
            case 1:
               key = 122;
               break;
            case 2:
               key = 53;
               break;
            case 3:
               key = 90;
               break;
            default:
               key = 61;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   private static final String[] strings = {decode("r\u001fM.{O\u001fY>\u0013N\u0013[.kO\t\\8QC"), decode("r\u001fM.{O\u001fY>\u0013N\u0013[.xH\u001bW6XB"), decode("r\u001fM.{O\u001fY>\u0013N\u0013[.xH\u001bW6XB")};
}
