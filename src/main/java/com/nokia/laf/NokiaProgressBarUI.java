package com.nokia.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoundedRangeModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ProgressBarUI;
import javax.swing.plaf.UIResource;

import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.RenderingHintsUtil;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.util.ClientProperties;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.MathUtil;

public class NokiaProgressBarUI extends ProgressBarUI {

	private int indicatorOffset = 0;
	private static final Dimension horizontalSize = new Dimension(146, 15);
	private static final Dimension verticalSize = new Dimension(15, 146);
	private static final Dimension horizontalThinSize = new Dimension(146, 10);
	private static final Dimension verticalThinSize = new Dimension(10, 146);
	private int percent;
	private int paddingWidth;
	private int paddingHeight;
	private Color highlightColor;
	private Color shadowColor;
	private boolean indeterminate = false;
	private PulseTimer pulseTimer;
	private PropertyChangeListener propertyListener;
	protected JProgressBar progressBar;
	protected ChangeListener changeListener;
	protected HierarchyHandler hierarchyListener;
	private int animationStep = 0;
	private int cycleCount;
	private int cycleUnit;
	private int cycleTotal;
	private static boolean timerMode = true;
	private Rectangle indicatorBounds;
	private Rectangle dirtyBounds;
	private Rectangle trackBounds;
	private Rectangle previousTrackBounds;
	private double animationProgress = 0.0D;
	private int animationLength = 0;
	private boolean transparent = false;
	private String paintMode = stringTable[41];
	private static Icon primaryIcon;
	private static Icon secondaryIcon;

	public static ComponentUI createUI(JComponent component) {
		return new NokiaProgressBarUI();
	}

	@Override
	public void installUI(JComponent c) {
		progressBar = (JProgressBar) c;
		installDefaults();
		installListeners();
		indeterminate = progressBar.isIndeterminate();

		if (indeterminate) {
			installIndeterminate();
			Boolean prop = (Boolean) progressBar
					.getClientProperty(stringTable[0]);
			if (prop != null && prop) {
				enableTransparentMode();
			}
		}
	}

	@Override
	public void uninstallUI(JComponent c) {

		if (indeterminate) {
			uninstallIndeterminate();
		}

		uninstallDefaults();
		uninstallListeners();
		pulseTimer = null;
		progressBar = null;
	}

	/**
	 * Installs default LAF-specific properties (colors, borders, etc.) for the
	 * progress bar.
	 */
	protected void installDefaults() {
		progressBar.setOpaque(true);
		LookAndFeel.installBorder(progressBar, stringTable[5]);
		LookAndFeel.installColorsAndFont(progressBar, stringTable[4],
				stringTable[3], stringTable[7]);
		paddingWidth = UIManager.getInt(stringTable[9]);
		paddingHeight = UIManager.getInt(stringTable[12]);
		highlightColor = UIManager.getColor(stringTable[10]);
		shadowColor = UIManager.getColor(stringTable[8]);
		ClientProperties.register(progressBar, stringTable[6]);
		ClientProperties.register(progressBar, stringTable[11]);
		revalidateAndRepaint();
	}

	/**
	 * Resets various defaults like colors and borders to null, for use with
	 * {@link #installDefaults()} when the UI is uninstalled.
	 */
	protected void uninstallDefaults() {
		LookAndFeel.uninstallBorder(progressBar);
		highlightColor = null;
		shadowColor = null;
	}

	/**
	 * Installs change and property listeners to the progress bar and creates
	 * the hierarchy listener.
	 */
	protected void installListeners() {
		changeListener = new ModelChangeListener();
		progressBar.addChangeListener(changeListener);
		propertyListener = new PropertyHandler();
		progressBar.addPropertyChangeListener(propertyListener);
		hierarchyListener = new HierarchyHandler();
	}

	/**
	 * Uninstalls change, property and hierarchy listeners.
	 */
	protected void uninstallListeners() {
		progressBar.removePropertyChangeListener(propertyListener);
		this.propertyListener = null;
		progressBar.removeChangeListener(changeListener);
		this.changeListener = null;
		progressBar.removeHierarchyListener(hierarchyListener);
		hierarchyListener = null;
	}

