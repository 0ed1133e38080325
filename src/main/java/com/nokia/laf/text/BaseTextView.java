package com.nokia.laf.text;

import javax.swing.text.Element;
import javax.swing.text.FieldView;

/**
 * Single line view of the look and feel's text fields.
 */
public class BaseTextView extends FieldView {

	public BaseTextView(Element elem) {
		super(elem);
	}

	public BaseTextView(Element elem, int flags, int offset) {
		super(elem);
	}
}
