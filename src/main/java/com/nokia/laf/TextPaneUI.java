package com.nokia.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextPaneUI;
import javax.swing.text.Caret;
import javax.swing.text.Keymap;

import com.nokia.laf.text.BaseTextUI;
import com.nokia.laf.text.DelegatingKeymap;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiUpdateListener;
import com.nokia.widgets.util.ComponentUtil;

/**
 * Look-and-feel for the text pane.
 */
public class TextPaneUI extends BasicTextPaneUI {

    private static final String[] strings;
    static {
        String[] result = new String[3];
        String[] target = result;
        int index = 0;
        String encoded = "\u000fQ>\u0012_\u0013@+\n";
        int step = -1;
        decode: while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int offset = pos;
                    while (true) {
                        char ch = work[offset];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 123;
                                break;
                            case 1:
                                key = 52;
                                break;
                            case 2:
                                key = 70;
                                break;
                            case 3:
                                key = 102;
                                break;
                            default:
                                key = 112;
                                break;
                        }
                        work[offset] = (char) (ch ^ key);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        offset = limit;
                    }
                    state = 1;
                    continue;
                }
                if (limit <= pos) {
                    String value = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[index] = value;
                            target = result;
                            index = 2;
                            encoded = "1q\"\u000f\u0004\u0014F\u0016\u0007\u001e\u001e\u001a.\t\u001e\u0014F\u0002\u000f\u0003\u000bX'\u001f \t[6\u0003\u0002\u000f]#\u0015";
                            step = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            strings = result;
                            break decode;
                        default:
                            target[index] = value;
                            target = result;
                            index = 1;
                            encoded = "\u0018[+H\u001e\u0014_/\u0007^\u0017U H\u0004\u001eL2H<\u0012Z-.\u0019\u001c\\*\u000f\u0017\u0013@\u000e\u0012\u001d\u0017\u007f/\u0012";
                            step = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }

    public static ComponentUI createUI(JComponent component) {
        return new TextPaneUI();
    }

    /**
     * @see javax.swing.text.DefaultEditorKit#createCaret
     */
    protected Caret createCaret() {
        return new BaseTextUI.TextCaret();
    }

    /**
     * Installs the UI for a component.
     */
    protected void installDefaults() {
        JTextPane.registerEditorKitForContentType(strings[0], strings[1]);
        super.installDefaults();
        LafUtil.installTextDefaults(this.getComponent());
        getComponent().putClientProperty(strings[2], true);
    }

    /**
     * Uninstalls the UI for a component.
     */
    protected void uninstallDefaults() {
        super.uninstallDefaults();
        if(getComponent().getComponentPopupMenu() instanceof UIResource) {
          getComponent().setComponentPopupMenu(null);
        }
    }

    protected void paintSafely(Graphics g) {
        super.paintSafely(g);
        NokiaLookAndFeel.applyRenderingHints(g);
    }

    /**
     * Creates a keymap.
     * @return The key map
     */
    protected Keymap createKeymap() {
        Keymap map = super.createKeymap();
        if (ComponentUtil.isReadOnly(getComponent())) {
            map = new DelegatingKeymap(map);
        }

        return map;
    }

    protected void installListeners() {
        super.installListeners();
        UiUpdateListener.getInstance().installOn(getComponent());
    }

    protected void uninstallListeners() {
        super.uninstallListeners();
      UiUpdateListener.getInstance().uninstallFrom(getComponent());
    }

    /**
     * Installs keyboard actions for the component.
     */
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        LafUtil.installKeyboardActions(getComponent());
    }
}
