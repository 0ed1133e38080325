/*
 * Paints check-box widgets and reads back which mark each one shows. The reading is done by
 * comparing rendered images rather than by trusting flags alone. showsPendingMark is public and
 * static, so CheckBoxTreeTest reuses it for the tree renderer. The list test wraps the list's
 * renderer so that every row the look and feel paints records its label in a map keyed by row
 * index.
 */
package com.nokia.widgets.checkboxtree;

import static com.nokia.widgets.PanelsFixture.differ;
import static com.nokia.widgets.PanelsFixture.paint;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;
import com.nokia.widgets.checkboxlist.CheckBoxJList;
import com.nokia.widgets.tristatecheckbox.TriStateCheckBox;

/** Paints a check-box list with the look and feel and records the check box state of each painted row. */
public class CheckStatesPaintTest {

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    /**
     * The pending case is tested before isSelected, so a box that paints the pending mark is
     * reported as pending whatever its selected flag says.
     */
    private static String state(Component cell) {
        JCheckBox box = find((Container) cell);
        if (box instanceof TriStateCheckBox && showsPendingMark((TriStateCheckBox) box)) {
            return "pending";
        }
        return box.isSelected() ? "checked" : "unchecked";
    }

    /** Whether the box paints the pending mark: setting it pending then changes nothing it paints. */
    public static boolean showsPendingMark(TriStateCheckBox box) {
        // The box is given its preferred size first so the two paintings have a visible area to
        // compare.
        if (box.getWidth() == 0) {
            box.setSize(box.getPreferredSize());
        }
        // The selected flag is saved because setPending may change it, and it is restored on the
        // branch where nothing was pending.
        boolean selected = box.isSelected();
        BufferedImage before = paint(box);
        box.setPending(true);
        // Identical images mean the pending mark was already painted before setPending(true).
        boolean pending = !differ(before, paint(box));
        // The box is rolled back only when its painting changed. When the mark was already shown,
        // setPending(true) leaves it as it was.
        if (!pending) {
            box.setPending(false);
            box.setSelected(selected);
        }
        return pending;
    }

    /**
     * Searches depth first and returns the first JCheckBox it meets, or null if there is none. A
     * matching child subtree is searched twice, once to test it and once to return the result.
     */
    private static JCheckBox find(Container c) {
        if (c instanceof JCheckBox) {
            return (JCheckBox) c;
        }
        for (Component child : c.getComponents()) {
            if (child instanceof Container && find((Container) child) != null) {
                return find((Container) child);
            }
        }
        return null;
    }

    @Test
    public void paintsCheckedAndUncheckedListRows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // A TreeMap keeps entries sorted by row index, so its toString has a fixed order for
            // the assertion.
            Map<Integer, String> painted = new TreeMap<Integer, String>();
            DefaultListModel<String> items = new DefaultListModel<String>();
            items.addElement("one");
            items.addElement("two");
            CheckBoxJList list = new CheckBoxJList(items);
            // Only the check-box selection model is touched, so row 1 is checked while the list's
            // own selection stays empty.
            list.getCheckBoxSelectionModel().addSelectionInterval(1, 1);
            @SuppressWarnings("unchecked")
            ListCellRenderer<Object> listRenderer = list.getCellRenderer();
            // The wrapper delegates to the original renderer and records each row's state. A row
            // that is painted more than once overwrites its earlier entry.
            list.setCellRenderer((l, value, index, sel, focus) -> {
                Component cell = listRenderer.getListCellRendererComponent(l, value, index, sel, focus);
                painted.put(index, state(cell));
                return cell;
            });
            list.setSize(list.getPreferredSize());
            // Painting drives the renderer once for each visible row, which fills the painted map.
            paint(list);
            assertEquals("{0=unchecked, 1=checked}", painted.toString());
        });
    }
}
