/*
 * Fixed set of identity-based keys that name the application's actions. No instances exist besides
 * these constants, and equals and hashCode are not overridden. ActionManager therefore uses them
 * as map keys by reference. Only some of them have an action registered there. For example,
 * FILE_NEW has none, so looking it up returns null.
 */
package com.raltalin.personaltodo.ui.action;

/**
 * Type safe enumeration of all action's ID.
 *
 */
public class ActionID {

	/**
	 * Each constant is a separate object, and the constants are compared only by reference.
	 */
	public static final ActionID EXIT	= new ActionID();
	public static final ActionID FILE_NEW = new ActionID();
	public static final ActionID FILE_OPEN = new ActionID();
	public static final ActionID FILE_SAVE = new ActionID();
	public static final ActionID FILE_SAVE_AS = new ActionID();
	public static final ActionID FILE_SAVE_ALL = new ActionID();
	public static final ActionID FILE_PAGE_SETUP = new ActionID();
	public static final ActionID FILE_PRINT_PREVIEW = new ActionID();
	public static final ActionID FILE_PRINT = new ActionID();
	public static final ActionID FILE_CLOSE = new ActionID();
	public static final ActionID EDIT_UNDO = new ActionID();
	public static final ActionID EDIT_REDO = new ActionID();
	public static final ActionID HELP = new ActionID();
	public static final ActionID HELP_ABOUT = new ActionID();
	public static final ActionID HELP_CONTENTS = new ActionID();
	public static final ActionID TASK_COPY = new ActionID();
	public static final ActionID TASK_CUT = new ActionID();
	public static final ActionID TASK_PASTE = new ActionID();
	
	/**
	 * Private constructor: the only instances are the constants above.
	 */
	private ActionID() { /* Empty */ }
	
}
