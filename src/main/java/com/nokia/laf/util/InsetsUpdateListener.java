package com.nokia.laf.util;

import java.awt.Component;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

public class InsetsUpdateListener implements PropertyChangeListener
{
    private static final InsetsUpdateListener instance;
    private static final String[] strings;
    
    public static InsetsUpdateListener getInstance() {
        return InsetsUpdateListener.instance;
    }
    
    public void installOn(final Component component) {
        this.updateInsets((JComponent)component);
        component.addPropertyChangeListener(InsetsUpdateListener.strings[0], this);
    }
    
    public void uninstallFrom(final Component component) {
        component.removePropertyChangeListener(InsetsUpdateListener.strings[2], this);
    }
    
    @Override
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        if (propertyChangeEvent.getSource() instanceof JComponent) {
            this.updateInsets((JComponent)propertyChangeEvent.getSource());
        }
    }
    
    private void updateInsets(final JComponent component) {
        final Insets insets = LafUtil.computeInsets(component);
        component.putClientProperty(InsetsUpdateListener.strings[1], insets);
    }
    
    static {
        // Decodes the XOR-obfuscated string table.
        final String[] table = new String[3];
        int slot = 0;
        String encoded = "\u0011'_~S\u0001";
        int nextState = -1;
    decoding:
        while (true) {
            final int state = nextState;
            final char[] charArray = encoded.toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 5) {
                    case 0: {
                        key = 115;
                        break;
                    }
                    case 1: {
                        key = 72;
                        break;
                    }
                    case 2: {
                        key = 45;
                        break;
                    }
                    case 3: {
                        key = 26;
                        break;
                    }
                    default: {
                        key = 54;
                        break;
                    }
                }
                charArray[i] ^= (char)key;
                ++i;
            } while (i < charArray.length);
            final String value = new String(charArray).intern();
            switch (state) {
                default: {
                    table[slot] = value;
                    slot = 1;
                    encoded = "\u0010'CnS\u001d<dtE\u0016<^";
                    nextState = 0;
                    continue decoding;
                }
                case 1: {
                    table[slot] = value;
                    strings = table;
                    instance = new InsetsUpdateListener();
                    break decoding;
                }
                case 0: {
                    table[slot] = value;
                    slot = 2;
                    encoded = "\u0011'_~S\u0001";
                    nextState = 1;
                    continue decoding;
                }
            }
        }
    }
}
