/*
 * Each showDialog() rebuilds the entry list from currentPath and opens a new AlertDialog. Picking
 * a folder reloads the list for that folder and opens another dialog, so browsing is a chain of
 * dismissed and reshown dialogs. Suffix filters and listeners are collected before the dialog is
 * shown and apply at every level.
 */
package com.telvoto.prideria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog that browses folders, starting at the given path, and lists the files whose names end
 * with one of the given suffixes. ".." goes up a folder; picking a file tells the listeners.
 */
public class FileDialog {
	private static final String PARENT_DIR = "..";

	public interface FileSelectedListener {
		void fileSelected(File file);
	}

	private final Activity activity;
	private File currentPath;
	/**
	 * Suffixes are stored in lowercase. With no suffix at all, every readable file is listed.
	 */
	private final List<String> fileEndsWith = new ArrayList<String>();
	private final List<FileSelectedListener> listeners = new ArrayList<FileSelectedListener>();
	private String[] fileList;

	public FileDialog(Activity activity, File path) {
		this.activity = activity;
		// Sets currentPath, which showDialog needs before its first call.
		loadFileList(path);
	}

	public void setFileEndsWith(String fileEndsWith) {
		this.fileEndsWith.add(fileEndsWith.toLowerCase());
	}

	public void addFileListener(FileSelectedListener listener) {
		listeners.add(listener);
	}

	public void showDialog() {
		// Reloads so that changes on disk since the last load show up.
		loadFileList(currentPath);
		new AlertDialog.Builder(activity)
				.setTitle(currentPath.getPath())
				.setItems(fileList, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						File chosen = getChosenFile(fileList[which]);
						dialog.dismiss();
						// Going up through ".." also lands here, since the parent is a folder.
						if (chosen.isDirectory()) {
							loadFileList(chosen);
							showDialog();
						} else {
							// Listeners run in the order they were added, after the dialog is
							// dismissed.
							for (FileSelectedListener listener : listeners) {
								listener.fileSelected(chosen);
							}
						}
					}
				})
				.show();
	}

	private void loadFileList(File path) {
		currentPath = path;
		List<String> names = new ArrayList<String>();
		// The root has no parent, so it gets no ".." entry.
		if (path.getParentFile() != null) {
			names.add(PARENT_DIR);
		}
		// list() returns null when the folder can't be listed; the dialog then shows at most "..".
		String[] entries = path.list();
		if (entries != null) {
			// Sorted in String order, so names starting with a capital letter come before
			// lowercase ones.
			Arrays.sort(entries);
			for (String name : entries) {
				File file = new File(path, name);
				// Unreadable entries are hidden. Folders always pass the suffix filter so they can
				// still be entered.
				if (file.canRead() && (file.isDirectory() || accepted(name))) {
					names.add(name);
				}
			}
		}
		fileList = names.toArray(new String[names.size()]);
	}

	private boolean accepted(String name) {
		if (fileEndsWith.isEmpty()) {
			return true;
		}
		for (String suffix : fileEndsWith) {
			// The match ignores case: a registered ".PDF" and a file named "Report.pdf" both lower
			// to ".pdf".
			if (name.toLowerCase().endsWith(suffix)) {
				return true;
			}
		}
		return false;
	}

	private File getChosenFile(String name) {
		return name.equals(PARENT_DIR) ? currentPath.getParentFile() : new File(currentPath, name);
	}
}
