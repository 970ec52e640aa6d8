/*
 * Callbacks for a flip of a document's changed flag or a newly set file.
 */
package com.raltalin.personaltodo.document.event;

import java.util.EventListener;

public interface DocumentListener extends EventListener {

	public void documentChanged(DocumentEvent evt);
	
	public void documentFileChanged(DocumentEvent evt);
	
}
