/*
 * Contract for managing several open documents with one selection: create, open, close and save
 * them, and notify DocumentManagerListener objects. In AbstractDocumentManager, close, closeAll
 * and saveAll return false when the user cancels or a save does not complete.
 */
package com.raltalin.personaltodo.document;

import com.raltalin.personaltodo.document.event.DocumentManagerListener;

import java.io.File;
import java.util.List;

public interface DocumentManager {

	public void create() throws DocumentException;
	
	public void open() throws DocumentException;

	public void open(File file) throws DocumentException;
	
	public boolean close(Document doc) throws DocumentException;

	public boolean closeAll() throws DocumentException;

	public boolean saveAll() throws DocumentException;

	public List getDocuments();

	public Document getSelectedDocument();

	public void setSelectedDocument(Document selectedDocument);

	public void addDocumentManagerListener(DocumentManagerListener l);

	public void removeDocumentManagerListener(DocumentManagerListener l);

}
