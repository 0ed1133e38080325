package com.nokia.widgets.colorslider;

import com.nokia.laf.util.LafUtil;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A slider for color selection. The selected color is accessible using {@link #getSelectedColor()}.
 * <p>
 * To customize the color gradient, use one of the constructors provided instead
 * of the default constructor. Only two types of gradients are supported:
 * {@link #MODE_HSB MODE_HSB} and {@link #MODE_RGB MODE_RGB} .
 */
public class ColorSlider extends JSlider {
    private static final String uiClassId = decode("Ze\u0019@DJf\u001cKSk_<");  //$NON-NLS-1$

	private static final String uiClassKey = decode("Ze\u0019@DJf\u001cKSk_<");  //$NON-NLS-1$

    static {
        // registers the UI delegate of this component
        UIManager.put(decode("Ze\u0019@DJf\u001cKSk_<"), ColorSliderUI.class.getName());  //$NON-NLS-1$
    }
	
    private ChangeListener stateListener;
    transient Color selectedColor = null;
    private int defaultValue;


    private int mode;

    private int startRed, startGreen, startBlue;
    private int endRed, endGreen, endBlue;

    /**
     * The color map mode Hue Saturation Brightness. HSB gradients offer rich
     * colors and is the default mode.
     */
    private static final int MODE_HSB = 0;

    /**
     * The color map mode is Red Green Blue. RGB mode is limited because the
     * color combination can be limited (for example if the difference in Red
     * component of start and end is zero, this color will be unavailable).
     */
    private static final int MODE_RGB = 1;


    public static int toggleCount = 0;

    /**
     * Creates a basic color slider. HSB    {@link #MODE_HSB} color scheme is used.
     */
    public ColorSlider() {
        super(0, 255, 0);
        init(null, null, MODE_HSB);
    }

    /**
     * Creates a new color slider. The mode is set to
     * {@link #MODE_RGB MODE_RGB}. This constructor is suitable if the
     * color range is only dependent on one color component.
     * <p>
     * For instance to adjust just the red component from 50 (min) to 30
     * (max), the call
     * will be <code>ColorSlider(new Color(50, 0, 0), new Color(30, 0, 0))</code>.
     * 
     * 
     * @param startColor the start color when the Slider is at 0th value.
     * @param endColor the end color when the Slider is at maximum value.
     */
    public ColorSlider(Color startColor, Color endColor) {
        super(0, 255, 0);
        this.init(startColor, endColor, MODE_RGB);
    }

    private void init(Color startColor, Color endColor, int mode) {
        this.mode = mode;
    	
        if (startColor != null) {
            startRed = startColor.getRed();
            startGreen = startColor.getGreen();
            startBlue = startColor.getBlue();
        }
        if (endColor != null) {
            endRed = endColor.getRed();
            endGreen = endColor.getGreen();
            endBlue = endColor.getBlue();
        }

        setMinorTickSpacing(getMaximum()/5);
        setMajorTickSpacing(getMaximum());
        setMaximum(255);
        setMinimum(0);
        setValue(0);
        setPaintTicks(false);
        setBorder(BorderFactory.createEmptyBorder());
        stateListener = new StateListener(this);
        addChangeListener(stateListener);
        setDefaultValue();
        fireStateChanged();
    }

    /**
     * Sets the UI for this color slider.
     *
     * @param  ui  the <code>ColorSliderUI</code> L&F object.
     * @see javax.swing.UIDefaults#getUI
     */
    public void setUI(ColorSliderUI ui) {
        super.setUI(ui);
    }

    /**
     * Returns the name of the UI class that implements the L&F for this
     * component.
     *
     * @return          the UI class ID
     *
     * @see javax.swing.JComponent#getUIClassID
     * @see javax.swing.UIDefaults#getUI
     */
    @Override
	public String getUIClassID() {
        return uiClassId;
    }


    @Override
	public void updateUI() {
        setUI((ColorSliderUI)javax.swing.UIManager.getUI(this));
        updateLabelUIs();
    }

    @Override
	public void addChangeListener(ChangeListener listener) {
        removeChangeListener(stateListener);
        super.addChangeListener(listener);
        super.addChangeListener(stateListener);
    }

    
    public void setDefaultValue() {
        defaultValue = getValue();
    }
    
    public void restoreDefaultValue() {
       setValue(defaultValue); 
    }

    /**
     * Returns the selected color of the color slider.
     * @return the current color
     */
    public Color getSelectedColor() {
        return selectedColor;
    }

    final Color computeColor(float hue) {
        Color color = null;
        if (mode == MODE_HSB) {
            color = Color.getHSBColor(hue, 1, 1);
        }
        else {
            int currentVal = getValue();
            float width = (float) getMaximum();
            
            // compute step per slider unit for: Red, Green, Blue
            float steps[] = new float[] {
                (float) (startRed - endRed) / width,
                (float) (startGreen - endGreen) / width,
                (float) (startBlue - endBlue) / width
            };
            // compute color value for: Red, Green, Blue
            int rgb[] = new int[] {
                startRed - (int) (currentVal * steps[0]),
                startGreen - (int) (currentVal * steps[1]),
                startBlue - (int) (currentVal * steps[2])
            };
            
            color = new Color(rgb[0], rgb[1], rgb[2]);

            
        }
        return color;
    }

    /**
     * Decodes a string stored XOR-masked with a repeating five-value key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }

    /**
         * Listener to react to state changes
         */
    class StateListener implements javax.swing.event.ChangeListener {
        final ColorSlider slider;
        StateListener(ColorSlider slider) {
            super();
            this.slider = slider;
        }
        @Override
		public void stateChanged(ChangeEvent e) {
        	int numt = toggleCount;
            float hue =
                ((float) (slider.getValue())) / (slider.getMaximum() - slider.getMinimum());
            slider.selectedColor = slider.computeColor(hue);
            slider.repaint();
            if (LafUtil.toggle){
            	toggleCount = ++numt;
            }
          
        }
    }
    
   
    
}
