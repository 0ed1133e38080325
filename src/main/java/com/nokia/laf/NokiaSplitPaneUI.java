package com.nokia.laf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.plaf.metal.MetalSplitPaneUI;

/**
**  UI Delegate for <code>JSplitPane</code>.
**/
public class NokiaSplitPaneUI extends MetalSplitPaneUI {

    protected NokiaSplitPaneUI() {
    }

    /**
    ** Creates the NokiaSplitPaneUI.
    **
    ** @param  JComponent Component to be bound.
    ** @return NokiaSplitPaneUI
    **/
    public static ComponentUI createUI(JComponent c) {
        return new NokiaSplitPaneUI();
    }

    /**
    ** Installs default properties.
    **
    ** @see #installUI
    **/
    protected void installDefaults() {
        super.installDefaults();
    }

    /**
    ** Creates and return an instance of JSplitPaneDivider.  This method is
    ** invoked from the <code>installUI</code> method and is primarily provided
    ** for subclasses wishing to provide their own JSplitPaneDivider.
    */
    public BasicSplitPaneDivider createDefaultDivider() {
        return new SplitPaneDivider(this);
    }

    /**
    ** Creates an returns the <code>PropertyChangeListener</code> that will be attached to the JSplitPane.
    **
    ** @return the <code>PropertyChangeListener</code> that will be attached to the JSplitPane.
    **/
    protected PropertyChangeListener createPropertyChangeListener() {
        return new SplitPropertyHandler();
    }


    /**
    **  This is the class that redraws the splitpane when its properties change.
    **/
    public class SplitPropertyHandler extends BasicSplitPaneUI.PropertyHandler {

        private static final String[] keys;

        // property names, stored XOR-encoded with a repeating five-value mask
        static {
            String[] encoded = { "[5n\u0014\u007fZ.T\u0012x^(q\u0012u", "P2})tJ?p8cO=v\u0019z]0}" };
            keys = new String[encoded.length];
            for (int n = 0; n < encoded.length; n++) {
                char[] chars = encoded[n].toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int mask;
                    switch (pos % 5) {
                        case 0: mask = 63; break;
                        case 1: mask = 92; break;
                        case 2: mask = 24; break;
                        case 3: mask = 125; break;
                        default: mask = 27; break;
                    }
                    chars[pos] = (char) (chars[pos] ^ mask);
                }
                keys[n] = new String(chars).intern();
            }
        }

        public SplitPropertyHandler() {
            super();
        }

        public void propertyChange(PropertyChangeEvent p) {

            super.propertyChange(p);

            if (p.getSource() == splitPane && keys[1].equals(p.getPropertyName())) {
                if (splitPane == null) {
                    return;
                }
                splitPane.doLayout();
                if (!NokiaLookAndFeel.fallbackEnabled) {
                    return;
                }
            }

            if (keys[0].equals(p.getPropertyName())) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if ( splitPane != null) {
                            splitPane.repaint();
                        }
                    }
                });
            }
        }
    }
}
