package com.nokia.widgets.checkboxtree;

import com.nokia.widgets.tristatecheckbox.TriStateCheckBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import com.nokia.laf.util.LafUtil;

public class CheckBoxTreeCellRenderer extends JPanel implements
        TreeCellRenderer, Serializable, Accessible {

    /**
     * The TriState CheckBox.
     */
    protected TriStateCheckBox checkBox = null;

    /**
     * The strut to put in place when no Check Box is meant to appear next to an
     * item.
     */
    protected JComponent strut = null;

    /**
     * The wrapped cell renderer.
     */
    protected TreeCellRenderer delegate;

    /***************************************************************************
     * Constructors
     **************************************************************************/
    public CheckBoxTreeCellRenderer() {
        this(null);
    }

    public CheckBoxTreeCellRenderer(TreeCellRenderer cellRenderer) {
        super();

        this.setName(lookupStrings[8]);

        // Set up the default child component.
        checkBox = new TriStateCheckBox();
        this.strut = (JComponent) Box.createHorizontalStrut(checkBox
                .getPreferredSize().width);
        checkBox.setSizeVariant(lookupStrings[7]);
        checkBox.setName(lookupStrings[6]);
        checkBox.setOpaque(false);
        strut.setOpaque(false);

        // Setup the border and layout.
        setBorder(BorderFactory.createEmptyBorder(2, 0, 1, 0));
        this.putClientProperty(lookupStrings[5], checkBox.getPreferredSize().width + 2);
        setLayout(new BorderLayout(2, 0));

        // Store the wrapped renderer.
        this.delegate = cellRenderer;

        if (CheckBoxTree.legacyPaint) {
            LafUtil.legacyPaintFlag = !LafUtil.legacyPaintFlag;
        }
    }

    /***************************************************************************
     * Render Implementation
     **************************************************************************/

    /**
     * @return the cellRenderer that is being wrapped by this renderer.
     */
    public TreeCellRenderer getDefaultTreeRenderer() {
        return this.delegate;
    }

    /**
     * @param cellRenderer
     *            the renderer that should be used to wrap the rendering of this
     *            component.
     */
    public void setDefaultTreeRenderer(TreeCellRenderer cellRenderer) {
        this.delegate = cellRenderer;
    }

    /**
     * @return the checkBox
     */
    public TriStateCheckBox getCheckBox() {
        return this.checkBox;
    }

    /***************************************************************************
     * TreeCellRenderer Implementation
     **************************************************************************/

    /**
     * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree,
     *      java.lang.Object, boolean, boolean, boolean, int, boolean)
     */
    public Component getTreeCellRendererComponent(final JTree tree,
            final Object value, final boolean selected,
            final boolean expanded, final boolean leaf, final int row,
            final boolean hasFocus) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    configureCell(tree, value, selected, expanded, leaf, row, hasFocus);
                }
            });

            if (!CheckBoxTree.legacyPaint) {
                // Without legacy painting the queued update is enough.
                return this;
            }
        }

        configureCell(tree, value, selected, expanded, leaf, row, hasFocus);

        return this;
    }

    private void configureCell(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        boolean legacyPaint = CheckBoxTree.legacyPaint;

        applyComponentOrientation(tree.getComponentOrientation());

        // Get the TreePath of this row.
        TreePath path = tree.getPathForRow(row);

        if ((path != null) && (tree instanceof CheckBoxTree)) {
            CheckBoxTreeModel treeModel = ((CheckBoxTree) tree)
                    .getCheckBoxTreeModel();
            if (treeModel != null) {

                // Set the state of the CheckBox.
                checkBox.getModel().setArmed(false);
                checkBox.setEnabled(true);
                checkState: {
                    if (treeModel.isPathChecked(path, treeModel.isPropagationEnabled())) {
                        checkBox.setSelected(true);
                        if (!legacyPaint) {
                            break checkState;
                        }
                    }

                    if (treeModel.isPropagationEnabled() && treeModel.isPathPartiallyChecked(path)) {
                        checkBox.setPending(true);
                        if (legacyPaint) {
                            checkBox.setSelected(false);
                        }
                    } else {
                        checkBox.setSelected(false);
                    }
                }

                // Set the enabled state of the check box.
                boolean checkBoxEnabled = tree.isEnabled()
                        && ((CheckBoxTree) tree).isCheckingEnabled()
                        && ((CheckBoxTree) tree).isCheckBoxEnabled(path);
                checkBox.setEnabled(checkBoxEnabled);

                // Set the state of the CheckBox Rollover.
                Point rolloverPoint = (Point) tree
                        .getClientProperty(CheckBoxTreeCellRenderer.lookupStrings[1]);
                if (rolloverPoint != null) {
                    if (row == (int) rolloverPoint.getX()) {
                        checkBox.getModel().setRollover(true);
                        if (legacyPaint) {
                            checkBox.getModel().setRollover(false);
                        }
                    } else {
                        checkBox.getModel().setRollover(false);
                    }
                }

                // Set the state of the CheckBox Pressed.
                Point pressedPoint = (Point) tree
                        .getClientProperty(CheckBoxTreeCellRenderer.lookupStrings[0]);
                if (pressedPoint != null) {
                    if (row == (int) pressedPoint.getX()) {
                        checkBox.getModel().setPressed(true);
                        checkBox.getModel().setArmed(true);
                        if (legacyPaint) {
                            checkBox.getModel().setPressed(false);
                        }
                    } else {
                        checkBox.getModel().setPressed(false);
                    }
                }
            }
        }

        // Draw the cell.
        if (delegate != null) {
            JComponent c = (JComponent) delegate.getTreeCellRendererComponent(
                    tree, value, selected, expanded, leaf, row, hasFocus);
            // Switch around the components depending on whether we want a
            // checkbox or not.
            if ((path == null) || !(tree instanceof CheckBoxTree)
                    || ((CheckBoxTree) tree).isCheckBoxVisible(path)) {
                this.remove(this.strut);
                add(this.checkBox, CheckBoxTreeCellRenderer.lookupStrings[4]);
                if (legacyPaint) {
                    this.remove(this.checkBox);
                    add(this.strut, CheckBoxTreeCellRenderer.lookupStrings[3]);
                }
            } else {
                this.remove(this.checkBox);
                add(this.strut, CheckBoxTreeCellRenderer.lookupStrings[3]);
            }
            add(c);
        }

        // Paint the background according to the selection state.
        setBackground(selected ? UIManager.getColor(CheckBoxTreeCellRenderer.lookupStrings[2])
                : Color.WHITE);
    }

    /**
     * Pass through to delegate renderer if present.
     */
    public String getToolTipText(MouseEvent event) {
        if (delegate instanceof JComponent) {
            Point point = event.getPoint();
            point.translate(-checkBox.getWidth(), 0);
            MouseEvent delegateEvent = new MouseEvent((JComponent) delegate, event
                    .getID(), event.getWhen(), event.getModifiers(),
                    point.x, point.y, event.getClickCount(), event
                            .isPopupTrigger());
            String toolTipText = ((JComponent) delegate).getToolTipText(delegateEvent);
            if (toolTipText != null) {
                return toolTipText;
            }
        }
        return super.getToolTipText(event);
    }

    /**
     * @param newIcon
     *            - the open icon for the cell
     */
    public void setOpenIcon(Icon newIcon) {
        ((DefaultTreeCellRenderer) delegate).setOpenIcon(newIcon);
    }

    /**
     * @return the open icon for the cell
     */
    public Icon getOpenIcon2() {
        return ((DefaultTreeCellRenderer) delegate).getOpenIcon();
    }

    /**
     * @param newIcon
     *            - the closed icon for the cell
     */
    public void setClosedIcon(Icon newIcon) {
        ((DefaultTreeCellRenderer) delegate).setClosedIcon(newIcon);
    }

    /**
     * @return the closed icon for the cell
     */
    public Icon getClosedIcon2() {
        return ((DefaultTreeCellRenderer) delegate).getClosedIcon();
    }

    /**
     * @param newIcon
     *            - the leaf icon for the cell
     */
    public void setLeafIcon(Icon newIcon) {
        ((DefaultTreeCellRenderer) delegate).setLeafIcon(newIcon);
    }

    /**
     * @return the leaf icon for the cell
     */
    public Icon getLeafIcon2() {
        return ((DefaultTreeCellRenderer) delegate).getLeafIcon();
    }

    /**
     * @see java.awt.Component#getAccessibleContext()
     * @return AccessibleContext
     */
    public AccessibleContext getAccessibleContext() {
        if ((this.accessibleContext == null)
                && (delegate instanceof JComponent)) {
            this.accessibleContext = ((JComponent) delegate)
                    .getAccessibleContext();
        }
        return this.accessibleContext;
    }

    /**
     * Lookup strings, decoded once when the class is loaded.
     */
    private static final String[] lookupStrings;
    static {
        String[] strings = new String[9];
        String string = "~'6\u000fQ\u007f +8HX*}\u001cHX< \t^m :\u0002N";
        String[] stringTarget = strings;
        int index = 0;
        int stringsIndex = -1;
        decode: while (true) {
            int encodeKey = stringsIndex;
            char[] array = string.toCharArray();
            int offsetIndex = 0;
            int offsetCount = array.length;

            do {
                array[offsetIndex] = (char)((int)(array[offsetIndex] ^ ((char)(offsetIndex % 5 == 0 ? 61 : (offsetIndex % 5 == 1 ? 79 : (offsetIndex % 5 == 2 ? 83 : (offsetIndex % 5 == 3 ? 108 : 58)))))));
                offsetIndex++;
            } while (offsetIndex < offsetCount);

            String stringResult = new String(array).intern();
            switch (encodeKey) {
            case 0:
                stringTarget[index] = stringResult;
                stringTarget = strings;
                index = 2;
                string = "i=6\t\u0014N*?\tYI&<\u0002x\\,8\u000bHR:=\u0008";
                stringsIndex = 1;
                break;
            case 1:
                stringTarget[index] = stringResult;
                stringTarget = strings;
                index = 3;
                string = "\u007f*5\u0003HX";
                stringsIndex = 2;
                break;
            case 2:
                stringTarget[index] = stringResult;
                stringTarget = strings;
                index = 4;
                string = "\u007f*5\u0003HX";
                stringsIndex = 3;
                break;
            case 3:
                stringTarget[index] = stringResult;
                stringTarget = strings;
                index = 5;
                string = "~'6\u000fQ\u007f +8HX*}\u000fRX,8.UE\u0018:\u0008NU";
                stringsIndex = 4;
                break;
            case 4:
                stringTarget[index] = stringResult;
                stringTarget = strings;
                index = 6;
                string = "~'6\u000fQ\u007f +8HX*}\u000fRX,8.UE";
                stringsIndex = 5;
                break;
            case 5:
                stringTarget[index] = stringResult;
                stringTarget = strings;
                index = 7;
                string = "N\"2\u0000V";
                stringsIndex = 6;
                break;
            case 6:
                stringTarget[index] = stringResult;
                stringTarget = strings;
                index = 8;
                string = "i=6\t\u0014^*?\u0000hX!7\tHX=";
                stringsIndex = 7;
                break;
            case 7:
                stringTarget[index] = stringResult;
                lookupStrings = strings;
                break decode;
            default:
                stringTarget[index] = stringResult;
                stringTarget = strings;
                index = 1;
                string = "~'6\u000fQ\u007f +8HX*}\u001eUQ#<\u001a_O\u001f<\u0005TI";
                stringsIndex = 0;
                break;
            }
        }
    }
}
