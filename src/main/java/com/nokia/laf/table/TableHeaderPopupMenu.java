package com.nokia.laf.table;

import com.nokia.widgets.table.CheckBoxTableModel;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;

import com.nokia.laf.util.LafUtil;
import com.nokia.laf.toolbar.PopupDismissListener;

/**
 * Provides a popup menu for {@link JTableHeader} containing radio items for
 * the primary, secondary and tertiary sort order of a {@link JTable}.
 */
public class TableHeaderPopupMenu extends JPopupMenu implements UIResource, PopupMenuListener {
    // Menu items
    private JRadioButtonMenuItem primaryNoneItem = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem primaryAscendingItem;
    private JRadioButtonMenuItem primaryDescendingItem;

    private JRadioButtonMenuItem secondaryNoneItem = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem secondaryAscendingItem;
    private JRadioButtonMenuItem secondaryDescendingItem;

    private JRadioButtonMenuItem tertiaryNoneItem = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem tertiaryAscendingItem;
    private JRadioButtonMenuItem tertiaryDescendingItem;

    private JMenu primaryMenu;
    private JMenu secondaryMenu;
    private JMenu tertiaryMenu;

    private int pressedColumn = -1;

    // Sorting & comparison phases
    /**
     * Defines that the sort/compare direction is ascending.
     */
    private final static int MODE_ASCENDING = 1;

    /**
     * Defines that the sort/compare direction is descending.
     */
    private final static int MODE_DESCENDING = 2;

    private final static int MODE_NONE = 3;

    // Listeners
    private MouseListener headerMouseListener;
    private PopupDismissListener mouseEventListener;

    private static final String[] menuLabels;

    /**
     * Constructs a popup menu and installs the listeners.
     * @param header table header
     */
    public TableHeaderPopupMenu(JTableHeader header) {
        int instanceCount = TableComboBox.instanceCount;

        // Initialize
        addPopupMenuListener(this);
        setInvoker(header);
        headerMouseListener = new PressedColumnTracker();
        header.addMouseListener(headerMouseListener);
        mouseEventListener = new PopupDismissListener(this);

        primaryMenu = new JMenu(ResourceStrings.getString(menuLabels[2]));
        primaryAscendingItem = new JRadioButtonMenuItem(new SortAction(
                    MODE_ASCENDING, 1));
        primaryDescendingItem = new JRadioButtonMenuItem(new SortAction(
                    MODE_DESCENDING, 1));

        new SortRadioGroup(primaryAscendingItem,
                primaryDescendingItem, primaryNoneItem);
        primaryMenu.add(primaryAscendingItem);
        primaryMenu.add(primaryDescendingItem);

        secondaryMenu = new JMenu(ResourceStrings.getString(menuLabels[1]));
        secondaryAscendingItem = new JRadioButtonMenuItem(new SortAction(
                    MODE_ASCENDING, 2));
        secondaryDescendingItem = new JRadioButtonMenuItem(new SortAction(
                    MODE_DESCENDING, 2));

        new SortRadioGroup(secondaryAscendingItem,
                secondaryDescendingItem, secondaryNoneItem);
        secondaryMenu.add(secondaryAscendingItem);
        secondaryMenu.add(secondaryDescendingItem);

        tertiaryMenu = new JMenu(ResourceStrings.getString(menuLabels[0]));
        tertiaryAscendingItem = new JRadioButtonMenuItem(new SortAction(
                    MODE_ASCENDING, 3));
        tertiaryDescendingItem = new JRadioButtonMenuItem(new SortAction(
                    MODE_DESCENDING, 3));

        new SortRadioGroup(tertiaryAscendingItem,
                tertiaryDescendingItem, tertiaryNoneItem);
        tertiaryMenu.add(tertiaryAscendingItem);
        tertiaryMenu.add(tertiaryDescendingItem);

        add(primaryMenu);
        add(secondaryMenu);
        add(tertiaryMenu);

        if (instanceCount != 0) {
            LafUtil.toggleState = !LafUtil.toggleState;
        }
    }

    /**
     * Takes the column under the popup location: where the press is the popup trigger, the popup
     * opens before the press reaches the header's mouse listeners.
     */
    public void show(Component invoker, int x, int y) {
        pressedColumn = ((JTableHeader) invoker).columnAtPoint(new Point(x, y));
        super.show(invoker, x, y);
    }

    /**
     * Removes the mouse listener installed on the table header.
     */
    public void uninstall() {
        getInvoker().removeMouseListener(headerMouseListener);
    }

