package com.nokia.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

import com.nokia.laf.painters.PaintedColor;
import com.nokia.laf.text.BaseTextUI;
import com.nokia.laf.text.DelegatingKeymap;
import com.nokia.laf.text.TextComponentHandler;
import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiUpdateListener;
import com.nokia.widgets.labels.TextLabel2;
import com.nokia.widgets.text.status.StatusBinder;
import com.nokia.widgets.util.ComponentUtil;

/**
 * Look-and-feel for the text area.
 */
public class TextAreaUI extends BasicTextAreaUI {

    protected TextComponentHandler componentListener;
    private static final String clientPropertyKey;
    static {
        char[] chars = "D B\u0008\u001aO\u0006B\u0011@~\u0015N\u001e\u001a[\u001aB\u0014\u0007z\u0015E\u001c\u000bL\u0015D\u001b\t|\u001bR\u001e\n".toCharArray();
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
                            key = 14;
                            break;
                        case 1:
                            key = 116;
                            break;
                        case 2:
                            key = 39;
                            break;
                        case 3:
                            key = 112;
                            break;
                        default:
                            key = 110;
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
                clientPropertyKey = value;
                break;
            }
            state = 0;
        }
    }

    /**
     * Create UI.
     * @param component Component to which we are creating the ui for
     * @return Returns created interface
     */
    public static ComponentUI createUI(JComponent component) {
        if (component instanceof TextLabel2) {
            return ThemedTextAreaUI.createUI(component);
        }

        return new TextAreaUI();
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
        super.installDefaults();
        LafUtil.installTextDefaults(this.getComponent());

        if (getComponent() != null) {
            statusManager = StatusBinder.create(getComponent());
        }
    }

    /**
     * Uninstalls the UI for a component.
     */
    protected void uninstallDefaults() {
        super.uninstallDefaults();
        if(getComponent().getComponentPopupMenu() instanceof UIResource) {
          getComponent().setComponentPopupMenu(null);
        }

        if (statusManager != null) {
            statusManager.detach(getComponent());
        }
    }

    /**
     * Installs listeners for the component.
     */
    protected void installListeners() {
        super.installListeners();

        componentListener = new TextComponentHandler(getPropertyPrefix(),
                                                              getComponent());
        UiUpdateListener.getInstance().installOn(getComponent());
    }

    /**
     * Uninstalls listeners for the component.
     */
    protected void uninstallListeners() {
        super.uninstallListeners();

        componentListener.uninstallFrom(getComponent());
        UiUpdateListener.getInstance().uninstallFrom(getComponent());
    }

    /**
     * Installs keyboard actions for the component.
     */
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        LafUtil.installKeyboardActions(getComponent());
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

    /**
     * Called when the component is painted in "safe mode".
     *
     * @param graphics The graphics context to paint with
     */
    protected void paintSafely(Graphics graphics) {

        NokiaLookAndFeel.applyRenderingHints(graphics);
        super.paintSafely(graphics);

        LafUtil.paintDecorations(graphics, getComponent());
    }

    protected void paintBackground(Graphics g) {
        boolean fallbackEnabled = NokiaLookAndFeel.fallbackEnabled;

        JTextComponent c = getComponent();
        Boolean uneditableBackground = (Boolean) c.getClientProperty(clientPropertyKey);
        boolean paintUneditableBackground = (uneditableBackground != null) ? uneditableBackground.booleanValue() : false;

        if (c.getBackground() instanceof javax.swing.plaf.UIResource &&
            !(c.getParent() instanceof JViewport) &&
            (!c.isEnabled() || (!c.isEditable() && !paintUneditableBackground) || ComponentUtil.isReadOnly(c))) {

            GradientPainter.paintContainerBackground(c, g);
            if(!fallbackEnabled) {
              return;
            }
        }

        if (c.getBackground() instanceof PaintedColor) {

            PaintedColor background = (PaintedColor) c.getBackground();
            background.prepare(g, c);
            background.paint(g, c, c.getWidth(),c.getHeight());
            if(!fallbackEnabled) {
              return;
            }
        }

        // Painting the color in regular manner
        g.setColor(c.getBackground());
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }

    private StatusBinder statusManager;
}
