/*
 * Event carrying only its source, the document whose state changed.
 */
package com.raltalin.personaltodo.document.event;

import java.util.EventObject;

public class DocumentEvent extends EventObject {
	
	public DocumentEvent(Object source) {
		super(source);
	}
	
}
