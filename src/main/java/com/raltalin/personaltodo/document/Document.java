/*
 * Contract for a savable document with a file, an unsaved-changes flag and change listeners.
 * AbstractDocument returns false from saveAs when no target file is chosen.
 */
package com.raltalin.personaltodo.document;

import com.raltalin.personaltodo.document.event.DocumentListener;

import java.io.File;

public interface Document {

	public boolean isChanged();

	public void setChanged(boolean changed);

	public File getFile();

	public boolean save() throws DocumentException;

	public boolean saveAs() throws DocumentException;

	public void addDocumentListener(DocumentListener l);

	public void removeDocumentListener(DocumentListener l);

}
