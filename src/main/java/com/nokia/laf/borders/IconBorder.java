package com.nokia.laf.borders;

import com.nokia.widgets.icons.IconFactory;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class IconBorder extends InsetBorder
{   
    private static final int rightInset = 10;
    private static final int iconXOffset = -2;
    private static final String strings[];
	
	
	public IconBorder(){
		super(new Insets(0,0,0,rightInset));
	}
	
	public Insets getBorderInsets(Component com){
		return getBorderInsets(com, new Insets(0,0,0,0));
	}
	
	public Insets getBorderInsets(Component com, Insets ins){
		Insets ret = super.getBorderInsets(com, ins);
		if(!PropertyUtil.isPropertySet((JComponent) com, strings[0]))
			ret.right = 0;
		return ret;       
	}
	
	public void paintBorder(Component com, Graphics g, int x, int y, int w, int h){
		Graphics2D g2d = (Graphics2D) g;
		JComponent jcom = (JComponent) com;
		Object stateProperty = jcom.getClientProperty(strings[1]);
		if(stateProperty != null && getSelectedState(jcom) != null) {
            if(!getSelectedState(jcom).toString().equalsIgnoreCase(stateProperty.toString())) {
            	if((!(com instanceof JRadioButton)) || (((JRadioButton) com).isSelected()))
                	paintIconAt(g2d, jcom, IconFactory.getIcon(jcom, IconFactory.selectionIcon()), iconXOffset, -1);
            }
		}
	}    
	
	
	
	//Helper methods
    
    private void paintIconAt(Graphics2D g2d, JComponent jcom, Icon icon, int xOff, int yOff){
		icon.paintIcon(jcom, g2d, ((jcom.getWidth()-icon.getIconWidth())+xOff),(jcom.getHeight()/2)-(icon.getIconHeight()/2)+yOff);
	}
	
	protected Object getSelectedState(JComponent com){
		return ((AbstractButton)com).isSelected();
	}

    // decodes the obfuscated string table
    static
    {
        String encoded[] = { "\u000b5\t\u0006w.\u0018\u0003\u0005so\u0015\u000e\ni&\u0013+\nu*\u0013\u0014", "\u000b5\t\u0006w.\u0018\u0003\u0005so\u001f\u0008\u0002s(\u0017\n8s \u0002\u0003" };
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
                    key = 65;
                    break;

                case 1:
                    key = 118;
                    break;

                case 2:
                    key = 102;
                    break;

                case 3:
                    key = 107;
                    break;

                default:
                    key = 7;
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
