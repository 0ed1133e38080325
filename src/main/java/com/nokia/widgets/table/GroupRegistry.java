package com.nokia.widgets.table;

import java.util.ArrayList;
import java.util.List;

/**
 * The row groups of a table, for instance one filter per column. A row is accepted
 * when every active group accepts it.
 */
public class GroupRegistry implements RowGroup {

    private final List<RowGroup> groups = new ArrayList<RowGroup>();

    public void register(RowGroup group) {
        groups.add(group);
    }

    public void clear() {
        groups.clear();
    }

    public boolean isActive() {
        for (RowGroup group : groups) {
            if (group.isActive()) {
                return true;
            }
        }
        return false;
    }

    public boolean accept(CheckBoxTableModel model, int row) {
        for (RowGroup group : groups) {
            if (group.isActive() && !group.accept(model, row)) {
                return false;
            }
        }
        return true;
    }
}
