/*
 * Shared DataFlavor for moving Task objects through the clipboard or drag and drop.
 */
package com.raltalin.personaltodo.ui.action;

import com.raltalin.personaltodo.core.Task;

import java.awt.datatransfer.DataFlavor;

/**
 * DataFlavor used to copy/paste Task object
 *
 */
public class TaskFlavor extends DataFlavor {

	/**
	 * Built from the Task class, so its MIME type is the standard serialized Java object type,
	 * with "Task" as the readable name.
	 */
	public static final DataFlavor taskFlavor = new DataFlavor( Task.class, "Task" );
	
}
