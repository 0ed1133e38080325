/*
 * Shows a single-selection JList inside SelectionPanel and turns each settled selection into a
 * property change and an update of the view area. SelectionPanel's constructor calls
 * createListComponent, which builds the list and registers this object as its listener. Later
 * selection changes reach valueChanged, which records selectedValue. When the new value is a
 * ViewItem, valueChanged also swaps in that item's component and title.
 */
package com.nokia.widgets.viewselection;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ListSelectionView extends SelectionPanel implements ListSelectionListener {
    private static final String selectedProperty;

    static {
        selectedProperty = decode("o\"{}ph\"sNrp2r");
    }

    // Reverses the XOR scrambling applied to the string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private JList list;

    public ListSelectionView() {
    }

    public ListSelectionView(String groupLabel, ListModel model) {
        this(groupLabel, "", model, null);
    }

    /**
     * The super call has already run createListComponent, so list exists before setListModel.
     * Because the field has no initializer, that assignment is not overwritten after super
     * returns.
     */
    public ListSelectionView(String groupLabel, String viewLabel, ListModel model, JComponent viewComponent) {
        super(groupLabel, viewLabel);

        setListModel(model);

        // Selecting row 0 fires valueChanged, so a ViewItem in the first row fills the view first,
        // and a non-null viewComponent then replaces it.
        if (model.getSize() > 0) {
            list.setSelectedIndex(0);
        }

        if (viewComponent != null) {
            setViewComponent(viewComponent);
        }
    }

    public JList getList() {
        return list;
    }

    public void setListModel(ListModel model) {
        list.setModel(model);
    }

    public void setSelectedIndex(int index) {
        list.setSelectedIndex(index);
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        // Events still flagged as adjusting are skipped, so each settled selection is reported
        // once.
        if (event.getValueIsAdjusting()) {
            return;
        }

        Object oldValue = selectedValue;
        selectedValue = list.getSelectedValue();

        firePropertyChange(selectedProperty, oldValue, selectedValue);
        onSelectionChanged(oldValue, selectedValue);
    }

    @Override
    protected JComponent createListComponent() {
        // When the list is rebuilt, the old list stops notifying this panel.
        if (list != null) {
            list.removeListSelectionListener(this);
        }

        list = new JList(new DefaultListModel());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(this);
        return list;
    }

    @Override
    protected void onSelectionChanged(Object oldValue, Object newValue) {
        // Values that are not a ViewItem, including null after the selection is cleared, leave the
        // current view and title in place.
        if (newValue instanceof ViewItem) {
            ViewItem view = (ViewItem) newValue;
            setViewComponent(view.getViewComponent());
            setViewTitle(view.getViewTitle());
        }
    }
}
