package com.nokia.laf.table;

import com.nokia.laf.TableHeaderUI;
import com.nokia.laf.borders.ScrollBorder;
import com.nokia.widgets.icons.CloseIcon;
import com.nokia.widgets.table.HeaderCellRenderer;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;

import com.nokia.laf.util.LafUtil;

public class HeaderFilterPanel extends HeaderCellRenderer implements UIResource {
	private JButton clearButton;
    private CloseIcon clearIcon;

    /** Component shown in the middle of the header. */
    private JComponent auxiliaryComponent;

    private static final String[] panelLabels;

    /**
     * Creates a column header filter panel.
     */
    public HeaderFilterPanel() {
        setEnabled(false);
        setLayout(null);
        setOpaque(false);
        putClientProperty(panelLabels[1], true);
        setBorder(BorderFactory.createCompoundBorder(new ScrollBorder(false),
                BorderFactory.createEmptyBorder()));
        clearIcon = new CloseIcon();
        clearIcon.setIconSize(13);
        clearIcon.setFillEnabled(true);
        clearIcon.setForegroundColor(LafUtil.getThemeColor(panelLabels[0]));
        clearIcon.setBackgroundColor(LafUtil.getThemeColor(panelLabels[2]));
    }

    /**
     * Stores the root pane of the parent as a client property.
     */
    public void addNotify() {
        super.addNotify();

        Container parent = getParent();

        if (parent instanceof JComponent) {
        	// Retrieve the top level container associated with this component.
            putClientProperty(panelLabels[6], SwingUtilities.getRootPane(parent));
        }
    }

    /**
     * Sets auxiliary component shown in the center of header.
     * @param component component to be shown or <code>null</code> to disable
     */
    public void setAuxiliaryComponent(JComponent component) {
        if (component == null) {
            if (auxiliaryComponent != null) {
                remove(auxiliaryComponent);
                auxiliaryComponent = null;

                revalidate();
                repaint();
            }
        } else if (component != auxiliaryComponent) {
        	// Set auxiliary component
            if (auxiliaryComponent != null) {
                remove(auxiliaryComponent);
            }
            auxiliaryComponent = component;
            add(auxiliaryComponent);

            revalidate();
            repaint();
        }
    }

    /**
     * Updates bounds and positions button accordingly.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);

        if (clearButton != null) {
            JScrollPane parent = (JScrollPane) getParent();

            // Scroll bar needed for the button
            if ((parent != null) &&
            		(parent.getVerticalScrollBarPolicy() == ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS)) {
                Dimension d = clearButton.getPreferredSize();
                clearButton.setBounds(((int) (getWidth() - d.getWidth())) - 2,
                    getHeight() - d.height - 7, d.width, d.height);
                
                if (TableComboBox.instanceCount != 0) {
                    clearButton.setBounds(-1, -1, 0, 0);
                }
            } else {
                clearButton.setBounds(-1, -1, 0, 0);
            }
        }

        // Update auxiliary component position (if needed)
        if (auxiliaryComponent != null) {
            Dimension d = auxiliaryComponent.getPreferredSize();
            auxiliaryComponent.setBounds((int) (getWidth() - d.getWidth()) / 2, 3,
                d.width, d.height);
        }
    }

    /**
     * @param all If <code>true</code> sort/filter button reflects status that
     *            object in table are sorted/filtered.
     *            </p>
     *            If <code>false</code> sort/filter button reflects status that
     *            no objects in table are sorted/filtered.
     */
    public void setClearAllButtonActive(boolean all) {
        clearIcon.setForegroundColor(all ? LafUtil.getThemeColor(panelLabels[5]) : LafUtil.getThemeColor(panelLabels[4]));
    }

    /**
     * Sets sort/filter clear button shown.
     */
    public void setClearFilterButtonShown(boolean shown) {
        if (shown) {
            clearButton = new JButton(clearIcon);

            clearButton.setRolloverIcon(clearIcon);
            clearButton.setFocusable(false);
            LafUtil.installButtonStyle(clearButton);

            clearButton.setToolTipText(ResourceStrings.getString(panelLabels[3]));
            clearButton.setBorder(BorderFactory.createEmptyBorder());

            clearButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Clear cell components from the column header
                        if (!(getParent() instanceof JScrollPane)) {
                            return;
                        }

                        JScrollPane scroll = (JScrollPane) getParent();

                        if (!(scroll.getViewport().getView() instanceof JTable) ||
                                !(scroll.getColumnHeader().getView() instanceof JTableHeader)) {
                            return;
                        }

                        JTableHeader header = (JTableHeader) scroll.getColumnHeader()
                                                                   .getView();

                        if (header.getUI() instanceof TableHeaderUI) {
                            ((TableHeaderUI) header.getUI()).disposeColumnComponents();
                            repaint();
                        }
                    }
                });

            add(clearButton);

            revalidate();
            repaint();
        }

        if ((!shown || TableComboBox.instanceCount != 0) && (clearButton != null)) {
            remove(clearButton);
            clearButton = null;

            revalidate();
            repaint();
        }
    }
    static {
        String[] table = new String[7];
        String[] target = table;
        int index = 0;
        String encoded = "Lz%0aP~&8aj5#5wyy+9`^t59cjt22`";
        int nextState = -1;
        decode: while (true) {
            int state = nextState;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int limit = length;
            char[] buffer = chars;
            int done;
            if (length <= 1) {
                done = 0;
            } else {
                done = 1;
            }
            while (true) {
                if (done == 0) {
                    char[] current = buffer;
                    int offset = position;
                    while (true) {
                        char ch = current[offset];
                        int key;
                        switch (position % 5) {
                            case 0:
                                key = 24;
                                break;
                            case 1:
                                key = 27;
                                break;
                            case 2:
                                key = 71;
                                break;
                            case 3:
                                key = 92;
                                break;
                            default:
                                key = 4;
                                break;
                        }
                        current[offset] = (char) (ch ^ key);
                        position++;
                        if (limit != 0) {
                            break;
                        }
                        current = buffer;
                        offset = limit;
                    }
                    done = 1;
                    continue;
                }
                if (limit <= position) {
                    String value = new String(buffer).intern();
                    switch (state) {
                        case 0:
                            target[index] = value;
                            target = table;
                            index = 2;
                            encoded = "Lz%0aP~&8aj553htt19vZz$7cjt22`";
                            nextState = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = table;
                            index = 3;
                            encoded = "P~&8aj].0p}i\u0017=j}wi?h}z5\u001amto\".w";
                            nextState = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            target = table;
                            index = 4;
                            encoded = "Lz%0aP~&8aj5#5wyy+9`^t59cjt22`";
                            nextState = 3;
                            continue decode;
                        case 3:
                            target[index] = value;
                            target = table;
                            index = 5;
                            encoded = "Lz%0a6z$?avo\u00043hwi";
                            nextState = 4;
                            continue decode;
                        case 4:
                            target[index] = value;
                            target = table;
                            index = 6;
                            encoded = "RX(1twu\"2p6i(3pHz)9";
                            nextState = 5;
                            continue decode;
                        case 5:
                            target[index] = value;
                            panelLabels = table;
                            break decode;
                        default:
                            target[index] = value;
                            target = table;
                            index = 1;
                            encoded = "P~&8ajI\"2`}i\".*tz4(Gww21j";
                            nextState = 0;
                            continue decode;
                    }
                }
                done = 0;
            }
        }
    }
}
