package com.nokia.widgets.speedometer;

import java.awt.Color;
import java.awt.Font;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.text.InternationalFormatter;
import javax.swing.text.NumberFormatter;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.numberrangemodel.NumberRangeModel;

/**
 * Speedometer is a component similar to the control found on dashboards in automobiles.
 */
public class Speedometer<T extends Number> extends JComponent {

    private boolean paintLabels = true;

    private NumberRangeModel<T> model = null;

    private T tickSpacing;

    private int radius = 160;
    private Color pointerColor = Color.RED;
    private boolean paintMajorTicks = true;
    private int majorTickSpacing = 20;
    private boolean paintMinorTicks = true;
    private T minorTickSpacing;
    private int tickLabelCount = 10;
    private String text = ""; // NOI18N
    private boolean valueDisplayed = true;

    private InternationalFormatter valueFormatter = createFormatter(1, 1);
    private InternationalFormatter tickLabelFormatter = createFormatter(1, 0);
    private int innerMargin = 20;
    private double minAngle = -3.7699111843077517;
    private double maxAngle = 0.6283185307179586;
    private boolean showOuterGlow = true;
    private Font currentValueFont = UIManager.getFont(strings[14]).deriveFont(Font.BOLD, 38);
    private Font textFont = UIManager.getFont(strings[15]).deriveFont(Font.BOLD, 17);
    private static final String[] strings;

    static {
        String[] y = new String[25];
        int i = 0;
        String s = "ebw\u001b1Xbt\u001a7Aj}\u001e6"; //NOI18N
        int x = -1;
        char[] chz = null;
        int j = 0;
        char c = 0;
        decode:
        do {
            final int m = x;
            chz = s.toCharArray();
            j = 0;
            // Each entry is decoded with a repeating five-value XOR key.
            do {
                c = chz[j];
                switch (j % 5) {
                    case 0:
                        c ^= 21;
                        break;
                    case 1:
                        c ^= 3;
                        break;
                    case 2:
                        c ^= 30;
                        break;
                    case 3:
                        c ^= 117;
                        break;
                    default:
                        c ^= 69;
                        break;
                }
                chz[j] = c;
                j++;
            } while (chz.length > j);
            y[i] = (new String(chz)).intern();
            switch (m) {
                default:
                    i = 1;
                    s = "aff\u0001";
                    x = 0;
                    break;
                case 0:
                    i = 2;
                    s = "|mp\u00107Xbl\u0012,{";
                    x = 1;
                    break;
                case 1:
                    i = 3;
                    s = "aff\u0001\u0003zmj";
                    x = 2;
                    break;
                case 2:
                    i = 4;
                    s = "aj}\u001e\u0016eb}\u001c+r";
                    x = 3;
                    break;
                case 3:
                    i = 5;
                    s = "xbf4+ro{";
                    x = 4;
                    break;
                case 4:
                    i = 6;
                    s = "xjp\u001a7Aj}\u001e\u0016eb}\u001c+r";
                    x = 5;
                    break;
                case 5:
                    i = 7;
                    s = "cbr\u0000 Sll\u0018$aw{\u0007";
                    x = 6;
                    break;
                case 6:
                    i = 8;
                    s = "xjp4+ro{";
                    x = 7;
                    break;
                case 7:
                    i = 9;
                    s = "ebw\u001b1Xjp\u001a7Aj}\u001e6";
                    x = 8;
                    break;
                case 8:
                    i = 10;
                    s = "gbz\u001c0f";
                    x = 9;
                    break;
                case 9:
                    i = 11;
                    s = "xbf\u001c(`n";
                    x = 10;
                    break;
                case 10:
                    i = 12;
                    s = "cbr\u0000 Qjm\u0005)tz{\u0011";
                    x = 11;
                    break;
                case 11:
                    i = 13;
                    s = "Fs{\u0010!zn{\u0001 g-x\u001a+a";
                    x = 12;
                    break;
                case 12:
                    i = 14;
                    s = "Fs{\u0010!zn{\u0001 g-h\u0014)`fX\u001a+a";
                    x = 13;
                    break;
                case 13:
                    i = 15;
                    s = "Fs{\u0010!zn{\u0001 g-j\u001c1yfX\u001a+a";
                    x = 14;
                    break;
                case 14:
                    i = 16;
                    s = "T`}\u00106fj|\u0019 Cbr\u0000 ";
                    x = 15;
                    break;
                case 15:
                    i = 17;
                    s = "cbr\u0000 ";
                    x = 16;
                    break;
                case 16:
                    i = 18;
                    s = "elw\u001b1pq]\u001a)zq";
                    x = 17;
                    break;
                case 17:
                    i = 19;
                    s = "fkq\u0002\n`w{\u0007\u0002yli";
                    x = 18;
                    break;
                case 18:
                    i = 20;
                    s = "vvl\u0007 {wH\u0014)`fX\u001a+a";
                    x = 19;
                    break;
                case 19:
                    i = 21;
                    s = "aj}\u001e\tta{\u0019\u0003zqs\u00141afl";
                    x = 20;
                    break;
                case 20:
                    i = 22;
                    s = "xlz\u0010)";
                    x = 21;
                    break;
                case 21:
                    i = 23;
                    s = "ebw\u001b1Yb|\u0010)f";
                    x = 22;
                    break;
                case 22:
                    i = 24;
                    s = "xjp\u001c(`n";
                    x = 23;
                    break;
                case 23:
                    break decode;
            }
        } while (true);
        strings = y;
    }

