package com.nokia.laf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import com.nokia.widgets.layout.TriZoneLayout;

public class NokiaOptionPaneUI extends BasicOptionPaneUI {

    private Color buttonAreaBackground;
    private Color messageAreaBackground;
    
    protected static final Dimension EMPTY_SIZE = new Dimension(0,0);
    
    
    public static ComponentUI createUI(JComponent c) {
    	return new NokiaOptionPaneUI() ;
    }
    
    public void installDefaults() {
        super.installDefaults();
        messageAreaBackground = UIManager.getColor(STRINGS[10]);
        buttonAreaBackground = UIManager.getColor(STRINGS[9]);
    }
    
    public void uninstallDefaults() {
        super.uninstallDefaults();
        messageAreaBackground = null;
        buttonAreaBackground = null;
    }
    
    
    protected Container createMessageArea() {
        JPanel top = new JPanel();
        top.setBorder(UIManager.getBorder(STRINGS[1]));
        
        top.setLayout(new BorderLayout());
        
        JPanel messageContainer = new JPanel();
        JPanel messageWrapper = new JPanel();
        messageWrapper.setLayout(new BorderLayout());
        messageWrapper.add(messageContainer, STRINGS[3]);
        
        messageContainer.setLayout(new GridBagLayout());
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridy = 0;
        cons.gridx = 0;
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.LINE_START;
        cons.insets = new Insets(0, 4, 0, 0);
        
        Object message = getMessage();
        // A multi-part message that starts with a string drops that first part.
        if (message instanceof Object[]) {
            Object[] parts = (Object[]) message;
            if (parts.length > 1 && parts[0] instanceof String) {
                Object[] rest = new Object[parts.length - 1];
                System.arraycopy(parts, 1, rest, 0, rest.length);
                message = rest;
            }
        }
        addMessageComponents(messageContainer, cons, message, getMaxCharactersPerLineCount(), false);
        
        top.add(messageWrapper, STRINGS[2]);
        addIcon(top);
        top.setBackground(messageAreaBackground);
        
        top.setBorder(BorderFactory.createEmptyBorder(18, 14, 24, 20));
        return top;
    }
    
    protected Container createButtonArea() {
        Object[] buttons = getButtons();
        JPanel bottom = new JPanel();
        bottom.setBorder(UIManager.getBorder(STRINGS[8]));
        if(buttons == null || buttons.length == 0) {
            bottom.setPreferredSize(new Dimension(0, 0));
        } else {
            TriZoneLayout layout = new TriZoneLayout(new Dimension(24, 24), null, true);
            layout.setAlignment(0);
            bottom.setLayout(layout);
            
            addButtonComponents(bottom, buttons, getInitialValueIndex());
            bottom.setBackground(buttonAreaBackground);
        }
        return bottom;
    }
    
    
    protected void addButtonComponents(Container container,
			Object[] buttons, int initialIndex) {
        for(int counter = 0, maxCounter = buttons.length;
                counter < maxCounter; counter++) {
            Object button = buttons[counter];
            JComponent aButton;
            if(button instanceof JComponent){
            	aButton = (JComponent)button;
            	hasCustomComponents = true;
            } else {
            	if (button instanceof ButtonDescriptor) {
            	    aButton = ((ButtonDescriptor)button).createButton();
            	}
                else {
                    if(button instanceof Icon) {
                        aButton = new JButton((Icon)button);
                    }
                    else if(button instanceof Action) {
                        Action a = (Action)button;
                        aButton = new JButton(a);
                        aButton.putClientProperty( STRINGS[11],
                            a.getValue(STRINGS[12]) );
                    }
                    else {
                        aButton = new JButton(button.toString());
                    }
                }
                aButton.setName(((JButton)aButton).getText());
                ((JButton)aButton).setMultiClickThreshhold(
                    UIManager.getInt(STRINGS[13]));
                ActionListener actionListener = createButtonActionListener
                                                 (counter);
                if (actionListener != null) {
                    ((JButton)aButton).addActionListener(actionListener);
                }
            }
           
            addToButtonArea(container, aButton);
            if (counter == initialIndex) {
                initialFocusComponent = aButton;
                if (initialFocusComponent instanceof JButton) {
                    ((JButton)initialFocusComponent).addAncestorListener(
                        new AncestorListener() {
                        public void ancestorAdded(AncestorEvent event) {
                            JButton jb = (JButton)event.getComponent();
                            JRootPane root = SwingUtilities.getRootPane(jb);
                            if(root != null) {
                                root.setDefaultButton(jb);
                            }
                        }

                        public void ancestorRemoved(AncestorEvent event) {
                        }

                        public void ancestorMoved(AncestorEvent event) {
                        }
                    });
                }
            }
        }
    }
    
