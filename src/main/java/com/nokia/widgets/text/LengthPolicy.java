package com.nokia.widgets.text;

/**
 * Tells a {@link PolicyLimitedDocument} whether a length limit is in force.
 */
public interface LengthPolicy
{
   boolean isEnabled();

   int getMaxLength();
}
