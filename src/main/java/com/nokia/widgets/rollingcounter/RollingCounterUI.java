package com.nokia.widgets.rollingcounter;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.painters.SineWaveFilter;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.util.ImageUtils;
import com.nokia.widgets.util.PlatformUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.plaf.ComponentUI;

public class RollingCounterUI<T extends Number> extends ComponentUI implements ActionListener, PropertyChangeListener {
	private int tickStep;
	private static final Color outlineColor;
	private RollingCounter<T> counter;
	private static ArrowIcon topPointer;
	private static ArrowIcon bottomPointer;
	private static Color baseColor;
	private Timer animationTimer;
	private int animatedPosition;
	private BufferedImage digitBuffer;
	private BufferedImage frameBuffer;
	private SineWaveFilter fadePainter;
	private Color[] edgeFadeColors;
	private Color[] dimFadeColors;
	private int lastBufferHeight;
	private double lastTickTime;
	private static final String[] stringTable;

	static {
		String[] encoded = { "8C\u0019y\u0003 G", "<I\u0018~", "&B\u0018g>:C\u0019d\u000b'", "8K\u000fy\u0003 G", "1C\u001a}\u000b1o\u0013w\u000b&", "1C\u001a}\u000b1o\u0013w\u000b&", "#K\u001be\u000b" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decodeString(encoded[index]);
		}
		stringTable = decoded;
		outlineColor = Color.decode(decodeString("v\u00136Q[\u0017\u0012"));
		topPointer = new ArrowIcon(10, 5, new Color(0, 0, 200, 50));
		bottomPointer = new ArrowIcon(10, 5, new Color(0, 0, 200, 50), 1);
		baseColor = new Color(18, 65, 145);
	}

