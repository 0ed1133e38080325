package com.nokia.laf.borders;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.buttons.DropDownButton;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.PlatformUtil;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

public  class ButtonBorder extends InsetBorder {

    private static final String strings[];

	public ButtonBorder() {
		super(new Insets(2,3,4,3));
	}

	public Insets getBorderInsets(Component component, Insets insets) {
		if(ComponentUtil.isCompact((JComponent) component)) {
			insets.top = 4;
			insets.bottom = 4;
			insets.left = 4;
			insets.right = 4;
			
			return insets;
		} else{
			Insets answer = super.getBorderInsets(component, insets);
			if(PropertyUtil.hasProperty((JComponent) component, strings[11]))
				answer.bottom = 3;
			return answer;
		}
	}

	public Insets getBorderInsets(Component component){
	  if(!ComponentUtil.isCompact((JComponent) component))
	    return super.getBorderInsets(component);
	  else
	    return new Insets(4,4,4,4);
	}

	public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
	  boolean extra = InsetBorder.paintExtra;
		Shape oldClip = g.getClip();

    boolean clipBottom = PropertyUtil.hasProperty((JComponent) component, strings[2]);
		boolean clipTop = PropertyUtil.hasProperty((JComponent) component, strings[10]);
		boolean plainBorder = Boolean.TRUE.equals(((JComponent)component).getClientProperty(com.nokia.widgets.LabelDefaults.PLAIN_BORDER));

		if(clipBottom)
			g.clipRect(x, y, width, height - 4);
		if(clipTop && (!clipBottom || extra))
			g.clipRect(x, y + 1, width, height);

