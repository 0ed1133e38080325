package com.nokia.laf.text;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.PlatformUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.InlineView;

/**
 * HTML editor kit which adds a color rule to the document style sheet and
 * paints hyperlinks with its own underline.
 */
public class LinkHighlightHtmlKit extends HTMLEditorKit implements HyperlinkListener {
	private JEditorPane editor;
	private Element hoveredElement;

	@Override
	public Document createDefaultDocument() {
		HTMLDocument doc = (HTMLDocument) super.createDefaultDocument();

		Color linkColor = PlatformUtil.isMacOs() ? UIManager.getColor(styleKeys[0]) : Color.BLACK;

		String linkStyle = styleKeys[2]
				+ linkColor.getRed() + "," + linkColor.getGreen() + "," + linkColor.getBlue() + ")";
		doc.getStyleSheet().addRule(styleKeys[1] + linkStyle + " }"); 

		return doc;
	}

	@Override
	public void install(JEditorPane c) {
		super.install(c);

		editor = c;

		editor.addHyperlinkListener(this);
	}

	@Override
	public void deinstall(JEditorPane c) {
		super.deinstall(c);

		editor.removeHyperlinkListener(this);
	}

	@Override
	public ViewFactory getViewFactory() {
		return new LinkViewFactory();
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		Element old = hoveredElement;
		if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
			hoveredElement = e.getSourceElement();
			if (BaseTextUI.toggled) {
				hoveredElement = null;
			}
		} else {
			hoveredElement = null;
		}

		if (old != hoveredElement) {
			editor.repaint();
		}
	}

	private class LinkViewFactory extends HTMLFactory {
		@Override
		public View create(Element element) {
			AttributeSet attributes = (AttributeSet) element.getAttributes().getAttribute(HTML.Tag.A);

			if (attributes != null
					&& null != attributes.getAttribute(HTML.Attribute.HREF)) {
				return new UnderlinedLinkView(element);
			}

			return super.create(element);
		}
	}

	private class UnderlinedLinkView extends InlineView {
		public UnderlinedLinkView(Element element) {
			super(element);
		}

		@Override
		public boolean isUnderline() {
			return false;
		}

		@Override
		public void paint(Graphics graphics, Shape shape) {
			final boolean isToggled = BaseTextUI.toggled;

			Color oldColor = graphics.getColor();

			if (editor.isEnabled()) {
				graphics.setColor(Palette.linkColor());
			} else {
				graphics.setColor(Palette.disabledLinkColor());
			}

			Rectangle bounds = shape.getBounds();
			graphics.drawLine(bounds.x, bounds.y + bounds.height - 2, bounds.x
					+ bounds.width, bounds.y + bounds.height - 2);

			graphics.setColor(oldColor);

			super.paint(graphics, shape);

			if (LafUtil.toggleEnabled) {
				BaseTextUI.toggled = !isToggled;
			}
		}
	}

	private static final String[] styleKeys;

    // decode the obfuscated strings
    static {
        String[] out = new String[3];
        String[] sources = { "Ru\u0003a)0x\u0008j.X{\u0013a\"l{\u0014j!", "\u007f4\u001a$", "}{\rk7$4\u0013c'6" };
        for (int idx = 0; idx < sources.length; ++idx) {
            char[] arr = sources[idx].toCharArray();
            for (int i = 0, x = arr.length - 1; i <= x; ++i) {
                switch (i % 5) {
                    case 0:
                        arr[i] ^= 30; break;
                    case 1:
                        arr[i] ^= 20; break;
                    case 2:
                        arr[i] ^= 97; break;
                    case 3:
                        arr[i] ^= 4; break;
                    default:
                        arr[i] ^= 69; break;
                }
            }
            out[idx] = new String(arr).intern();
        }
        styleKeys = out;
    }


}
