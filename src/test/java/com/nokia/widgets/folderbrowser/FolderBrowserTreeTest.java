package com.nokia.widgets.folderbrowser;

import static com.nokia.widgets.PanelsFixture.find;
import static com.nokia.widgets.PanelsFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.nokia.widgets.PanelsFixture;

public class FolderBrowserTreeTest {

    private File root;

    private FolderBrowserTree tree;

    @Rule
    public final PanelsFixture fixture = new PanelsFixture();

    @Before
    public void createTree() throws Exception {
        root = Files.createTempDirectory("folders").toFile();
        root.deleteOnExit();
        new File(root, "a").mkdir();
        SwingUtilities.invokeAndWait(() -> {
            tree = new FolderBrowserTree();
            tree.setSize(400, 600);
            tree.setSelectedDirectory(root);
        });
    }

    /** Types a name into the running editor and presses Enter; returns the message of an error dialog, if any. */
    private String commitName(String name) {
        String[] message = { null };
        Timer closer = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    message[0] = (String) find((JDialog) w, JOptionPane.class).get(0).getMessage();
                    w.dispose();
                }
            }
        });
        closer.start();
        JTextField field = find(tree, JTextField.class).get(0);
        field.setText(name);
        field.postActionEvent();
        closer.stop();
        return message[0];
    }

    private TreePath childPath(TreePath parent, String name) {
        for (int row = tree.getRowForPath(parent) + 1; row < tree.getRowCount(); row++) {
            TreePath path = tree.getPathForRow(row);
            if (path.getParentPath().equals(parent) && path.getLastPathComponent().toString().equals(name)) {
                return path;
            }
        }
        return null;
    }

    @Test
    public void listsCreatesRenamesAndDeletesFolders() throws Exception {
        TreePath[] rootPath = new TreePath[1];
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(root, tree.getSelectedFile());
            rootPath[0] = tree.getSelectionPath();
            tree.expandPath(rootPath[0]);
        });
        // the children load after the first expansion request, which then expands the folder
        idle(300);
        SwingUtilities.invokeAndWait(() -> {
            assertFalse(tree.loading);
            assertTrue(tree.isExpanded(rootPath[0]));
            assertEquals(1, tree.getModel().getChildCount(rootPath[0].getLastPathComponent()));
            assertTrue(childPath(rootPath[0], "a") != null);

            tree.createFolder(null);
            assertTrue(tree.isEditing());
            assertEquals("New Folder", find(tree, JTextField.class).get(0).getText());
            assertNull(commitName("b"));
            assertTrue(new File(root, "b").isDirectory());
            assertFalse(tree.creatingNode);

            tree.setSelectionPath(childPath(rootPath[0], "b"));
            tree.startEditing(null);
            assertNull(commitName("c"));
            assertFalse(new File(root, "b").exists());
            assertTrue(new File(root, "c").isDirectory());
            assertFalse(tree.renaming);

            tree.setSelectionPath(childPath(rootPath[0], "c"));
            assertTrue(tree.deleteSelected());
            assertFalse(new File(root, "c").exists());
            assertNull(childPath(rootPath[0], "c"));
            assertEquals(rootPath[0], tree.getSelectionPath());
            tree.clearSelection();
            assertFalse(tree.deleteSelected());
            new File(root, "a").delete();
        });
    }

    @Test
    public void refusesHiddenAndInvalidFolderNames() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            tree.createFolder(null);
            assertEquals("A folder name cannot start with a period.", commitName(".hidden"));
            assertTrue(tree.isEditing());
            assertEquals("The folder name contains characters that are not allowed.", commitName("bad\u0000name"));
            assertTrue(tree.isEditing());
            assertEquals("A folder with this name already exists.", commitName("a"));
            assertEquals(1, root.list().length);

            assertNull(commitName("d"));
            assertTrue(new File(root, "d").isDirectory());
            new File(root, "d").delete();
            new File(root, "a").delete();
        });
    }
}
