/*
 * Exercises a check-box tree whose check model can propagate checks between a node, its children
 * and its ancestors. The tree is root, then folder with children a and b, then other. After
 * expansion the rows are 0 root, 1 folder, 2 a, 3 b and 4 other, and every later row index relies
 * on that order. The test checks the partial state through isPathPartiallyChecked and through the
 * pending mark painted by the renderer's check box. It then switches propagation off to show that
 * a node can be checked on its own.
 */
package com.nokia.widgets.checkboxtree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class CheckBoxTreeTest {

    @Test
    public void propagatesChecksAndShowsPartiallyCheckedParent() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
            DefaultMutableTreeNode folder = new DefaultMutableTreeNode("folder");
            DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
            DefaultMutableTreeNode b = new DefaultMutableTreeNode("b");
            root.add(folder);
            root.add(new DefaultMutableTreeNode("other"));
            folder.add(a);
            folder.add(b);
            CheckBoxTree tree = new CheckBoxTree(new DefaultTreeModel(root));
            CheckBoxTreeModel checks = tree.getCheckBoxTreeModel();
            // Propagation is switched on before any check is made, so the first click already
            // spreads to the ancestors.
            checks.setPropagationEnabled(true);
            // Expanding row 1 opens folder, which puts a and b at rows 2 and 3 and moves other to
            // row 4.
            tree.expandRow(1);
            tree.setSize(tree.getPreferredSize());
            TreePath folderPath = tree.getPathForRow(1);

            // click the check box of "a"
            Rectangle row = tree.getRowBounds(2);
            // A single press at row.x + 3 targets the check box drawn at the left of row 2. No
            // release or click event follows it.
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
                    row.x + 3, row.y + row.height / 2, 1, false, MouseEvent.BUTTON1));
            assertTrue(checks.isPathChecked(tree.getPathForRow(2), true));
            assertTrue(checks.isPathPartiallyChecked(folderPath));
            assertTrue(checks.isPathPartiallyChecked(tree.getPathForRow(0)));
            CheckBoxTreeCellRenderer renderer = (CheckBoxTreeCellRenderer) tree.getCellRenderer();
            // Rendering folder as an expanded, non-leaf, unselected, unfocused row 1 loads
            // folder's check state into the renderer's check box, which showsPendingMark then
            // compares by painting.
            renderer.getTreeCellRendererComponent(tree, folder, false, true, false, 1, false);
            assertTrue(CheckStatesPaintTest.showsPendingMark(renderer.getCheckBox()));

            // checking the other child checks the parent; unchecking the parent unchecks both
            checks.setPathChecked(tree.getPathForRow(3), true);
            // Once both children are checked, folder counts as fully checked and no longer as
            // partially checked.
            assertTrue(checks.isPathChecked(folderPath, true));
            assertFalse(checks.isPathPartiallyChecked(folderPath));
            renderer.getTreeCellRendererComponent(tree, folder, false, true, false, 1, false);
            assertFalse(CheckStatesPaintTest.showsPendingMark(renderer.getCheckBox()));
            assertTrue(renderer.getCheckBox().isSelected());
            // Unchecking the parent carries down to its children, so b at row 3 becomes unchecked.
            checks.setPathChecked(folderPath, false);
            assertFalse(checks.isPathChecked(tree.getPathForRow(3), true));

            // a checked root unchecked in one leaf keeps the rest checked
            checks.setPathChecked(tree.getPathForRow(0), true);
            // Checking root checks every descendant. Unchecking only a then leaves b and other
            // checked and turns folder partial.
            checks.setPathChecked(tree.getPathForRow(2), false);
            assertTrue(checks.isPathChecked(tree.getPathForRow(3), true));
            assertTrue(checks.isPathChecked(tree.getPathForRow(4), true));
            assertTrue(checks.isPathPartiallyChecked(folderPath));

            // without propagation a node is checked on its own
            checks.setPropagationEnabled(false);
            // With propagation off, checking folder leaves its child a unchecked.
            checks.setPathChecked(tree.getPathForRow(1), true);
            assertFalse(checks.isPathChecked(tree.getPathForRow(2), false));
        });
    }
}
