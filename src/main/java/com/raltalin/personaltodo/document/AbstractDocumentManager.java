/*
 * Keeps the list of open documents and the selected one, and runs the create, open and close flows
 * that first offer to save unsaved work. Each flow asks shouldSaveDocument for an Answer. YES
 * saves and stops if save returns false, CANCEL stops, and NO goes on without saving. Closing goes
 * through forcedClose, which removes the document, selects the last remaining one or null, then
 * fires documentClosed.
 */
package com.raltalin.personaltodo.document;

import com.raltalin.personaltodo.document.event.DocumentManagerEvent;
import com.raltalin.personaltodo.document.event.DocumentManagerListener;

import java.io.File;
import java.util.EventListener;
import java.util.List;
import java.util.Vector;

import javax.swing.event.EventListenerList;

public abstract class AbstractDocumentManager implements DocumentManager {

	private Document selectedDocument;
	
	/**
	 * Open documents in opening order; after a close, the last element becomes the selection.
	 * getDocuments hands out this list itself.
	 */
	private List documents = new Vector();
	
	private EventListenerList listeners = new EventListenerList();

	protected abstract Document createDefaultDocument();
	
	protected abstract Document create(File file) throws Exception;
	
	public void create() throws DocumentException {
		Document doc = getSelectedDocument();
		if (doc != null) {
			if (doc.isChanged()) {
				Answer answer = shouldSaveDocument(
						"You are about to create a new project. Do you want to save the current one?");
				if (answer.equals(Answer.YES)) {
					if (!doc.save()) {
						return;
					}
				} else if (answer.equals(Answer.CANCEL)) {
					return;
				}
			}
			// The selected document is closed before the new one is built, even when the user
			// answered NO.
			forcedClose(doc);
		}
		doc = createDefaultDocument();
		// it can be null to avoid creating a document
		if (doc != null) {
			open(doc);
		}
	}

	protected void open(Document document) {
		if (document != null) {
			documents.add(document);
			// The old document in this event is the selection from before the open, because
			// setSelectedDocument runs only afterwards.
			fireDocumentOpened(new DocumentManagerEvent(this,
					selectedDocument, document));
			setSelectedDocument(document);
		}
	}
	
	protected abstract File getSelectedFile();

	public void open() throws DocumentException {
		Document doc = getSelectedDocument();
		if (doc != null && doc.isChanged()) {
			Answer answer = shouldSaveDocument(
					"You are about to open a project. Do you want to save the current one?");
			if (answer.equals(Answer.YES)) {
				if (!doc.save()) {
					return;
				}
			} else if (answer.equals(Answer.CANCEL)) {
				return;
			}
		}
		// A null file means nothing is closed, so a cancelled pick keeps the current document
		// open, even if it was just saved.
		File file = getSelectedFile();
		if (file != null) {
			if (doc != null) {
				forcedClose(doc);
			}
			try {
				open(create(file));
			} catch (Exception e) {
				e.printStackTrace();
				throw new DocumentException();
			}
		}
	}

	public void open(File file) throws DocumentException {
		Document doc = getSelectedDocument();
		if (doc != null) {
			if (doc.isChanged()) {
				Answer answer = shouldSaveDocument(
						"You are about to open a project. Do you want to save the current one?");
				if (answer.equals(Answer.YES)) {
					if (!doc.save()) {
						return;
					}
				} else if (answer.equals(Answer.CANCEL)) {
					return;
				}
			}
			forcedClose(doc);
		}
		// By this point the old document is already closed, so a failing create leaves no
		// replacement open.
		try {
			open(create(file));
		} catch (Exception e) {
			e.printStackTrace();
			throw new DocumentException();
		}
	}

	protected abstract Answer shouldSaveDocument(String message);

	public boolean close(Document doc) throws DocumentException {
		if (doc != null) {
			if (doc.isChanged()) {
				Answer answer = shouldSaveDocument(
						"You are about to close this project. Do you want to save it?");
				if (answer.equals(Answer.YES)) {
					if (!doc.save()) {
						return false;
					}
				} else if (answer.equals(Answer.CANCEL)) {
					return false;
				}
			}
			forcedClose(doc);
		}
		return true;
	}

	/**
	 * Closes without a save prompt. With A, B and C open, closing B selects C. The event is built
	 * after that reselection, so its old document is C, the new selection, and its new document is
	 * B, the closed one.
	 */
	private void forcedClose(Document doc) throws DocumentException {
		if (doc != null) {
			documents.remove(doc);
			if (documents.isEmpty()) {
				setSelectedDocument(null);
			} else {
				setSelectedDocument(
						(Document) documents.get(documents.size() - 1));
			}
			fireDocumentClosed(new DocumentManagerEvent(this,
					selectedDocument, doc));
		}
	}

	public boolean closeAll() throws DocumentException {
		// n is read once before the loop. Each pass closes whatever is selected, and after a close
		// that is the last remaining document. The loop returns false at the first refused close.
		for (int i = 0, n = documents.size(); i < n; ++i) {
			if (!close(getSelectedDocument())) {
				return false;
			}
		}
		return true;
	}

	public boolean saveAll() throws DocumentException {
		// Calls save() on each open document in turn and returns false at the first call that
		// does not complete.
		for (int i = 0, n = documents.size(); i < n; ++i) {
			if (!((Document) documents.get(i)).save()) {
				return false;
			}
		}
		return true;
	}
	
	public List getDocuments() {
		return documents;
	}
	
	public Document getSelectedDocument() {
		return selectedDocument;
	}

	public void setSelectedDocument(Document selectedDocument) {
		// The event is built before the field changes, so it records the previous selection; it
		// fires even when the same document is set again.
		DocumentManagerEvent evt = new DocumentManagerEvent(this,
				this.selectedDocument, selectedDocument);
		this.selectedDocument = selectedDocument;
		fireDocumentSelectionChanged(evt);
	}

	protected void fireDocumentOpened(DocumentManagerEvent evt) {
		EventListener[] l = listeners.getListeners(DocumentManagerListener.class);
		int k = listeners.getListenerCount();
		for (int i = 0; i < k; ++i) {
			((DocumentManagerListener) l[i]).documentOpened(evt);
		}
	}

	protected void fireDocumentSelectionChanged(DocumentManagerEvent evt) {
		EventListener[] l = listeners.getListeners(DocumentManagerListener.class);
		int k = listeners.getListenerCount();
		for (int i = 0; i < k; ++i) {
			((DocumentManagerListener) l[i]).documentSelectionChanged(evt);
		}
	}

	protected void fireDocumentClosed(DocumentManagerEvent evt) {
		EventListener[] l = listeners.getListeners(DocumentManagerListener.class);
		int k = listeners.getListenerCount();
		for (int i = 0; i < k; ++i) {
			((DocumentManagerListener) l[i]).documentClosed(evt);
		}
	}

	protected void fireDocumentCreated(DocumentManagerEvent evt) {
		EventListener[] l = listeners.getListeners(DocumentManagerListener.class);
		int k = listeners.getListenerCount();
		for (int i = 0; i < k; ++i) {
			((DocumentManagerListener) l[i]).documentCreated(evt);
		}
	}
	
	public void addDocumentManagerListener(DocumentManagerListener l) {
		listeners.add(DocumentManagerListener.class, l);
	}

	public void removeDocumentManagerListener(DocumentManagerListener l) {
		listeners.remove(DocumentManagerListener.class, l);
	}

}
