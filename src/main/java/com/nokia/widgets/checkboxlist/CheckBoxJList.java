package com.nokia.widgets.checkboxlist;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;

import com.nokia.widgets.list.IndexMappingListModel;

/**
 * A list with a check box before each item. The checked items are a selection of
 * model indices apart from the list selection: {@link #getCheckBoxSelectionModel()}.
 * A click on a check box checks or unchecks its item.
 */
public class CheckBoxJList extends JList {

    private static final long serialVersionUID = 1L;

    /** Last mouse position over the list, (-1,-1) outside; read by the renderer. */
    private static final String MOUSE_POINT = "JComponent.mousePoint";

    /** Width taken by the check box in a cell; set by the renderer. */
    private static final String CHECK_BOX_WIDTH = "CheckBoxList.checkBoxWidth";

    private final DefaultListSelectionModel checkBoxSelectionModel = new DefaultListSelectionModel();

    public CheckBoxJList(ListModel model) {
        super(model);
        setCellRenderer(new CheckBoxListCellRenderer());
        checkBoxSelectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                repaint();
            }
        });
        CheckBoxHandler handler = new CheckBoxHandler();
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    /**
     * @return the checked items, as indices of the model
     */
    public DefaultListSelectionModel getCheckBoxSelectionModel() {
        return checkBoxSelectionModel;
    }

    /**
     * Whether the user may check items; subclasses may refuse it.
     */
    public boolean isCheckingEnabled() {
        return true;
    }

    /**
     * Whether the user may check the item at the view index; subclasses may refuse it.
     */
    public boolean isCheckBoxEnabled(int index) {
        return true;
    }

    /**
     * @return the view index whose check box is at the point, -1 if there is none
     */
    private int checkBoxIndexAt(Point p) {
        int index = locationToIndex(p);
        Rectangle cell = index < 0 ? null : getCellBounds(index, index);
        if (cell == null || !cell.contains(p)) {
            return -1;
        }
        Integer width = (Integer) ((JComponent) getCellRenderer()).getClientProperty(CHECK_BOX_WIDTH);
        int x = getComponentOrientation().isLeftToRight() ? p.x - cell.x : cell.x + cell.width - p.x;
        return x < width ? index : -1;
    }

    private class CheckBoxHandler extends MouseInputAdapter {

        @Override
        public void mousePressed(MouseEvent e) {
            int index = checkBoxIndexAt(e.getPoint());
            if (index < 0 || !SwingUtilities.isLeftMouseButton(e) || !isEnabled() || !isCheckingEnabled()
                    || !isCheckBoxEnabled(index)) {
                return;
            }
            int modelIndex = getModel() instanceof IndexMappingListModel
                    ? ((IndexMappingListModel) getModel()).getModelIndex(index) : index;
            if (checkBoxSelectionModel.isSelectedIndex(modelIndex)) {
                checkBoxSelectionModel.removeSelectionInterval(modelIndex, modelIndex);
            } else {
                checkBoxSelectionModel.addSelectionInterval(modelIndex, modelIndex);
            }
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            putClientProperty(MOUSE_POINT, e.getPoint());
            repaint();
        }

        @Override
        public void mouseExited(MouseEvent e) {
            putClientProperty(MOUSE_POINT, new Point(-1, -1));
            repaint();
        }
    }
}
