/*
 * Subclass of BaseButton whose UI class ID is computed once in a static initializer and whose look
 * is installed by a delegate that NavigationButtonUI.createUI builds for this button.
 */
package com.nokia.widgets.navigation;

import com.nokia.widgets.buttons.BaseButton;

public class NavigationButton extends BaseButton {
	private static String uiClassID;

	static {
		// Decodes the XOR-obfuscated constant.
		final char[] cs = "".toCharArray();
		int j = 0;
		do {
			int key;
			switch (j % 5) {
			case 0:
				key = 117;
				break;
			case 1:
				key = 70;
				break;
			case 2:
				key = 62;
				break;
			case 3:
				key = 120;
				break;
			default:
				key = 115;
				break;
			}
			cs[j] = (char) (cs[j] ^ key);
			j++;
		} while (j < cs.length);
		uiClassID = new String(cs).intern();
	}

	public String getUIClassID() {
		return uiClassID;
	}

	/**
	 * Swing calls this when the look and feel changes, so a fresh delegate is created each time.
	 */
	public void updateUI() {
		setUI(NavigationButtonUI.createUI(this));
	}
}
