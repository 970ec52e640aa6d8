/*
 * Event pairing an old and a new document. For selection changes and opens, old is the previous
 * selection; close events put the closed document in the new slot.
 */
package com.raltalin.personaltodo.document.event;

import com.raltalin.personaltodo.document.Document;

import java.util.EventObject;

public class DocumentManagerEvent extends EventObject {

	private Document oldDoc;
	
	private Document newDoc;
	
	public DocumentManagerEvent(Object source, Document oldDoc,
			Document newDoc) {
		super(source);
		this.oldDoc = oldDoc;
		this.newDoc = newDoc;
	}
	
	public Document getOldDocument() {
		return oldDoc;
	}

	public Document getNewDocument() {
		return newDoc;
	}
}