    public Speedometer(T value, T max) {
        this(new NumberRange<T>(value, max));
    }

    public Speedometer(T value, T min, T max) {
        this(new NumberRange<T>(value, min, max));
    }

    public Speedometer(NumberRangeModel<T> model) {
        super();
        boolean b = SpeedometerUI.flag;
        updateUI();
        setForeground(Color.WHITE);
        setBackground(Color.BLACK);
        setBorder(BorderFactory.createEmptyBorder(24, 24, 24, 24));
        setFont(UIManager.getFont(strings[13]).deriveFont(Font.BOLD).deriveFont(18f));
        // --
        this.model = model;
        if (this.model.getValue() instanceof Integer) {
            valueFormatter = Speedometer.createDefaultFormatter();
        }
        if (b) LafUtil.flag = !LafUtil.flag;
    }

    public Speedometer() {
        this(new NumberRange(0d, 0d, 100d));
    }

    @Override
    public void updateUI() {
        setUI(new SpeedometerUI<T>());
    }

    public SpeedometerUI getGaugeUI() {
        return (SpeedometerUI) ui;
    }

    /**
     * Sets whether an outer glow effect is shown.
     */
    public void setShowOuterGlow(boolean showOuterGlow) {
        boolean old = this.showOuterGlow;
        this.showOuterGlow = showOuterGlow;
        firePropertyChange(strings[19], old, this.showOuterGlow);
    }

    public boolean isShowOuterGlow() {
        return showOuterGlow;
    }

