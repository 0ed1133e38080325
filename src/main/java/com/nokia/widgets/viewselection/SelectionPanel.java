package com.nokia.widgets.viewselection;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.labels.LabelFactory;
import com.nokia.widgets.layout.AlignedFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class SelectionPanel extends JPanel {

    private static final String layoutConstraint;

    static {
        layoutConstraint = decode("\u0000=6!\u0015");
        lookupKey = decode("=7(0\u001e:7 \u0003\u001c\"'!");
    }

    // Reverses the XOR scrambling applied to the string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 82;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public static final String lookupKey;
    public static int counter;
    protected JScrollPane scrollPane;
    private JLabel listTitle;
    protected JComponent listComponent;
    private JComponent buttonPanel;
    private JComponent viewTitleLabel;
    private JPanel viewPanel = new JPanel(new BorderLayout());

    protected Object selectedValue = null;

    public SelectionPanel() {
        this("", "");
    }

    public SelectionPanel(String title, String viewTitle) {
        super();
        int count = counter;

        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        setLayout(new GridBagLayout());

        this.listTitle = LabelFactory.createLabel(title);
        this.viewTitleLabel = createViewTitleLabel();
        setViewTitle(viewTitle);

        this.listComponent = createListComponent();
        this.scrollPane = new JScrollPane(listComponent);

        relayout();
        if (LafUtil.flag) {
            count++;
            counter = count;
        }
    }

    public JLabel getListTitle() {
        return listTitle;
    }

    public JComponent getViewTitleLabel() {
        return viewTitleLabel;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public void setButtonPanel(JComponent buttonPanel) {
        this.buttonPanel = buttonPanel;
        relayout();
    }

    public void setListTitle(String title) {
        listTitle.setText(title);
    }

    public void setListTitleDisplayedMnemonic(int mnemonic) {
        listTitle.setDisplayedMnemonic(mnemonic);
        listTitle.setLabelFor(listComponent);
    }

    public void setListTitleDisplayedMnemonicIndex(int displayedMnemonicIndex) {
        listTitle.setDisplayedMnemonicIndex(displayedMnemonicIndex);
        listTitle.setLabelFor(listComponent);
    }

    public void setListTitleVisible(boolean visible) {
        if (listTitle.isVisible() == visible) {
            return;
        }

        listTitle.setVisible(visible);

        relayout();
    }

    public void setViewComponent(Component newViewComponent) {
        if (viewPanel.getComponentCount() > 0 && viewPanel.getComponent(0) == newViewComponent) {
            return;
        }

        viewPanel.removeAll();
        viewPanel.add(newViewComponent);
        revalidate();
        repaint();
    }

    public void setViewTitle(String title) {
        if (viewTitleLabel instanceof JLabel) {
            ((JLabel) viewTitleLabel).setText(title);
        }
    }

    protected abstract JComponent createListComponent();

    protected JComponent createViewTitleLabel() {
        return LabelFactory.createTitleLabel();
    }

    protected abstract void onSelectionChanged(Object oldValue, Object newValue);

    public void setViewTitleVisible(boolean visible)
    {
        boolean wasVisible = getViewTitleLabel().isVisible();
        getViewTitleLabel().setVisible(visible);
        if(wasVisible != visible)
        {
            revalidate();
            repaint();
        }
    }

    protected void relayout() {
        int count = counter;
        removeAll();

        boolean listTitleVisible = listTitle.isVisible();

        if (listTitleVisible) {
            viewTitleLabel.setBorder(BorderFactory.createEmptyBorder());
        } else {
            viewTitleLabel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        }

        setLayout(new BorderLayout());

        JPanel northPanel = new JPanel(new AlignedFlowLayout(0));
        if (listTitleVisible) {
            northPanel.add(listTitle);
        }
        northPanel.add(scrollPane);
        if (buttonPanel != null) {
            northPanel.add(buttonPanel);
        }
        add(northPanel, layoutConstraint);

        JPanel southPanel = new JPanel(new AlignedFlowLayout(0));
        southPanel.add(viewTitleLabel);
        southPanel.add(viewPanel);
        add(southPanel);

        revalidate();
        repaint();
        if (count != 0) {
            LafUtil.flag = !LafUtil.flag;
        }
    }
}
