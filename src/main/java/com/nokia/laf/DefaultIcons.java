/*
 * Supplies the look and feel's default icons through static factory methods, each returning a new
 * icon object. Most return a Glyph, which keeps only a kind code and a size and draws itself with
 * Java 2D every time it is painted. Its colours come from the palette and from the component's
 * enabled state at paint time. The stateIcon and createIcon methods instead load image resources
 * relative to this class and wrap them in a StateIcon, which picks one image per paint from the
 * button model.
 */
package com.nokia.laf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.plaf.UIResource;

/**
 * The look and feel's default icons. Most are painted; the state icons are
 * loaded from images next to this class, which is the anchor for the image
 * resources of the look and feel.
 */
public final class DefaultIcons {

	/**
	 * Kind codes for the switch in Glyph.paintIcon; SELECTED and UNSELECTED have no case of their
	 * own and fall to its default branch, which draws the box both share.
	 */
	private static final int COLLAPSED = 0;
	private static final int EXPANDED = 1;
	private static final int ARROW = 2;
	private static final int DRAG_HANDLE = 3;
	private static final int OPEN = 4;
	private static final int CLOSED = 5;
	private static final int CHECK = 6;
	private static final int RADIO = 7;
	private static final int ICONIFY = 8;
	private static final int MAXIMIZE = 9;
	private static final int CLOSE = 10;
	private static final int SORT_ASCENDING = 11;
	private static final int SORT_DESCENDING = 12;
	private static final int HORIZONTAL_THUMB = 13;
	private static final int VERTICAL_THUMB = 14;
	private static final int LOADING = 15;
	private static final int SELECTED = 16;
	private static final int UNSELECTED = 17;

	private DefaultIcons() {
	}

	public static Icon collapsedIcon() {
		return new Glyph(COLLAPSED, 9, 9);
	}

	public static Icon expandedIcon() {
		return new Glyph(EXPANDED, 9, 9);
	}

	public static Icon arrowIcon() {
		return new Glyph(ARROW, 8, 8);
	}

	public static Icon dragHandleIcon() {
		return new Glyph(DRAG_HANDLE, 8, 14);
	}

	public static Icon openIcon() {
		return new Glyph(OPEN, 16, 16);
	}

	public static Icon closedIcon() {
		return new Glyph(CLOSED, 16, 16);
	}

	public static Icon checkIcon() {
		return new Glyph(CHECK, 10, 10);
	}

	public static Icon radioIcon() {
		return new Glyph(RADIO, 10, 10);
	}

	public static Icon iconifyIcon() {
		return new Glyph(ICONIFY, 16, 16);
	}

	public static Icon maximizeIcon() {
		return new Glyph(MAXIMIZE, 16, 16);
	}

	public static Icon closeIcon() {
		return new Glyph(CLOSE, 16, 16);
	}

	public static Icon sortAscendingIcon() {
		// The 8 by 5 size matches the triangles drawn for both sort kinds, which span x 0 to 8 and
		// y 0 to 5.
		return new Glyph(SORT_ASCENDING, 8, 5);
	}

	public static Icon sortDescendingIcon() {
		return new Glyph(SORT_DESCENDING, 8, 5);
	}

	public static Icon horizontalThumbIcon() {
		// Both thumb kinds share one painting branch that sizes the oval from width and height, so
		// swapping 15 and 16 stretches it by one pixel in the other direction.
		return new Glyph(HORIZONTAL_THUMB, 15, 16);
	}

	public static Icon verticalThumbIcon() {
		return new Glyph(VERTICAL_THUMB, 16, 15);
	}

	public static Icon loadingIcon() {
		return new Glyph(LOADING, 16, 16);
	}

	/** Returns a check box like icon, ticked when <code>selected</code>. */
	public static Icon selectionIcon(boolean selected) {
		// Both states are 13 by 13; the box outline drawn at 0,0 with size 12 spans 13 pixels,
		// filling the icon.
		return new Glyph(selected ? SELECTED : UNSELECTED, 13, 13);
	}

