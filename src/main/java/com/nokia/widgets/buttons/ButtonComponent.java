package com.nokia.widgets.buttons;

/**
 * Marks a component that a button bar places in its leading slot when it is added without a slot.
 */
public interface ButtonComponent {
}
