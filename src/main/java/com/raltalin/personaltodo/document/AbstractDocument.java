/*
 * Holds the file and unsaved-changes flag for a document and tells registered DocumentListener
 * objects when either one changes. save() writes through the abstract save(File) only when there
 * are unsaved changes. If no file is set yet, it falls back to saveAs(), which asks the subclass
 * for a target through getSelectedFile(). Only after that write succeeds does it record the file
 * and clear the flag.
 */
package com.raltalin.personaltodo.document;

import com.raltalin.personaltodo.document.event.DocumentEvent;
import com.raltalin.personaltodo.document.event.DocumentListener;

import java.io.File;
import java.util.EventListener;

import javax.swing.event.EventListenerList;

public abstract class AbstractDocument implements Document {

	protected File file;
	/**
	 * Set this through setChanged so listeners hear each flip; writing the field directly fires no
	 * event.
	 */
	protected boolean changed;

	private EventListenerList listeners = new EventListenerList();

	public void addDocumentListener(DocumentListener l) {
		listeners.add(DocumentListener.class, l);
	}

	public void removeDocumentListener(DocumentListener l) {
		listeners.remove(DocumentListener.class, l);
	}
	
	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		// Because of this guard, repeated calls with the same value fire no event.
		if (this.changed != changed) {
			this.changed = changed;
			fireDocumentChanged();
		}
	}

	public File getFile() {
		return file;
	}

	protected abstract void save(File file) throws DocumentException;

	public boolean save() throws DocumentException {
		if (isChanged()) {
			// A document that was never saved has no file, so the user must pick one first.
			if (getFile() == null) {
				return saveAs();
			}
			save(getFile());
			setChanged(false);
		}
		return true;
	}

	protected abstract File getSelectedFile();

	public boolean saveAs() throws DocumentException {
		File file = getSelectedFile();
		if (file != null) {
			saveAs(file);
			return true;
		}
		return false;
	}

	protected void saveAs(File file) throws DocumentException {
		try {
			save(file);
		} catch (Exception e) {
			// Any failure of save(file) surfaces here, so the file, the file event and the flag
			// stay unchanged unless the write completed.
			throw new DocumentException();
		}
		this.file = file;
		fireDocumentFileChanged();
		setChanged(false);
	}

	protected void fireDocumentChanged() {
		DocumentEvent evt = new DocumentEvent(this);
		EventListener[] l = listeners.getListeners(DocumentListener.class);
		int k = listeners.getListenerCount();
		for (int i = 0; i < k; ++i) {
			((DocumentListener) l[i]).documentChanged(evt);
		}
	}

	protected void fireDocumentFileChanged() {
		DocumentEvent evt = new DocumentEvent(this);
		EventListener[] l = listeners.getListeners(DocumentListener.class);
		int k = listeners.getListenerCount();
		for (int i = 0; i < k; ++i) {
			((DocumentListener) l[i]).documentFileChanged(evt);
		}
	}

}
