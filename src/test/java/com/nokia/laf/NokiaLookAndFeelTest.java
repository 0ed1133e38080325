/*
 * Installs the look and feel on the current thread before each test; afterwards it resets the
 * static font size delta so it can't carry into other tests, then installs Metal. The tests cover
 * the font size delta and its change events, the grey disabled icon, what switching back to Metal
 * undoes, and that the button shadow and popup gradient defaults affect painting.
 */
package com.nokia.laf;

import static com.nokia.laf.DelegateFixture.differ;
import static com.nokia.laf.DelegateFixture.onEdt;
import static com.nokia.laf.DelegateFixture.paint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NokiaLookAndFeelTest {

	private NokiaLookAndFeel laf;

	@Before
	public void install() throws Exception {
		laf = new NokiaLookAndFeel();
		UIManager.setLookAndFeel(laf);
	}

	@After
	public void restore() throws Exception {
		NokiaLookAndFeel.resetFontSize();
		UIManager.setLookAndFeel(new MetalLookAndFeel());
	}

	@Test
	public void fontSizeLevelGrowsFontsAndTellsListeners() {
		final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		NokiaLookAndFeel.addChangeListener(events::add);
		int size = UIManager.getFont("Label.font").getSize();

		// Delta 2 grows Label.font by 2 points and fires one event with new value 2;
		// addFontSizeDelta(-1) changes it relative to the current delta, giving 1, reset returns
		// to 0, and each of the three changes fires one event.
		NokiaLookAndFeel.setFontSizeDelta(2);

		assertEquals(size + 2, UIManager.getFont("Label.font").getSize());
		assertEquals(2, NokiaLookAndFeel.getFontSizeDelta());
		assertEquals(1, events.size());
		assertEquals(2, events.get(0).getNewValue());

		NokiaLookAndFeel.addFontSizeDelta(-1);
		assertEquals(size + 1, UIManager.getFont("Label.font").getSize());
		NokiaLookAndFeel.resetFontSize();
		assertEquals(size, UIManager.getFont("Label.font").getSize());
		assertEquals(3, events.size());
	}

	@Test
	public void disabledIconIsGrey() {
		BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = red.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 8, 8);
		g.dispose();

		// The disabled form of a solid red 8 by 8 icon must be an IconUIResource and paint opaque
		// grey: at the centre pixel (4, 4) alpha is 255, and red, green and blue are equal.
		Icon disabled = laf.getDisabledIcon(new JLabel(), new ImageIcon(red));

		assertTrue(disabled instanceof IconUIResource);
		BufferedImage out = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
		g = out.createGraphics();
		disabled.paintIcon(new JLabel(), g, 0, 0);
		g.dispose();
		Color pixel = new Color(out.getRGB(4, 4), true);
		assertEquals(255, pixel.getAlpha());
		assertEquals(pixel.getRed(), pixel.getGreen());
		assertEquals(pixel.getRed(), pixel.getBlue());
	}

	@Test
	public void switchingBackToMetalUninstalls() throws Exception {
		// Installing sets a Palette as Metal's theme; switching to Metal must bring back a
		// DefaultMetalTheme and MetalButtonUI, and reset the delta, which was set to 1, back to 0.
		assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof Palette);
		NokiaLookAndFeel.setFontSizeDelta(1);
		UIManager.setLookAndFeel(new MetalLookAndFeel());
		assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof DefaultMetalTheme);
		assertFalse(MetalLookAndFeel.getCurrentTheme() instanceof Palette);
		assertTrue(new JButton().getUI() instanceof MetalButtonUI);
		assertEquals(0, NokiaLookAndFeel.getFontSizeDelta());
	}

	@Test
	public void buttonShadowAndPopupMenuBackgroundArePainted() throws Exception {
		JButton button = new JButton("Apply");
		JPanel panel = new JPanel();
		panel.add(button);
		JFrame frame = DelegateFixture.show(panel, 200, 100);
		JPopupMenu menu = new JPopupMenu();
		menu.add(new JMenuItem("Open"));
		// The menu is shown on the event dispatch thread, and both images are painted there from
		// shown components.
		DelegateFixture.run(() -> menu.show(panel, 10, 10));
		BufferedImage shadow = onEdt(() -> paint(button));
		BufferedImage background = onEdt(() -> paint(menu));

		// Nulling these keys in the look and feel defaults and painting again must change both
		// images, so painting depends on the keys as read at paint time.
		UIManager.getLookAndFeelDefaults().put("Button.shadowColors", null);
		UIManager.getLookAndFeelDefaults().put("PopupMenu.backgroundGradient", null);
		assertTrue(differ(shadow, onEdt(() -> paint(button))));
		assertTrue(differ(background, onEdt(() -> paint(menu))));
		// This class has no fixture rule, so the frame is disposed here.
		DelegateFixture.run(frame::dispose);
	}
}