    /**
     * Speedometers circular radius in pixels. default is 160.
     */
    public void setRadius(int radius) {
        int old = this.radius;
        this.radius = radius;
        firePropertyChange(strings[10], old, this.radius);
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Are tick-labels going to be painted on gauge face or not.
     */
    public boolean isPaintLabels() {
        return paintLabels;
    }

    /**
     * Returns the speedometers values range model.
     */
    public NumberRangeModel<T> getModel() {
        return model;
    }

    /**
     *
     * @param value
     * @return gauge value formatted into string by using this Speedometers valueFormatter
     */
    public String formatValue(double value) {
        try {
            if (valueFormatter == null) {
                return "" + value; //NOI18N
            }
            return valueFormatter.valueToString(value);
        } catch (ParseException ex) {
            return "" + value; //NOI18N
        }

    }

    /**
     *
     * @param value
     * @return tick-value formatted into string by using this Speedometers tickLabelFormatter
     */
    public String formatTickLabel(double value) {
        try {
            if (tickLabelFormatter == null) {
                return formatValue(value);
            }
            return tickLabelFormatter.valueToString(value);
        } catch (ParseException ex) {
            return "" + value; //NOI18N
        }
    }

    /**
     * SpeedometerValue range model that holds the displayable range of this Speedometer
     * and its current value.
     */
    public void setModel(NumberRangeModel<T> model) {
        NumberRangeModel<T> old = this.model;
        this.model = model;
        firePropertyChange(strings[22], old, this.model);
    }

    public T getValue() {
        return getModel().getValue();
    }

    /**
     * Sets the current speedometers value. This value has to be withing the range defined by
     * minimum and maximum.
     */
    public void setValue(T value) {
        NumberRangeModel<T> m = getModel();
        T old = m.getValue();
        if (!value.equals(old)) {
            m.setValue(value);
            if (accessibleContext != null) {
                accessibleContext.firePropertyChange(strings[16], old, m.getValue());
            }
            firePropertyChange(strings[17], old, value);
        }
    }

    /**
     * Gets the minimum value of displayable range.
     * @return the speedometers minValue
     */
    public Number getMinimum() {
        return getModel().getMinimum();
    }

    /**
     * Sets the speedometers minimum value.
     */
    public void setMinimum(T minimum) {
        Number old = getModel().getMinimum();
        getModel().setMinimum(minimum);
        firePropertyChange(strings[24], old, minimum);
    }

    /**
     * Gets the maximum value of displayable range.
     * @return the speedometers maxValue
     */
    public Number getMaximum() {
        return getModel().getMaximum();
    }

    /**
     * Sets the speedometers maximum value.
     */
    public void setMaximum(T maximum) {
        Number old = getModel().getMaximum();
        getModel().setMaximum(maximum);
        firePropertyChange(strings[11], old, maximum);
    }

    /**
     * Are tick-labels going to be painted on gauge face or not.
     */
    public void setPaintLabels(boolean paintLabels) {
        boolean old = this.paintLabels;
        this.paintLabels = paintLabels;
        firePropertyChange(strings[23], old, this.paintLabels);
    }

    /**
     * Distance between major ticks of this speedometer.
     */
    public T getTickSpacing() {
        return tickSpacing;
    }

    /**
     * Sets the speedometers major tick-spacing. Distance between major ticks in its
     * displayable range.
     */
    public void setTickSpacing(T space) {
        Number old = tickSpacing;
        tickSpacing = space;
        firePropertyChange(strings[4], old, tickSpacing);
    }

    /**
     * InternationalFormatter that is used to format the labels of this Speedometers tick-labels.
     * @see #setValueFormatter(javax.swing.text.InternationalFormatter)
     */
    public void setTickLabelFormatter(InternationalFormatter formatter) {
        InternationalFormatter old = this.tickLabelFormatter;
        this.tickLabelFormatter = formatter;
        firePropertyChange(strings[21], old, this.tickLabelFormatter);
    }

    /**
     * Sets the color of speedometers pointer saft.
     */
    public void setPointerColor(Color pointerColor) {
        Color old = this.pointerColor;
        this.pointerColor = pointerColor;
        firePropertyChange(strings[18], old, this.pointerColor);
    }

    /**
     * Returns the color of speedometers pointer shaft.
     */
    public Color getPointerColor() {
        return pointerColor;
    }

    /**
     * Defines is speedometer going to paint large tick marks.
     * default is true.
     */
    public boolean isPaintMajorTicks() {
        return paintMajorTicks;
    }

    /**
     * Defines is speedometer going to paint small tick marks.
     * default is true.
     */
    public void setPaintMinorTicks(boolean paintMinorTicks) {
        boolean old = this.paintMinorTicks;
        this.paintMinorTicks = paintMinorTicks;
        firePropertyChange(strings[9], old, this.paintMinorTicks);
    }

    /**
     * Defines is speedometer going to paint large tick marks.
     * default is true.
     */
    public void setPaintMajorTicks(boolean paintMajorTicks) {
        boolean old = this.paintMajorTicks;
        this.paintMajorTicks = paintMajorTicks;
        firePropertyChange(strings[0], old, this.paintMajorTicks);
    }

    /**
     * Defines is speedometer going to paint small tick marks.
     * default is true.
     */
    public boolean isPaintMinorTicks() {
        return paintMinorTicks;
    }

    /**
     * Defines how many labels are painted around the gauges face, default is 10.
     */
    public int getTickLabelCount() {
        return tickLabelCount;
    }

    /**
     * Distance between major ticks of this speedometer. By default 20
     */
    public int getMajorTickSpacing() {
        return majorTickSpacing;
    }

    /**
     * Distance between minor ticks in this gauge.
     */
    public T getMinorTickSpacing() {
        return minorTickSpacing;
    }

    /**
     * Distance between small ticks in this gauge.
     */
    public void setMinorTickSpacing(T space) {
        Number old = minorTickSpacing;
        minorTickSpacing = space;
        firePropertyChange(strings[6], old, minorTickSpacing);
    }

    /**
     * Text description that is displayed under the speedometer.
     */
    public void setText(String text) {
        String old = this.text;
        this.text = text;
        firePropertyChange(strings[1], old, this.text);
    }

    /**
     * Returns the text description that is displayed under the speedometer.
     */
    public String getText() {
        return text;
    }

    /**
     * Returns true if the current value of this Speedometer is displayed under the speedometer.
     */
    public boolean isValueDisplayed() {
        return valueDisplayed;
    }

    public void setValueIsDisplayed(boolean valueDisplayed) {
        boolean old = this.valueDisplayed;
        this.valueDisplayed = valueDisplayed;
        firePropertyChange(strings[12], old, this.valueDisplayed);
    }

    /**
     * InternationalFormatter that is used to format the current value of this Speedometer.
     * @see #setTickLabelFormatter(javax.swing.text.InternationalFormatter)
     */
    public void setValueFormatter(InternationalFormatter formatter) {
        InternationalFormatter old = this.valueFormatter;
        this.valueFormatter = formatter;
        firePropertyChange(strings[7], old, this.valueFormatter);
    }

    /**
     * Pixels between inner rim and ticks and labels. default is 20.
     * 
     */
    public int getInnerMargin() {
        return innerMargin;
    }

    public void setInnerMargin(int innerMargin) {
        int old = this.innerMargin;
        this.innerMargin = innerMargin;
        firePropertyChange(strings[2], old, this.innerMargin);
    }

    private static NumberFormatter createFormatter(int maxDigits, int minDigits) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMinimumFractionDigits(minDigits);
        format.setMaximumFractionDigits(maxDigits);
        format.setGroupingUsed(false);
        return new NumberFormatter(format);
    }

