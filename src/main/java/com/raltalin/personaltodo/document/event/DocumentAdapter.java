/*
 * Empty DocumentListener, so subclasses override only the callbacks they need.
 */
package com.raltalin.personaltodo.document.event;

public class DocumentAdapter implements DocumentListener {

	public void documentChanged(DocumentEvent evt) {}
	
	public void documentFileChanged(DocumentEvent evt) {}
	
}
