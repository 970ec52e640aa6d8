/*
 * Checked IOException subtype thrown by document save, open and create operations.
 */
package com.raltalin.personaltodo.document;

import java.io.IOException;

public class DocumentException extends IOException {}
