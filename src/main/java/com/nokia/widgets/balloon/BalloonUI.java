package com.nokia.widgets.balloon;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.RectangularShape;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.CloseIcon;
import com.nokia.widgets.labels.LabelFactory;

/**
 * Basic UI for the balloon frame
 */
public class BalloonUI extends BasicInternalFrameUI {

    /** frame */
    private BalloonFrame frame;
    
    /** frame title (used if not null or empty) */
    private String title = null;
    
    /**
     * Constructs the UI
     * @param b the frame to paint
     */
    public BalloonUI(BalloonFrame b) {
        super(b);
        frame = b;
        title = b.getCustomTitle();
    }

    @Override
    protected JComponent createNorthPane(JInternalFrame w) {
        return createTitlePane();
    }
    
    /**
     * Helper method for balloon ui
     * @param b the BalloonFrame to paint
     * @return the ui object with basic ui delegate methods
     */
    public static ComponentUI createUI(JComponent b) {
        return new BalloonUI((BalloonFrame) b);
    }
    
    public String getKeyPrefix() {
        return strings[0];
    }
    
    /**
     * Closes the frame
     */
    public void closeFrame() {
        frame.closeFrame();
    }

    /**
     * Updates the background of the component
     * @param g the graphics to use for painting
     * @param c the component to paint
     */
    @Override
    public void update(Graphics g, JComponent c) {
        Insets insets = c.getInsets();
        RectangularShape rect = LafUtil.getComponentShape(c);
        rect.setFrame(insets.left, insets.top, rect.getWidth() 
                - (insets.left + insets.right) + 1, rect.getHeight() - 
                (insets.top + insets.bottom) + 1);
        GradientPainter.paintGradient(c, g, strings[1], rect);
        paint(g, c);
    }
    
    /**
     * Creates title pane component
     * @return the title pane for the component
     */
    private JPanel createTitlePane() {
        uninstallListeners();
        JPanel p = new TitlePanel();
        p.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        constraints.insets = new Insets(10, 10, 8, 10);
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        
        JLabel label = new TitleLabel(null);
        
        label.setHorizontalAlignment(SwingConstants.LEADING);
        if (title != null && title.length() > 0) {
            label.setFont(UIManager.getFont(strings[2]));
            label.setForeground(Color.WHITE);
            label.setText(title);
            if (BalloonFrame.counter != 0) {
            label.setText(frame.getDefaultTitle());
            }
        } else {
            label.setText(frame.getDefaultTitle());
        }
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.insets = new Insets(12, 15, 0, 4);
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        p.add(label, constraints);

        // close icon
        CloseIcon closeIcon = new CloseIcon();
        closeIcon.setIconSize(16);
        closeIcon.setBackgroundPainted(true);
        closeIcon.setCrossInset(5);
        closeIcon.setStrokeWidth(2);
        
        if (frame.isClosable()) {
            final CloseButton closeButton = new CloseButton(closeIcon);
            closeButton.setRolloverIcon(closeIcon);
            constraints.gridx = 3;
            constraints.gridy = 0;
            constraints.insets = new Insets(14, 2, 0, 10);
            constraints.anchor = GridBagConstraints.FIRST_LINE_END;
            p.add(closeButton, constraints);
        }

        return p;
    }
    
    /**
     * Creates a close button for the component
     */
    private final class CloseButton extends JButton {
        
        CloseButton(Icon icon) {
            super(icon);
            setOpaque(false);
            preferredSize = new Dimension(icon.getIconWidth(), icon.getIconHeight());            
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            putClientProperty(clientKey, Boolean.TRUE);
            setFocusable(false);
            setBorderPainted(false);
            addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    closeFrame();
                }
            });
            setContentAreaFilled(false);            
        }

        @Override
        public Dimension getPreferredSize() {
            return preferredSize;
        }
        
        @Override
        public Dimension getMinimumSize() {
            return preferredSize;
        }
        
        @Override
        public Dimension getMaximumSize() {
            return preferredSize;
        }
        
        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D) g;
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
                    frame.alpha));
            super.paintComponent(g);
            g2d.setComposite(BalloonFrame.defaultComposite);
        }

        private Dimension preferredSize;
        private static final String clientKey;

        static {
            char[] chars = "Q?+\u0003@t\u0013p\u0003[t\u0011\u001c\u0002@o\u00120".toCharArray();
            int length = chars.length;
            for (int i = 0; length > i; ++i) {
                char c = chars[i];
                char k;
                switch (i % 5) {
                case 0:
                    k = '\033';
                    break;
                case 1:
                    k = '}';
                    break;
                case 2:
                    k = '^';
                    break;
                case 3:
                    k = 'w';
                    break;
                default:
                    k = '4';
                }
                chars[i] = ((char) (c ^ k));
            }
            clientKey = new String(chars).intern();
        }
    }
    
    /**
     * Custom label for the frame title
     */
    private final class TitleLabel extends LabelFactory {
        private TitleLabel(Icon icon) {
            super(icon);
            setAutoTooltipEnabled(false);
            setForeground(Color.WHITE);
        }
        
        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D) g;
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, frame.alpha));
            super.paintComponent(g);
            g2d.setComposite(BalloonFrame.defaultComposite);
        }
    }
    
    /**
     * Custom panel for the frame title
     */
    private final class TitlePanel extends JPanel {
        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D) g;
            setOpaque(false);
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, frame.alpha));
            super.paintComponent(g);
            g2d.setComposite(BalloonFrame.defaultComposite);
        }
    }
    
    private static final String[] strings = new String[3];
    
    static {
        String[] arr = strings;
        int i = 0;
        String str = "\u001eQu\r=3^";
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
                    k = '\\';
                    break;
                case 1:
                    k = '0';
                    break;
                case 2:
                    k = '\031';
                    break;
                case 3:
                    k = 'a';
                    break;
                default:
                    k = 'R';
                }
                chars[j] = ((char) (c ^ k));
            }
            str = new String(chars).intern();
            switch (code) {
            case 0:
                arr[i] = str;
                arr = strings;
                i = 2;
                str = "\u001eQu\r=3^7\u0015;(\\|'=2D";
                code = 1;
                break;
            case 1:
                arr[i] = str;
                break decode;
            default:
                arr[i] = str;
                arr = strings;
                i = 1;
                str = "\u001eQu\r=3^7\u00033?[~\u0013=)^}& =Tp\u0004<(";
                code = 0;
                break;
            }
        } while (true);
    }
    
}
