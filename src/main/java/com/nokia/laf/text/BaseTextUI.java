package com.nokia.laf.text;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.Caret;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * Look-and-feel for text fields: lines are drawn by {@link FieldLineView}, the
 * caret selects all text when the field gains the focus, and the field is
 * repainted when the focus comes or goes, for its border.
 */
public class BaseTextUI extends BasicTextFieldUI {

	public static boolean toggled;

	private TextComponentHandler handler;

	public static ComponentUI createUI(JComponent c) {
		return new BaseTextUI();
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		handler = new TextComponentHandler(getPropertyPrefix(), getComponent());
	}

	@Override
	protected void uninstallListeners() {
		super.uninstallListeners();
		handler.uninstallFrom(getComponent());
	}

	@Override
	public View create(Element elem) {
		return new FieldLineView(elem);
	}

	@Override
	protected Caret createCaret() {
		return new SelectOnFocusTextUI();
	}

	/**
	 * Caret of the look and feel's text components; a UIResource, so it is
	 * replaced when the look and feel changes.
	 */
	public static class TextCaret extends DefaultCaret implements UIResource {
	}
}
