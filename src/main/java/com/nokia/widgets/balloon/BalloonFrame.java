package com.nokia.widgets.balloon;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.InternalFrameUI;

import com.nokia.widgets.hyperlink.Hyperlink;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.util.ResourceStrings;

/**
 * A balloon with a title, a message and an optional action link, shown in the popup layer of a
 * window with its arrow pointing at an anchor component. It is placed above the anchor when there
 * is room, else below it, and its arrow moves to the right end when it would not fit to the right.
 */
public class BalloonFrame extends JInternalFrame {

    /** The composite the balloon's parts restore after painting with their alpha. */
    static Composite defaultComposite = AlphaComposite.SrcOver;
    static int counter;

    /** Opacity of the balloon's parts. */
    float alpha = 1.0f;

    private static final String[] TITLE_KEYS = { "BalloonFrame.info", "BalloonFrame.warning", "BalloonFrame.error" };

    /** Horizontal distance of the arrow's tip from the balloon's left (or right) edge. */
    private static final int ARROW_X = BalloonBorder.ARROW_OFFSET + BalloonBorder.ARROW_HALF_BASE;

    private JComponent anchor;
    private final Window window;
    private final String title;
    private final int type;

    public BalloonFrame(JComponent anchor, Window window, String title, String message, int type) {
        this.anchor = anchor;
        this.window = window;
        this.title = title;
        this.type = type;
        setClosable(true);
        // the UI reads the title and the closable flag when it is installed
        updateUI();
        setOpaque(false);
        getRootPane().setOpaque(false);
        JComponent content = (JComponent) getContentPane();
        content.setOpaque(false);
        content.setLayout(new BorderLayout(0, 6));
        content.setBorder(BorderFactory.createEmptyBorder(0, 15, 10, 15));
        content.add(LabelFactory.createMessageLabel(message), BorderLayout.CENTER);
    }

    @Override
    public String getUIClassID() {
        return "BalloonUI";
    }

    @Override
    public void updateUI() {
        setUI((InternalFrameUI) UIManager.getUI(this));
        invalidate();
    }

    /**
     * The balloon takes no focus.
     */
    @Override
    public void restoreSubcomponentFocus() {
    }

    public String getCustomTitle() {
        return title;
    }

    public String getDefaultTitle() {
        return ResourceStrings.getString(TITLE_KEYS[type]);
    }

    /**
     * Shows the action as a link below the message.
     */
    public void setAction(Action action) {
        getContentPane().add(new Hyperlink(action), BorderLayout.SOUTH);
    }

    /**
     * Shows the balloon in the popup layer of its window, pointing at the anchor.
     */
    public void showBalloon() {
        RootPaneContainer container = window instanceof RootPaneContainer ? (RootPaneContainer) window
                : (RootPaneContainer) SwingUtilities.getAncestorOfClass(RootPaneContainer.class, anchor);
        container.getLayeredPane().add(this, JLayeredPane.POPUP_LAYER);
        place();
        setVisible(true);
    }

    /**
     * Points the balloon at another component.
     */
    public void attachTo(JComponent component) {
        anchor = component;
        if (getParent() != null) {
            place();
            repaint();
        }
    }

    public void hideBalloon() {
        setVisible(false);
        Container parent = getParent();
        if (parent != null) {
            parent.remove(this);
            parent.repaint(getX(), getY(), getWidth(), getHeight());
        }
    }

    public void closeFrame() {
        hideBalloon();
    }

    /**
     * Sizes the balloon, picks the side of its arrow and moves the arrow's tip to the middle of the
     * anchor's upper (or lower) edge.
     */
    private void place() {
        Container parent = getParent();
        Rectangle r = SwingUtilities.convertRectangle(anchor.getParent(), anchor.getBounds(), parent);
        Insets below = new Insets(4, 7, BalloonBorder.ARROW_HEIGHT, 7);
        setBorder(new BalloonBorder(below));
        boolean above = r.y - getPreferredSize().height >= 0;
        Insets padding = above ? below : new Insets(BalloonBorder.ARROW_HEIGHT, 7, 7, 7);
        setBorder(new BalloonBorder(padding));
        setSize(getPreferredSize());
        int tip = r.x + r.width / 2;
        boolean leading = tip - ARROW_X + getWidth() <= parent.getWidth();
        int x = leading ? Math.max(0, tip - ARROW_X) : tip - getWidth() + ARROW_X;
        int side = above ? (leading ? 0 : 1) : (leading ? 2 : 3);
        BalloonBorder border = new BalloonBorder(this, padding, true, side, leading ? tip - ARROW_X - x : getWidth());
        border.setAlpha(alpha);
        setBorder(border);
        setLocation(x, above ? r.y - getHeight() : r.y + r.height);
        validate();
    }
}
