package com.nokia.widgets.list;

import javax.swing.ListModel;

/**
 * A list model that shows the items of another model in another order or a part of
 * them, and maps its indices to the indices of that model.
 */
public interface IndexMappingListModel extends ListModel {

    /**
     * @param index an index of this model
     * @return the index of the same item in the underlying model
     */
    int getModelIndex(int index);
}
