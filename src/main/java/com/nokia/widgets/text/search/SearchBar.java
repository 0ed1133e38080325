package com.nokia.widgets.text.search;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.BasePanel;
import com.nokia.widgets.buttons.DefaultButton;
import com.nokia.widgets.icons.SearchIcons;
import com.nokia.widgets.layout.SpacedFlowLayout;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.util.ImageUtils;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.text.Position;

public abstract class SearchBar extends BasePanel {
    private static final long serialVersionUID = -903692886331024597L;
    public static boolean skipChecks;
    protected PTextField searchField = new PTextField();
    protected DefaultButton previousButton;
    protected DefaultButton nextButton;
    protected JLabel matchCountLabel;
    protected int matchCount = 0;
    protected int maxSearchCount = 200;
    protected Position.Bias previousDirection;
    private boolean updateOnModelUpdate = false;
    private static final String[] STRINGS = decodeStrings("\u0018\re\u0003C#*e\u0003\u000e?\u0007k<A%\u0011I\u0010T(\u0000a\u0002", "\u0018\re\u0003C#*e\u0003\u000e$\u0006a<A?\u000bl", "\u0018\re\u0003C#*e\u0003\u000e%\u0007I\u0010T(\u0000a\u0002", "\u0018\re\u0003C#*e\u0003\u000e&\tp\u0012H.\u001b", "%\r|\u0005m*\u001cg\u0019", "8\re\u0003C#.k\u0003W*\u001a`", ";\u001aa\u0007I$\u001dw<A?\u000bl", "8\re\u0003C#*e\u0012K<\tv\u0015",
            "%\r|\u0005m*\u001cg\u0019", "8\re\u0003C#*e\u0012K<\tv\u0015", ";\u001aa\u0007I$\u001dw<A?\u000bl", "8\re\u0003C#.k\u0003W*\u001a`", "\u0018\re\u0003C#*e\u0003\u000e*\u000bg\u0014S8\u0001f\u001dE\u000f\rw\u0012R\"\u0018p\u0018O%", "\u0018\re\u0003C#*e\u0003\u000e*\u000bg\u0014S8\u0001f\u001dE\u0005\ti\u0014", ";\u001aa\u0007I$\u001dw3U?\u001ck\u001f",
            "\u0001*q\u0005T$\u0006*\u0005O$\u0004F\u0004T?\u0007j", "\u0018\re\u0003C#*e\u0003\u000e%\r|\u0005", "%\r|\u0005b>\u001cp\u001eN", "\u0001*q\u0005T$\u0006*\u0005O$\u0004F\u0004T?\u0007j", "&\tp\u0012H\u0008\u0007q\u001fT\u0007\tf\u0014L", "\u0018\re\u0003C#*e\u0003\u000e;\u001aa\u0007I$\u001dw");

