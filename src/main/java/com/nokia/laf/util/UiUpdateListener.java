package com.nokia.laf.util;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

public class UiUpdateListener implements PropertyChangeListener
{
    private static final UiUpdateListener instance;
    private static final String[] strings;
    
    public static UiUpdateListener getInstance() {
        return UiUpdateListener.instance;
    }
    
    public void installOn(final Component component) {
        component.addPropertyChangeListener(UiUpdateListener.strings[1], this);
    }
    
    public void uninstallFrom(final Component component) {
        component.removePropertyChangeListener(UiUpdateListener.strings[2], this);
    }
    
    @Override
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        if (!(propertyChangeEvent.getSource() instanceof JComponent)) {
            return;
        }
        final JComponent component = (JComponent)propertyChangeEvent.getSource();
        final String propertyName = propertyChangeEvent.getPropertyName();
        if (UiUpdateListener.strings[0].equals(propertyName)) {
            component.updateUI();
            component.revalidate();
            component.repaint();
        }
    }
    
    static {
        // Decodes the XOR-obfuscated string table.
        final String[] table = new String[3];
        int slot = 0;
        String encoded = "06\"&\"\u0015\u001b(%&T\u0006$17,\u0014?\"3\u0014\u0001";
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
                        key = 122;
                        break;
                    }
                    case 1: {
                        key = 117;
                        break;
                    }
                    case 2: {
                        key = 77;
                        break;
                    }
                    case 3: {
                        key = 75;
                        break;
                    }
                    default: {
                        key = 82;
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
                    encoded = "06\"&\"\u0015\u001b(%&T\u0006$17,\u0014?\"3\u0014\u0001";
                    nextState = 0;
                    continue decoding;
                }
                case 1: {
                    table[slot] = value;
                    strings = table;
                    instance = new UiUpdateListener();
                    break decoding;
                }
                case 0: {
                    table[slot] = value;
                    slot = 2;
                    encoded = "06\"&\"\u0015\u001b(%&T\u0006$17,\u0014?\"3\u0014\u0001";
                    nextState = 1;
                    continue decoding;
                }
            }
        }
    }
}
