package com.nokia.laf;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

import com.nokia.laf.combobox.NokiaComboBox;
import com.nokia.laf.scrollbar.ScrollArrowButton;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.PropertyUtil;

public class NokiaScrollBarUI extends BasicScrollBarUI implements
		PropertyChangeListener {

	public static ComponentUI createUI(JComponent c) {
		return new NokiaScrollBarUI();
	}

	private static Color trackColor;
	private int buttonSize;

	private JButton decreaseButton;
	private JButton increaseButton;

	/**
	 * This gets set to true if the mouse is over the thumb, otherwise it is
	 * false.
	 */
	protected boolean thumbHovered = false;

	/**
	 * This keeps the previous value of thumbHovered. Its used to see if
	 * something changed.
	 */
	protected boolean thumbHoverPrevious = false;

	/**
	 * This gets set to true if mouse is pressed down onto a thumb.
	 */
	protected boolean thumbPressed = false;

	protected static final int CORNER_RADIUS = 5;

	protected static final int ARC_SIZE;

	private static final String[] STRINGS;

	static {
		final String[] encoded = { ">\u0017\u001c\u0005w\u00016\u000f\u00185\u0019\u0006\u000f\u0009p", "''\r\u0018t\u0001\u0018,\u000biC\u0007\u0006\u0005l+\u001b\r\u001fh", "\u0018\u001a\u0007\u001eR\u0003\u0017\u001c\u000fv\u0008\u001a\u001a", "''\r\u0018t\u0001\u0018,\u000biC\u0017\u001b\u0019o\u0002\u0019;\u0004r\u0019=\u0000\u0009i\u0008\u0019\u000b\u0004o", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u000f\u0001\u001a\u001et\u00033\u001c\u000b\u007f\u0004\u0011\u0000\u001e", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u000f\u0001\u001a\u001et\u00033\u001c\u000b\u007f\u0004\u0011\u0000\u001e", "''\r\u0018t\u0001\u0018,\u000biC\u0004\u0002\u000br\u00036\u000f\u0009p\n\u0006\u0001\u001fu\u0009", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u0019\u0006\u000f\u0009p>\u001c\u000f\u000et\u001a7\u0001\u0006t\u001f\u0007", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u0019\u0006\u000f\u0009p", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u0019\u001c\u001b\u0007y*\u0006\u000f\u000er\u0008\u001a\u001a",
				">\u0017\u001c\u0005w\u00016\u000f\u00185\u0019\u001c\u001b\u0007y?\u001b\u0002\u0006t\u001b\u0011\u001c-i\u000c\u0010\u0007\u000fu\u0019", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u0019\u001c\u001b\u0007y%\u001d\u0009\u0002w\u0004\u0013\u0006\u001e", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u0019\u001c\u001b\u0007y%\u001d\u0009\u0002w\u0004\u0013\u0006\u001e", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u000f\u0001\u001a\u001et\u0003$\u001c\u000fh\u001e\u0011\n-i\u000c\u0010\u0007\u000fu\u0019", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u0019\u0006\u000f\u0009p>\u001c\u000f\u000et\u001a7\u0001\u0006t\u001f\u0007", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u0019\u0006\u000f\u0009p", "'7\u0001\u0007k\u0002\u001a\u000b\u0004oC\u001a\u0001\u0001r\u000c'\u001a\u0013w\u0008\u0010", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u001a\u001d\n\u001es", "''\r\u0018t\u0001\u0018,\u000biC\u0017\u001b\u0019o\u0002\u0019;\u0004r\u0019=\u0000\u0009i\u0008\u0019\u000b\u0004o", ">\u0017\u001c\u0005w\u00016\u000f\u00185\u0018\u001a\u0007\u001eR\u0003\u0017\u001c\u000fv\u0008\u001a\u001a" };
		STRINGS = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			STRINGS[index] = decode(encoded[index]);
		}
		ARC_SIZE = Palette.getArcSize();
	}

	/**
	 * XOR-decodes an encoded string literal.
	 */
	private static String decode(String text) {
		final char[] chars = text.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			chars[index] = (char) (chars[index] ^ decodeKeyAt(index));
		}
		return new String(chars).intern();
	}

	private static int decodeKeyAt(int index) {
		switch (index % 5) {
		case 0:
			return 109;
		case 1:
			return 116;
		case 2:
			return 110;
		case 3:
			return 106;
		default:
			return 27;
		}
	}

	protected void installDefaults() {
        buttonSize = UIManager.getInt(STRINGS[17]);
        if (buttonSize <= 0) {
            buttonSize = 17;
        }
        super.installDefaults();
        if (!Boolean.TRUE.equals(scrollbar.getClientProperty(STRINGS[18]))) {
            final int unitIncrement = UIManager.getInt(STRINGS[19]);
            if (unitIncrement > 0) {
                scrollbar.removePropertyChangeListener(this);
                scrollbar.setUnitIncrement(unitIncrement);
                scrollbar.addPropertyChangeListener(this);
            }
        }
        scrollbar.putClientProperty(STRINGS[16], Boolean.TRUE);
        scrollbar.setOpaque(false);
	}

	protected void uninstallDefaults() {
		super.uninstallDefaults();
		if(scrollbar != null) {
			scrollbar.removePropertyChangeListener(this);
		}
		
	}

	public void update(Graphics g, JComponent c) {
		if (scrollbar.isOpaque()) {
			if (!PropertyUtil.isPropertyEnabled(c, STRINGS[6])) {
				GradientPainter.paintContainerBackground(c, g);
			}
		}
		Color original = g.getColor();
		g.setColor(c.getBackground());
        if (isVertical()) {
            GradientPainter.paintVerticalGradientByKey(c, g, STRINGS[5],1, buttonSize - 1, c.getWidth() - 1, c
                                                       .getHeight() - 2 * buttonSize + 1);
            if (NokiaLookAndFeel.fallbackEnabled) {
                GradientPainter.paintAltGradientFromKey(c, g, STRINGS[4],buttonSize-1, 1, c.getWidth() - 2*buttonSize+1, c.getHeight() - 2);
            }
        } else {
            GradientPainter.paintAltGradientFromKey(c, g, STRINGS[4],buttonSize-1, 1, c.getWidth() - 2*buttonSize+1, c.getHeight() - 2);
        }
		
		g.setColor(original);

		this.paint(g, c);
	}

	protected void configureScrollBarColors() {
		super.configureScrollBarColors();
		if (trackColor == null) {
			trackColor = UIManager.getColor(STRINGS[0]);
		}
	}

	protected JButton createDecreaseButton(int orientation) {
		decreaseButton = new ScrollArrowButton(orientation, buttonSize);
		return decreaseButton;
	}

	protected JButton createIncreaseButton(int orientation) {
		increaseButton = new ScrollArrowButton(orientation, buttonSize);
		return increaseButton;
	}

	public void paint(Graphics g, JComponent c) {
		// enable the anti-aliasing just for scrollbar
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		super.paint(g, c);
		
		// reset the anti-aliasing hints
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	protected void paintTrack(Graphics g, JComponent c, Rectangle r) {
		g.translate(r.x, r.y);

		final Color colorTop = getTrackColor(c); // Top/Left of track or scrollbar
		final Color colorBottom = getTrackBorderColor(c); // Bottom/Right of track or scroll bar

		if (isVertical()) {
			paintVerticalTrack(g, c, r, colorTop, colorBottom);
			// with the fallback enabled the horizontal track is painted as well
			if (NokiaLookAndFeel.fallbackEnabled) {
				paintHorizontalTrack(g,c,r,colorTop,colorBottom);
			}
		} else {
			paintHorizontalTrack(g, c, r, colorTop, colorBottom);
		}

		g.translate(-r.x, -r.y);
	}

	private Color getTrackColor(final JComponent c) {
		return c.isEnabled() ? trackColor : trackColor;
	}

	private Color getTrackBorderColor(final JComponent c) {
		if (c.getParent() instanceof JScrollPane) {
			final JScrollPane scrollPane = (JScrollPane) c.getParent();
			if (scrollPane.getViewport().getView() instanceof JTable) {
				return LafUtil.getScrollPaneColor(scrollPane);
			}
		}
		if (PropertyUtil.isPropertyEnabled(c, STRINGS[1])
				&& c.getParent() != null
				&& c.getParent().getParent() instanceof NokiaComboBox) {
			final NokiaComboBox combo = (NokiaComboBox) c.getParent()
					.getParent();
			if (LafUtil.isComboBoxFocused(combo.getSelectionState())) {
				return NokiaLookAndFeel.getCurrentTheme().getFocusColor();
			}
		}
		return getTrackColor(c);
	}

	private void paintHorizontalTrack(Graphics g, JComponent c, Rectangle r,
			Color colorTop, Color colorBottom) {
		g.setColor(colorTop);

		final int trackLength = getTrackLength(r);

		g.drawLine(0, 0, r.width, 0);

		g.setColor(colorBottom);
		g.drawLine(0, r.height - 1, r.width, r.height - 1);

		final Color colorFill = UIManager
				.getColor(STRINGS[15]);
		g.setColor(colorFill);

		// Now the rounded box inside the track:
		final RoundRectangle2D.Double shape = new RoundRectangle2D.Double(0.0d,
                 (double)  CORNER_RADIUS, (double) r.width, (double) trackLength,
				(double) ARC_SIZE, (double) ARC_SIZE);
		
        GradientPainter.fillShapeVerticalGradientByKey(c, g, STRINGS[14], shape);
	}

	private void paintVerticalTrack(Graphics g, JComponent c, Rectangle r,
			Color colorTop, Color colorBottom) {
		g.setColor(colorTop);

		final int trackLength = getTrackLength(r);

		g.drawLine(0, 0, 0, r.height);

		g.setColor(colorBottom);
		g.drawLine(r.width - 1, 0, r.width - 1, r.height);

		final Color colorFill = UIManager
				.getColor(STRINGS[8]);
		g.setColor(colorFill);

		// Now the rounded box inside the track:
		final RoundRectangle2D.Double shape = new RoundRectangle2D.Double(
                (double) CORNER_RADIUS, 0.0d, (double) trackLength, (double) r.height,
				(double) ARC_SIZE, (double) ARC_SIZE);
		GradientPainter.fillShapeHorizontalGradientByKey(c, g, STRINGS[7], shape);
	}

	private int getTrackLength(Rectangle r) {
		return isVertical() ? r.width - CORNER_RADIUS * 2 : r.height - CORNER_RADIUS * 2;
	}

	protected void paintThumb(Graphics g, JComponent c, Rectangle r) {
		// enable the anti-aliasing just for scrollbar
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		g.translate(r.x, r.y);

		Color[] grad = null;
        if (this.thumbHovered) {
            grad = (Color[]) UIManager.get(STRINGS[10]);
        } else {
            grad = (Color[]) UIManager.get(STRINGS[9]);
        }
		if (this.thumbPressed) {
			grad = (Color[]) UIManager
					.get(STRINGS[13]);
		}

		final int thumbLength = getTrackLength(r);

		if (isVertical()) {
            GradientPainter.fillShapeHorizontalGradient(c, g, grad, new RoundRectangle2D.Double((double) CORNER_RADIUS, 0.0d,
					(double) thumbLength, (double) r.height, (double) ARC_SIZE,
					(double) ARC_SIZE));
			if (this.thumbHovered) {
				g.translate(-r.x, -r.y);
				return;
			}
			
			g.setColor(UIManager.getColor(STRINGS[12]));
			g.drawLine(CORNER_RADIUS, CORNER_RADIUS - 2, CORNER_RADIUS, r.height
					- CORNER_RADIUS + 1);
			if (!NokiaLookAndFeel.fallbackEnabled) {
				g.translate(-r.x, -r.y);
				return;
			}
		}

        GradientPainter.fillShapeVerticalGradient(c, g, grad, new RoundRectangle2D.Double(0.0d, (double) CORNER_RADIUS,
				(double) r.width, (double) thumbLength, (double) ARC_SIZE,
				(double) ARC_SIZE));

		if (!this.thumbHovered) {
			g.setColor(UIManager.getColor(STRINGS[11]));
			g.drawLine(CORNER_RADIUS - 2, CORNER_RADIUS, r.width
					- CORNER_RADIUS + 1, CORNER_RADIUS);
		}
		g.translate(-r.x, -r.y);
	}

	private boolean isVertical() {
		if (scrollbar.getOrientation() == Adjustable.VERTICAL) return true;
		return false;
	}

	protected BasicScrollBarUI.TrackListener createTrackListener() {
		return new ScrollTrackListener();
	}

	protected class ScrollTrackListener extends BasicScrollBarUI.TrackListener {
		protected ScrollTrackListener() {
			super();
		}

		public void mousePressed(MouseEvent e) {
			super.mousePressed(e);
			if (!scrollbar.isEnabled()) {
				return;
			}

			thumbPressed = thumbRect.contains(currentMouseX, currentMouseY);
			scrollbar.repaint(thumbRect);
		}

		public void mouseReleased(MouseEvent e) {
			super.mouseReleased(e);
			thumbPressed = false;
			scrollbar.repaint(thumbRect);
		}

		public void mouseEntered(MouseEvent e) {
			thumbHovered = false;
			thumbHoverPrevious = false;
			if (getThumbBounds().contains(e.getX(), e.getY())) {
				thumbHovered = true;
			}

		}

		public void mouseExited(MouseEvent e) {
			thumbHovered = false;
			if (thumbHovered != thumbHoverPrevious) {
				scrollbar.repaint(thumbRect);
				thumbHoverPrevious = thumbHovered;
			}
		}

		public void mouseDragged(MouseEvent e) {
			if (getThumbBounds().contains(e.getX(), e.getY())) {
				thumbHovered = true;
			}
			super.mouseDragged(e);
			if (scrollbar.getOrientation() == Adjustable.HORIZONTAL) {
				scrollbar.repaint();
			}
		}

		public void mouseMoved(MouseEvent e) {
			if (getThumbBounds().contains(e.getX(), e.getY())) {
				thumbHovered = true;
				if (thumbHovered == thumbHoverPrevious) {
					return;
				}

				scrollbar.repaint(thumbRect);
				thumbHoverPrevious = thumbHovered;
				if (!NokiaLookAndFeel.fallbackEnabled) {
					return;
				}
			}
			thumbHovered = false;
			if (thumbHovered != thumbHoverPrevious) {
				scrollbar.repaint(thumbRect);
				thumbHoverPrevious = thumbHovered;
			}
		}

	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
        if (STRINGS[2].equals(event.getPropertyName()) && scrollbar != null) {
            scrollbar.putClientProperty(STRINGS[3], Boolean.TRUE);
		}
	}

	@Override
	protected void scrollByUnit(final int direction) {
		super.scrollByUnit(direction);
		scrollbar.repaint();
	}
	
	@Override
	protected void layoutVScrollbar(final JScrollBar sb) {
        final Dimension sbSize = sb.getSize();
        final Insets sbInsets = sb.getInsets();

        /*
         * Width and left (x) of the buttons and thumb. The thumb
         * is the only thing that gets taller when the scrollbar is
         * made taller.
         */
        final int itemW = sbSize.width - (sbInsets.left + sbInsets.right);
        final int itemX = sbInsets.left;
        int decrH = decrButton.getPreferredSize().height;
        int incrH = incrButton.getPreferredSize().height;
        int incrY = sbSize.height - (sbInsets.bottom + incrH);

        final int sbInsetsH = sbInsets.top + sbInsets.bottom;
        final int sbButtonsH = decrH + incrH;
        
        final float trackH = sbSize.height - (sbInsetsH + sbButtonsH);

        /* Compute the height and origin of the thumb.  The case
         * where the thumb is at the bottom edge is handled
         * specially to avoid numerical problems in computing
         * thumbY.  Enforce the thumbs min/max dimensions.
         */
        final float min = sb.getMinimum();
        final float max = sb.getMaximum();
        final float extent = sb.getVisibleAmount();
        final float range = max - min;
        final float value = sb.getValue();

        final int thumbH = Math.min(Math.max((range <= 0)
            ? getMaximumThumbSize().height : (int)(trackH * (extent / range)),
            getMinimumThumbSize().height), getMaximumThumbSize().height);
        int thumbY = incrY - thumbH;
        
        if (sb.getValue() < (sb.getMaximum() - sb.getVisibleAmount())) {
            float thumbRange = trackH - thumbH;
            thumbY = (int)(.5f + (thumbRange * ((value - min) / (range - extent))));
            thumbY += decrH + sbInsets.top;
        }

        /* If the buttons don't fit, allocate half of the available 
         * space to each and move the lower one (incrButton) down.
         */
        final int sbAvailButtonH = (sbSize.height - sbInsetsH);
        if (sbAvailButtonH < sbButtonsH) {
            incrH = decrH = sbAvailButtonH / 2;
            incrY = sbSize.height - (sbInsets.bottom + incrH);
        }
        
        decrButton.setBounds(itemX, sbInsets.top, itemW, decrH);
        incrButton.setBounds(itemX, incrY, itemW, incrH);

        // Update the track.
        final int trackY = sbInsets.top + decrH;
        final int trackH2 = incrY - trackY;
        trackRect.setBounds(itemX, trackY, itemW, trackH2);

        // If the thumb is as big as the track, hide it.
        if (thumbH >= (int)trackH) {
            setThumbBounds(0, 0, 0, 0);
            if (!NokiaLookAndFeel.fallbackEnabled) {
            	return;
            }
        }

        // Compute the thumbs vertical origin and enforce thumb resize policy;
        if ((thumbY + thumbH) > (incrY - 1)){
            thumbY = incrY - 1 - thumbH;
        }
        if (thumbY < trackY + 1) {
            thumbY = trackY + 1;
        }
        
        setThumbBounds(itemX, thumbY, itemW, thumbH);
	}
	
	@Override
	protected void layoutHScrollbar(final JScrollBar sb) {
		boolean notCompatibleLAF = NokiaLookAndFeel.fallbackEnabled;
		
		// Do the Super's implementation first
		super.layoutHScrollbar(sb);

	    Dimension sbSize = sb.getSize();
	    Insets sbInsets = sb.getInsets();	    
	    

	    /*
	     * Height and top (y) of the arrow buttons and the thumb.
	     */
	    final int itemH = sbSize.height - (sbInsets.top + sbInsets.bottom);
	    final int itemY = sbInsets.top;

	    boolean leftToRight = sb.getComponentOrientation().isLeftToRight();

	    int decrW = (leftToRight ?decrButton:incrButton).getPreferredSize().width;
	    int incrW = (leftToRight ?incrButton:decrButton).getPreferredSize().width;

	    final int decrX = sbInsets.left;
	    int incrX = sbSize.width - (sbInsets.right + incrW);

	    /* The thumbs size, location, and inc/dec button sizes are
	     * all computed from the BoundedRangeModel and the size of 
	     * this JScrollBar.
	     */

	    final int sbInsetsW = sbInsets.left + sbInsets.right;
	    final int sbButtonsW = decrW + incrW;
	    
	    final float trackW = sbSize.width - (sbInsetsW + sbButtonsW);
	    
	    /* The thumb width is bounded by the minimum and maximum
	     * thumb size.
	     */
	    final float min = sb.getMinimum();
	    final float max = sb.getMaximum();
	    final float extent = sb.getVisibleAmount();
	    final float range = max - min;
	    final float value = sb.getValue();

	    final int thumbW = Math.min(Math.max((range <= 0)
	        ? getMaximumThumbSize().width : (int)(trackW * (extent / range)),
	        getMinimumThumbSize().width), getMaximumThumbSize().width);
	    
	    int thumbX;
	    boolean rightAlignThumb = false;
	    if (leftToRight) {
	        thumbX = incrX - thumbW;
	        rightAlignThumb = false;
	    } else {
	        thumbX = decrX + decrW;
	        rightAlignThumb = true;
	    }

	    if (sb.getValue() < (max - sb.getVisibleAmount())) {
	        float thumbTerritory = trackW - thumbW;
	        if (rightAlignThumb) {
	            thumbX = (int)(.5f + (thumbTerritory * ((max - extent - value) / (range - extent))));
	        } else {
	            if (notCompatibleLAF) {
	            	thumbX = (int)(.5f + (thumbTerritory * ((max - extent - value) / (range - extent))));
	            } else {
		            thumbX = (int)(.5f + (thumbTerritory * ((value - min) / (range - extent))));
	            }
	        }
	        thumbX += decrX + decrW;
	    }
	    
	    /* If the buttons don't fit, allocate half of the available 
	     * space to each and move the right one over.
	     */
	    final int sbAvailButtonW = (sbSize.width - sbInsetsW);
	    if (sbAvailButtonW < sbButtonsW) {
	        incrW = decrW = sbAvailButtonW / 2;
	        incrX = sbSize.width - (sbInsets.right + incrW);
	    }
	    (leftToRight ? decrButton : incrButton).setBounds(decrX, itemY, decrW, itemH);
	    (leftToRight ? incrButton : decrButton).setBounds(incrX, itemY, incrW, itemH);


	    // Update the trackRect field.
	    final int itrackY = itemY;
	    final int itrackH = itemH;
	    final int itrackX = decrX + decrW;
	    final int itrackW = incrX - itrackX;
	    trackRect.setBounds(itrackX, itrackY, itrackW,  itrackH);
	    
	    // If the thumb is as big as the track, hide it.
	    if (thumbW >= (int)trackW) {
	        setThumbBounds(0, 0, 0, 0);
	        if (!notCompatibleLAF) {
	    	    return;
	        }
	    }

		// Compute the thumbs horizontal origin and enforce thumb resize
		// policy;
		if (thumbX + thumbW > incrX - 1) {
			thumbX = incrX - 1 - thumbW;
		}
		if (thumbX < decrX + decrW + 1) {
			thumbX = decrX + decrW + 1;
		}

		setThumbBounds(thumbX, itemY, thumbW, itemH);
	}
}