	/**
	 * Returns an icon showing one of four images, named relative to this
	 * class, after the state of the button it paints: normal, selected,
	 * disabled, and disabled while selected.
	 */
	public static Icon stateIcon(String normal, String selected, String disabled, String disabledSelected) {
		// All four images are loaded now, when the icon is created, rather than on first paint.
		return new StateIcon(load(normal), load(selected), load(disabled), load(disabledSelected));
	}

	/**
	 * Returns an icon showing one of three images, named relative to this
	 * class: normal, selected (or pressed), and disabled.
	 */
	public static Icon createIcon(String normal, String selected, String disabled) {
		// The disabled image is loaded once and fills both disabled slots, so a disabled button
		// looks the same whether it is selected or not.
		Icon disabledIcon = load(disabled);
		return new StateIcon(load(normal), load(selected), disabledIcon, disabledIcon);
	}

	private static Icon load(String name) {
		// Class.getResource resolves a name relative to this class's package unless the name
		// starts with a slash.
		return new ImageIcon(DefaultIcons.class.getResource(name));
	}

	/** Icon choosing its image from the state of the button it paints. */
	private static class StateIcon implements Icon, UIResource, Serializable {
		/**
		 * Indexed as 0 when enabled or 2 when disabled, plus 1 when selected: normal, selected,
		 * disabled, disabled-selected.
		 */
		private final Icon[] icons;

		StateIcon(Icon normal, Icon selected, Icon disabled, Icon disabledSelected) {
			icons = new Icon[] { normal, selected, disabled, disabledSelected };
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			int index = 0;
			if (c instanceof AbstractButton) {
				ButtonModel model = ((AbstractButton) c).getModel();
				// A press counts as selected only while the model is also armed, so dragging off a
				// pressed button shows the unselected image again.
				boolean selected = model.isSelected() || model.isPressed() && model.isArmed();
				// Example: a disabled, selected button gives 2 + 1 = 3, the disabled-selected
				// image; a component that is not a button always gets index 0.
				index = (model.isEnabled() ? 0 : 2) + (selected ? 1 : 0);
			}
			icons[index].paintIcon(c, g, x, y);
		}

		public int getIconWidth() {
			// The size is taken from the normal image only, so it stays the same whichever state
			// is painted.
			return icons[0].getIconWidth();
		}

		public int getIconHeight() {
			return icons[0].getIconHeight();
		}
	}

	/** Painted icon of one of the kinds above. */
	private static class Glyph implements Icon, UIResource, Serializable {
		private final int kind;
		private final int width;
		private final int height;

		Glyph(int kind, int width, int height) {
			this.kind = kind;
			this.width = width;
			this.height = height;
		}

		public int getIconWidth() {
			return width;
		}

