/*
 * Callbacks for the open, create, selection and close events of a document manager, each receiving
 * a DocumentManagerEvent.
 */
package com.raltalin.personaltodo.document.event;

import java.util.EventListener;

public interface DocumentManagerListener extends EventListener {

	public void documentOpened(DocumentManagerEvent evt);

	public void documentCreated(DocumentManagerEvent evt);

	public void documentSelectionChanged(DocumentManagerEvent evt);
	
	public void documentClosed(DocumentManagerEvent evt);
	
}