    // strings are stored XOR-masked and unmasked once when the class is loaded
    private static String[] decodeStrings(String... encoded) {
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 75;
                        break;
                    case 1:
                        mask = 104;
                        break;
                    case 2:
                        mask = 4;
                        break;
                    case 3:
                        mask = 113;
                        break;
                    default:
                        mask = 32;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            decoded[index] = new String(chars).intern();
        }
        return decoded;
    }

    protected void bindActions() {

        registerKeyBindings();

        nextButton.addActionListener(new DirectionAction(Position.Bias.Forward));
        previousButton.addActionListener(new DirectionAction(Position.Bias.Backward));
    }

    private void registerKeyBindings() {

        KeyStroke shiftEnter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_MASK);
        getSearchField().getInputMap(JComponent.WHEN_FOCUSED).put(shiftEnter, STRINGS[7]);
        getSearchField().getActionMap().put(STRINGS[9], new DirectionAction(Position.Bias.Backward));

        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        getSearchField().getInputMap(JComponent.WHEN_FOCUSED).put(enter, STRINGS[11]);
        getSearchField().getActionMap().put(STRINGS[5], new DirectionAction(Position.Bias.Forward));

        KeyStroke f3 = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
        KeyStroke shiftF3 = KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_MASK);

        nextButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(f3, STRINGS[8]);
        nextButton.getActionMap().put(STRINGS[4], new DirectionAction(Position.Bias.Forward));

        previousButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(shiftF3, STRINGS[10]);
        previousButton.getActionMap().put(STRINGS[6], new DirectionAction(Position.Bias.Backward));
    }

    protected void buildLayout() {
        boolean skip = skipChecks;
        searchField = getSearchField();
        searchField.setSearchField(true);
        searchField.setColumns(10);

        matchCountLabel = new JLabel();
        matchCountLabel.setName(STRINGS[19]);

        nextButton = new DefaultButton(new ImageIcon(ImageUtils.createIcon(null, new SearchIcons())));
        nextButton.putClientProperty(STRINGS[18], true);
        previousButton = new DefaultButton(new ImageIcon(ImageUtils.createAltIcon(null, new SearchIcons())));
        previousButton.putClientProperty(STRINGS[15], true);
        setNavigationEnabled(false);

        previousButton.setName(STRINGS[14]);
        nextButton.setName(STRINGS[17]);

        nextButton.setToolTipText(ResourceStrings.get(STRINGS[16]));
        previousButton.setToolTipText(ResourceStrings.get(STRINGS[20]));

        setLayout(new SpacedFlowLayout(2, 0, 0, 0));
        setBorder(BorderFactory.createEmptyBorder());

        initAccessibility();

        add(searchField);
        add(Box.createHorizontalStrut(10));
        add(nextButton);
        add(Box.createHorizontalStrut(5));
        add(previousButton);
        add(Box.createHorizontalStrut(10));
        add(matchCountLabel);

        bindActions();
        if (skip) {
            LafUtil.reversed = !LafUtil.reversed;
        }
    }

    protected void initAccessibility() {
        searchField.getAccessibleContext().setAccessibleName(ResourceStrings.get(STRINGS[13]));
        searchField.getAccessibleContext().setAccessibleDescription(ResourceStrings.get(STRINGS[12]));
    }

    public void setMatchCountVisible(boolean visible) {
        matchCountLabel.setVisible(visible);
    }

    public void clearText() {
        searchField.setText("");
    }

    protected PTextField getSearchField() {
        return searchField;
    }

    public int getMaxSearchCount() {
        return maxSearchCount;
    }

    protected abstract void onForward(ActionEvent evt);

    protected abstract void onBackward(ActionEvent evt);

    protected boolean isDirectionChange(Position.Bias newDirection) {
        if (previousDirection != null && !previousDirection.equals(newDirection)) {
            return true;
        }
        return false;
    }

    public void setMaxSearchCount(int maxSearchCount) {
        this.maxSearchCount = maxSearchCount;
    }

    protected void setNavigationEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        previousButton.setEnabled(enabled);
    }

    private final class DirectionAction extends AbstractAction {
        private static final long serialVersionUID = -6418527707824896942L;
        private Position.Bias direction;

        public DirectionAction(Position.Bias direction) {
            this.direction = direction;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if (direction == Position.Bias.Forward) {
                onForward(e);
                if (!skipChecks)
                    return;
            }
            if (direction == Position.Bias.Backward) {
                onBackward(e);
            }
        }
    }

    protected void updateMatchCount() {
        boolean skip = skipChecks;
        if (searchField.getText() == null || searchField.getText().isEmpty()) {
            matchCountLabel.setText("");
        } else {

            String matchKey = STRINGS[3];
            if (matchCount == 0) {
                matchKey = STRINGS[2];
                if (!skip) {
                    matchCountLabel.setText(MessageFormat.format(ResourceStrings.get(matchKey), String.valueOf(matchCount)));
                    return;
                }
            }
            if (matchCount == 1) {
                matchKey = STRINGS[1];
                if (!skip) {
                    matchCountLabel.setText(MessageFormat.format(ResourceStrings.get(matchKey), String.valueOf(matchCount)));
                    return;
                }
            }
            if (maxSearchCount != -1 && matchCount > maxSearchCount) {
                matchKey = STRINGS[0];
                matchCount = maxSearchCount;
            }
            String matchMessage = MessageFormat.format(ResourceStrings.get(matchKey), String.valueOf(matchCount));
            matchCountLabel.setText(matchMessage);

        }

    }

    public void setPreviousSearchDirection(Position.Bias direction) {
        previousDirection = direction;
    }

    public boolean isUpdateOnModelUpdate() {
        return updateOnModelUpdate;
    }

    public void setUpdateSearchResultsOnModelUpdate(boolean updateOnModelUpdate) {
        this.updateOnModelUpdate = updateOnModelUpdate;
    }
}
