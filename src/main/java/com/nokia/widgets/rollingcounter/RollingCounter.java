package com.nokia.widgets.rollingcounter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.text.InternationalFormatter;
import javax.swing.text.NumberFormatter;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.numberrangemodel.NumberRangeModel;

public class RollingCounter<T extends Number> extends JComponent {
	private NumberRangeModel<T> model;
	private InternationalFormatter valueFormatter;
	private int stepSpacing;
	private Number increment;
	private Icon icon;
	private boolean interpolateRollingSpeed;
	private boolean paintLabels;
	private boolean showPointer;
	private boolean wrapOnOverflow;
	private int innerMargin;
	private boolean circleProjection;
	private boolean dimmedEdges;
	private boolean animateBackwardRolling;
	public static boolean skipCheck;
	private static final String[] stringTable;

	static {
		String[] encoded = { "{\u0012sW\\c\u0016", "\u007f\u0018rP", "f\u001atPEZ\u001a\u007f[]e", "{\u001aeW\\c\u0016", "r\u0012pSTr>yYTe", "`\u001aqKT", "u\u0012o]]s+oQ[s\u0018iW^x", "e\u0013rIay\u0012sJTd", "D\u0014qRXx\u001c^QDx\u000fxL\u001fp\u0014sJ" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decodeString(encoded[index]);
		}
		stringTable = decoded;
	}