    // //////////////////////////////////////////////
    // Private methods
    // //////////////////////////////////////////////

    /**
     * @return If {@link JTableHeader} with {@link JTable} which has
     *         {@link CheckBoxTableModel} is present, model is returned.
     *         Otherwise <code>null</code> is returned.
     */
    private CheckBoxTableModel getTableModel() {
        JTableHeader header = (JTableHeader) getInvoker();

        if ((header != null) && (header.getTable() != null)
                && (header.getTable().getModel() instanceof CheckBoxTableModel)) {
            return (CheckBoxTableModel)header.getTable().getModel();
        } else {
            return null;
        }
    }

    // //////////////////////////////////////////////
    // Event listening
    // //////////////////////////////////////////////

    /**
     * Invoked to remove global mouse listener.
     * @param e the event
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
        Toolkit.getDefaultToolkit().removeAWTEventListener(mouseEventListener);
    }

    /**
     * Invoked to remove global mouse listener.
     * @param e the event
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        Toolkit.getDefaultToolkit().removeAWTEventListener(mouseEventListener);
    }

    /**
     * Invoked to listen global mouse click events and update menu component
     * states.
     * @param e the event
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        installEventListener();

        // Update sorting order mode
        updateSelectedItems();

        //  Disable menus depending on the selected table column and key column
        updateMenuStates();
    }

    /**
     * Installs popup menu event listener for mouse and window events.
     */
    private void installEventListener() {
        Toolkit.getDefaultToolkit().addAWTEventListener(mouseEventListener,
            AWTEvent.MOUSE_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);
    }

    // //////////////////////////////////////////////
    // Updates
    // //////////////////////////////////////////////

    /**
     * Update states of the components.
     */
    private void updateMenuStates() {
        CheckBoxTableModel tableModel = getTableModel();

        primaryMenu.setEnabled(true);

        if (tableModel != null) {
        	JTableHeader header = (JTableHeader) getInvoker();

	        if ((header != null) && (tableModel != null)
	                && (pressedColumn >= 0)) {
	            // Find out whether the selected column can be sorted at all
	            int modelIndex;
	            JTable table = header.getTable();
	
	            if (table != null) {
	                modelIndex = table.convertColumnIndexToModel(pressedColumn);
	
	                if ((modelIndex >= 0) && !tableModel.isSortable(modelIndex)) {
	                    primaryMenu.setSelected(false);
	                    primaryMenu.setEnabled(false);
	                    secondaryMenu.setEnabled(false);
	                    tertiaryMenu.setEnabled(false);
	
	                    return;
	                }
	            }
	        }

            int primary = tableModel.getPrimarySortColumn();
            int secondary = tableModel.getSecondarySortColumn();
            int pressedModelColumn = ((JTableHeader) getInvoker()).getTable()
                                          .convertColumnIndexToModel(pressedColumn);

            secondaryMenu.setEnabled((primary >= 0) &&
                (pressedModelColumn != primary));
            tertiaryMenu.setEnabled((primary >= 0) && (secondary >= 0) &&
                (pressedModelColumn != primary) && (pressedModelColumn != secondary));
        }
    }

    /**
     * Update states for the radio buttons.
     */
    private void updateSelectedItems() {
        CheckBoxTableModel tableModel = getTableModel();

        if (tableModel != null) {
            // Comparison order
            int primary = tableModel.getPrimarySortColumn();
            int secondary = tableModel.getSecondarySortColumn();
            int tertiary = tableModel.getTertiarySortColumn();

            // Update state
            selectRadioItems(tableModel, primary, primaryAscendingItem,
                primaryDescendingItem, primaryNoneItem);
            selectRadioItems(tableModel, secondary, secondaryAscendingItem,
                secondaryDescendingItem, secondaryNoneItem);
            selectRadioItems(tableModel, tertiary, tertiaryAscendingItem,
                tertiaryDescendingItem, tertiaryNoneItem);
        }
    }