	public class ModelChangeListener
	implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent e) {
			BoundedRangeModel model = progressBar.getModel();
			int range = model.getMaximum() - model.getMinimum();
			int oldPercent = getPercent();
			int newPercent;

			if (range > 0) {
				newPercent = (int) ((100L * (model.getValue() - model.getMinimum())) / range);
				if (NokiaLookAndFeel.fallbackEnabled) {
					newPercent = 0;
				}
			} else {
				newPercent = 0;
			}

			if (newPercent != oldPercent) {
				setPercent(newPercent);
				progressBar.repaint();
			}
		}
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		boolean xor = NokiaLookAndFeel.fallbackEnabled;

		if (indeterminate) {
			if (transparent) {
				paintIconOverlay(g, c);
				if (!xor){
					return;
				}
			}
			paintIndeterminate(g, c);
			if (!xor){
				return;
			}
		}

		paintDeterminate(g, c);
	}

	/**
	 * Paints the icon shown in place of a transparent progress bar.
	 *
	 * @param g
	 *            the <code>Graphics</code> context used for drawing
	 * @param c
	 *            the <code>JProgressBar</code> to render
	 */
	private void paintIconOverlay(Graphics g, JComponent c) {
		if (ComponentUtil.isCompact(progressBar)) {
			secondaryIcon.paintIcon(c, g, 0, 0);
			if (!NokiaLookAndFeel.fallbackEnabled){
				return;
			}
		}
		primaryIcon.paintIcon(c, g, 0, 0);
	}

	public void paintIndeterminate(Graphics g, JComponent c) {
		boolean xor = NokiaLookAndFeel.fallbackEnabled;
		if (!(g instanceof Graphics2D)) {
			return;
		}
		Insets b = progressBar.getInsets(); // area for border
		int width = progressBar.getWidth() - (b.left + b.right);
		int height = progressBar.getHeight() - (b.top + b.bottom);

		int amountFull = getFillLength(b, width, height);

		Rectangle indicatorBounds = getAnimationBounds(null);
		boolean leftToRight = ComponentUtil.isLeftToRight(c);

		int cornerRadius = ComponentUtil.isCompact(c) ? Palette.getSmallCornerRadius() : Palette.getCornerRadius();

		// Paint the background
		if(isHorizontal()){

			g.setColor(UIManager.getColor(stringTable[40]));
			((Graphics2D) g).fillRoundRect(0, b.top, c.getWidth() - 1, c.getHeight() - 1
					- b.top, cornerRadius, cornerRadius);
			g.setColor(UIManager.getColor(stringTable[38]));
			g.drawLine(2, b.top + 1, c.getWidth() - 3, b.top + 1);
			g.setColor(UIManager.getColor(stringTable[37]));
			g.drawLine(2, b.top + 2, c.getWidth() - 3, b.top + 2);

			// Paint gradient border
			if (progressBar.isEnabled()) {
				GradientPainter.paintOutline(
						c,
						g,
						stringTable[36],
						new RoundRectangle2D.Double(0, b.top, c.getWidth()-1,
								c.getHeight()-1-b.top, cornerRadius, cornerRadius));
				if(xor){
					((Graphics2D) g).drawRoundRect(0, 0, c.getWidth() - 1,
							c.getHeight() - 1, cornerRadius, cornerRadius);
				}
			} else {
				((Graphics2D) g).drawRoundRect(0, 0, c.getWidth() - 1,
						c.getHeight() - 1, cornerRadius, cornerRadius);
			}

			// clip with a rectangle shape to maintain correct height when rounded rectangle clip would result in smaller height
			Area a = new Area(new Rectangle(indicatorBounds.x, b.top, indicatorBounds.width, height + 1));
			Area baseClip = new Area(new RoundRectangle2D.Double(0, b.top, c.getWidth(), c.getHeight() - b.top ,cornerRadius, cornerRadius));
			baseClip.intersect(a);

			GradientPainter.fillArea(progressBar, g, stringTable[39], baseClip);

			paintEdges(g, indicatorBounds.x, 0, indicatorBounds.width, baseClip);

			// Paint the indicator gradient
			if(xor){
				GradientPainter.paintGradient(progressBar, g, stringTable[35],
						true, leftToRight, false, b.left,
						indicatorBounds.y, width, indicatorBounds.height);
			}

		}else{
			GradientPainter.paintGradient(progressBar, g, stringTable[35],
					true, leftToRight, false, b.left,
					indicatorBounds.y, width, indicatorBounds.height);
		}

		// Deal with possible text painting
		paintContent(g, b, width, height, amountFull);
	}

	/**
	 * Returns the preferred size of the progress bar with this UI installed.
	 *
	 * @param c
	 *            component to be laid out
	 * @return Dimension preferred size
	 * @see javax.swing.plaf.ComponentUI#getPreferredSize(javax.swing.JComponent)
	 */
	@Override
	public Dimension getPreferredSize(JComponent c) {
		boolean xor = NokiaLookAndFeel.fallbackEnabled;

		Insets b = progressBar.getInsets(); // area for border
		int fontSize = progressBar.getFont().getSize();
		FontMetrics fm = progressBar.getFontMetrics(progressBar.getFont());

		if (transparent) {
			Dimension size = new Dimension(37, 37);
			if (!xor) {
				size.width += b.left + b.right;
				size.height += b.top + b.bottom;
				return size;
			}
		}
		if (isHorizontal()) {
			Dimension size = new Dimension(getHorizontalSize());
			boolean fitHeightToFont = ClientProperties.isSet(progressBar,
					stringTable[1]);

			// limit the height to fit the font and set the height to be a bit
			// happier looking
			if (!progressBar.isStringPainted()){
				size.width += b.left + b.right;
				size.height += b.top + b.bottom;
				return size;
			}else{
				int textSize = fm.stringWidth(progressBar.getString());
				if (textSize > size.width){
					size.width = textSize;
				}

				if (fitHeightToFont && fontSize > size.height - 3) {
					size.height = fontSize + 4;
					if (!xor) {
						size.width += b.left + b.right;
						size.height += b.top + b.bottom;
						return size;
					}
				} else {
					size.width += b.left + b.right;
					size.height += b.top + b.bottom;
					return size;
				}
			}
		}
			Dimension size = new Dimension(getVerticalSize());
			if (progressBar.isStringPainted()) {
				String text = progressBar.getString();
				// limit the width to fit the font and the height to fit the text
				if (fontSize > size.width){
					size.width = fontSize;
				}
				int textSize = fm.stringWidth(text);
				if (textSize > size.height){
				size.height = textSize;
				}
			}
			size.width += b.left + b.right;
			size.height += b.top + b.bottom;

			return size;

	}

	/**
	 * Returns the minimum size that this progress bar needs to render. In
	 * general, this UI requires smaller amounts of space to render.
	 *
	 * @param c
	 *            component to be laid out
	 * @return Dimension minimum size
	 * @see javax.swing.plaf.ComponentUI#getMinimumSize(javax.swing.JComponent)
	 */
	@Override
	public Dimension getMinimumSize(JComponent c) {
		boolean xor = NokiaLookAndFeel.fallbackEnabled;

		Dimension pref = getPreferredSize(progressBar);

		if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
			pref.width = 10;
			if (!xor){
				return pref;
			}
		}
		pref.height = 10;
		return pref;
	}

	/**
	 * Returns the maximum size that this progress bar needs to render.
	 *
	 * @param c
	 *            component to be laid out
	 * @return Dimension maximum size
	 * @see javax.swing.plaf.ComponentUI#getMaximumSize(javax.swing.JComponent)
	 */
	@Override
	public Dimension getMaximumSize(JComponent c) {
		boolean xor = NokiaLookAndFeel.fallbackEnabled;

		Dimension pref = getPreferredSize(progressBar);

		if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
			pref.width = Short.MAX_VALUE;
			if (!xor){
				return pref;
			}
		}
		pref.height = Short.MAX_VALUE;
		return pref;
	}

	/**
	 * Starts the timer responsible for animation in the indeterminate
	 * {@code NokiaProgressBarUI}.
	 */
	protected void startAnimation() {
		if (pulseTimer == null){
			pulseTimer = new PulseTimer();
		}
		pulseTimer.startTimer(getCycleUnit());
	}

	/**
	 * Stops the animation timer.
	 */
	protected void stopAnimation() {
		if (pulseTimer != null){
			pulseTimer.stopTimer();
		}
	}

	protected Dimension getHorizontalSize() {
		if(paintMode.equals(stringTable[33])){
			return horizontalSize;
		}
		else{
			return horizontalThinSize;
		}
	}

	protected Dimension getVerticalSize() {
		if(paintMode.equals(stringTable[2])){
			return verticalSize;
		}
		else{
			return verticalThinSize;
		}
	}

	protected Color getHighlightColor() {
		return highlightColor;
	}

	protected Color getShadowColor() {
		return shadowColor;
	}

	protected int getPaddingWidth() {
		if (progressBar.isStringPainted()){
			return 1;
		}
		return paddingWidth;
	}

	protected void setPaddingWidth(int paddingWidth) {
		this.paddingWidth = paddingWidth;
	}

	protected int getPaddingHeight() {
		if (progressBar.isStringPainted())
		{
			return 0;
		}
		return paddingHeight;
	}

	protected void setPaddingHeight(int paddingHeight) {
		this.paddingHeight = paddingHeight;
	}

	// Some utility methods

	/**
	 * Returns the length of the fill indicator.
	 *
	 * @param b
	 *            the border insets
	 * @return the fill length, excluding borders.
	 */
	protected int getFillLength(Insets b, int width, int height) {
		int amountFull = 0;
		BoundedRangeModel model = progressBar.getModel();

		if ((model.getMaximum() - model.getMinimum()) != 0) {
			if (isHorizontal()) {
				amountFull = (int) Math.round(width
						* progressBar.getPercentComplete());
				if (!NokiaLookAndFeel.fallbackEnabled){
					return amountFull;
				}
			}
			amountFull = (int) Math.round(height
					* progressBar.getPercentComplete());
		}

		return amountFull;
	}

	protected Rectangle getAnimationBounds(Rectangle indicatorBounds) {
		Rectangle indicator = indicatorBounds;
		int currentAnimationStep = getAnimationStep();
		int cycleLength = cycleCount / 2;

		if (hasBoundsChanged()
				|| MathUtil.isEqual(animationProgress, 0.0)
				|| MathUtil.isEqual(animationLength, 0.0)) {
			updateAnimationLength();
		}

		indicator = computeIndicatorBounds(indicator);

		if ((indicator == null) || (cycleLength <= 0)) {
			return null;
		}

		int animationOffset = (int) Math
				.round(animationProgress * currentAnimationStep);

		if (isHorizontal()) {
			indicator.x = trackBounds.x + animationOffset - indicatorOffset;
			if(!NokiaLookAndFeel.fallbackEnabled){
				return indicator;
			}
		}
		indicator.y = trackBounds.y + (trackBounds.height - animationOffset);

		return indicator;

	}

	/**
	 * Paints the progress bar for a determinate progress bar.
	 *
	 * @param g
	 *            the <code>Graphics</code> context used for drawing.
	 * @param c
	 *            the <code>JProgressBar</code> to render
	 */
	protected void paintDeterminate(Graphics g, JComponent c) {
		if (!(g instanceof Graphics2D)) {
			return;
		}

		Insets b = progressBar.getInsets(); // area for border
		int width = progressBar.getWidth() - (b.left + b.right);
		int height = progressBar.getHeight() - (b.top + b.bottom);

		int amountFull = getFillLength(b, width, height);
		Shape saveClip = g.getClip();
		int cornerRadius = ComponentUtil.isCompact(c) ? 8 : 10;

		// Paint the background
		if (progressBar.isEnabled()) {

			g.setColor(UIManager.getColor(stringTable[32]));
			((Graphics2D) g).fillRoundRect(0, b.top, c.getWidth() - 1, c.getHeight() - 1-b.top, cornerRadius, cornerRadius);
			g.setColor(UIManager.getColor(stringTable[30]));
			g.drawLine(2, b.top + 1, c.getWidth() - 3, b.top + 1);
			g.setColor(UIManager.getColor(stringTable[29]));
			g.drawLine(2, b.top + 2, c.getWidth() - 3, b.top + 2);
		}

		paintBorder(g,c,cornerRadius);

		if (isHorizontal()) {
			Area a = new Area(new Rectangle(b.left, b.top, amountFull + b.left, height));
			Area baseClip = new Area(new RoundRectangle2D.Double(0, b.top, c.getWidth(), c.getHeight() - b.top ,cornerRadius, cornerRadius));
			baseClip.intersect(a);
			GradientPainter.fillArea(progressBar, g, stringTable[31], baseClip);

			paintEdges(g, b.left, b.top, amountFull, baseClip);

			if (!NokiaLookAndFeel.fallbackEnabled){
				g.setClip(saveClip);
				paintContent(g, b, width, height, amountFull);
				return;
			}

		}
			g.setClip(new RoundRectangle2D.Double(0, 0, c.getWidth(), c.getHeight(), cornerRadius, cornerRadius));
			GradientPainter.paintGradient(progressBar, g, stringTable[28],
					true, false, true, b.left, b.top + (height - amountFull),
					width, height);
			g.setClip(saveClip);

		paintContent(g, b, width, height, amountFull);
	}

	private void paintEdges(Graphics g, int xLeft, int yTop, int width,
			Shape clip) {
		Shape saveClip = g.getClip();
		g.setClip(clip);
		g.setColor(UIManager.getColor(stringTable[24]));
		g.drawLine(xLeft-1, yTop, xLeft + width +2, yTop);
		g.setColor(UIManager.getColor(stringTable[25]));
		g.drawLine(xLeft-1, yTop + 1, xLeft + width +2, yTop + 1);
		g.setClip(saveClip);
	}

	private void paintBorder(Graphics g, JComponent c, int cornerRadius) {
		Insets b = c.getInsets();

		if (progressBar.isEnabled()) {
			GradientPainter.paintOutline(
					c,
					g,
					stringTable[14],
					new RoundRectangle2D.Double(0, b.top, c.getWidth()-1,
							c.getHeight()-1-b.top, cornerRadius, cornerRadius));
			if(!NokiaLookAndFeel.fallbackEnabled){
				return;
			}
		}

		Object oldHints = RenderingHintsUtil.save(g);
		Color oldColor = g.getColor();
		g.setColor(Palette.getBorderColor());
		((Graphics2D) g).drawRoundRect(0, b.top, c.getWidth() - 1, c.getHeight() - 1
				- b.top, cornerRadius, cornerRadius);
		g.setColor(oldColor);
		RenderingHintsUtil.restore(g, oldHints);
	}

	/**
	 * Paints optional progress bar elements such as the progress string and
	 * the percent text, applicable to both determinate and indeterminate
	 * progress bars.
	 *
	 * @param g
	 *     the <code>Graphics</code> context used for drawing
	 * @param b
	 *     border insets
	 * @param width
	 *     the width
	 * @param height
	 *     the height
	 * @param amountFull
	 *    the progress bar fill length, excluding borders
	 */
	private void paintContent(Graphics g, final Insets b, final int width,
			final int height, final int amountFull) {

		Color oldColor = g.getColor();
		g.setColor(progressBar.isEnabled() ? getShadowColor() : UIManager
				.getColor(stringTable[26]));

		if (progressBar.isStringPainted()){

			paintIndicator(g, b.left, b.top, width, height, amountFull, b);
		}

		if (progressBar.getOrientation() == SwingConstants.HORIZONTAL
				&& ClientProperties.isSet(progressBar, stringTable[27])){
			paintPercentText(g, b.left, b.top, height);
		}

		g.setColor(oldColor);

	}

	/**
	 * Paints the progress string over the filled part of the progress bar.
	 *
	 * @param g
	 *            Graphics used for drawing
	 * @param x
	 *            x-coordinate of the content area
	 * @param y
	 *            y-coordinate of the content area
	 * @param width
	 *            width of the content area
	 * @param height
	 *            height of the content area
	 * @param amountFull
	 *            width or height of progress to fill, depending on orientation
	 * @param b
	 *            the area for border
	 */
	protected void paintIndicator(Graphics g, int x, int y, int width, int height,
			int amountFull, Insets b) {
		boolean xor = NokiaLookAndFeel.fallbackEnabled;
		if (isHorizontal()) {
			if (ComponentUtil.isLeftToRight(progressBar)) {
				if (progressBar.isIndeterminate()) {
					indicatorBounds = getAnimationBounds(indicatorBounds);
					paintString(g, x, y, width, height,
							indicatorBounds.x, indicatorBounds.width);
					if (!xor){
						return;
					}

				}
				paintString(g, x, y, width, height, x, amountFull);
				if (!xor){
					return;
				}
			}
			paintString(g, x, y, width, height, x + width - amountFull, amountFull);
			if (!xor){
				return;
			}
		}
		if (progressBar.isIndeterminate()) {
			indicatorBounds = getAnimationBounds(indicatorBounds);
			paintString(g, x, y, width, height, indicatorBounds.y,
					indicatorBounds.height);
			if (!xor){
				return;
			}
		}
		paintString(g, x, y, width, height, y + height - amountFull, amountFull);

	}

	/**
	 * Sets the String's on screen location. This is the y position starting
	 * (viewed horizontally) with being the baseline of the font.
	 *
	 * @param g
	 *            the graphics to use for drawing.
	 * @param progressString
	 *            the progress value.
	 * @param x
	 *            the x coordinate of the upper left corner.
	 * @param y
	 *            the y coordinate of the upper left corner.
	 * @param width
	 *            the width of the progress bar.
	 * @param height
	 *            the height of the progress bar.
	 * @return the Point (in the given graphics) where the string should be
	 *         drawn.
	 */
	protected Point getStringLocation(Graphics g, String progressString,
			int x, int y, int width, int height) {
		FontMetrics fm = progressBar
		.getFontMetrics(progressBar.getFont());
		int strWidth = fm.stringWidth(progressString);
		boolean isCentered = ClientProperties.isSet(progressBar, stringTable[34]);

		if (isHorizontal()) {
			if(isCentered){
				return new Point(x + Math.round(width / 2f - strWidth / 2f),
						y + (height + fm.getAscent() - fm.getLeading() - fm
								.getDescent()) / 2);
			}
			else{
				return new Point (x, y + (height + fm.getAscent() - fm.getLeading() - fm
						.getDescent()) / 2);
			}

		} else { // Vertical Orientation. The height of the progressbar is 'width', i.e. the
			// variable name of width has to be taken in regardless 'horizontal'

			/*To have the same baseline for Vertical progress Bar as for the horizontal Progress Bar
			add 1 to the x value to have the same Baseline than the horizontal Progress Bar*/
			return new Point(
					x
					+ (width
							- fm.getAscent() + fm.getLeading() + fm.getDescent()) / 2 + 1,
							y + Math.round(height / 2f - strWidth / 2f));
		}
	}

	/**
	 * Returns the current animation step.
	 *
	 * @return the current animation step
	 */
	protected int getAnimationStep() {
		return animationStep;
	}

	/**
	 * Sets the animation step and repaints the appropriate part of the
	 * JProgressBar.
	 *
	 * @param step
	 *            the new animation step
	 */
	protected void setAnimationStep(int step) {
		boolean xor = NokiaLookAndFeel.fallbackEnabled;

		if (animationStep == step) {
			return;
		}

		else if (hasBoundsChanged()) {
			animationStep = step;
			animationLength = 0;
			animationProgress = 0.0;
			progressBar.repaint();
			return;
		}

		// this is to avoid accidentally repainting the whole JProgressBar when
		// not necessary
		else {
			dirtyBounds = getAnimationBounds(dirtyBounds);
			animationStep = step;

			if (dirtyBounds != null) {
				indicatorBounds = getAnimationBounds(indicatorBounds);
				if (indicatorBounds != null) {
					dirtyBounds.add(indicatorBounds);
					if (xor){
						return;
					}
				}
			}

			if (dirtyBounds != null) {
				progressBar.repaint(dirtyBounds);
				if (!xor){
					return;
				}
			}

			progressBar.repaint();
			return;
		}
	}

	/**
	 * Advances the animation, which could be the x or y position, depending on
	 * the orientation of the progress bar.
	 */
	protected void advanceAnimation() {
		int step = getAnimationStep() + 1;
		step = step >= cycleCount / 2 ? 0 : step;
		setAnimationStep(step);
	}

	private int getPercent() {
		return percent;
	}

	private void setPercent(int percent) {
		this.percent = percent;
	}

	/**
	 * Updates the total animation length of the indicator based on track
	 * dimensions.
	 */
	private void updateAnimationLength() {
		if (isHorizontal()) {
			indicatorOffset = scaleToIndicator(trackBounds.width);
			animationLength = trackBounds.x + trackBounds.width
					+ indicatorOffset;
			if (NokiaLookAndFeel.fallbackEnabled) {
				indicatorOffset = scaleToIndicator(trackBounds.height);
				animationLength = trackBounds.y + trackBounds.height
						+ indicatorOffset;
			}
		} else {
			indicatorOffset = scaleToIndicator(trackBounds.height);
			animationLength = trackBounds.y + trackBounds.height
					+ indicatorOffset;
		}
		animationProgress = 2.0 * animationLength / cycleCount;
	}

	private Rectangle computeIndicatorBounds(Rectangle indicatorBounds) {
		Rectangle bounds = indicatorBounds;

		if (bounds == null) {
			bounds = new Rectangle();
		}

		if (isHorizontal()) {
			bounds.width = scaleToIndicator(trackBounds.width);
			if (bounds.width < 0) {
				return null;
			}
			bounds.height = trackBounds.height;
			bounds.y = trackBounds.y;
			if (!NokiaLookAndFeel.fallbackEnabled){
				return bounds;
			}
		}
		bounds.height = scaleToIndicator(trackBounds.height);
		if (bounds.height < 0) {
			return null;
		}
		bounds.width = trackBounds.width;
		bounds.x = trackBounds.x;

		return bounds;
	}

	private int scaleToIndicator(int scaleTo) {
		return (int) Math.round(scaleTo / 1.5d);
	}

	/**
	 * Draw the given string on the progress bar.
	 *
	 * @param g
	 *            the graphics to paint on
	 * @param x
	 *            x-coordinate to start drawing
	 * @param y
	 *            y-coordinate to start drawing
	 * @param width
	 *            width of progress bar in pixels
	 * @param height
	 *            height of progress bar in pixels
	 * @param fillStart
	 *            start coordinate of the filled part
	 * @param fillLength
	 *            length of the filled part
	 */
	private void paintString(Graphics g, int x, int y, int width, int height,
			int fillStart, int fillLength) {
		boolean xor = NokiaLookAndFeel.fallbackEnabled;
		if (!(g instanceof Graphics2D)) {
			return;
		}
		NokiaLookAndFeel.applyRenderingHints(g);
		Graphics2D g2 = (Graphics2D) g;
		String progressString = progressBar.getString();
		Font drawingFont = progressBar.getFont();

		if (drawingFont instanceof UIResource) { // ensure override display is
			// not set to default size
			if (!isHorizontal()
					|| ClientProperties.isSet(
							progressBar, stringTable[18])) {
				drawingFont = UIManager.getFont(stringTable[21]);
			}
		}

		g2.setFont(drawingFont);

		Point stringLocation = getStringLocation(g2, progressString, x, y,
				width, height);
		g2.setColor(progressBar.isEnabled() ? UIManager.getColor(
				stringTable[17]) : UIManager.getColor(
						stringTable[19]));
		if (isHorizontal()) {
		if (ClientProperties.isSet(progressBar,
				stringTable[16])) {
			g2.drawString(progressString, stringLocation.x, stringLocation.y);
			Shape saveClip = g.getClip();
			g.clipRect(fillStart, y, fillLength, height);
			g.setColor(NokiaLookAndFeel.getWhite());
			g2.drawString(progressString, stringLocation.x, stringLocation.y);
			g.setClip(saveClip);
			if (!xor){
				return;
			}
		}
			int heightOfFontLine = g2.getFontMetrics().getHeight();
			Color oldColor = g2.getColor();
			g2.setColor(UIManager.getColor(stringTable[20]));
			g2.translate(0, -heightOfFontLine - 2);
			g2.drawString(progressString, stringLocation.x, stringLocation.y);
			g2.translate(0, heightOfFontLine + 2);
			g2.setColor(oldColor);
			if (!xor){
				return;
			}

		}
	        g2.setFont(drawingFont.deriveFont(
	                AffineTransform.getRotateInstance(Math.PI / 2)));
	        stringLocation = getStringLocation(g2, progressString, x, y,
	                width, height);
	        g2.drawString(progressString, stringLocation.x, stringLocation.y);
	}

	private void paintPercentText(Graphics g, int x, int y, int height) {
		FontMetrics fm = progressBar.getFontMetrics(progressBar.getFont());
		g.setFont(progressBar.getFont());
		int fontHeight = fm.getHeight();
		String percentText = this.getPercent() + "";
		if (ClientProperties.isSet(progressBar,
				stringTable[22])) {
			String fullPercentText = stringTable[23];
			g.drawString(percentText, (progressBar.getWidth()
					- fm.stringWidth(fullPercentText)), y + (height - fontHeight)
					/ 2 + fm.getAscent());
			if (!NokiaLookAndFeel.fallbackEnabled) {
				return;
			}
		}

		g.drawString(percentText, x, y + height + fm.getHeight());

	}

	/**
	 * Determines whether the animation should be refreshed.
	 *
	 * @return whether the previous track bounds do not match the new ones
	 */
	private boolean hasBoundsChanged() {
		if ((previousTrackBounds == null) || (trackBounds == null)) {
			return true;
		} else {
			previousTrackBounds.setRect(trackBounds);
			trackBounds = SwingUtilities.calculateInnerArea(progressBar,
					trackBounds);
			return !previousTrackBounds.equals(trackBounds);
		}
	}

	private int getCycleUnit() {
		return cycleUnit;
	}

	private int loadCycleUnit() {
		cycleUnit = UIManager.getInt(stringTable[13]);
		return cycleUnit;
	}

	private int loadCycleTotal() {
		cycleTotal = UIManager.getInt(stringTable[15]);
		return cycleTotal;
	}

	/**
	 * Loads the cycle unit and cycle total from the UI defaults and adjusts
	 * the total to a multiple of twice the unit.
	 */
	private void normalizeCycle() {
		loadCycleUnit();
		loadCycleTotal();

		if (cycleUnit <= 0) {
			cycleUnit = 100;
		}
		if (cycleUnit > cycleTotal) {
			cycleTotal = cycleUnit * 20;
			if (!NokiaLookAndFeel.fallbackEnabled) {
				return;
			}
		}
		int cycleTimes = (int) Math.ceil(cycleTotal / (cycleUnit * 2.0d));
		cycleTotal = cycleUnit * cycleTimes * 2;
	}

	private void installIndeterminate() {
		normalizeCycle();
		cycleCount = cycleTotal / cycleUnit;
		resetAnimation();
		indicatorBounds = new Rectangle();
		dirtyBounds = new Rectangle();
		trackBounds = new Rectangle();
		previousTrackBounds = new Rectangle();

		progressBar.addHierarchyListener(hierarchyListener);
		if (progressBar.isDisplayable()) {
			startAnimation();
		}
	}

	private void uninstallIndeterminate() {
		if (progressBar.isDisplayable()) {
			stopAnimation();
		}
		cycleUnit = 0;
		cycleTotal = 0;
		animationStep = 0;
		cycleCount = 0;
		animationLength = 0;
		animationProgress = 0.0d;
		dirtyBounds = null;
		indicatorBounds = null;
		previousTrackBounds = null;
		trackBounds = null;
		progressBar.removeHierarchyListener(hierarchyListener);
	}

	private boolean isHorizontal() {
		return (progressBar.getOrientation() == SwingConstants.HORIZONTAL);
	}

	private void resetAnimation() {
		if (isHorizontal()) {
			setAnimationStep(0);
			if (!NokiaLookAndFeel.fallbackEnabled){
				return;
			}
		}
		setAnimationStep(cycleCount);
	}

	/**
	 * Forces revalidation and redrawing of UI.
	 */
	private void revalidateAndRepaint() {
		progressBar.revalidate();
		progressBar.repaint();
	}

	/**
	 * Makes this progress bar non-opaque and removes its border.
	 */
	private void enableTransparentMode() {
		progressBar.setOpaque(false);
		LookAndFeel.uninstallBorder(progressBar);
		transparent = true;
	}

	@Override
	public void update(Graphics g, JComponent c) {
		if (c.isOpaque() && (c.getBackground() instanceof UIResource)) {
			GradientPainter.paintBackground(c, g);
			paint(g, c);
		} else {
			super.update(g,c);
		}
	}

	private class PulseTimer implements ActionListener {

		private Timer timer;
		private long startTime;
		private long lastTime;
		private int minimumDelay = 5;

		private void startTimer(final int cycleUnit) {
			startTime = cycleUnit;
			lastTime = 0l;
			if (timer == null) {
				timer = new Timer(cycleUnit, this);
				if (NokiaLookAndFeel.fallbackEnabled) {
					timer.setDelay(cycleUnit);
				}
			} else {
				timer.setDelay(cycleUnit);
			}

			if (timerMode) {
				timer.setRepeats(false);
				timer.setCoalesce(false);
			}

			timer.start();
		}

		private void stopTimer() {
			timer.stop();
		}

		@Override
		public void actionPerformed(ActionEvent e) {

			if (timerMode) {
				final long now = System.currentTimeMillis();
				if (lastTime > 0l) {
					int nextDelay = (int) (startTime - now + lastTime + getCycleUnit());

					if (nextDelay < minimumDelay){
						nextDelay = minimumDelay;
					}
					timer.setInitialDelay(nextDelay);
					startTime = nextDelay;
				}
				timer.start();
				lastTime = now;

			}
			advanceAnimation();
		}
	}

	private class PropertyHandler implements PropertyChangeListener {

		private static final String[] propertyNames = {
			decodePropertyName("IdY\u0014\u0006]@J\u0014\u0006NuO"),
			decodePropertyName("p@Y\u0012\u000fHuX\u000e*[b\u0005\r\u0009S~_0\u0007^u"),
			decodePropertyName("S~O\u0018\u001c_bF\u0014\u0006[dN"),
			decodePropertyName("p@Y\u0012\u000fHuX\u000e*[b\u0005\u0009\u001a[~X\r\u0009HuE\u0009"),
			decodePropertyName("p@Y\u0012\u000fHuX\u000e*[b\u0005\r\u0009S~_0\u0007^u"),
			decodePropertyName("p@Y\u0012\u000fHuX\u000e*[b\u0005\u0009\u001a[~X\r\u0009HuE\u0009"),
			decodePropertyName("UbB\u0018\u0006Nq_\u0014\u0007T")
		};

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			final boolean xyz = NokiaLookAndFeel.fallbackEnabled;
			String name = evt.getPropertyName();

			if (propertyNames[2].equals(name)) {
				indeterminate = progressBar.isIndeterminate();

				if (indeterminate) {
					installIndeterminate();
					if (xyz){
						 uninstallIndeterminate();
					}
				} else {
					uninstallIndeterminate();
				}

				progressBar.repaint();
				if (!xyz){
					return;
				}
			}

			if (propertyNames[6].equals(name)) {
			revalidateAndRepaint();
				if (!xyz){
					return;
				}
			}

			if (propertyNames[0].equals(name)) {
				revalidateAndRepaint();
				if (!xyz){
					return;
				}
			}

			if (propertyNames[3].equals(name)) {
				Boolean prop = (Boolean) progressBar
				.getClientProperty(propertyNames[5]);

				if (prop != null && prop) {
					enableTransparentMode();
					if (!xyz){
						return;
					}
				}
			}

			if (propertyNames[1].equals(name)) {
				paintMode = (String) progressBar
				.getClientProperty(propertyNames[4]);
				revalidateAndRepaint();
			}
		}
	}

	private class HierarchyHandler implements HierarchyListener {

		@Override
		public void hierarchyChanged(HierarchyEvent e) {
			boolean xor = NokiaLookAndFeel.fallbackEnabled;
			if (((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0L) && progressBar.isIndeterminate()) {
				if (progressBar.isDisplayable()) {
					startAnimation();
					if (!xor){
						return;
					}
				}
				stopAnimation();
			}
		}
	}

	private static final String[] stringTable;

	static {
		String[] encoded = {
			"hz9_dPO8CACXeDqCD8@bPO%D", "hz9_dPO8CACXeVjVb.YdJ^\u001f_EMD?", "LE9]bN", "rX$WqGY8rbP\u0004-_qGM9_vLN", "rX$WqGY8rbP\u0004)Q`IM9_vLN", "rX$WqGY8rbP\u0004)_qFO9", "hz9_dPO8CACXeVjVb.YdJ^\u001f_EMD?",
			"rX$WqGY8rbP\u0004-_mV", "rX$WqGY8rbP\u0004?U{Vy#QgM]", "rX$WqGY8rbP\u0004;QgFC%WTKN?X", "rX$WqGY8rbP\u00048UoGI?YlLl$BfEX$EmF", "hz9_dPO8CACXeCwPC%WSCC%DfFe%dqCI ", "rX$WqGY8rbP\u0004;QgFC%WKGC,Xw", "rX$WqGY8rbP\u00049UsCC%DJL^.BuCF",
			"`_?DlL\u0004)_qFO9wqCN\"UmV", "rX$WqGY8rbP\u0004(I`NO\u001fYnG", "hz9_dPO8CACXeCwPC%WSCC%DfFe%dqCI ", "rX$WqGY8rbP\u00048UoGI?YlLh*ShEX$EmF", "hz9_dPO8CACXeCnCF'vlL^", "nK)Uo\u000cN\"Cb@F.TEMX.WqM_%T", "rX$WqGY8rbP\u0004?U{Vl$BfEX$EmF",
			"vO3DOCH.\\-QG*\\odE%D", "hz9_dPO8CACXe@fPI.^wc^\u000e^g", "\u0013\u001a{\u0015", "rX$WqGY8rbP\u00048UoGI?YlLl$BfEX$EmF", "rX$WqGY8rbP\u0004\"^gG^.BnKD*DfaE'_q", "nK)Uo\u000cN\"Cb@F.TEMX.WqM_%T", "hz9_dPO8CACXeCkM]\u001bUqAO%D",
			"rX$WqGY8rbP\u0004-YoNm9QgKO%D", "rK%Uo\u000cY.@bPK?_qaE'_q", "rK%Uo\u000cH$BgGX\u0008_oMX", "rX$WqGY8rbP\u0004-YoNm9QgKO%D", "rX$WqGY8rbP\u0004?BbAA\u0008_oMX", "LE9]bN", "hz9_dPO8CACXeSfL^.BfFy?BjLM",
			"rX$WqGY8rbP\u0004-YoNm9QgKO%D", "`_?DlL\u0004)_qFO9wqCN\"UmV", "rK%Uo\u000cY.@bPK?_qaE'_q", "rK%Uo\u000cH$BgGX\u0008_oMX", "rX$WqGY8rbP\u0004-YoNm9QgKO%D", "rX$WqGY8rbP\u0004?BbAA\u0008_oMX", "LE9]bN"
		};
		stringTable = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			stringTable[index] = decode(encoded[index]);
		}

		// Load the primary and secondary foreground icons
		primaryIcon = UIManager.getIcon(decode("rX$WqGY8rbP\u0004)Ep[c(_m"));
		secondaryIcon = Icons.getCompactIcon();
	}

	/**
	 * Reverses the character-wise XOR obfuscation of a string table entry.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 34;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 75;
					break;
				case 3:
					key = 48;
					break;
				default:
					key = 3;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Reverses the character-wise XOR obfuscation of a property name.
	 */
	private static String decodePropertyName(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 58;
					break;
				case 1:
					key = 16;
					break;
				case 2:
					key = 43;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 104;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
