package com.nokia.widgets.text;

import javax.swing.ToolTipManager;
import javax.swing.text.JTextComponent;

public class ValidationController
{
   private JTextComponent textComponent;

   /*
    * Instance of the mouse listener that should be registered on the
    * text input field and should implement the tool tip functionality
    */
   private InfoTipMouseListener errorTooltip;

   /**
    * Controller object.
    * @param textComponent
    */
   public ValidationController(JTextComponent textComponent)
   {
      this.textComponent = textComponent;
   }

   /**
    * Performs the validation and sets the client properties upon the
    * successfullness of validation
    */
   public void validate()
   {
      Validatable[] validatables = textComponent.getListeners(Validatable.class);

      try
      {
         ValidationContext context = new ValidationContext(this, textComponent.getDocument());
         for(int i = validatables.length - 1; i >= 0; i--)
         {
            validatables[i].validate(context);
         }
         textComponent.putClientProperty(strings[2], Boolean.FALSE);
      }
      catch(InvalidInputException e)
      {
         textComponent.putClientProperty(strings[1], Boolean.TRUE);
         String errorMessage = e.getMessage();

         if(errorMessage != null)
         {
            if(errorTooltip == null)
            {
               // show the whole error message only if hovering over the input field
               ToolTipManager.sharedInstance().registerComponent(textComponent);
               errorTooltip = new InfoTipMouseListener(textComponent, e.getMessage());
               textComponent.addMouseListener(errorTooltip);
               textComponent.addMouseMotionListener(errorTooltip);
            }
            else
            {
               errorTooltip.setTipText(e.getMessage());
            }
         }
      }

      ValidatableTextComponent component = (ValidatableTextComponent)textComponent;
      textComponent.putClientProperty(strings[0], Boolean.valueOf(component.isValidationEnabled()
            && component.hasInvalidContent()));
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
               key = 117;
               break;
            case 1:
               key = 103;
               break;
            case 2:
               key = 43;
               break;
            case 3:
               key = 71;
               break;
            default:
               key = 10;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   private static final String[] strings = {decode("?$D*z\u001a\tN)~[\u000eE1k\u0019\u000eO\u0004e\u001b\u0013N)~"), decode("!\u0002S3L\u001c\u0002G#$\u001c\t]&f\u001c\u0003"), decode("!\u0002S3L\u001c\u0002G#$\u001c\t]&f\u001c\u0003")};
}
