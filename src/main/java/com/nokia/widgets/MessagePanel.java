package com.nokia.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import com.nokia.widgets.icons.CloseIcon;
import com.nokia.widgets.infotip.InfotipPopup;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.layout.FlowSpacingLayout;
import com.nokia.widgets.slidingpanel.SlidingPanel;
import com.nokia.widgets.util.ResourceStrings;

/**
 * Used to display a message as a SlidingPanel.
 */
public class MessagePanel extends SlidingPanel {
    public static final int TYPE_ERROR = 0;
    public static final int TYPE_WARNING = 1;
    public static final int TYPE_INFO = 2;

    protected String title;
    protected JComponent messageComponent;
    protected Icon icon ;
    protected InfotipPopup infotip;
    
    private boolean closeVisible;
    private ActionListener closeListener;
    private static final String[] strings;

    // String table, decoded once when the class is loaded.
    static {
        String[] encoded = {"\nEH\r7\u0006ALCv\u001eCAE<\u001dY\nK4\u0008M@Qv\u0004OVQ8\u000eO\u0008U8\u001bDLL>GZKE", "\nEH\r7\u0006ALCv\u001eCAE<\u001dY\nK4\u0008M@Qv\u0004OVQ8\u000eO\u0008K7\u000fE\u000bR7\u000e", "\nEH\r7\u0006ALCv\u001eCAE<\u001dY\nK4\u0008M@Qv\u0004OVQ8\u000eO\u0008G+\u001bEW\u000c)\u0007M", ",KVV", "#hPV-\u0006D\u000bV6\u0006FgW-\u001dEK", "*OKV<\u001b"};
        char[] key = {105, 42, 37, 34, 89};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ key[j % key.length]);
            }
            strings[i] = new String(chars).intern();
        }
    }

    /**
     * Creates a MessagePanel and attempts to display the
     * specified content in a form of standard size, color, and layout.
     * @param title the title String for the panel
     * @param message the message text to display
     * @param type main icon type: TYPE_ERROR, TYPE_WARNING, TYPE_INFO.
     */
    public MessagePanel(String title, String message, int type) {
        init(title, LabelFactory.createMessageLabel(message), iconForType(type));
    }

    /**
     * Creates a MessagePanel and attempts to display the
     * specified content in a form of standard size, color, and layout.
     * @param title the title String for the panel
     * @param message the message text to display
     * @param icon the main icon to display, or null
     */
    public MessagePanel(String title, String message, Icon icon) {
        init(title, LabelFactory.createMessageLabel(message), icon);
    }

    /**
     * Creates a MessagePanel and attempts to display the
     * specified content in a form of standard size, color, and layout.
     * @param title the title String for the panel
     * @param message the message component to display
     * @param type main icon type: TYPE_ERROR, TYPE_WARNING, TYPE_INFO.
     */
    public MessagePanel(String title, JComponent message, int type) {
        init(title, message, iconForType(type));
    }


    /**
     * Creates a MessagePanel and attempts to display the
     * specified content in a form of standard size, color, and layout.
     * @param title the title String for the panel
     * @param messageComponent the message component to display
     * @param icon the main icon to display, or null
     */
    public MessagePanel(String title, JComponent messageComponent, Icon icon) {
        init(title, messageComponent, icon);
    }

    
    /**
     * Sets the branded infotip for this message panel.
     * @param text infotip text
     */
    public void setInfotipText(String text) {
        if (infotip == null) {
            infotip = new InfotipPopup(this, "");
        }
        infotip.setTipContent(text);
    }

    /**
     * Sets the branded infotip for this message panel. 
     * @param infotip the infotip replacing the current one
     */
    public void setInfotip(InfotipPopup infotip) {
        if (this.infotip != null) {
            this.infotip.dispose();
        }
        this.infotip = infotip;
    }
    /**
     * Sets the visibility of the close button and specifies
     * an ActionListener to be called when the close
     * button is pressed.
	 * The button (when present) is a JButton using CloseIcon.
     * @param visible   shows or hides the button
     * @param listener  additional listener for the button, or null
     */
    public void setCloseVisible(boolean visible, ActionListener listener) {
        closeVisible = visible;
        closeListener = listener;
        updateLayout();
    }


    /**
     * Returns the current title string.
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title string, updating the display to show it.
     *
     * @param title new title string
     */
    public void setTitle(String title) {
        this.title = title;
        updateLayout();
    }

    /**
     * Returns the current message text if the message is a
     * LabelFactory label.  Otherwise this returns null.
     * @return the message string or null if message is not a LabelFactory label
     */
    public String getMessageText() {
        if (messageComponent instanceof LabelFactory) {
            return ((LabelFactory)messageComponent).getText();
        } else {
            return null;
        }
    }

    /**
     * Returns the current message component.
     * @return JComponent message
     */
    public JComponent getMessageComponent() {
        return messageComponent;
    }

    /**
     * Sets the message text, wrapping it in a JLabel.
     * @param newText replacement message text
     */
    public void setMessageText(String newText) {
    //wrap the text in a message label
        messageComponent = LabelFactory.createMessageLabel(newText);
        updateLayout();
    }

    /**
     * Sets the message component.
     *
     * @param messageComponent replacement message component
     */
    public void setMessageComponent(JComponent messageComponent) {
        this.messageComponent = messageComponent;
        updateLayout();
    }

    /**
     * Returns the current message icon.
     *
     * @return the icon or null
     */
    public Icon getIcon() {
        return icon;
    }

    /**
     * Changes the icon displayed in the message.
     *
     * @param icon the new icon, or null
     */
    public void setIcon(Icon icon) {
        this.icon = icon;
        updateLayout();
    }

    /**
     * Collapses panel.
     */
    public void collapse2() {
        collapse();
    }

    /**
     * Expands panel.
     */
    public void expand2() {
        expand();
    }

    /**
     * Returns whether the panel is collapsed.
     */
    public boolean isCollapsed2() {
        return isCollapsed();
    }

    /**
     * Utility method initializes panel components
     */
    protected void init(String title, JComponent messageComponent, Icon icon) {
        this.title = title;
        this.messageComponent = messageComponent;
        this.icon = icon;
        updateLayout();
    }

    protected Icon iconForType(int type) {
        if (type == TYPE_ERROR) {
            return ResourceStrings.getIcon(strings[2]);
        } else if (type == TYPE_INFO) {
            return ResourceStrings.getIcon(strings[1]);
        } else {
            return ResourceStrings.getIcon(strings[0]);
        }
    }

    protected void updateLayout() {
        removeAll();
        setLayout(new BorderLayout());

        JPanel contentPanel = new JPanel(new FlowSpacingLayout(2, 6, 6, 6, 6));
        contentPanel.setBackground(new Color(255, 245, 201));

        contentPanel.add(new LabelFactory(icon));
        contentPanel.add(LabelFactory.createTitleLabel(title));
        contentPanel.add(new LabelFactory());
        contentPanel.add(messageComponent);
        add(contentPanel, strings[5]);
        if (closeVisible) {
            JButton button = new JButton(new CloseIcon());
            button.putClientProperty(strings[4], Boolean.TRUE);
            button.setDefaultCapable(false);
            button.setFocusable(false);
            button.setMargin(new Insets(0, 0, 0, 0));
            button.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 1));
            button.setAlignmentY(0);
            button.setFocusPainted(false);
            button.setContentAreaFilled(false);
            button.addActionListener(new CloseListener(this));
            if (closeListener != null) {
                button.addActionListener(closeListener);
            }
            JPanel closePanel = new JPanel();
            closePanel.add(button);
            closePanel.setBackground(new Color(255, 245, 201));
           add(closePanel, strings[3]);
        }
        //Tidy up the view
        revalidate();
        repaint();
    }

}
