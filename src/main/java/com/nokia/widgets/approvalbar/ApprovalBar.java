package com.nokia.widgets.approvalbar;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelDefaults;
import com.nokia.widgets.buttons.DefaultButton;
import com.nokia.widgets.layout.TriZoneLayout;
import com.nokia.widgets.slidingpanel.SlidingPanel;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * A slide-able panel. Derived from SlidingPanel, it adds buttons in a TriZoneLayout.
 **/
public class ApprovalBar extends SlidingPanel {

    protected DefaultButton primaryButton;
    protected DefaultButton secondaryButton;
    protected ActionListener listener;
    protected DefaultButton defaultButton;
    

    public ApprovalBar(ActionListener listener) {
        int count = counter;
        setLayout(new BorderLayout());
        this.listener = listener;
        addButtons(ResourceStrings.getString(strings[5]), ResourceStrings.getMnemonic(strings[6]),
                ResourceStrings.getString(strings[4]), ResourceStrings.getMnemonic(strings[7]));
        if (LafUtil.toggled) {
            count++;
            counter = count;
        }
    }

    public ApprovalBar(ActionListener listener, String primaryButton, int primaryButtonMnemonic,
            String secondaryButton) {

        setLayout(new BorderLayout());
        this.listener = listener;
        addButtons(primaryButton, primaryButtonMnemonic, secondaryButton, KeyEvent.VK_ESCAPE);
    }

    public ApprovalBar(ActionListener listener, String primaryButton, int primaryButtonMnemonic,
            String secondaryButton, int secondaryButtonMnemonic) {

        setLayout(new BorderLayout());
        this.listener = listener;
        addButtons(primaryButton, primaryButtonMnemonic, secondaryButton, secondaryButtonMnemonic);
        
    }
    
    protected void addButtons(String primaryButton, int primaryButtonMnemonic,
            String secondaryButton, int secondaryButtonMnemonic) {
        int count = counter;
        
        TriZoneLayout layout = new TriZoneLayout();
        layout.setHorizontalGap(12);
        layout.setVerticalGap(12);
        setLayout(layout);
        setPanelType(LabelDefaults.DialogStyle);
        setVisibleUpperEdge(true);
        setOpaque(true);

        this.primaryButton = new DefaultButton();
        defaultButton = this.primaryButton;
        this.primaryButton.setText(primaryButton);
        this.primaryButton.setMnemonic(primaryButtonMnemonic);
        this.primaryButton.addActionListener(listener);
        add(this.primaryButton, strings[3]);
        this.secondaryButton = new DefaultButton();
        this.secondaryButton.setText(secondaryButton);
        if (secondaryButtonMnemonic != KeyEvent.VK_ESCAPE) {
            this.secondaryButton.setMnemonic(secondaryButtonMnemonic);            
            if (count == 0) {
                this.secondaryButton.addActionListener(listener);
                add(this.secondaryButton, strings[1]);
                return;
            }
            LafUtil.toggled = !LafUtil.toggled;
        }
        // bind the key to the secondary button's action within the whole window
        this.secondaryButton.getInputMap(
                JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(secondaryButtonMnemonic, 0), strings[0]);
        DefaultButtonAction escapeAction = new DefaultButtonAction(this);
        this.secondaryButton.getActionMap().put(strings[2], escapeAction);
        this.secondaryButton.addActionListener(listener);
        add(this.secondaryButton, strings[1]);
    }

    public DefaultButton getPrimaryButton() {
        return primaryButton;
    }

    public DefaultButton getSecondaryButton() {
        return secondaryButton;
    }

    public void setDefaultButton(DefaultButton button) {
        defaultButton = button;
    }

    /**
     * Enable the buttons
     */
    public void enableButtons() {
        primaryButton.setEnabled(true);
        secondaryButton.setEnabled(true);
        super.expand();
        JRootPane rootPane = getRootPane();
        if (rootPane != null) {
            rootPane.setDefaultButton(defaultButton);
        }
    }

    /**
     * Disable the buttons
     */
    public void disableButtons() {
        primaryButton.setEnabled(false);
        secondaryButton.setEnabled(false);
        super.collapse();
    }

    public static int counter;


    @Override
    public void actionPerformed(ActionEvent evt) {
        //disable the buttons as soon as the first is pressed
        if (state == 2) {
            if (primaryButton.isEnabled()) {
                primaryButton.setEnabled(false);
                secondaryButton.setEnabled(false);
            }
        }
        super.actionPerformed(evt);
    }

    public boolean isOpen() {
        return super.isExpanded();
    }

    private static final String[] strings = new String[8];

    static {
        String[] arr = strings;
        int i = 0;
        String str = "\u000fd\u0015\u001aa8u\t*o<:\u0000\u001bm/d\u0000";
        int code = -1;
        decode:
        do {
            char[] chars = str.toCharArray();
            int length = chars.length;
            for (int j = 0; length > j; ++j) {
                char c = chars[j];
                char k;
                switch (j % 5) {
                case 0:
                    k = 'N';
                    break;
                case 1:
                    k = '\024';
                    break;
                case 2:
                    k = 'e';
                    break;
                case 3:
                    k = 'h';
                    break;
                default:
                    k = '\016';
                }
                chars[j] = ((char) (c ^ k));
            }
            str = new String(chars).intern();
            switch (code) {
            case 0:
                arr[i] = str;
                arr = strings;
                i = 2;
                str = "\u000fd\u0015\u001aa8u\t*o<:\u0000\u001bm/d\u0000";
                code = 1;
                break;
            case 1:
                arr[i] = str;
                arr = strings;
                i = 3;
                str = "<}\u0002\u0000z";
                code = 2;
                break;
            case 2:
                arr[i] = str;
                arr = strings;
                i = 4;
                str = "\u000fd\u0015\u001aa8u\t*o<:\u0006\t`-q\t";
                code = 3;
                break;
            case 3:
                arr[i] = str;
                arr = strings;
                i = 5;
                str = "\u000fd\u0015\u001aa8u\t*o<:\n\u0003";
                code = 4;
                break;
            case 4:
                arr[i] = str;
                arr = strings;
                i = 6;
                str = "\u000fd\u0015\u001aa8u\t*o<:\n\u0003 #z\u0000\u0005a }\u0006";
                code = 5;
                break;
            case 5:
                arr[i] = str;
                arr = strings;
                i = 7;
                str = "\u000fd\u0015\u001aa8u\t*o<:\u0006\t`-q\tFc q\u0008\u0007`'w";
                code = 6;
                break;
            case 6:
                arr[i] = str;
                break decode;
            default:
                arr[i] = str;
                arr = strings;
                i = 1;
                str = "<}\u0002\u0000z";
                code = 0;
            }
        } while (true);
    }

}
