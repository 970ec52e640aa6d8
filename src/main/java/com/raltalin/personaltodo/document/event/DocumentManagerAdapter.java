/*
 * No-op DocumentManagerListener; subclass it and override only the manager events of interest,
 * such as selection changes.
 */
package com.raltalin.personaltodo.document.event;

public class DocumentManagerAdapter implements DocumentManagerListener {

	public void documentClosed(DocumentManagerEvent evt) {}

	public void documentOpened(DocumentManagerEvent evt) {}

	public void documentSelectionChanged(DocumentManagerEvent evt) {}

	public void documentCreated(DocumentManagerEvent evt) {}

}
