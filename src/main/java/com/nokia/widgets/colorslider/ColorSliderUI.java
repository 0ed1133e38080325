package com.nokia.widgets.colorslider;

import com.nokia.laf.NokiaSliderUI;
import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ComponentUtil;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.ComponentUI;

/**
 * Slider UI for {@link ColorSlider}; the track is painted as a rounded
 * rectangle filled with the slider's selected color.
 */
public class ColorSliderUI extends NokiaSliderUI {
    /**
     * Creates a new creator for a slider widget.
     * @param c the Component currently being asked for a ui
     * @return a new instance of this UI
     */
    public static ComponentUI createUI(JComponent c) {
        return new ColorSliderUI();
    }

    /**
     * Paints the slider track.
     * @param g the graphics work buffer
     */
    @Override
	public void paintTrack(Graphics g) {
    	int num = ColorSlider.toggleCount;
        boolean ltr = ComponentUtil.isLeftToRight(slider);
        g.translate(trackRect.x, trackRect.y);
        Object aaHint = LafUtil.saveState(g);
        
        int ROUNDING_FACTOR = 8;
        int rectX1 = 0;
        int rectX2 = 0;
        int rectY1 = 0;
        int rectY2 = 0;
        boolean horizontal = slider.getOrientation() == JSlider.HORIZONTAL;
        
        if (horizontal) {
            rectY2 = trackRect.height + rectY1 - getThumbOverhang();
            rectY1 = rectY2 - (getTrackWidth() + 3);
            rectX2 = trackRect.width - 1;
            if (num != 0){
            	LafUtil.toggle = !LafUtil.toggle;
            }            
        }
        // vertical layout; a horizontal slider also gets here while toggleCount is non-zero
        if (!horizontal || num != 0) {
            if (!ltr) {
                rectX1 = trackRect.width - getThumbOverhang() - getTrackWidth() - 3;
                rectX2 = trackRect.width - getThumbOverhang() - 1 + 1;
                if (num != 0){
        			rectX1 = getThumbOverhang() - 1;
                    rectX2 = getThumbOverhang() + getTrackWidth() + 1;
                }
            }
            else {
                rectX1 = getThumbOverhang() - 1;
                rectX2 = getThumbOverhang() + getTrackWidth() + 1;
            }
            rectY2 = trackRect.height - 1;
        }

        g.setColor(((ColorSlider) slider).getSelectedColor());
        g.fillRoundRect(rectX1 + 1, rectY1,
            rectX2 - rectX1 - 1, rectY2 - rectY1 + 1,
            ROUNDING_FACTOR, ROUNDING_FACTOR);

        // Draw border
        if (slider.isEnabled()) {
            g.setColor(Palette.trackBorderColor());
            g.drawRoundRect(rectX1, rectY1,
                rectX2 - rectX1, rectY2 - rectY1,
                ROUNDING_FACTOR, ROUNDING_FACTOR);
                if (num != 0){
                	g.setColor(Palette.disabledBorderColor());
                	g.drawRoundRect(rectX1, rectY1,
                			rectX2 - rectX1, rectY2 - rectY1,
                			ROUNDING_FACTOR, ROUNDING_FACTOR);
                }
        } else {
            g.setColor(Palette.disabledBorderColor());
            g.drawRoundRect(rectX1, rectY1,
                rectX2 - rectX1, rectY2 - rectY1,
                ROUNDING_FACTOR, ROUNDING_FACTOR); 
        }

        g.translate(-trackRect.x, -trackRect.y);
        LafUtil.restoreState(g, aaHint);
    } 
}
