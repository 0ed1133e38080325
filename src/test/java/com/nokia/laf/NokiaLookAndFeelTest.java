package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.widgets.text.Validatable;
import com.nokia.widgets.text.ValidatableTextComponent;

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
	public void installsAndAnswersItsIdentity() {
		assertSame(laf, UIManager.getLookAndFeel());
		assertFalse(laf.getName().isEmpty());
		assertFalse(laf.getID().isEmpty());
		assertFalse(laf.getDescription().isEmpty());
		assertTrue(laf.isSupportedLookAndFeel());
		assertTrue(JDialog.isDefaultLookAndFeelDecorated());
		assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof Palette);
		assertEquals(Palette.getHighlightColor(), NokiaLookAndFeel.getFocusColor());
	}

	@Test
	public void componentsGetTheDelegatesOfThisLookAndFeel() {
		assertTrue(new JButton().getUI() instanceof FlatButtonUI);
		assertTrue(new JLabel().getUI() instanceof HighlightLabelUI);
		assertTrue(new JComboBox<String>().getUI() instanceof NokiaComboBoxUI);
		JTable table = new JTable();
		assertTrue(table.getUI() instanceof CellUi);
		assertTrue(table.getTableHeader().getUI() instanceof TableHeaderUI);
		assertTrue(new JScrollBar().getUI() instanceof NokiaScrollBarUI);
		assertTrue(new JSlider().getUI() instanceof NokiaSliderUI);
		assertTrue(new JProgressBar().getUI() instanceof NokiaProgressBarUI);
	}

	@Test
	public void installsThemeDefaults() {
		assertNotNull(UIManager.getFont("Label.font"));
		assertNotNull(UIManager.getFont("Button.font"));
		assertNotNull(UIManager.getColor("control"));
		assertNotNull(UIManager.getBorder("TextField.border"));
		assertNotNull(UIManager.getIcon("Tree.openIcon"));
		assertNotNull(UIManager.getIcon("OptionPane.errorIcon"));
		assertEquals(Palette.selectionColor, UIManager.getColor("textHighlight"));
	}

	@Test
	public void fontSizeLevelGrowsFontsAndTellsListeners() {
		final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		NokiaLookAndFeel.addChangeListener(events::add);
		int size = UIManager.getFont("Label.font").getSize();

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
	public void renderingHintsCarryTextAntialiasing() {
		Graphics2D g = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB).createGraphics();
		NokiaLookAndFeel.setTextAntialias(true);
		NokiaLookAndFeel.applyRenderingHints(g);
		assertTrue(NokiaLookAndFeel.isTextAntialias());
		assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON, g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));

		NokiaLookAndFeel.setTextAntialias(false);
		NokiaLookAndFeel.applyRenderingHints(g);
		assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
		g.dispose();
	}

	@Test
	public void disabledIconIsGrey() {
		BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = red.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 8, 8);
		g.dispose();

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
	public void errorFeedbackShowsErrorOnValidatableField() {
		ValidatingField field = new ValidatingField();
		laf.provideErrorFeedback(field);
		assertEquals(1, field.errorsShown);
	}

	@Test
	public void switchingBackToMetalUninstalls() throws Exception {
		NokiaLookAndFeel.setFontSizeDelta(1);
		UIManager.setLookAndFeel(new MetalLookAndFeel());
		assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof DefaultMetalTheme);
		assertFalse(MetalLookAndFeel.getCurrentTheme() instanceof Palette);
		assertTrue(new JButton().getUI() instanceof MetalButtonUI);
		assertEquals(0, NokiaLookAndFeel.getFontSizeDelta());
	}

	/** A text field that counts the errors it is asked to show. */
	private static class ValidatingField extends JTextField implements ValidatableTextComponent {
		int errorsShown;

		public void showError() {
			errorsShown++;
		}

		public void addValidationListener(Validatable listener) {
		}

		public void removeValidationListener(Validatable listener) {
		}

		public void setMandatoryEntry(boolean value) {
		}

		public boolean isInputValid() {
			return true;
		}

		public boolean isDirty() {
			return false;
		}

		public void resetToDefault() {
		}

		public boolean isValidationEnabled() {
			return true;
		}

		public boolean hasInvalidContent() {
			return false;
		}

		public void notifyInvalidInput() {
		}
	}
}
