package com.nokia.widgets.folderbrowser;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.tree.TreeSearchCellRenderer;
import com.nokia.widgets.util.ResourceStrings;

import java.awt.Component;
import java.awt.Cursor;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class FolderBrowserTree extends JTree {
	static FileSystemView fileSystemView;
	TreeSelectionModel savedSelectionModel = null;
	private Timer expandTimer = null;

	public boolean loading = false;
	public boolean creatingNode = false;
	public boolean renaming = false;
	private File editedFile;

	private NodeChangeListener modelListener = new NodeChangeListener();

	public FolderBrowserTree() {
		super(new FileNode(fileSystemView.getRoots()[0]));
		addTreeWillExpandListener(new ExpandListener());
		getSelectionModel()
				.setSelectionMode(
						TreeSelectionModel.SINGLE_TREE_SELECTION);
		putClientProperty(strings[13], strings[12]);

		((DefaultTreeModel) treeModel).addTreeModelListener(modelListener);

		setCellRenderer(new IconRenderer());

		setEditable(true);
		getCellEditor().addCellEditorListener(new EditingListener());
		setEditable(false);

		setDragEnabled(false);

		setSelectedDirectory(null);
	}

	public void reset() {
		if (!stopEditing()) {
			cancelEditing();
		}
		creatingNode = false;

		if (treeModel != null) {
			treeModel.removeTreeModelListener(modelListener);
		}

		setModel(new DefaultTreeModel(new FileNode(fileSystemView.getRoots()[0]),
				false));

		treeModel.addTreeModelListener(modelListener);

		setSelectionRow(0);
		scrollRowToVisible(0);
	}

	public File getSelectedFile() {
		FileNode node = (FileNode) getLastSelectedPathComponent();
		if (node != null) {
			File file = node.getFile();
			if (fileSystemView.isFileSystem(file)) {
				return file;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public void setSelectedDirectory(File dir) {
		if (dir == null) {
			dir = fileSystemView.getDefaultDirectory();
		}
		TreePath path = findPath(dir);
		setSelectionPath(path);
		scrollPathToVisible(path);
	}

	private TreePath findPath(File target) {

		if (target == null)
			return null;

		FileNode currentNode = (FileNode) getModel().getRoot();
		if (currentNode.getFile().equals(target))
			return new TreePath(currentNode);

		TreePath parentPath = findPath(fileSystemView.getParentDirectory(target));

		if (parentPath != null) {
			FileNode parentNode = (FileNode) parentPath.getLastPathComponent();

			Enumeration iter = parentNode.children();
			while (iter.hasMoreElements()) {
				currentNode = (FileNode) iter.nextElement();

				if (currentNode.getFile().equals(target))
					return parentPath.pathByAddingChild(currentNode);
			}
		}

		return null;
	}

	public boolean deleteSelected() {
		File selected = getSelectedFile();
		boolean deleted = selected != null && selected.delete();
		if (deleted) {
			TreePath sel = getSelectionPath();
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) sel
					.getLastPathComponent();
			((DefaultTreeModel) treeModel).removeNodeFromParent(node);
			((DefaultTreeModel) treeModel).reload();
			expandPath(sel.getParentPath());
			setSelectionPath(sel.getParentPath());
		}
		return deleted;
	}

	public void startEditing(FileNode node) {
		if (node == null) {
			node = (FileNode) getLastSelectedPathComponent();
		}
		if (node != null) {
			if (!isEditable()) {
				setEditable(true);
			}
			if (node.getFile() != null) {
				editedFile = node.getFile();
			}
			renaming = true;
			startEditingAtPath(new TreePath(node.getPath()));
		}
	}

	private String newFolderName(FileNode node) {
		String name = ResourceStrings.getString(strings[10]);
		boolean exists;
		int extra = 2;

		do {
			exists = (new File(node.getFile(), name)).exists();
			if (exists) {
				StringBuffer numberedName = new StringBuffer();
				Object[] args = { String.valueOf(extra++) };
				numberedName.append(MessageFormat.format(ResourceStrings
						.getString(strings[11]), args));
				name = numberedName.toString();
			}
		} while (exists);

		return name;
	}

	public void createFolder(FileNode node) {
		if (!isEditable()) {
			setEditable(true);
		}

		TreePath sel = null;
		if ((sel = getSelectionPath()) == null) {
			return;
		}

		if (!creatingNode) {
			creatingNode = true;
			FileNode selectedNode = (FileNode) sel.getLastPathComponent();

			String newName = newFolderName(selectedNode);
			node = new FileNode(newName);
			node.setUserObject(new File(selectedNode.getFile(), newName));

			editedFile = node.getFile();
			((DefaultTreeModel) treeModel).insertNodeInto(node,
					selectedNode, selectedNode.getChildCount());
		}

		startEditingAtPath(new TreePath(node.getPath()));
	}

	private boolean isValidName(String newName) {
		String os = System.getProperty(strings[17]).toLowerCase();
		String regex = strings[20];
		if (os.indexOf(strings[16]) != -1) {
			regex = strings[18];
		} else if (os.indexOf(strings[15]) != -1) {
			regex = strings[14];
		} else if (os.indexOf(strings[21]) != -1) {
			regex = strings[19];
		}

		if (newName != null && newName.length() != 0 && !newName.matches(regex)) {
			return true;
		}
		return false;
	}

	private void updateChildFiles(FileNode parent) {
		if (parent.isLoaded() && parent.getChildCount() != 0) {
			Enumeration childs = parent.children();
			while (childs.hasMoreElements()) {
				FileNode child = (FileNode) childs.nextElement();
				child.setUserObject(new File(parent.getFile(), ((File) child
						.getUserObject()).getName()));
				if (child.isLoaded() && child.getChildCount() > 0) {
					updateChildFiles(child);
				}
			}
		}
	}

	private void finishEditing(FileNode node) {
		File newFile;

		String newName;
		if (node.getFile() != null) {
			newName = node.getFile().getName();
		} else {
			newName = node.getUserObject().toString().trim();

			while (newName.endsWith(".")) {
				newName = newName.substring(0, newName.length() - 1).trim();
			}
		}

		if (creatingNode) {
			FileNode parent = (FileNode) node.getParent();
			newFile = new File(parent.getFile(), newName);

			if (newFile.getName().startsWith(".")) {
				FolderErrorMessages.showCreatePrefixError(this);
				node.setUserObject(editedFile);
				startEditing(node);
				return;
			}

			if (newFile.mkdir()) {
				node.setUserObject(newFile);
				creatingNode = false;
				editedFile = null;
				setEditable(false);
				return;
			} else {
				if (newName.length() == 0)  {
					FolderErrorMessages.showCreateEmptyNameError(this);
				} else {
					if (!isValidName(newFile.getName())) {
						FolderErrorMessages.showCreateInvalidNameError(this);
					} else {
						if (newFile.exists()) {
							FolderErrorMessages.showCreateExistsError(this);
						} else {
							FolderErrorMessages.showCreateFailedError(this);
						}
					}
				}
				node.setUserObject(editedFile);
				createFolder(node);
				return;
			}
		}

		if (renaming) {
			FileNode parent = (FileNode) node.getParent();
			newFile = new File(parent.getFile(), newName);

			if (newFile.getName().startsWith(".")) {
				FolderErrorMessages.showRenamePrefixError(this);
				node.setUserObject(editedFile);
				startEditing(node);
				return;
			}

			if (editedFile.renameTo(newFile)) {
				node.setUserObject(newFile);
				updateChildFiles(node);
				renaming = false;
				setEditable(false);
				editedFile = null;
				return;
			} else {
				if (newName.length() == 0) {
					FolderErrorMessages.showRenameEmptyNameError(this);
				} else {
					if (!isValidName(newFile.getName())) {
						FolderErrorMessages.showRenameInvalidNameError(this);
					} else {
						if (newFile.exists()) {
							FolderErrorMessages.showRenameExistsError(this);
						} else {
							FolderErrorMessages.showRenameFailedError(this);
						}
					}
				}
				node.setUserObject(editedFile);
				startEditing(node);
				return;
			}
		}
	}

	private void restoreSelectionModel() {
		if (savedSelectionModel != null) {
			setSelectionModel(savedSelectionModel);
			savedSelectionModel = null;
		}
	}

	private void startTimer() {
		expandTimer = new Timer(100, new ExpandTimerAction(this));
		expandTimer.start();
	}

	final void stopTimer() {
		if (expandTimer != null) {
			expandTimer.stop();
		}
	}

	public static void printFileInfo(File file) {
		System.out.println(strings[8] + file.getAbsolutePath());
		System.out.println(strings[9] + fileSystemView.getSystemDisplayName(file));
		System.out.println(strings[7] + file.canRead());
		System.out.println(strings[2] + file.canWrite());
		System.out.println(strings[5] + fileSystemView.isComputerNode(file));
		System.out.println(strings[4] + fileSystemView.isDrive(file));
		System.out.println(strings[1] + fileSystemView.isFileSystemRoot(file));
		System.out.println(strings[3] + fileSystemView.isFloppyDrive(file));
		System.out.println(strings[6] + fileSystemView.isTraversable(file));
		System.out.println(strings[0] + fileSystemView.isFileSystem(file));
		if (LafUtil.debugMode) {
			debugCount++;
		}
	}

	public static int debugCount;

	static class FileNode extends DefaultMutableTreeNode {
		private boolean childrenLoaded = false;

		FileNode(String filename) {
			super(filename);
		}

		FileNode(File file) {
			super(file);
		}

		public File getFile() {
			if (userObject instanceof File) {
				return (File) userObject;
			}
			return null;
		}

		public boolean isLoaded() {
			return childrenLoaded;
		}

		public int getChildCount() {
			if (!childrenLoaded) {
				loadChildren();
				childrenLoaded = true;
			}
			return super.getChildCount();
		}

		public Enumeration children() {
			if (!childrenLoaded) {
				loadChildren();
				childrenLoaded = true;
			}
			return super.children();
		}

		public boolean isLeaf() {
			return false;
		}

		public void removeAllChildren() {
			super.removeAllChildren();
			childrenLoaded = false;
		}

		private void loadChildren() {
			if (children == null || children.size() == 0) {
				File[] files = fileSystemView.getFiles(getFile(), true);
				Arrays.sort(files);
				int count = files.length;
				for (int index = 0; index < count; index++) {
					File file = files[index];
					if (file.isDirectory()) {
						insert(new FileNode(file),
								(children == null) ? 0 : children
										.size());
					}
				}
			}
		}

		public String toString() {
			return fileSystemView.getSystemDisplayName(getFile());
		}

		public boolean equals(Object object) {
			boolean ret = false;

			if (object instanceof FileNode) {
				ret = userObject.equals(((FileNode) object).userObject);
			}

			return ret;
		}

		public int hashCode() {
			return 1
					+ (userObject == null ? 0 : userObject.hashCode());
		}
	}

	private static class IconRenderer extends
			TreeSearchCellRenderer {
		private Icon rootIcon = null;
		private Icon fileIcon = null;
		private Icon driveIcon = null;
		private static final String[] iconKeys;
		static {
			// The UIManager keys are stored masked and decoded once at class load.
			String[] encoded = { "\u0016e\u001f\u0015\u00179i\u0004^\"?a\u0003\u000555~:\u0013.>", "\u0016e\u001f\u0015\u00179i\u0004^)1~\u0017439z\u00169\"?b", "\u0016e\u001f\u0015\u00179i\u0004^'9`\u00169\"?b" };
			String[] decoded = new String[encoded.length];
			for (int index = 0; index < encoded.length; index++) {
				char[] chars = encoded[index].toCharArray();
				for (int pos = 0; pos < chars.length; pos++) {
					int mask;
					switch (pos % 5) {
						case 0: mask = 80; break;
						case 1: mask = 12; break;
						case 2: mask = 115; break;
						case 3: mask = 112; break;
						default: mask = 65;
					}
					chars[pos] = (char) (chars[pos] ^ mask);
				}
				decoded[index] = new String(chars).intern();
			}
			iconKeys = decoded;
		}

		public IconRenderer() {

			rootIcon = UIManager.getIcon(iconKeys[0]);
			fileIcon = UIManager.getIcon(iconKeys[2]);
			driveIcon = UIManager.getIcon(iconKeys[1]);
		}

		public Component getTreeCellRendererComponent(JTree tree,
				Object value, boolean selected, boolean expanded,
				boolean isLeaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, selected,
					expanded, isLeaf, row, hasFocus);
			if (value instanceof FileNode) {
				FileNode node = (FileNode) value;
				File file = node.getFile();
				if (fileSystemView.isRoot(file)) {
					setIcon(rootIcon);
					return this;
				}
				if (fileSystemView.isDrive(file)) {
					setIcon(driveIcon);
					return this;
				}
				if (!fileSystemView.isFileSystem(file)) {
					setIcon(fileIcon);
				}
			}
			return this;
		}
	}

	private class EditingListener implements CellEditorListener {
		public void editingCanceled(ChangeEvent ce) {
			final FileNode node = (FileNode) getLastSelectedPathComponent();
			if (node == null) {
				return;
			}
			if (creatingNode
					|| (editedFile != null && !editedFile.getAbsoluteFile()
							.equals(node.getFile().getAbsoluteFile()))) {
				finishEditing(node);
				if (!node.getFile().exists()) {
					final TreePath currentSelectedPath = getSelectionPath();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							((DefaultTreeModel) treeModel).removeNodeFromParent(node);
							((DefaultTreeModel) treeModel).reload();
							expandPath(currentSelectedPath.getParentPath());
							setSelectionPath(currentSelectedPath.getParentPath());
						}
					});
				}
			}
			creatingNode = false;
			renaming = false;
			setEditable(false);

		}

		public void editingStopped(ChangeEvent ce) {
		}
	}

	private class NodeChangeListener implements TreeModelListener {
		public void treeNodesChanged(TreeModelEvent e) {
			FileNode node = (FileNode) e.getTreePath()
					.getLastPathComponent();
			try {
				node = (FileNode) node.getChildAt(e.getChildIndices()[0]);
			} catch (NullPointerException npe) {
			}
			finishEditing(node);
		}

		public void treeNodesInserted(TreeModelEvent e) {
		}

		public void treeNodesRemoved(TreeModelEvent e) {
		}

		public void treeStructureChanged(TreeModelEvent e) {
		}
	}

	private class ExpandListener implements TreeWillExpandListener {
		public void treeWillExpand(TreeExpansionEvent event)
				throws ExpandVetoException {
			if (loading) {
				throw new ExpandVetoException(event);
			}
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			final TreePath path = event.getPath();
			final FileNode node = (FileNode) path.getLastPathComponent();
			if (!node.isLoaded()) {
				loading = true;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Asking for the child count loads the children.
						node.getChildCount();
						loading = false;
						expandPath(path);
					}
				});
				startTimer();
				throw new ExpandVetoException(event);
			}
			restoreSelectionModel();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		public void treeWillCollapse(TreeExpansionEvent event)
				throws ExpandVetoException {
			if (loading) {
				throw new ExpandVetoException(event);
			}
		}
	}

	private static final String[] strings;
	static {
		// The string table is stored masked and decoded once at class load.
		String[] encoded = { ":h }<\u000fx?ly\u0011;l", ":h }<\u000fx?ly\u0011!>ws\u0008;l", "+s%l}\u001em)\"<", ":m#hl\u0005!(ju\ndv8", "8s%nyF!", "?n!hi\u0008d>8r\u0013e)\"<",
				"(s-ny\u000er-zp\u0019;l", ".d-|}\u001em)\"<", ",`8p&\\", "8h?hp\u001dxlv}\u0011dv8", ":n |y\u000eC>wk\u000fd>Ln\u0019dbvy\u000bG#tx\u0019s", ":n |y\u000eC>wk\u000fd>Ln\u0019dbvy\u000bG#tx\u0019s\u0002mq\u001ed>}x",
				"2n\"}", "6U>}yRm%vy/u5ty", "R+\u00177& y|(AR+", "\u0011`/", "\u000bh\"|s\u000br", "\u0013rbv}\u0011d",
				"R+\u0017D@S;f'>@?0DdL1aDdMG\u001166\u0000)sq5Tb#v`\u000cs\"d}\ty0vi\u0010}/wq'0a!A\u0000m<lGM,uE5T]b66U>", "R+\u00177@\u00041|E2V", "R+\u00177@\u00041|E2V", "\u0010h\"md" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int mask;
				switch (pos % 5) {
					case 0: mask = 124; break;
					case 1: mask = 1; break;
					case 2: mask = 76; break;
					case 3: mask = 24; break;
					default: mask = 28;
				}
				chars[pos] = (char) (chars[pos] ^ mask);
			}
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
		fileSystemView = FileSystemView.getFileSystemView();
	}
}