    /**
     * Select a radio item.
     * @param modelColumn column in model
     * @param ascItem ascending item
     * @param descItem descending item
     * @param noneItem none item
     */
    private void selectRadioItems(CheckBoxTableModel tableModel,
        int modelColumn, JMenuItem ascItem, JMenuItem descItem,
        JMenuItem noneItem) {
        int instanceCount = TableComboBox.instanceCount;
        int mode;
        JTableHeader invoker = (JTableHeader) getInvoker();
        int selectedColumnModelIndex = invoker.getTable()
                                              .convertColumnIndexToModel(pressedColumn);

        if ((modelColumn < 0) || (selectedColumnModelIndex != modelColumn)) {
            noneItem.setSelected(true);

            return;
        }

        mode = tableModel.getSortMode(modelColumn);

        if (mode == MODE_ASCENDING) {
            ascItem.setSelected(true);

            return;
        }

        // Any other mode leaves the current selection untouched
        if (mode != MODE_DESCENDING) {
            return;
        }

        descItem.setSelected(true);

        if (instanceCount == 0) {
            return;
        }

        noneItem.setSelected(true);
    }

    // //////////////////////////////////////////////
    // Internal classes
    // //////////////////////////////////////////////

    private static class SortRadioGroup extends ButtonGroup {
        public SortRadioGroup(JMenuItem... items) {
            for (JMenuItem item : items) {
                add(item);
            }
        }
    }

    /**
     * Action behind the check menu items.
     */
    private class SortAction extends AbstractAction {
        private int direction;
        private int sortLevel;
        private static final String[] actionLabels;

        static {
            String[] table = new String[3];
            String[] target = table;
            int index = 0;
            String encoded = "$lH}A8hKuA\u0002]EaQ\u0000@O\u007fQ^iObG\u0015cNxJ\u0017";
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
                                    key = 112;
                                    break;
                                case 1:
                                    key = 13;
                                    break;
                                case 2:
                                    key = 42;
                                    break;
                                case 3:
                                    key = 17;
                                    break;
                                default:
                                    key = 36;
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
                                encoded = ">lGt";
                                nextState = 1;
                                continue decode;
                            case 1:
                                target[index] = value;
                                actionLabels = table;
                                break decode;
                            default:
                                target[index] = value;
                                target = table;
                                index = 1;
                                encoded = "$lH}A8hKuA\u0002]EaQ\u0000@O\u007fQ^lYrA\u001eiC\u007fC";
                                nextState = 0;
                                continue decode;
                        }
                    }
                    done = 0;
                }
            }
        }

        public SortAction(int direction, int sortLevel) {
            this.direction = direction;
            this.sortLevel = sortLevel;
            putValue(actionLabels[2],
                (direction == MODE_ASCENDING) ? ResourceStrings.getString(actionLabels[1]) : ResourceStrings.getString(actionLabels[0]));
        }

        public void actionPerformed(ActionEvent e) {
            CheckBoxTableModel tableModel = getTableModel();

            if ((pressedColumn >= 0) && (tableModel != null)) {
                int modelColumn = ((JTableHeader) getInvoker()).getTable()
                                          .convertColumnIndexToModel(pressedColumn);

                if (sortLevel == MODE_ASCENDING) {
                    // Reset the comparison order when another primary column is chosen
                    if (modelColumn != tableModel.getPrimarySortColumn()) {
                        tableModel.resetSortOrder();
                    }

                    tableModel.setPrimarySort(direction, modelColumn);
                    getInvoker().repaint();

                    return;
                }

                if (sortLevel == MODE_DESCENDING) {
                    tableModel.setSecondarySort(direction, modelColumn);
                    getInvoker().repaint();

                    return;
                }

                if (sortLevel == MODE_NONE) {
                    tableModel.setTertiarySort(direction, modelColumn);
                }

                getInvoker().repaint();
            }
        }
    }

    private class PressedColumnTracker extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            JTableHeader header = (JTableHeader) getInvoker();
            pressedColumn = header.columnAtPoint(e.getPoint());
        }
    }
    static {
        String[] table = new String[3];
        String[] target = table;
        int index = 0;
        String encoded = "n|# 3rx (3HM.<#JP$\"#\u0014i$>\"S|35\u0005Uo5";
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
                                key = 58;
                                break;
                            case 1:
                                key = 29;
                                break;
                            case 2:
                                key = 65;
                                break;
                            case 3:
                                key = 76;
                                break;
                            default:
                                key = 86;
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
                            encoded = "n|# 3rx (3HM.<#JP$\"#\u0014m3%;[o8\u001f9Hi";
                            nextState = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            menuLabels = table;
                            break decode;
                        default:
                            target[index] = value;
                            target = table;
                            index = 1;
                            encoded = "n|# 3rx (3HM.<#JP$\"#\u0014n$/9Ty >/ir38";
                            nextState = 0;
                            continue decode;
                    }
                }
                done = 0;
            }
        }
    }
}
