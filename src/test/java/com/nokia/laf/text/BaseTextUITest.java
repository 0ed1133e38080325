package com.nokia.laf.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.After;
import org.junit.Test;

import com.nokia.laf.Palette;
import com.nokia.widgets.LabelDefaults;

/**
 * Text fields under BaseTextUI select their text when focused from the keyboard and draw hint
 * text greyed; the HTML kit underlines links and reports them.
 */
public class BaseTextUITest {

	private JFrame frame;

	@After
	public void dispose() throws Exception {
		if (frame != null) {
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}

	@Test
	public void keyboardFocusSelectsAllButNotAfterMousePressOrWhenNotEditable() throws Exception {
		JTextField[] fields = onEdt(() -> {
			JTextField[] f = { field("alpha"), field("beta"), field("gamma") };
			f[2].setEditable(false);
			JPanel panel = new JPanel();
			for (JTextField t : f) {
				panel.add(t);
			}
			frame = new JFrame();
			frame.add(panel);
			frame.pack();
			frame.setVisible(true);
			return f;
		});
		focus(fields[0]);
		assertEquals("alpha", onEdt(fields[0]::getSelectedText));

		onEdt(() -> {
			fields[1].dispatchEvent(new MouseEvent(fields[1], MouseEvent.MOUSE_PRESSED, 0,
					MouseEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		focus(fields[1]);
		assertNull(onEdt(fields[1]::getSelectedText));

		focus(fields[2]);
		assertNull(onEdt(fields[2]::getSelectedText));
	}

	@Test
	public void hintTypeDrawsTheTextInTheDisabledColour() throws Exception {
		onEdt(() -> {
			JTextField f = field("WWWW");
			f.setForeground(Color.BLUE);
			f.setDisabledTextColor(Color.RED);
			f.setSize(f.getPreferredSize());
			assertTrue(contains(paint(f), Color.BLUE));
			f.putClientProperty("TextField.hintType", LabelDefaults.TYPE_HINT);
			BufferedImage hint = paint(f);
			assertTrue(contains(hint, Color.RED));
			assertFalse(contains(hint, Color.BLUE));
			return null;
		});
	}

	@Test
	public void linksAreUnderlinedAndReportHoverAndClick() throws Exception {
		List<HyperlinkEvent.EventType> events = new ArrayList<>();
		onEdt(() -> {
			JEditorPane pane = new JEditorPane();
			pane.setEditorKit(new LinkHighlightHtmlKit());
			pane.setEditable(false);
			pane.setText("<html><body>see <a href=\"http://example.com\">the link</a></body></html>");
			pane.addHyperlinkListener(e -> events.add(e.getEventType()));
			pane.setSize(300, 60);
			pane.doLayout();
			int offset = pane.getDocument().getText(0, pane.getDocument().getLength()).indexOf("link");
			Rectangle r = pane.modelToView2D(offset).getBounds();
			assertTrue(contains(paint(pane), Palette.linkColor()));

			pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_MOVED, 0, 0, r.x + 2, r.y + 2, 0, false));
			pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false,
					MouseEvent.BUTTON1));
			return null;
		});
		assertEquals(List.of(HyperlinkEvent.EventType.ENTERED, HyperlinkEvent.EventType.ACTIVATED), events);
	}

	private static JTextField field(String text) {
		JTextField f = new JTextField(text, 8);
		f.setUI(new BaseTextUI());
		return f;
	}

	private static void focus(Component c) throws Exception {
		for (int i = 0; i < 50 && !onEdt(c::isFocusOwner); i++) {
			onEdt(c::requestFocusInWindow);
			Thread.sleep(50);
		}
		assertTrue(onEdt(c::isFocusOwner));
		onEdt(() -> null);
	}

	private static BufferedImage paint(Component c) {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		c.paint(g);
		g.dispose();
		return image;
	}

	private static boolean contains(BufferedImage image, Color color) {
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if (image.getRGB(x, y) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	private static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}
}