    protected void addToButtonArea(Container aPane, JComponent newComponent) {
        if(Boolean.TRUE.equals(
            newComponent.getClientProperty( STRINGS[4] )) ||
            Boolean.TRUE.equals(
            newComponent.getClientProperty( STRINGS[6] ) ) ){
            aPane.add(newComponent, STRINGS[7]);
        } else {
            aPane.add(newComponent, STRINGS[5]);
        }
    }
    
    protected void addIcon(Container top) {
        /* Look for the icon */
        Icon sideIcon = getIcon();

        if(sideIcon != null) {
            JLabel iconLabel = new JLabel(sideIcon);
            iconLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 14));
            iconLabel.setVerticalAlignment(SwingConstants.TOP);
            top.add(iconLabel, STRINGS[0]);
        }
    }
    
    protected Object[] getButtons() {
        if (optionPane != null) {
            Object[] suppliedButtons = optionPane.getOptions();

            if (suppliedButtons == null) {
                /* Build the default button descriptors for the option type. */
                int optionType = optionPane.getOptionType();
                Locale l = optionPane.getLocale();
                if(optionType == JOptionPane.YES_NO_OPTION) {
                    ButtonDescriptor[] descriptors = new ButtonDescriptor[2];
                    descriptors[0] = new ButtonDescriptor(
                        UIManager.getString(STRINGS[19],l),
                        getMnemonic(STRINGS[27],l),
                        UIManager.getIcon(STRINGS[17])
                    );
                    descriptors[1] = new ButtonDescriptor(UIManager.getString(STRINGS[37],l),
                        getMnemonic(STRINGS[29],l), UIManager.getIcon(STRINGS[32]));
                    return descriptors;
                }
                if(optionType == JOptionPane.YES_NO_CANCEL_OPTION){
                    ButtonDescriptor[] descriptors = new ButtonDescriptor[3];
                    descriptors[0] = new ButtonDescriptor(
                        UIManager.getString(STRINGS[20],l),
                        getMnemonic(STRINGS[31],l),
                        UIManager.getIcon(STRINGS[30])
                    );
                    descriptors[1] = new ButtonDescriptor(
                        UIManager.getString(STRINGS[14],l),
                        getMnemonic(STRINGS[35],l),
                        UIManager.getIcon(STRINGS[18])
                    );
                    descriptors[2] = new ButtonDescriptor(
                        UIManager.getString(STRINGS[22],l),
                        getMnemonic(STRINGS[16],l),
                        UIManager.getIcon(STRINGS[34])
                    );
                    return descriptors;
                }
                if(optionType == JOptionPane.OK_CANCEL_OPTION){
                    ButtonDescriptor[] descriptors = new ButtonDescriptor[2];
                    descriptors[0] = new ButtonDescriptor(
                        UIManager.getString(STRINGS[15],l),
                        getMnemonic(STRINGS[23],l),
                        UIManager.getIcon(STRINGS[36])
                    );
                    descriptors[1] = new ButtonDescriptor(
                        UIManager.getString(STRINGS[26],l),
                        getMnemonic(STRINGS[24],l),
                        UIManager.getIcon(STRINGS[25])
                    );
                    return descriptors;
                }
                ButtonDescriptor[] descriptors = new ButtonDescriptor[1];
                descriptors[0] = new ButtonDescriptor(
                    UIManager.getString(STRINGS[21],l),
                    getMnemonic(STRINGS[28],l),
                    UIManager.getIcon(STRINGS[33])
                );
                return descriptors;

            }
            return suppliedButtons;
        }
        return null;
    }
    
    /** Will convert the string into an integer for the specified key
     *  contained in the l locale.  If an error occurs converting the
     *  String to an int, 0 will be returned.
     */
    private int getMnemonic(String key, Locale l) {
        String value = ((String)UIManager.get(key, l));

        if (value == null) {
            return 0;
        }

        try {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException nfe) {
        }
        return 0;
    }


    private static class ButtonDescriptor {
        private Icon icon;
        private String text;
        private int mnemonic;

        ButtonDescriptor(String text, int mnemonic, Icon icon) {
            this.text = text;
            this.mnemonic = mnemonic;
            this.icon = icon;
        }

        JButton createButton() {
            JButton button = new JButton(text);
            if (icon != null) {
                button.setIcon(icon);
            }
            if (mnemonic != 0) {
                button.setMnemonic(mnemonic);
            }
            return button;
        }
    }

    /** XORs each character with a five-step repeating key. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] STRINGS = {
		// 0
    	decode("y$\u00108'^"),
		// 1
    	decode("t1\u0002>:U\u0011\u001790\u0015,\u0013$&Z&\u0013\u0016'^ 48'_$\u0004"),
		// 2
    	decode("x$\u0018#0I"),
		// 3
    	decode("u.\u0004#="),
		// 4
    	decode("q\u000e\u0006#<T/&6;^o\u001a23O\u0003\u0003#!T/"),
		// 5
    	decode("I(\u0011?!"),
		// 6
    	decode("q\u000e\u0006#<T/&6;^o\u001e29K\u0003\u0003#!T/"),
		// 7
    	decode("W$\u0010#"),
    	// 8
    	decode("t1\u0002>:U\u0011\u001790\u0015#\u0003#!T/7%0Z\u0003\u0019%1^3"),
    	// 9
    	decode("t1\u0002>:U\u0011\u001790\u0015#\u0003#!T/7%0Z\u0003\u00174>\\3\u0019\";_"),
    	// 10
    	decode("t1\u0002>:U\u0011\u001790\u0015,\u0013$&Z&\u0013\u0016'^ 466P&\u00048 U%"),
		// 11
    	decode("q\u000e\u0006#<T/&6;^o\u001a23O\u0003\u0003#!T/"),
    	// 12
    	decode("q\u000e\u0006#<T/&6;^o\u001a23O\u0003\u0003#!T/"),
    	// 13
    	decode("t1\u0002>:U\u0011\u001790\u0015#\u0003#!T/5;<X*\"?'^2\u001e?:W%"),
    	// 14
    	decode("t1\u0002>:U\u0011\u001790\u0015/\u0019\u0015 O5\u00199\u0001^9\u0002"),
    	// 15
    	decode("t1\u0002>:U\u0011\u001790\u0015.\u001d\u0015 O5\u00199\u0001^9\u0002"),
    	// 16
    	decode("t1\u0002>:U\u0011\u001790\u0015\"\u001796^-4\"!O.\u0018\u001a;^,\u00199<X"),
    	// 17
    	decode("t1\u0002>:U\u0011\u001790\u00158\u0013$\u001cX.\u0018"),
    	// 18
    	decode("t1\u0002>:U\u0011\u001790\u0015/\u0019\u001e6T/"),
    	// 19
    	decode("t1\u0002>:U\u0011\u001790\u00158\u0013$\u0017N5\u00028;o$\u000e#"),
    	// 20
    	decode("t1\u0002>:U\u0011\u001790\u00158\u0013$\u0017N5\u00028;o$\u000e#"),
    	// 21
    	decode("t1\u0002>:U\u0011\u001790\u0015.\u001d\u0015 O5\u00199\u0001^9\u0002"),
    	// 22
    	decode("t1\u0002>:U\u0011\u001790\u0015\"\u001796^-4\"!O.\u0018\u00030C5"),
    	// 23
    	decode("t1\u0002>:U\u0011\u001790\u0015.\u001d\u0015 O5\u00199\u0018U$\u001b8;R\""),
    	// 24
    	decode("t1\u0002>:U\u0011\u001790\u0015\"\u001796^-4\"!O.\u0018\u001a;^,\u00199<X"),
    	// 25
    	decode("t1\u0002>:U\u0011\u001790\u0015\"\u001796^-?4:U"),
    	// 26
    	decode("t1\u0002>:U\u0011\u001790\u0015\"\u001796^-4\"!O.\u0018\u00030C5"),
    	// 27
    	decode("t1\u0002>:U\u0011\u001790\u00158\u0013$\u0017N5\u00028;v/\u0013::U(\u0015"),
    	// 28
    	decode("t1\u0002>:U\u0011\u001790\u0015.\u001d\u0015 O5\u00199\u0018U$\u001b8;R\""),
    	// 29
    	decode("t1\u0002>:U\u0011\u001790\u0015/\u0019\u0015 O5\u00199\u0018U$\u001b8;R\""),
    	// 30
    	decode("t1\u0002>:U\u0011\u001790\u00158\u0013$\u001cX.\u0018"),
    	// 31
    	decode("t1\u0002>:U\u0011\u001790\u00158\u0013$\u0017N5\u00028;v/\u0013::U(\u0015"),
    	// 32
    	decode("t1\u0002>:U\u0011\u001790\u0015/\u0019\u001e6T/"),
    	// 33
    	decode("t1\u0002>:U\u0011\u001790\u0015.\u001d\u001e6T/"),
    	// 34
    	decode("t1\u0002>:U\u0011\u001790\u0015\"\u001796^-?4:U"),
    	// 35
    	decode("t1\u0002>:U\u0011\u001790\u0015/\u0019\u0015 O5\u00199\u0018U$\u001b8;R\""),
    	// 36
    	decode("t1\u0002>:U\u0011\u001790\u0015.\u001d\u001e6T/"),
    	// 37
    	decode("t1\u0002>:U\u0011\u001790\u0015/\u0019\u0015 O5\u00199\u0001^9\u0002")
    };
}
