package com.nokia.laf.combobox;

import com.nokia.laf.NokiaLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.IconFactory;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.ImageUtils;
import com.nokia.widgets.util.PlatformUtil;
import com.nokia.widgets.util.PropertyUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.RectangularShape;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.table.JTableHeader;

public class NokiaComboBoxButton extends MetalComboBoxButton 
		  implements PropertyChangeListener {
 
    private static Icon decorationIcon;
    private static final int ARROW_AREA_WIDTH = 52;   
    private boolean tooltipUpdating = false;

    private static final String[] STRINGS = {
        decode("~)\u0011cgoX"), decode("\u001e\u0000:89\u001f\u0000/t24\u001c68:8\u000b\u0015;56\u0008%5#3\u000b"), decode("\u0017,8742-8\"x9\n45$<\u001b>58\u0018\u000168:8\u000b"), decode("\u001e\u0000:89\u001f\u0000/t4(\u001b#58\u001a\u001d6>?8\u0001#"), decode("\u0017,8742-8\"x.\u00078-\u00128\u000c8(7)\u000684\u001f>\u00009"),
        decode("\u001f\u001a#.93:\u001e"), decode("\t\n/.\u00104\n;>x;\u00004/%\u001f\u0000%>3/,869/"), decode("\u001e\u0000:89\u001f\u0000/t24\u0019>>3/,869/"), decode("\u001e\u0000:89\u001f\u0000/t4(\u001b#58\u001f\u000e411/\u0000\"42"), decode("\u001e\u0000:89\u001f\u0000/t%8\u000329\"4\u00009\u00187>\u00040(9(\u00013"),
        decode("\u0017#6831A15$8\u0008%5#3\u000b\u00145:2\u001d"), decode("\u0017#6831A3;$6<##:8"), decode("\u0017#6831A15$8\u0008%5#3\u000b\u00145:2\u001d"), decode("\u0017,8742-8\"x>\u001a$.90;85:\t\u0006'"), decode("\u001e\u0000:89\u001f\u0000/t24\u001c68:8\u000b\u00115$8\u0008%5#3\u000b"),
        decode("\u0017#6831A15$8\u0008%5#3\u000b\u00145:2\u001d"), decode("\u001e\u0000:89\u001f\u0000/t24\u001c68:8\u000b\u0015;56\u0008%5#3\u000b"), decode("\u0017#6831A15$8\u0008%5#3\u000b\u00145:2\u001d"), decode("\u0017#6831A3;$6<##:8"), decode("8\u000168:8\u000b"),
        decode("\t\u000086\u00024\u001f\u0003?.)"), decode("8\u000b>.7?\u00032"), decode("\u0017,87&2\u000124\"s\u001d2;2\u0012\u0001;#"), decode("\u0017,8742-8\"x>\u001a$.90;85:\t\u0006'"), decode("\u0017;2\"\"\u001b\u0006262s\u0007>=>1\u000602\"\u000e\u001a'*$8\u001c$?2")
    };
    
	public NokiaComboBoxButton(final JComboBox cb, Icon icon, 
    	boolean onlyIcon, CellRendererPane pane, JList list, boolean isEditor) {
    	 super(cb, icon, onlyIcon, pane, list);
    	 addMouseListener(new MouseAdapter() {
			@Override
			public void mouseExited(MouseEvent e) {
	            cb.repaint();
	        }
			@Override
			public void mouseEntered(MouseEvent e) {
	            cb.repaint();
	        }
	    });
    	 updateIconOnly();
    }

    // XOR-decodes a string constant
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
	@Override
    public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if(enabled) {
			setBackground(UIManager.getColor(STRINGS[8])); 
		}
	}
    public void paintButton(Graphics g) {
        JComboBox cb = comboBox;
		boolean allowOrientationAdjust = NokiaComboBox.ALLOW_ORIENTATION_ADJUST;
        boolean leftToRight = ComponentUtil.isLeftToRight(cb);
        if (ui != null) {
            Graphics scratchGraphics = 
            	(g == null) ? null : g.create();
            try {
                ui.update(scratchGraphics, this);
            } finally {
                if (scratchGraphics != null) {
                    scratchGraphics.dispose();
                }
            }
        }
        // Paint the button as usual
        Insets insets = getInsets();

        int width = getWidth() - (insets.left + insets.right);
        int height = getHeight() - (insets.top + insets.bottom);

        if (height <= 0 || width <= 0) {
            if (width < 0) {
                comboIcon.paintIcon(this, g,
                               0,
                               getHeight()/2  - (comboIcon.getIconHeight()/2));
            }
            return;
        }
        int left = insets.left;
        int top = insets.top;
        int right = left + (width - 1);
        int bottom = top + (height - 1);
        int iconWidth = 0;
        int iconEdge = leftToRight ? right : left;

		boolean needsFlipping = ComponentUtil.needsFlipping(cb);
        if (comboIcon != null) {
            iconWidth = comboIcon.getIconWidth();
            int iconHeight = comboIcon.getIconHeight();
            int xOffset;
            int y;
            
            if (iconOnly && !allowOrientationAdjust) {                
                xOffset = getWidth() / 2 - iconWidth / 2 - 2;
                y = getHeight() / 2 - iconHeight / 2 + 1;
            } else {
                // centralize combo icon vertically
            	y = top + (bottom - top) / 2 - iconHeight / 2;

            	if(leftToRight) {
                    xOffset = left + (width-1) - getHeight() / 4 + 1;
                    if(needsFlipping) {
                		xOffset += 2;
                		xOffset = Math.max(2, xOffset);
                		if(allowOrientationAdjust) {
                			xOffset = left;
                		}
                    }
                } else {
                	xOffset = left;
                }
            }
            comboIcon.paintIcon(this, g, xOffset, y);
        }
       	//top line for enabled combos whose popup is closed
        if (!LafUtil.isDarkStyle(cb) && cb.isEnabled() 
        		&& !ComponentUtil.isReadOnly(cb) && !cb.isPopupVisible()) {
        	paintTopLine(g);
        }
       	//paint the button divider line
        paintDivider(g, height);
        // Draw popup element
        if(!cb.isEditable()) {
            paintDecoration((Graphics2D) g, this, cb.getSelectedItem());
        }
        if (!iconOnly && cb != null) {
            ListCellRenderer renderer = cb.getRenderer();
            boolean renderPressed = getModel().isPressed() || LafUtil.isDarkStyle(cb);
            Component c = renderer.getListCellRendererComponent(listBox, 
            	cb.getSelectedItem(), -1, renderPressed, false);
            if (c instanceof JComponent) {
            	((JComponent) c).setOpaque(false);
            }
            c.setFont(rendererPane.getFont());            
            boolean armedAndPressed = model.isArmed() && model.isPressed();
            if (armedAndPressed && isOpaque()) {
                c.setBackground(UIManager.getColor(STRINGS[9]));
            }
            if (!armedAndPressed || (isOpaque() && allowOrientationAdjust)) {
                if (!cb.isEnabled()) {
                    if (isOpaque()) {
                    	c.setBackground(UIManager.getColor(STRINGS[16]));	
                    }
                    c.setForeground(UIManager.getColor(STRINGS[14]));  
                    if(allowOrientationAdjust) {
                    	c.setBackground(cb.getBackground());
                    }             
                } else {
                	c.setBackground(cb.getBackground());
                }
            }
            if(getModel().isRollover()) {
            	c.setForeground(LafUtil.isDarkStyle(cb) ? 
	            		NokiaLookAndFeel.getWhite() : Palette.getRolloverForeground());
            }
            if(renderPressed) {
            	c.setForeground(NokiaLookAndFeel.getWhite());
        	}
            int paintWidth = width - iconWidth;
        	boolean isPanel = false;
            boolean enabledState = c.isEnabled();
            if(c instanceof JPanel) {
            	isPanel = true;
            } else if(c instanceof JLabel) {
        		JLabel label = (JLabel)c;
        		label.putClientProperty(STRINGS[11], LafUtil.isDarkStyle(cb));
        		c.setEnabled(cb.isEnabled());
        		if(cb.isEnabled()) {
        			label.putClientProperty(STRINGS[12], 
			       LafUtil.isDarkStyle(cb) ? Color.BLACK : Palette.getTextForeground());
        		}
        	}
            if (leftToRight) {            	
            	rendererPane.paintComponent(g, c, this, 
            		left, top, paintWidth, height, isPanel);
            	if(allowOrientationAdjust) {
                	rendererPane.paintComponent(g, c, this,
                			left + iconWidth, top, 
                		paintWidth, height, isPanel);
                }
            } else {
            	rendererPane.paintComponent(g, c, this, left + iconWidth, top, paintWidth, 
            		height, isPanel);            
            }
            c.setEnabled(enabledState);
            // we need to restore opaque state
            if (c instanceof JComponent) {
            	JComponent cmp = (JComponent)c;
            	cmp.setOpaque(true);
            	cmp.putClientProperty(STRINGS[18], Boolean.FALSE);
            	((JComponent) c).putClientProperty(
            		STRINGS[17], null);
            	if (cb.getClientProperty(
            		STRINGS[13]) == null) {
            		tooltipUpdating = true;
            		cb.setToolTipText(cmp.getToolTipText());
            		tooltipUpdating = false;
	            }
            	cmp.putClientProperty(
            		STRINGS[10], null);
            	cmp.putClientProperty(
            		STRINGS[15], null);
            }
        }
    }

     private void paintTopLine(Graphics g) {
    	//top line
        int lineThickness = Palette.getLineThickness(comboBox);
        g.setColor(NokiaLookAndFeel.getWhite());
        if(comboBox.isEditable()) {
        	g.drawLine(0, 1, getWidth()-lineThickness/2-3, 1);
        	if(!NokiaComboBox.ALLOW_ORIENTATION_ADJUST) {
        		return;
        	}
        }
        g.drawLine(1+lineThickness/2, 1, getWidth()-lineThickness/2-1, 1);
    }
    
    @Override
    protected void paintBorder(Graphics g) {
        super.paintBorder(g);
        if (comboBox.isEditable() && comboBox.isEnabled()
        		&& (getModel().isRollover() || isEditorHighlighted())
        		&& !comboBox.getUI().isPopupVisible(comboBox)) {
            Color oldClr = g.getColor();
            g.setColor(Palette.getRolloverColor());
            g.drawLine(0, 0, 0, 0);
            g.drawLine(0, getHeight()-1, 0, getHeight()-1);
            g.setColor(oldClr);        	
        }
    }
        
    public void paintDecoration(Graphics2D g2, JComponent cb, Object selectedItem) {
    	boolean allowOrientationAdjust = NokiaComboBox.ALLOW_ORIENTATION_ADJUST;
    	boolean decorationEnabled = PropertyUtil.getBoolean(
                cb, STRINGS[2], true);
    	final int buttonHeight = Math.min(23, getHeight());
        int xOffset = -(buttonHeight - 7);
        if (ComponentUtil.isTableCombo(comboBox)) {
        	if(comboBox.getParent() instanceof JTable) {
        		return;
        	} else {
        		LafUtil.paintTableDecoration(g2, cb, xOffset, 1);
        		if(!allowOrientationAdjust) {
        			return;
        		}
        	}
        }
        if (ComponentUtil.hasDecoration(comboBox) 
        	&& decorationEnabled) {
            RectangularShape decorationArea = 
            	LafUtil.getDecorationArea(cb, 1, 0);
            Shape oldClip = g2.getClip();

            // Set the clip for the decoration.
            g2.clipRect(cb.getWidth() - ARROW_AREA_WIDTH, 
            	0, ARROW_AREA_WIDTH + 100, 
                cb.getHeight());
            if (cb.isEnabled()) {
                // Button area is filled with a gradient.
		        GradientPainter.paintGradient(cb, g2, 
		             STRINGS[3], 
		             decorationArea);        		
		        if(allowOrientationAdjust) {
                    g2.setColor(UIManager.getColor(
                   		STRINGS[1]));
                    g2.fill(decorationArea);            			
        		}
            } else {
                // Button area gets a plain fill when the combo is disabled.
                g2.setColor(UIManager.getColor(STRINGS[1]));
                g2.fill(decorationArea);
            }
            g2.setClip(oldClip);
                      
            paintIconAt(g2, cb, decorationIcon, xOffset, 0);
            
            if(!allowOrientationAdjust) {
            	return;
            }
        }
        if (Boolean.TRUE.equals(
        		comboBox.getClientProperty(STRINGS[4])) 
    		&& !comboBox.isEditable()) {
            // Paint the decoration at the right edge.
            ImageIcon decoration = IconFactory.createIcon(cb, 
            		IconFactory.decorationIcon());
            // Tint the decoration if focus is on combo-box.
            if (comboBox.isFocusOwner() 
            		&& !PlatformUtil.isHighContrast()) {
                decoration = ImageUtils.tint(cb, 
                    decoration, Color.decode(
                    	STRINGS[0]));
            }
            paintIconAt(g2, cb, decoration, xOffset, 0);
        }
    }
    
    /**
     * Paints the icon at the correct location.
     * 
     * @param g2
     *            2D graphics
     * @param cb
     *            combo-box
     * @param icon
     *            icon to paint
     * @param horizontalOffset
     *            horizontal offset
     * @param verticalOffset
     *            vertical offset
     */
    private static void paintIconAt(Graphics2D g2, JComponent cb, Icon icon,
            int horizontalOffset, int verticalOffset) {
        icon.paintIcon(cb, g2, cb.getWidth() - 21 + horizontalOffset + 2,
                        cb.getHeight() / 2 - icon.getIconHeight() / 2
                                + verticalOffset);
    }

    private void paintDivider(Graphics g, int height) { 
    	boolean allowOrientationAdjust = NokiaComboBox.ALLOW_ORIENTATION_ADJUST;
    	Color dividerColor = UIManager.getColor(STRINGS[7]);
    	boolean disabled = !comboBox.isEnabled() || ComponentUtil.isReadOnly(comboBox);
    	if (disabled) {
    		dividerColor = Palette.getDisabledColor();
    	} 
    	if (!disabled || allowOrientationAdjust) {
    		boolean rollover = (getModel().isRollover() || isEditorHighlighted())
    				&& !comboBox.getUI().isPopupVisible(comboBox)
    				&& (!LafUtil.isCompact(comboBox) 
    				|| (comboBox.getParent() instanceof JTableHeader));
    		if (rollover) { 
    			dividerColor = Palette.getRolloverColor(); 
    		}
    		if ((!rollover || allowOrientationAdjust) && comboBox.isFocusOwner()) {
    			dividerColor = UIManager.getColor(STRINGS[6]);
    		}
    	} 
    	g.setColor(dividerColor);
    	int dividerPosition = getDividerX();
    	g.drawLine(dividerPosition, 0, dividerPosition, height);
    	//inner divider line
    	boolean focused = comboBox.isFocusOwner();
    	if (focused) {
    		g.setColor(NokiaLookAndFeel.getCurrentTheme().getFocusColor());
    	}
    	if ((!focused || allowOrientationAdjust) && comboBox.isEnabled()) {
         	g.setColor(NokiaLookAndFeel.getWhite());
    	}
    	if (comboBox.isEnabled() && 
    			!ComponentUtil.isReadOnly(comboBox)) {
    		g.drawLine(
    			dividerPosition - 1, 0, 
    			dividerPosition - 1, height);
    	}
    }

    private int getDividerX() {
    	if (LafUtil.isCompact(comboBox) 
    		&& !comboBox.isEditable()) {
    		return getWidth() - 14;
    	}
    	if (comboBox.isEditable() && comboBox.isEnabled()
    		&& !ComponentUtil.isReadOnly(comboBox)) {
    		return 0;
    	}
    	return getWidth() - Math.min(getHeight(), 23)+1;
    }
    
    private boolean isEditorHighlighted() {
    	Component editorComponent = comboBox.getEditor().getEditorComponent();
    	return (comboBox.isEditable() && (editorComponent instanceof JComponent)
    		&& ComponentUtil.isHighlighted((JComponent)editorComponent) 
    		&& !PropertyUtil.isTrue(
    			(JComponent)editorComponent, STRINGS[24]));
    }
    
     @Override
    public void paintComponent(Graphics g) {
        paintButton(g);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
       if (STRINGS[22].equals(e.getPropertyName()) 
    	  || STRINGS[21].equals(e.getPropertyName()) 
    	  || STRINGS[19].equals(e.getPropertyName())) {
            updateIconOnly();
            if(!NokiaComboBox.ALLOW_ORIENTATION_ADJUST) {
            	return;
            }
        }
       if(STRINGS[20].equals(e.getPropertyName())
    		   && !tooltipUpdating) {
    	   	comboBox.putClientProperty(STRINGS[23], 
       				e.getNewValue() );
       }
    }

    @Override
    public String getUIClassID() {
    	return STRINGS[5];
    }
    
    private void updateIconOnly() {
    	if(
    	    (!comboBox.isEnabled() 
    		|| ComponentUtil.isReadOnly(comboBox)) 
    		&& comboBox.isEditable()) {
    		setIconOnly(false);
	        if(!NokiaComboBox.ALLOW_ORIENTATION_ADJUST) { 
	        	comboBox.revalidate();
	        	return;
	        }
        }
    	if (comboBox.isEditable()) {
			setIconOnly(!ComponentUtil.isReadOnly(comboBox));
        }
    	comboBox.revalidate();
    }
    
    static {
    	decorationIcon = LafUtil.loadIcon(decode("r\u000c87y3\u0000<37r\u00036<y4\u000c84%r\u000c8742B3?52\u001d6.?2\u0001y*8:"));
    }
    
}
