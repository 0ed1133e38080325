package com.nokia.widgets.navigation;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.widgets.buttons.ToggleButton;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class NavigationButton2 extends ToggleButton {
	protected boolean animationEnabled = true;
	private JLabel animationLabel = new JLabel();
	private boolean animationShown = false;
	private boolean showText = true;

	public NavigationButton2(Action action) {
		super((String) action.getValue(strings[5]), (Icon) action
				.getValue(strings[6]), false);
		setLayout(null);
		this.setIconTextGap(5);
		this.setName((String) action.getValue(strings[1]));
		this.setAction(new DelegatingAction(action));
		if (((Integer) action.getValue(strings[3])) != null) {
			this.setMnemonic(((Integer) action
					.getValue(strings[2])).intValue());
		}
		if (((Integer) action.getValue(strings[0])) != null) {
			this
					.setDisplayedMnemonicIndex((Integer) action
							.getValue(strings[4]));
		}
		this.configureButton();
	}

	public void setAnimationEnabled(boolean enabled) {
		this.animationEnabled = enabled;
		if (animationShown && !animationEnabled) {
			this.remove(animationLabel);
			animationShown = false;
			this.repaint();
			if (ScrollNavigationPanel.branchFlag == 0)
				return;
		}
		if (!animationShown && animationEnabled) {
			this.add(animationLabel);
			animationShown = true;
		}
	}

	public boolean isAnimationEnabled() {
		return animationEnabled;
	}

	public void setAnimationIcon(Icon icon) {
		animationLabel.setIcon(icon);
		if (icon == null || animationShown) {
			this.remove(animationLabel);
			animationShown = false;
		}
		if (icon != null) {
			animationLabel.setSize(icon.getIconWidth(),
					icon.getIconHeight());
			this.add(animationLabel);
			animationShown = true;
		}
	}

	public Icon getAnimationIcon() {
		return animationLabel.getIcon();
	}

	public void setShowText(boolean showText) {
		this.showText = showText;
		this.repaint();
	}

	public boolean isShowText() {
		return showText;
	}

	@Override
	public String getText() {
		return (showText) ? super.getText() : "";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getUIClassID() {
		return uiClassId;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public void updateUI() {
		setUI(NavigationButtonUI.createUI(this));
		setBackground(NokiaLookAndFeel.getWhite());
	}

	protected void setAnimationLocation(int x, int y) {
		animationLabel.setLocation(x, y);
	}

	protected void configureButton() {
		setOpaque(false);
		setRolloverEnabled(true);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setFocusable(false);
		setBackground(NokiaLookAndFeel.getWhite());
		setBorderPainted(false);
	}

	/**
	 * Wraps an action so that the button carries its own name and icon while
	 * execution is passed on to the wrapped action.
	 */
	class DelegatingAction extends AbstractAction {
		private Action delegate;
		private static final String[] strings;

		static {
			strings = new String[] { decode("\u0008\u0010Vb"), decode("\u0015\u001cZkp\u000f\u0012Ti") };
		}

		DelegatingAction(Action action) {
			delegate = action;
			this.putValue(strings[0], NavigationButton2.this.getText());
			this.putValue(strings[1], NavigationButton2.this
					.getIcon());
		}

		public void actionPerformed(ActionEvent e) {
			delegate.actionPerformed(e);
		}

		// strings are stored XOR-encoded and decoded once on class load
		private static String decode(String encoded) {
			char[] chars = encoded.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 70;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 7;
					break;
				default:
					key = 28;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}
	}

	private static String uiClassId;
	private static final String[] strings;

	static {
		strings = new String[] { decode("Q*:4bF4 *ic$6>Hl8>5kk>\u001a4ag%\u0018?|"), decode("L<>?"), decode("O367jl40\u0011`{"),
				decode("O367jl40\u0011`{"), decode("Q*:4bF4 *ic$6>Hl8>5kk>\u001a4ag%\u0018?|"), decode("L<>?"), decode("Q026iK><4") };
		uiClassId = decode("L<%3bc):5k@('.jl\u0008\u001a");
	}

	// strings are stored XOR-encoded and decoded once on class load
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 2;
				break;
			case 1:
				key = 93;
				break;
			case 2:
				key = 83;
				break;
			case 3:
				key = 90;
				break;
			default:
				key = 5;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