		AbstractButton button = (AbstractButton)component;
		ButtonModel model = button.getModel();
		Color borderColor = UIManager.getColor(strings[5]);
		Color highlightColor = Palette.getHighlightColor();
		boolean armedPressed = isArmedAndPressed(button);
		boolean buttonPressed = isButtonPressed(component);
		boolean compact = ComponentUtil.isCompact(button);
		if(model.isEnabled() && !ComponentUtil.isInactive(button)) {
			boolean rollover = model.isRollover();
			if(clipBottom)
				highlightColor = UIManager.getColor(strings[6]);
			if(rollover && !armedPressed)
			{
				borderColor = Palette.getRolloverColor();
			}
			if(armedPressed)
				highlightColor = UIManager.getColor(strings[8]);
			if(buttonPressed)
			{
				if(armedPressed && !(component instanceof DropDownButton) || compact)
					highlightColor = null;
				else
					highlightColor = UIManager.getColor(strings[4]);
				if(!rollover || armedPressed)
					borderColor = UIManager.getColor(strings[7]);
			}
		} else
		{
			borderColor = Palette.getDisabledColor();
			highlightColor = null;
		}
		if(!armedPressed && button.isEnabled() && !ComponentUtil.isInactive(button) && !compact)
			if(LafUtil.hasShadow(button)) {
      	    	LafUtil.paintShadow((Graphics2D)g, (Color[])UIManager.get(strings[3]), new Insets(1,1,2,1), x,y,width,height+1, 8);
                if(extra)
                 	LafUtil.paintButtonBackground(g, button, x, y, width, height);
			} else
				LafUtil.paintButtonBackground(g, button, x, y, width, height);
		if(highlightColor != null && !plainBorder)
			paintButtonHighlight(g, button, width, height, button, highlightColor, compact);
		if(armedPressed && !buttonPressed && !plainBorder) {
			g.setColor(UIManager.getColor(strings[9]));
			g.drawLine(5, 3, width - 6, 3);
			g.setColor(UIManager.getColor(strings[1]));
			g.drawLine(7, height - 5, width - 9, height - 5);
			Graphics2D g2d = (Graphics2D)g;
			Color gradientColors[] = (Color[])UIManager.get(strings[0]);
			g2d.setPaint(new GradientPaint(0.0F, 0.0F, gradientColors[0], 0.0F, height - 1, gradientColors[1]));
			Object hints = LafUtil.enableAntialiasing(g2d);
			g2d.draw(LafUtil.getButtonShape(button));
			LafUtil.restoreRenderingHints(g2d, hints);
	        if(extra) {
	 	  		paintButtonFill(g, button, borderColor, x, y, width, height);
	        }
		} else {
			 paintButtonFill(g, button, borderColor, x, y, width, height);
		}
		g.setClip(oldClip);
	}

	private void paintButtonHighlight(Graphics g, JComponent component, int width, int height, AbstractButton button, Color color, boolean compact) {
        boolean extra = InsetBorder.paintExtra;
		g.setColor(color);
		if(compact)
			return;
		if(button.getModel().isPressed())
        {
			g.drawLine(5, 2, width - 6, 2);
            if(!extra)
				return;
		}
		boolean defaultOrFocused = button instanceof javax.swing.JButton;
		if(defaultOrFocused = defaultOrFocused && (((JButton)button).isDefaultButton() || ((JButton)button).isFocusOwner()))
			if(PlatformUtil.showsFocusHighlight())
				defaultOrFocused = false;
			else
				return;
		Shape oldClip = g.getClip();
		g.clipRect(0, 0, width, 5);
		Object hints = LafUtil.enableAntialiasing(g);
		int arc = Palette.getArcSize(component);
		int shift = 0;
		if(LafUtil.hasShadow(component))
			shift = 1;
		if(NokiaLookAndFeel.getWhite().equals(color)) {
            g.drawLine(3 + arc / 2 - shift, 2 - shift, (width - arc) + 1 + 2 * shift, 2 - shift);
            if(extra)
            	g.drawRoundRect(3, 2, width - 6, height, arc - 2, arc - 2);
		} else{
			g.drawRoundRect(3, 2, width - 6, height, arc - 2, arc - 2);
		}
		LafUtil.restoreRenderingHints(g, hints);
		g.setClip(oldClip);
	}

	protected boolean isArmedAndPressed(AbstractButton button){
		ButtonModel model = button.getModel();
		if(model.isPressed() && model.isArmed())
			return true;
		return false;
	}

	protected boolean isButtonPressed(Component component) {
		if(component instanceof AbstractButton){
			AbstractButton button = (AbstractButton)component;
			return LafUtil.isButtonPressed(button);
		} else{
			return false;
		}
	}

	protected void paintButtonFill(Graphics g, AbstractButton button, Color color, int x, int y, int width, int height){
		LafUtil.paintButtonOutline(g, button, color);
	}

    // decodes the obfuscated string table
    static
    {   
        String encoded[] = { "$\u0007/RQ\u0008\\9IL\u0002\u0017)aL\u0007\u00162CP\u0012", "$\u0007/RQ\u0008\\7OY\u000e\u0006", ",0.RJ\t\u001cuU[\u0001\u001f>HJ2\u001d+", "$\u0007/RQ\u0008\\(N_\u0002\u001d,eQ\n\u001d)U", "$\u0007/RQ\u0008\\(CR\u0003\u0011/", "$\u0007/RQ\u0008\\?GL\r!3GZ\t\u0005", "$\u0007/RQ\u0008\\3OY\u000e\u001e2AV\u0012", "$\u0007/RQ\u0008\\(N_\u0002\u001d,", "$\u0007/RQ\u0008\\(CR\u0003\u0011/", "$\u0007/RQ\u0008\\(N_\u0002\u001d,", ",0.RJ\t\u001cuU[\u0001\u001f>HJ$\u001d/RQ\u000b", ",0.RJ\t\u001cuT[\u0002\u00078CZ$\u001d/RQ\u000b;5U[\u0012" };
        String decoded[] = new String[encoded.length];
        for(int n = 0; n < encoded.length; n++)
        {
            char chars[] = encoded[n].toCharArray();
            int index = 0;
            do
            {
                int key;
                switch(index % 5)
                {
                case 0:
                    key = 102;
                    break;

                case 1:
                    key = 114;
                    break;

                case 2:
                    key = 91;
                    break;

                case 3:
                    key = 38;
                    break;

                default:
                    key = 62;
                    break;
                }
                chars[index] = (char)(chars[index] ^ key);
                index++;
            } while(index < chars.length);
            decoded[n] = (new String(chars)).intern();
        }
        strings = decoded;
    }
}
