/*
 * Checks the file system view against a temporary folder holding two folders, one file and a
 * dot-named folder, both directly and through a JFileChooser's new-folder action. The look and
 * feel is set before each test so the chooser and icons come from it, and tearDown removes the
 * folder again.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicFileChooserUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LafFileSystemViewTest {

    private File dir;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new NokiaLookAndFeel());
        dir = Files.createTempDirectory("lafview").toFile();
        new File(dir, "alpha").mkdir();
        new File(dir, "beta").mkdir();
        new File(dir, "notes.txt").createNewFile();
        new File(dir, ".hidden").mkdir();
    }

    @After
    public void tearDown() {
        // Every entry is a file or an empty folder, so a single delete removes each one before the
        // folder itself.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }

    @Test
    public void fileChooserListsFoldersAndCreatesNewOnes() {
        LafFileSystemView view = new LafFileSystemView();
        JFileChooser chooser = new JFileChooser(dir, view);
        assertSame(view, chooser.getFileSystemView());
        assertEquals(dir, chooser.getCurrentDirectory());

        // With hiding on, one of the four entries is left out; with hiding off all four come back.
        List<File> files = Arrays.asList(view.getFiles(dir, true));
        assertEquals(3, files.size());
        assertTrue(files.contains(new File(dir, "alpha")));
        // Folders and files get the look and feel's own directory and file icons.
        assertEquals(UIManager.getIcon("FileView.directoryIcon"), view.getSystemIcon(new File(dir, "alpha")));
        assertEquals(UIManager.getIcon("FileView.fileIcon"), view.getSystemIcon(new File(dir, "notes.txt")));
        assertEquals(4, view.getFiles(dir, false).length);

        ((BasicFileChooserUI) chooser.getUI()).getNewFolderAction()
                .actionPerformed(new ActionEvent(chooser, ActionEvent.ACTION_PERFORMED, "New Folder"));
        // The action names the new folder with the look and feel's "FileChooser.other.newFolder"
        // string.
        File created = new File(dir, UIManager.getString("FileChooser.other.newFolder"));
        assertTrue(created.isDirectory());
        assertTrue(view.isParent(dir, created));
        assertEquals(dir, view.getParentDirectory(created));
    }

    @Test
    public void furtherNewFoldersAreNumbered() throws IOException {
        LafFileSystemView view = new LafFileSystemView();
        File first = view.createNewFolder(dir);
        // The second folder in the same parent gets a different name that contains "2".
        File second = view.createNewFolder(dir);
        assertFalse(first.equals(second));
        assertTrue(second.isDirectory());
        assertTrue(second.getName().contains("2"));
    }

    @Test(expected = IOException.class)
    public void newFolderNeedsAContainingFolder() throws IOException {
        // A null parent is reported as an IOException rather than a folder.
        new LafFileSystemView().createNewFolder(null);
    }

    @Test(expected = IOException.class)
    public void newFolderThatCannotBeMadeFails() throws IOException {
        // A file cannot hold a folder, so using it as the parent also ends in an IOException.
        new LafFileSystemView().createNewFolder(new File(dir, "notes.txt"));
    }
}