	// XORs each character with a five-element repeating key.
	private static String decodeString(String encoded) {
		int[] key = { 85, 42, 119, 16, 110 };
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			chars[pos] = (char) (chars[pos] ^ key[pos % 5]);
		}
		return new String(chars).intern();
	}

	public RollingCounterUI() {
		this.tickStep = 3;
		this.animationTimer = new Timer(6, this);
		this.animatedPosition = -1;
		this.edgeFadeColors = new Color[] { LafUtil.withAlpha(baseColor, 18), LafUtil.withAlpha(baseColor, 255) };
		this.dimFadeColors = new Color[] { LafUtil.withAlpha(baseColor, 60), LafUtil.withAlpha(baseColor, 0) };
	}

	@Override
	public void installUI(JComponent component) {
		this.counter = (RollingCounter) component;
		this.animationTimer.setRepeats(true);
		super.installUI(component);
		this.counter.addPropertyChangeListener(this);
	}

	@Override
	public void uninstallUI(JComponent component) {
		super.uninstallUI(component);
		this.animationTimer.stop();
		this.counter.removePropertyChangeListener(this);
		this.counter = null;
	}

	@Override
	public void paint(Graphics graphics, JComponent component) {
		LafUtil.setupRendering(graphics);
		Insets insets = component.getInsets();
		int width = this.counter.getWidth() - (insets.left + insets.right);
		int height = this.counter.getHeight() - (insets.top + insets.bottom);
		graphics.setColor(this.counter.getBackground());
		byte arc = 20;
		graphics.fillRoundRect(insets.left, insets.top, width, height, arc, arc);
		this.paintDigits(graphics, insets.top, insets.left, width, height);
		this.paintFrame(graphics, insets, width, height);
	}

	private void paintFrame(Graphics graphics, Insets insets, int width, int height) {
		if (this.frameBuffer == null || this.frameBuffer.getWidth() != width || this.frameBuffer.getHeight() != height) {
			this.frameBuffer = ImageUtils.createCompatibleImage(width, height);
			Graphics2D frameGraphics = this.frameBuffer.createGraphics();
			LafUtil.setupRendering(frameGraphics);
			if (this.counter.isDimmedEdges()) {
				this.paintEdgeFades(frameGraphics, this.dimFadeColors, width + 1, height + 1);
			}

			frameGraphics.setColor(outlineColor);
			byte arc = 20;
			frameGraphics.drawRoundRect(0, 0, width - 1, height - 1, arc, arc);
			if (this.counter.isShowPointer()) {
				this.paintPointers(frameGraphics, width, height);
			}

			frameGraphics.dispose();
		}

		graphics.drawImage(this.frameBuffer, insets.left, insets.top, null);
	}

	private void paintPointers(Graphics2D graphics, int width, int height) {
		topPointer.paintIcon(this.counter, graphics, width / 2 - topPointer.getIconWidth() / 2, -2);
		bottomPointer.paintIcon(this.counter, graphics, width / 2 - topPointer.getIconWidth() / 2, height - topPointer.getIconHeight() + 1);
	}

	private void paintDigits(Graphics graphics, int top, int left, int width, int height) {
		boolean skip = RollingCounter.skipCheck;
		int plateau = (int) (0.33D * (double) width);
		LafUtil.setupTextRendering(graphics);
		NokiaLookAndFeel.applyRenderingHints(graphics);
		graphics.setColor(this.counter.getForeground());
		Font font = this.counter.getFont();
		graphics.setFont(font);
		double amplitude = 0.5D * (double) (width - plateau);
		int bufferWidth = this.counter.isCircleProjection() ? (int) ((double) plateau + Math.PI * amplitude) : width;
		Graphics2D bufferGraphics;
		if (this.needsNewBuffer(height, bufferWidth)) {
			this.digitBuffer = ImageUtils.createCompatibleImage(bufferWidth, height);
			bufferGraphics = this.digitBuffer.createGraphics();
		} else {
			bufferGraphics = this.digitBuffer.createGraphics();
			Composite composite = bufferGraphics.getComposite();
			bufferGraphics.setComposite(AlphaComposite.Clear);
			bufferGraphics.fillRect(0, 0, this.digitBuffer.getWidth(), this.digitBuffer.getHeight());
			bufferGraphics.setComposite(composite);
		}

		Insets insets = this.counter.getInsets();
		bufferGraphics.setFont(font);
		bufferGraphics.setColor(this.counter.getForeground());
		int baseline = insets.top + this.counter.getInnerMargin() + font.getSize() - 2;
		FontMetrics metrics = bufferGraphics.getFontMetrics();
		int center = this.animationTimer.isRunning() ? this.animatedPosition : this.positionOf(this.counter.getValue().doubleValue());
		int leftEdge = center - bufferWidth / 2;
		int rightEdge = center + bufferWidth / 2;
		NokiaLookAndFeel.applyRenderingHints(bufferGraphics);
		LafUtil.setupTextRendering(bufferGraphics);
		bufferGraphics.translate(-(double) center + (double) bufferWidth / 2.0D, 0.0D);
		int firstIndex = Math.max(0, this.digitIndexOf(leftEdge) - 1);
		int lastIndex = this.digitIndexOf(rightEdge) + 1;
		double minimum = this.counter.getMinimum().doubleValue();
		double increment = this.counter.getIncrement().doubleValue();
		int spacing = this.counter.getStepSpacing();
		double stepValue = minimum + (double) firstIndex * increment;
		boolean paintLabels = this.counter.isPaintLabels();
		int index = firstIndex;
		boolean checkBounds = !skip;

		while (!checkBounds || index <= lastIndex) {
			int x = (index + 1) * spacing;
			if (paintLabels) {
				String label = this.counter.formatValue(stepValue);
				bufferGraphics.drawString(label, (int) ((double) x - metrics.getStringBounds(label, bufferGraphics).getWidth() / 2.0D), baseline);
			}

			Icon icon = this.counter.iconFor(stepValue);
			if (icon != null) {
				int iconY;
				if (paintLabels) {
					iconY = baseline + 6;
				} else {
					iconY = height / 2 - icon.getIconHeight() / 2;
				}

				icon.paintIcon(this.counter, bufferGraphics, x - icon.getIconWidth() / 2, iconY);
			}

			stepValue += increment;
			index++;
			checkBounds = true;
		}

		bufferGraphics.translate(center - bufferWidth / 2, 0);
		LafUtil.setupRendering(bufferGraphics);
		bufferGraphics.setComposite(AlphaComposite.DstIn);
		if (this.counter.isDimmedEdges()) {
			this.paintEdgeFades(bufferGraphics, this.edgeFadeColors, bufferWidth, height);
		}

		this.digitBuffer.flush();
		bufferGraphics.dispose();
		if (this.counter.isCircleProjection()) {
			if (this.fadePainter == null || !PlatformUtil.nearlyEquals(amplitude, this.fadePainter.getAmplitude(), 0.01D) || !PlatformUtil.nearlyEquals(plateau, this.fadePainter.getPlateau(), 0.01D) || this.digitBuffer.getHeight() != this.lastBufferHeight) {
				this.fadePainter = new SineWaveFilter(amplitude, plateau);
				this.lastBufferHeight = this.digitBuffer.getHeight();
			}

			((Graphics2D) graphics).drawImage(this.digitBuffer, this.fadePainter, left, top);
			if (!skip) {
				return;
			}
		}

		graphics.drawImage(this.digitBuffer, left, top, null);
	}

	private boolean needsNewBuffer(int height, int width) {
		return this.digitBuffer == null || this.digitBuffer.getWidth() != width || this.digitBuffer.getHeight() != height;
	}

	private int positionOf(double value) {
		double increment = this.counter.getIncrement().doubleValue();
		double minimum = this.counter.getMinimum().doubleValue();
		double maximum = this.counter.getMaximum().doubleValue();
		int spacing = this.counter.getStepSpacing();
		return spacing + (int) (((int) (Math.floor((maximum - minimum) / increment) + 1.0D) - 1) * spacing / (maximum - minimum) * (value - minimum));
	}

	private int digitIndexOf(double position) {
		return (int) Math.floor(position / (double) this.counter.getStepSpacing());
	}

	private void paintEdgeFades(Graphics graphics, Color[] colors, int width, int height) {
		int fadeWidth = width / 3;
		Shape leftShape = LafUtil.createRoundedShape(this.counter, 0, 0, fadeWidth, height, 22, 3, false);
		Shape rightShape = LafUtil.createRoundedShape(this.counter, width - fadeWidth - 1, 0, fadeWidth + 1, height, 22, 7, false);
		GradientPainter.fillShapeHorizontalGradient(this.counter, graphics, colors, leftShape);
		GradientPainter.fillShapeHorizontalGradient(this.counter, graphics, new Color[] { colors[1], colors[0] }, rightShape);
	}

	@Override
	public Dimension getPreferredSize(JComponent component) {
		Font font = this.counter.getFont();
		int height = 2 * this.counter.getInnerMargin();
		if (this.counter.isPaintLabels()) {
			height += font.getSize();
		}

		Icon icon = this.counter.iconFor(this.counter.getMinimum().doubleValue());
		if (icon != null) {
			height += icon.getIconHeight() + 2;
		}

		int width = 2 * this.counter.getStepSpacing();
		Insets insets = component.getInsets();
		if (insets != null) {
			width += insets.left + insets.right;
			height += insets.top + insets.bottom;
		}

		return new Dimension(width, height);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		boolean skip = RollingCounter.skipCheck;
		Number value = this.counter.getValue();
		if (this.tickStep > 0) {
			if (this.animatedPosition + this.tickStep < this.positionOf(value.doubleValue())) {
				this.animatedPosition += this.tickStep;
				if (!skip) {
					this.counter.repaint();
					return;
				}
			}

			this.animationTimer.stop();
			if (!skip) {
				this.counter.repaint();
				return;
			}
		}

		if (this.counter.isAnimateBackwardRolling()) {
			if (this.animatedPosition + this.tickStep > this.positionOf(value.doubleValue())) {
				this.animatedPosition += this.tickStep;
				if (skip) {
					this.animationTimer.stop();
				}
			} else {
				this.animationTimer.stop();
			}
		}

		this.counter.repaint();
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (stringTable[6].equals(event.getPropertyName())) {
			this.animatedPosition = this.positionOf(((Number) event.getOldValue()).doubleValue());
			int target = this.positionOf(((Number) event.getNewValue()).doubleValue());
			int distance;
			if (this.counter.isAnimateBackwardRolling()) {
				distance = target - this.animatedPosition;
			} else {
				distance = Math.abs(target - this.animatedPosition);
			}

			double fixedStep;
			if (distance >= 0) {
				fixedStep = Math.max(3.0D, (double) distance / 40.0D);
			} else {
				fixedStep = Math.min(-3.0D, (double) distance / 40.0D);
			}

			this.tickStep = (int) (this.counter.isInterpolateRollingSpeed() && distance / 3 != 0 ? (double) (distance / 3) : fixedStep);
			long now = System.currentTimeMillis();
			double elapsed = now - this.lastTickTime;
			if (this.counter.isInterpolateRollingSpeed() && this.lastTickTime > 0) {
				this.animationTimer.setDelay((int) (elapsed / 3.0D));
			}

			this.lastTickTime = (double) now;
			this.animationTimer.restart();
		}

		if (stringTable[3].equals(event.getPropertyName()) || stringTable[5].equals(event.getPropertyName()) || stringTable[0].equals(event.getPropertyName()) || stringTable[1].equals(event.getPropertyName())) {
			this.fadePainter = null;
			if (stringTable[4].equals(event.getPropertyName())) {
				this.digitBuffer = null;
				this.frameBuffer = null;
			}

			this.counter.revalidate();
			this.counter.repaint();
		}

		if (stringTable[2].equals(event.getPropertyName())) {
			this.frameBuffer = null;
			this.counter.revalidate();
			this.counter.repaint();
		}

	}
}
