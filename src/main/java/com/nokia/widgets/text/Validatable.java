package com.nokia.widgets.text;

import java.util.EventListener;

/**
 * A check of a text component's content, kept in the component's listener
 * list and run by a {@link ValidationController}.
 */
public interface Validatable extends EventListener
{
   /**
    * Checks the content of the context's document.
    * @throws InvalidInputException if the content is not valid
    */
   void validate(ValidationContext context) throws InvalidInputException;
}
