package com.nokia.widgets.text;

/**
 * A component whose text is checked by {@link Validatable}s.
 */
public interface ValidatableTextComponent
{
   /**
    * Every validator added here is consulted when the text is checked for isInputValid.
    */
   void addValidationListener(Validatable listener);

   void removeValidationListener(Validatable listener);

   void setMandatoryEntry(boolean value);

   /**
    * @return true if every validator accepts the current text
    */
   boolean isInputValid();

   /**
    * @return true if the text was edited since the component was created or reset
    */
   boolean isDirty();

   /**
    * Clears the edited and invalid state.
    */
   void resetToDefault();

   boolean isValidationEnabled();

   boolean hasInvalidContent();

   /**
    * Shows that an input was refused.
    */
   void showError();

   /**
    * Reports a refused input (error feedback of the look and feel).
    */
   void notifyInvalidInput();
}
