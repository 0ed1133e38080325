package com.nokia.laf;

import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Base class of the button delegates that paint their own background. It keeps the Metal button
 * painting; subclasses adjust the keyboard actions, the disabled text colour and the text painting.
 */
public class BaseButtonUI extends MetalButtonUI
{
}
