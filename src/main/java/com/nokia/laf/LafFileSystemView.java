/*
 * A Swing FileSystemView that treats every file as a plain file-system entry. Roots come from
 * File.listRoots, names and parents come straight from java.io.File, and icons are looked up in
 * the UIManager by whether the entry is a directory. Message texts and UIManager keys are stored
 * in encoded form and decoded once, during class initialization, by the XOR routine decode, which
 * the static fields call. createNewFolder combines the folder name and the numbered name pattern
 * read from the UIManager to pick a free name before creating the directory.
 */
package com.nokia.laf;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

public class LafFileSystemView extends FileSystemView {

    /** <p>
     * Constructor of <code>LafFileSystemView</code>.
     *
     * </p> */
    public LafFileSystemView() {
        super();
    }

    /** <p>
     * Messages and UIManager icon keys used by this file system view.
     *
     * </p> */
    private static final String[] STRINGS = {
            decode("q0eqv[1bkp\u0012;bwrQ+dwn\u00126x%yG3g?7"),
            decode("v6y`tF0y|7S3y`vV&+`o[,\u007fv-\u0012"),
            decode("t6g`A[:|+s[-nfc]-rLt]1"),
            decode("t6g`A[:|+q[3nLt]1"),
    };

    /** <p>
     * Name of a new folder, taken from the UIManager.
     *
     * </p> */
    private static final String newFolderName = UIManager.getString(decode("t6g`TZ0dvr@qdq\u007fW-%krE\u0019disW-"));

    /** <p>
     * Pattern for numbered new folder names, taken from the UIManager.
     *
     * </p> */
    private static final String newFolderPattern = UIManager.getString(decode("t6g`TZ0dvr@qdq\u007fW-%krE\u0019disW-%vbP,ntbW1\u007f"));

    /**
     * Decodes a string that is stored in encoded form.
     */
    private static String decode(String encoded) {
        // toCharArray returns a new array, so the argument string is left unchanged.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles through five values by character position, so positions 0, 5, 10 and
            // so on share one key; because XOR is its own inverse, the same routine also produces
            // the encoded form.
            switch (i % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#getChild(java.io.File, java.lang.String)
     */
    @Override
    public File getChild(File parent, String fileName) {
        // Delegates to the inherited createFileObject, so nothing checks that the child exists.
        File rslt = createFileObject(parent, fileName);
        return rslt;
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#isParent(java.io.File, java.io.File)
     */
    @Override
    public boolean isParent(File folder, File file) {
        boolean rslt = false;

        // A null on either side answers false rather than throwing.
        if (folder == null || file == null) {
            rslt = false;
        } else {
            File parent = file.getParentFile();
            // File.equals compares abstract paths, so a relative path and an absolute path to the
            // same folder do not match.
            rslt = folder.equals(parent);
        }

        return rslt;
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#getSystemDisplayName(java.io.File)
     */
    @Override
    public String getSystemDisplayName(File f) {
        String rslt = null;

        if (f != null) {
            // A root has no name part, so its absolute path is shown instead.
            if (isRoot(f)) {
                rslt = f.getAbsolutePath();
            } else {
                rslt = f.getName();
            }
        }

        return rslt;
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#getSystemIcon(java.io.File)
     */
    @Override
    public Icon getSystemIcon(File f) {
        Icon rslt = null;

        if (f != null) {
            // Only two icons are used: index 2 for directories and index 3 for everything else,
            // including paths that do not exist, since isDirectory is false for them.
            rslt = UIManager.getIcon(f.isDirectory() ? STRINGS[2] : STRINGS[3]);
        } else {
            rslt = null;
        }

        return rslt;
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#createNewFolder(java.io.File)
     */
    @Override
    public File createNewFolder(File containingDir) throws IOException {
        File rslt = null;

        if (containingDir == null) {
            throw new IOException(STRINGS[0]);
        }

        // The plain name is tried first; if it exists, the pattern is formatted with 2, 3 and so
        // on up to 99. For example, with the plain name and number 2 already present, the loop
        // stops at 3.
        rslt = createFileObject(containingDir, newFolderName);
        for (int i = 2; i < 100 && rslt.exists(); i++) {
            rslt = createFileObject(containingDir, MessageFormat.format(newFolderPattern, new Object[] {Integer.valueOf(i)}));
        }
        // A name that still exists after the loop means every candidate, the plain one and 2
        // through 99, was taken.
        if (rslt.exists()) {
            throw new IOException(STRINGS[1] + rslt.getAbsolutePath());
        }

        // mkdirs also creates missing parent directories; a false result is reported with the path
        // alone.
        if (!rslt.mkdirs()) {
            throw new IOException(rslt.getAbsolutePath());
        }

        return rslt;
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#getRoots()
     */
    @Override
    public File[] getRoots() {
        return File.listRoots();
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#getFiles(java.io.File, boolean)
     */
    @Override
    public File[] getFiles(File folder, boolean useFileHiding) {
        Vector rslt = new Vector();
        // listFiles yields null for a non-directory or an I/O error, and that case is treated as
        // an empty folder.
        File[] list = folder.listFiles();
        int listLenght = (list == null ? 0 : list.length);

        // Interrupting the calling thread ends the scan early, and the files gathered so far are
        // returned.
        for (int i = 0; i < listLenght && !Thread.currentThread().isInterrupted(); i++) {
            File f = list[i];
            boolean addFile = true;

            if (useFileHiding && isHiddenFile(list[i])) {
                addFile = false;
            }

            if (addFile) {
                rslt.addElement(f);
            }
        }

        return (File[])rslt.toArray(new File[rslt.size()]);
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#getParentDirectory(java.io.File)
     */
    @Override
    public File getParentDirectory(File f) {
        File rslt = null;

        // A null or non-existent file gets a null parent.
        if (f != null && f.exists()) {
            rslt = f.getParentFile();

            if (rslt != null) {
                // isFileSystem is true for every file in this class, so only the existence and
                // grandparent checks decide the result.
                if (isFileSystem(rslt)) {
                    if (rslt != null && !rslt.exists()) {
                        File parentOfRslt = rslt.getParentFile();

                        // A parent that does not exist and has no parent of its own is wrapped by
                        // createFileSystemRoot.
                        if (parentOfRslt == null || !isFileSystem(parentOfRslt)) {
                            rslt = createFileSystemRoot(rslt);
                        }
                    }
                }
            }
        }

        return rslt;
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#getDefaultDirectory()
     */
    @Override
    public File getDefaultDirectory() {
        // The default directory is whatever getHomeDirectory returns.
        return getHomeDirectory();
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#isComputerNode(java.io.File)
     */
    @Override
    public boolean isComputerNode(File dir) {
        return false;
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#isFileSystem(java.io.File)
     */
    @Override
    public boolean isFileSystem(File f) {
        // Every file, roots included, counts as part of the file system.
        return true;
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileSystemView#isFileSystemRoot(java.io.File)
     */
    @Override
    public boolean isFileSystemRoot(File dir) {
        // No directory is reported as a file-system root, not even those returned by getRoots.
        return false;
    }

}
