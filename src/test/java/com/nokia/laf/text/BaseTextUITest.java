/*
 * Builds text components on the event thread through onEdt, which hands back the lambda's value.
 * It then drives focus, synthetic mouse events and off-screen painting with the DelegateFixture
 * helpers. field installs BaseTextUI on each text field, and contains searches painted images for
 * exact colours.
 */
package com.nokia.laf.text;

import static com.nokia.laf.DelegateFixture.focus;
import static com.nokia.laf.DelegateFixture.mouse;
import static com.nokia.laf.DelegateFixture.onEdt;
import static com.nokia.laf.DelegateFixture.paint;
import static com.nokia.laf.DelegateFixture.showPacked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.laf.DelegateFixture;
import com.nokia.laf.Palette;
import com.nokia.widgets.LabelDefaults;

/**
 * Text fields under BaseTextUI select their text when focused from the keyboard and draw hint
 * text greyed; the HTML kit underlines links and reports them.
 */
public class BaseTextUITest {

	@Rule
	public final DelegateFixture fixture = new DelegateFixture();

	@Test
	public void keyboardFocusSelectsAllButNotAfterMousePressOrWhenNotEditable() throws Exception {
		JTextField[] fields = onEdt(() -> {
			JTextField[] f = { field("alpha"), field("beta"), field("gamma") };
			f[2].setEditable(false);
			JPanel panel = new JPanel();
			for (JTextField t : f) {
				panel.add(t);
			}
			// The fields are put on screen so that focus requests can succeed; focus returns
			// whether the field got focus.
			showPacked(panel);
			return f;
		});
		assertTrue(focus(fields[0]));
		assertEquals("alpha", onEdt(fields[0]::getSelectedText));

		onEdt(() -> {
			// A press delivered before focus moves makes the next focus gain follow a mouse
			// action, so the field must keep its text unselected.
			mouse(fields[1], MouseEvent.MOUSE_PRESSED, 2, 2);
			return null;
		});
		assertTrue(focus(fields[1]));
		assertNull(onEdt(fields[1]::getSelectedText));

		assertTrue(focus(fields[2]));
		assertNull(onEdt(fields[2]::getSelectedText));
	}

	@Test
	public void hintTypeDrawsTheTextInTheDisabledColour() throws Exception {
		onEdt(() -> {
			JTextField f = field("WWWW");
			f.setForeground(Color.BLUE);
			f.setDisabledTextColor(Color.RED);
			f.setSize(f.getPreferredSize());
			// The field is sized to its preferred size so the whole text paints, and the plain
			// field must show pure blue somewhere before the hint property is set.
			assertTrue(contains(paint(f), Color.BLUE));
			f.putClientProperty("TextField.hintType", LabelDefaults.TYPE_HINT);
			BufferedImage hint = paint(f);
			assertTrue(contains(hint, Color.RED));
			// Under the hint type the foreground must vanish completely, not just blend with red.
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
			// The offset of the link text in the document, turned into view bounds, gives a point
			// two pixels inside the link for the mouse events.
			int offset = pane.getDocument().getText(0, pane.getDocument().getLength()).indexOf("link");
			Rectangle r = pane.modelToView2D(offset).getBounds();
			assertTrue(contains(paint(pane), Palette.linkColor()));

			mouse(pane, MouseEvent.MOUSE_MOVED, r.x + 2, r.y + 2);
			mouse(pane, MouseEvent.MOUSE_CLICKED, r.x + 2, r.y + 2);
			return null;
		});
		// Moving onto the link must report ENTERED and clicking must report ACTIVATED, in that
		// order and nothing else, since the pointer never leaves.
		assertEquals(List.of(HyperlinkEvent.EventType.ENTERED, HyperlinkEvent.EventType.ACTIVATED), events);
	}

	private static JTextField field(String text) {
		JTextField f = new JTextField(text, 8);
		f.setUI(new BaseTextUI());
		return f;
	}

	private static boolean contains(BufferedImage image, Color color) {
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// The match is on the full ARGB value, alpha included, so blended anti-aliased
				// pixels do not count.
				if (image.getRGB(x, y) == color.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}
}
