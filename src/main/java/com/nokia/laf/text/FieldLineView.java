package com.nokia.laf.text;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Container;
import java.awt.Graphics;

import javax.swing.JTextField;
import javax.swing.text.Element;

public class FieldLineView extends BaseTextView {
	public FieldLineView(Element elem, int overrideFlags) {
		super(elem, overrideFlags, 0);
	}

	public FieldLineView(Element elem) {
		super(elem);
	}

	@Override
	protected void drawLine(int lineIndex, Graphics g, int x, int y) {
		final boolean isToggled = BaseTextUI.toggled;

		Container container = getContainer();

		if (container instanceof JTextField) {
			JTextField field = (JTextField) container;
			Integer hintType = PropertyUtil.getProperty(field, clientKey);

			if (field.getSelectedText() == null
					&& (LabelDefaults.TYPE_PLAIN.equals(hintType) || LabelDefaults.TYPE_HINT
							.equals(hintType))) {
				LafUtil.drawPlaceholder(field, g, field.getText(), x, y, 0, -1);
				if (!isToggled) {
					return;
				}
			}

			super.drawLine(lineIndex, g, x, y);
			if (!isToggled) {
				return;
			}
		}

		super.drawLine(lineIndex, g, x, y);
	}

	private static final String clientKey;

    // decode the obfuscated client property key
    static {
        char[] arr = "E8\u0000\u00148x8\u0014\u0004Py4\u0016\u0014*h-\u001d".toCharArray();
        for (int i = 0, x = arr.length - 1; i <= x; ++i) {
            switch (i % 5) {
                case 0:
                    arr[i] ^= 17; break;
                case 1:
                    arr[i] ^= 93; break;
                case 2:
                    arr[i] ^= 120; break;
                case 3:
                    arr[i] ^= 96; break;
                default:
                    arr[i] ^= 126; break;
            }
        }
        clientKey = new String(arr).intern();
    }

}