		public int getIconHeight() {
			return height;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			// Works on a copy of the graphics, disposed at the end, so the translation, hint,
			// colour and stroke set here do not reach the caller's graphics.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.translate(x, y);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// A null component is painted as enabled.
			boolean enabled = c == null || c.isEnabled();
			Color fg = enabled ? Palette.textColor() : Palette.disabledTextColor();
			// Only buttons have a model; for any other component the check and radio kinds draw
			// nothing.
			ButtonModel model = c instanceof AbstractButton ? ((AbstractButton) c).getModel() : null;
			g2.setColor(fg);
			switch (kind) {
			case COLLAPSED:
				g2.fill(triangle(2, 0, 7, 4.5, 2, 9));
				break;
			case EXPANDED:
				g2.fill(triangle(0, 2, 9, 2, 4.5, 7));
				break;
			case ARROW:
				g2.fill(triangle(2, 0, 6, 4, 2, 8));
				break;
			case DRAG_HANDLE:
				g2.setColor(Palette.getBorderColor());
				// Two columns of 2 by 2 dots at x 1 and 5, one row every 4 pixels: for the 14
				// pixel height the rows start at 0, 4, 8 and 12, putting dots at y 1, 5, 9 and 13.
				for (int row = 0; row < height; row += 4) {
					g2.fillRect(1, row + 1, 2, 2);
					g2.fillRect(5, row + 1, 2, 2);
				}
				break;
			case OPEN:
			case CLOSED:
				g2.setColor(Palette.getSecondaryColor());
				g2.fillRoundRect(1, 3, 14, 11, 3, 3);
				g2.fillRect(1, 2, 6, 3);
				// The open folder adds a flap in the primary colour over the lower body; the
				// closed one is only the body and its tab.
				if (kind == OPEN) {
					g2.setColor(Palette.primaryColor());
					g2.fill(triangle(3, 7, 16, 7, 13, 14));
					g2.fillRect(1, 12, 13, 2);
				}
				g2.setColor(Palette.getShadowColor());
				g2.drawRoundRect(1, 3, 13, 10, 3, 3);
				break;
			case CHECK:
				if (model != null && model.isSelected()) {
					g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
					// The tick runs from (1,5) down to (4,8) and up to (9,1), inside the 10 pixel
					// icon.
					g2.drawPolyline(new int[] { 1, 4, 9 }, new int[] { 5, 8, 1 }, 3);
				}
				break;
			case RADIO:
				if (model != null && model.isSelected()) {
					g2.fillOval(2, 2, 6, 6);
				}
				break;
			case ICONIFY:
				g2.fillRect(4, 11, 8, 2);
				break;
			case MAXIMIZE:
				g2.drawRect(3, 3, 9, 9);
				g2.fillRect(3, 3, 10, 2);
				break;
			case CLOSE:
				g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				g2.drawLine(4, 4, 11, 11);
				g2.drawLine(11, 4, 4, 11);
				break;
			case SORT_ASCENDING:
				g2.fill(triangle(0, 5, 8, 5, 4, 0));
				break;
			case SORT_DESCENDING:
				g2.fill(triangle(0, 0, 8, 0, 4, 5));
				break;
			case HORIZONTAL_THUMB:
			case VERTICAL_THUMB:
				g2.setColor(enabled ? Palette.getHighlightColor() : Palette.getDisabledColor());
				// The outline is one pixel smaller than the fill because a drawn oval covers one
				// pixel more than a filled oval of the same size.
				g2.fillOval(1, 1, width - 2, height - 2);
				g2.setColor(enabled ? Palette.getShadowColor() : Palette.getBorderColor());
				g2.drawOval(1, 1, width - 3, height - 3);
				break;
			case LOADING:
				// Eight dots at 45 degree steps on a circle of radius 5.5 around (7,7), each more
				// opaque than the one before: alpha runs from 40 to 40 + 7 × 27 = 229. For i = 0
				// the dot's corner is round(12.5) - 1 = 12 across and 6 down.
				for (int i = 0; i < 8; i++) {
					double angle = Math.PI * i / 4;
					int alpha = 40 + i * 27;
					g2.setColor(new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), alpha));
					g2.fillOval((int) Math.round(7 + 5.5 * Math.cos(angle)) - 1, (int) Math.round(7 + 5.5 * Math.sin(angle)) - 1, 3, 3);
				}
				break;
			default:
				// SELECTED and UNSELECTED land here: a rounded box, with a tick only for SELECTED,
				// in the highlight colour when enabled and in the disabled text colour otherwise.
				g2.setColor(enabled ? Palette.getCellBackground() : Palette.getDisabledColor());
				g2.fillRoundRect(0, 0, 12, 12, 4, 4);
				g2.setColor(Palette.getBorderColor());
				g2.drawRoundRect(0, 0, 12, 12, 4, 4);
				if (kind == SELECTED) {
					g2.setColor(enabled ? Palette.getHighlightColor() : fg);
					g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
					g2.drawPolyline(new int[] { 3, 5, 10 }, new int[] { 6, 9, 3 }, 3);
				}
				break;
			}
			g2.dispose();
		}

		private static Path2D triangle(double x1, double y1, double x2, double y2, double x3, double y3) {
			// Builds a closed path through the three points, filled by the triangle kinds.
			Path2D.Double path = new Path2D.Double();
			path.moveTo(x1, y1);
			path.lineTo(x2, y2);
			path.lineTo(x3, y3);
			path.closePath();
			return path;
		}
	}
}
