package com.nokia.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.geom.GeneralPath;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

import com.nokia.laf.util.GradientPainter;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.CloseIcon;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.layout.GridConstraints;
import com.nokia.widgets.util.ResourceStrings;

/**
 * A HeaderPanel displays the following layout:
 * <br><br>
 * <table BORDER="1">
 * <tr><td>___</td><td>_Close |X|_</td></tr>
 * <tr><td>Titlelabel</td><td>messageLabel</td></tr>
 * <tr rowspan="2"><td colspans=2>_____________warning cutout____________</td></tr>
 * </table>
 */
public class HeaderPanel extends BasePanel {
    private JLabel titleLabel;
    private JLabel messageLabel;
    private JButton closeButton;
    private static final String[] strings;

    // String table, decoded once when the class is loaded.
    static {
        String[] encoded = {"X9O']}\u0015\u0014'F}\u0017x&]f\u0014T", "q\u0014W|G}\u0010S2\u0006e\u0012^4Lf\u0008\u0015:Ds\u001c_ \u0006z\u001e[7L`VS0F|UJ=N", "Z\u001e[7L`+[=L~UI6Ys\t['F`8U?F`"};
        char[] key = {18, 123, 58, 83, 41};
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
 * Creates a head panel with the specified title.
 * @param title the title string
 */
public HeaderPanel(String title) {
    setLayout(new GridBagLayout());
    setBackground(Color.WHITE);
    setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 6));

    titleLabel = LabelFactory.createHeaderTitleLabel(title);
    titleLabel.setBorder(BorderFactory.createEmptyBorder(22, 0, 4, 12));

    messageLabel = new JLabel(ResourceStrings.getIcon(strings[1]));
    messageLabel.setBorder(BorderFactory.createEmptyBorder(6,64, 2, 12));

    CloseIcon closeIcon = new CloseIcon();
    closeIcon.setVariant(2);
    closeButton = new JButton(closeIcon);
    closeButton.setFocusable(false);
    closeButton.putClientProperty(strings[0], true);

	closeButton.setPreferredSize(new Dimension(22, 22));

    GridConstraints constraints = new GridConstraints();
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.align(GridBagConstraints.EAST);
    constraints.nextRow();
    constraints.weighty = 1.0;
    constraints.align(GridBagConstraints.WEST);

	add(titleLabel, constraints);

	constraints.nextColumn();
    constraints.align(GridBagConstraints.EAST);
    add(messageLabel, constraints);

    constraints.nextColumn();
    constraints.anchor = GridBagConstraints.NORTH;
    constraints.weightx = 0.0;
    add(closeButton, constraints);
}

/**
 * Returns the close button for the panel.
 * @return The close button
 */
public JButton getCloseButton() {
    return closeButton;
}

/**
 * Fills the top of the background with a light gray to white gradient
 * and paints the cutout below the title.
 *
 * @param g the graphics context to paint with
 */
protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    GradientPainter.paintGradient(this, g,
        new Color[] {new Color(230, 230, 230),
        new Color(255, 255, 255)

    }, 0, 0, getWidth(), 24);

    //retain previous rendering hints
    Object hints = LafUtil.saveRenderingHints(g);

    GeneralPath path = LafUtil.createCutoutPath(g, this,
                                                  Math.max(titleLabel.
        getWidth(),
        getWidth() / 2 - 10), getHeight() - 24);
    g.setColor(UIManager.getColor(strings[2]));
    ((Graphics2D)g).fill(path);

    //reset hints back to their original values
    LafUtil.restoreRenderingHints(g, hints);
}
}