    private static NumberFormatter createDefaultFormatter() {
        return Speedometer.createFormatter(0, 0);
    }

    /**
     * Gets the minimum angle of the Speedometer. 
     * @return the minimum angle of the Speedometer in radians. Default is -1.2 * PI
     */
    public double getMinAngle() {
        return minAngle;
    }

    /**
     * Sets the minimum angle of the Speedometer.
     * The this angle is used to determine where the Speedometers integerRange begins.
     * Changing this value will have no effect on the displays integerRange it will simply
     * move the beginning towards or away from the Speedometers maximum angle.
     * NOTE: Minimum angle has to be smaller than maximum angle. 
     * @param minAngle The angle in radians.
     */
    public void setMinAngle(double minAngle) {
        double old = this.minAngle;
        this.minAngle = minAngle;
        firePropertyChange(strings[8], old, this.minAngle);
    }

    /**
     * Gets the maximum angle of the Speedometer. 
     * @return the maximum angle of the Speedometer in radians. Default is 0.2 * PI
     */
    public double getMaxAngle() {
        return maxAngle;
    }

    /**
     * Sets the maximum angle of this Speedometer.
     * The this angle is used to determine where the Speedometers integerRange ends.
     * Changing this value will have no effect on the displays integerRange it will simply
     * move ending of the displayable angle position far-from or close-to gauges minimum angle.
     * NOTE: Maximum angle of the Speedometer has to be larger that it's minumum angle.
     * @param maxAngle
     */
    public void setMaxAngle(double maxAngle) {
        double old = this.maxAngle;
        this.maxAngle = maxAngle;
        firePropertyChange(strings[5], old, this.maxAngle);
    }

    /**
     * Gets the font for the current numerical value, drawn in the center of the
     * widget. 
     * @return The Font for the current numerical value.
     */
    public Font getCurrentValueFont() {
        return currentValueFont;
    }

    /**
     * Sets the font to use for the current numeric value, drawn in the center of the
     * widget.
     * @param currentValueFont The font to be used.
     */
    public void setCurrentValueFont(Font currentValueFont) {
        Font old = this.currentValueFont;
        this.currentValueFont = currentValueFont;
        firePropertyChange(strings[20], old, this.currentValueFont);
    }

    /**
     * Gets the font for the text of the widget. 
     * @return the Font for the text of the widget.
     */
    public Font getTextFont() {
        return textFont;
    }

    /**
     * Sets the font to use for the text of the widget.
     * @param textFont The font to be used for the text of this widget.
     */
    public void setTextFont(Font textFont) {
        Font old = this.textFont;
        this.textFont = textFont;
        firePropertyChange(strings[3], old, this.textFont);
    }
}
