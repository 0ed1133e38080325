/*
 * Chooses a gradient key from the button model state, fills a rounded shape with that gradient,
 * then lets the basic toggle button painting draw icon and text over it. Fonts come from the UI
 * defaults unless the application set its own.
 */
package com.nokia.widgets.navigation;

import com.nokia.laf.util.GradientPainter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * Paints a navigation button: its icon above its text on a rounded gradient that
 * shows whether it is pressed, selected or under the mouse.
 */
public class NavigationButtonUI extends BasicToggleButtonUI {
	private static final String FONT_KEY = "NavigationButton.font";
	private static final String PRESSED_KEY = "NavigationButton.pressedGradient";
	private static final String SELECTED_KEY = "NavigationButton.selectedGradient";
	private static final String ROLLOVER_KEY = "NavigationButton.rolloverGradient";
	private static final int ARC = 10;

	public static ComponentUI createUI(JComponent c) {
		return new NavigationButtonUI();
	}

	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		// Replaces only a missing or look-and-feel font, so an application-set font survives.
		if (b.getFont() == null || b.getFont() instanceof UIResource) {
			b.setFont(UIManager.getFont(FONT_KEY));
		}
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		AbstractButton button = (AbstractButton) c;
		ButtonModel model = button.getModel();
		String key = null;
		// Pressed wins only while the mouse is still over the button; dragging off falls through
		// to selected or rollover.
		if (model.isArmed() && model.isPressed()) {
			key = PRESSED_KEY;
		} else if (model.isSelected()) {
			key = SELECTED_KEY;
		} else if (model.isRollover() && model.isEnabled()) {
			key = ROLLOVER_KEY;
		}
		if (key != null) {
			// A copy keeps the antialiasing hint out of super.paint.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// Inset one pixel: a 100x40 button gets a 98x38 shape at (1,1).
			GradientPainter.fillShapeVerticalGradientByKey(c, g2, key,
					new RoundRectangle2D.Float(1, 1, c.getWidth() - 2, c.getHeight() - 2, ARC, ARC));
			g2.dispose();
		}
		// Runs last so icon and text sit over the gradient.
		super.paint(g, c);
	}
}
