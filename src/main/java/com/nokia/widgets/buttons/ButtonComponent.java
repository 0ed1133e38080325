package com.nokia.widgets.buttons;

/**
 * Marks a component that a button bar places in its leading slot.
 */
public interface ButtonComponent {
}
