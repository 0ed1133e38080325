package com.nokia.laf.text;

import com.nokia.widgets.labels.TextLabel;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Caret which selects all text when the component gains focus.
 */
public class SelectOnFocusTextUI extends BaseTextUI.TextCaret {
	public static class SelectOnFocusTextUIVariant extends SelectOnFocusTextUI {
	}

	private boolean selectOnFocus = true;

	@Override
	public void paint(Graphics graphics) {
		JTextComponent textField = getComponent();

		// shift painting while a selection ends at the end of the text
		boolean selectionAtEnd = getMark() >= 0
				&& getDot() == textField.getText().length()
				&& getMark() != getDot();

		if (selectionAtEnd) {
			graphics.translate(3, 0);
		}

		super.paint(graphics);

		if (selectionAtEnd) {
			graphics.translate(-3, 0);
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		final JTextComponent textComponent = getComponent();

		Object hintVisible = textComponent.getClientProperty(clientKeys[0]);
		Object hintType = textComponent.getClientProperty(clientKeys[1]);
		if (hintVisible != null || hintType != null) {
			textComponent.repaint();
		}

		Container container = textComponent.getParent();

		if (textComponent.isEnabled() && textComponent.isEditable()
				&& selectOnFocus && container != null
				&& container.getParent() != null
				&& !(container instanceof TextLabel)
				&& !(container instanceof JTable)
				&& !(container.getParent() instanceof JTable)
				&& !(container.getParent().getParent() instanceof JTable)) {

			if (textComponent instanceof JFormattedTextField) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						textComponent.selectAll();
					}
				});
				if (BaseTextUI.toggled) {
					textComponent.selectAll();
				}
			} else {
				textComponent.selectAll();
			}
		}

		super.focusGained(e);
	}

	@Override
	public void focusLost(FocusEvent e) {
		super.focusLost(e);

		if (!e.isTemporary()) {
			selectOnFocus = true;
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)
				|| SwingUtilities.isRightMouseButton(e) || e.isPopupTrigger()) {
			selectOnFocus = false;
		}
		super.mousePressed(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		super.mouseReleased(e);

		if (e.isPopupTrigger()) {
			selectOnFocus = false;

			JTextComponent comp = getComponent();
			if (comp != null && comp.isEnabled() && comp.isEditable()
					&& comp.isRequestFocusEnabled()) {
				comp.requestFocus();
			}
		}
	}

	private static final String[] clientKeys;

    // decode the obfuscated client property keys
    static {
        String[] out = new String[2];
        String[] sources = { "\u0005s 2\u00178s4\"\u007f9\u007f62\u00078e1$=4", "\u0005s 2\u00178s4\"\u007f9\u007f62\u0005(f=" };
        for (int idx = 0; idx < sources.length; ++idx) {
            char[] arr = sources[idx].toCharArray();
            for (int i = 0, x = arr.length - 1; i <= x; ++i) {
                switch (i % 5) {
                    case 0:
                        arr[i] ^= 81; break;
                    case 1:
                        arr[i] ^= 22; break;
                    case 2:
                        arr[i] ^= 88; break;
                    case 3:
                        arr[i] ^= 70; break;
                    default:
                        arr[i] ^= 81; break;
                }
            }
            out[idx] = new String(arr).intern();
        }
        clientKeys = out;
    }


}