	// XORs each character with a five-element repeating key.
	private static String decodeString(String encoded) {
		int[] key = { 22, 123, 29, 62, 49 };
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			chars[pos] = (char) (chars[pos] ^ key[pos % 5]);
		}
		return new String(chars).intern();
	}

	public RollingCounter(NumberRangeModel<T> model, Number increment) {
		super();
		this.valueFormatter = createDefaultFormatter();
		this.stepSpacing = 100;
		this.icon = null;
		this.interpolateRollingSpeed = true;
		this.paintLabels = true;
		this.showPointer = true;
		this.wrapOnOverflow = true;
		this.innerMargin = 16;
		this.circleProjection = true;
		this.dimmedEdges = true;
		this.animateBackwardRolling = false;
		boolean skip = skipCheck;
		this.model = model;
		this.increment = increment;
		this.setFont(UIManager.getFont(stringTable[8]).deriveFont(22.0F));
		this.setBackground(Color.WHITE);
		this.setBorder(new RollingCounter.RollingBorder());
		this.updateUI();
		if (LafUtil.checkFlag) {
			skipCheck = !skip;
		}

	}

	@Override
	public void updateUI() {
		this.setUI(new RollingCounterUI<>());
	}

	public RollingCounterUI getRollingUI() {
		return (RollingCounterUI) this.ui;
	}

	public boolean isCircleProjection() {
		return this.circleProjection;
	}

	public void setCircleProjection(boolean circleProjection) {
		boolean oldValue = this.circleProjection;
		this.circleProjection = circleProjection;
		this.firePropertyChange(stringTable[6], oldValue, this.circleProjection);
	}

	public boolean isDimmedEdges() {
		return this.dimmedEdges;
	}

	public void setWrapOnOverflow(boolean wrapOnOverflow) {
		this.wrapOnOverflow = wrapOnOverflow;
	}

	public void setDimmedEdges(boolean dimmedEdges) {
		boolean oldValue = this.dimmedEdges;
		this.dimmedEdges = dimmedEdges;
		this.firePropertyChange(stringTable[4], oldValue, this.dimmedEdges);
	}

	public void setPaintLabels(boolean paintLabels) {
		boolean oldValue = this.paintLabels;
		this.paintLabels = paintLabels;
		this.firePropertyChange(stringTable[2], oldValue, this.paintLabels);
	}

	public boolean isPaintLabels() {
		return this.paintLabels;
	}

	public void setShowPointer(boolean showPointer) {
		boolean oldValue = this.showPointer;
		this.showPointer = showPointer;
		this.firePropertyChange(stringTable[7], oldValue, this.showPointer);
	}

	public boolean isShowPointer() {
		return this.showPointer;
	}

	public void setInterpolateRollingSpeed(boolean interpolateRollingSpeed) {
		this.interpolateRollingSpeed = interpolateRollingSpeed;
	}

	public boolean isInterpolateRollingSpeed() {
		return this.interpolateRollingSpeed;
	}

	public void setIcon(Icon icon) {
		Icon oldIcon = this.icon;
		this.icon = icon;
		this.firePropertyChange(stringTable[1], oldIcon, this.icon);
	}

	public Icon getIcon() {
		return this.icon;
	}

	public Icon iconFor(double value) {
		return this.getIcon();
	}

	public void setStepSpacing(int stepSpacing) {
		this.stepSpacing = stepSpacing;
	}

	public int getStepSpacing() {
		return this.stepSpacing;
	}

	public void setValueFormatter(InternationalFormatter valueFormatter) {
		this.valueFormatter = valueFormatter;
	}

	public void setValue(T value) {
		Number oldValue = this.model.getValue();
		Number newValue = this.wrapValue(value);
		((NumberRangeModel) this.model).setValue(newValue);
		this.firePropertyChange(stringTable[5], oldValue, newValue);
	}

	private T wrapValue(T value) {
		double raw = value.doubleValue();
		double maximum = this.model.getMaximum().doubleValue();
		if (this.wrapOnOverflow && raw > maximum) {
			double minimum = this.model.getMinimum().doubleValue();
			double range = maximum - minimum;
			raw -= Math.floor((raw - minimum) / range) * range;
			if (value instanceof Integer) {
				value = (T) Integer.valueOf((int) raw);
			} else if (value instanceof Long) {
				value = (T) Long.valueOf((long) raw);
			} else if (value instanceof Float) {
				value = (T) Float.valueOf((float) raw);
			} else {
				value = (T) Double.valueOf(raw);
			}
		}

		return value;
	}

	public void setAnimateBackwardRolling(boolean animateBackwardRolling) {
		this.animateBackwardRolling = animateBackwardRolling;
	}

	public boolean isAnimateBackwardRolling() {
		return this.animateBackwardRolling;
	}

	public String formatValue(double value) {
		if (this.valueFormatter == null) {
			return String.valueOf(value);
		}
		try {
			return this.valueFormatter.valueToString(value);
		} catch (ParseException e) {
			return String.valueOf(value);
		}
	}

	public T getValue() {
		return this.getModel().getValue();
	}

	private NumberRangeModel<T> getModel() {
		return this.model;
	}

	private static NumberFormatter createDefaultFormatter() {
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(0);
		format.setGroupingUsed(false);
		return new NumberFormatter(format);
	}

	public Number getIncrement() {
		return this.increment;
	}

	public T getMinimum() {
		return this.getModel().getMinimum();
	}

	public void setMinimum(T minimum) {
		Number oldValue = this.getModel().getMinimum();
		this.getModel().setMinimum(minimum);
		this.firePropertyChange(stringTable[0], oldValue, minimum);
	}

	public Number getMaximum() {
		return this.getModel().getMaximum();
	}

	public void setInnerMargin(int innerMargin) {
		int oldValue = this.innerMargin;
		this.innerMargin = innerMargin;
		if (oldValue != innerMargin) {
			this.revalidate();
			this.repaint();
		}

	}

	public int getInnerMargin() {
		return this.innerMargin;
	}

	public void setMaximum(T maximum) {
		Number oldValue = this.getModel().getMaximum();
		this.getModel().setMaximum(maximum);
		this.firePropertyChange(stringTable[3], oldValue, maximum);
	}

	private static class RollingBorder extends AbstractBorder {
		private static Color[] colors;

		static {
			colors = new Color[] { LafUtil.withAlpha(Color.BLACK, 4), LafUtil.withAlpha(Color.BLACK, 5), LafUtil.withAlpha(Color.BLACK, 5), LafUtil.withAlpha(Color.BLACK, 3) };
		}

		@Override
		public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
			boolean skip = RollingCounter.skipCheck;
			graphics.setColor(colors[0]);
			int inset = 50;
			graphics.drawLine(x + inset, height - 3, width - inset, height - 3);
			graphics.setColor(colors[1]);
			inset = 22;
			graphics.drawLine(x + inset, height - 3, width - inset, height - 3);
			graphics.setColor(colors[2]);
			inset = 31;
			graphics.drawLine(x + inset, height - 2, width - inset, height - 2);
			graphics.setColor(colors[3]);
			inset = 36;
			graphics.drawLine(x + inset, height - 1, width - inset, height - 1);
			if (skip) {
				LafUtil.checkFlag = !LafUtil.checkFlag;
			}

		}

		@Override
		public Insets getBorderInsets(Component component, Insets insets) {
			insets.top = 0;
			insets.left = 0;
			insets.right = 0;
			insets.bottom = 3;
			return insets;
		}

		@Override
		public Insets getBorderInsets(Component component) {
			return this.getBorderInsets(component, new Insets(0, 0, 0, 0));
		}

	}
}
