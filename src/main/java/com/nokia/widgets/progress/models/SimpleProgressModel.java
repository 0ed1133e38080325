package com.nokia.widgets.progress.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The model of a step list: the steps of a task, each with its own state, a status row, a row
 * telling how many steps are done and, when the task is cancelable, a cancel button. Long lists
 * are shown a page at a time.
 */
public class SimpleProgressModel extends ProgressModel {

    private final List items = new ArrayList();

    public SimpleProgressModel() {
    }

    public void addItem(ProgressItem item) {
        items.add(item);
        fireStateChanged();
    }

    public List getItems() {
        // The live list; adding through it, unlike addItem, fires no state change.
        return items;
    }

    public boolean isPaged() {
        return true;
    }

    public boolean showsFirstRow() {
        return true;
    }

    public boolean showsSecondRow() {
        return true;
    }

    public boolean showsSideComponent() {
        return isCancelable();
    }

    /**
     * Returns the state to show for a step: a step with children runs while one of them runs, has
     * failed when one of them failed and is done when all of them are done.
     */
    public int getDisplayState(ProgressItem item) {
        if (!item.hasChildren()) {
            return item.getState();
        }
        boolean done = true;
        boolean failed = false;
        for (Iterator it = item.children.iterator(); it.hasNext();) {
            int state = ((ProgressItem) it.next()).getState();
            // One running child makes the step running, even when another child has failed.
            if (state == ProgressItem.RUNNING) {
                return ProgressItem.RUNNING;
            }
            failed |= state == ProgressItem.FAILED;
            done &= state == ProgressItem.DONE;
        }
        // Failure comes before done; when no child failed and not all are done, the step's own
        // state is shown.
        return failed ? ProgressItem.FAILED : done ? ProgressItem.DONE : item.getState();
    }

    /**
     * Returns the child steps of the step with the id.
     */
    public List getChildren(String id) {
        for (Iterator it = items.iterator(); it.hasNext();) {
            ProgressItem item = (ProgressItem) it.next();
            if (item.getId().equals(id)) {
                return item.children;
            }
        }
        // An id that matches no step gives an empty list.
        return Collections.EMPTY_LIST;
    }

    /**
     * Returns how many steps are done, e.g. "3/7".
     */
    @Override
    public String getProgressText() {
        int done = 0;
        for (Iterator it = items.iterator(); it.hasNext();) {
            if (getDisplayState((ProgressItem) it.next()) == ProgressItem.DONE) {
                done++;
            }
        }
        // Counts only top-level steps; a step with children counts once, by its display state.
        return done + "/" + items.size();
    }
}
