package com.nokia.widgets.text;

import javax.swing.text.Document;

/**
 * What a {@link Validatable} checks: the document of the validated component.
 */
public class ValidationContext
{
   private final ValidationController controller;
   private final Document document;

   public ValidationContext(ValidationController controller, Document document)
   {
      this.controller = controller;
      this.document = document;
   }

   /**
    * The document of the component being validated; validators read its text from here.
    */
   public Document getDocument()
   {
      return document;
   }
}
