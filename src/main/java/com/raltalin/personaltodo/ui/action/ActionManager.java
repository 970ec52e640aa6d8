/*
 * Lazily created single registry that maps ActionID constants to one shared instance of each
 * action. UI code and the actions themselves use it to find one another, for example undo finding
 * redo, so that they share state.
 */
package com.raltalin.personaltodo.ui.action;

import java.util.Hashtable;
import java.util.Map;

import javax.swing.Action;

public class ActionManager {

	/** The actions instances */
	private Map actions;
	
	/** The singleton instance */
	private static ActionManager actionManager;
	
	/**
	 * Seven actions are created here, once. Each later lookup returns these same objects.
	 */
	private ActionManager() {
		actions = new Hashtable();
		actions.put( ActionID.FILE_PAGE_SETUP, new ActionFilePageSetup() );
		actions.put( ActionID.FILE_PRINT, new ActionFilePrint() );
		actions.put( ActionID.FILE_PRINT_PREVIEW, new ActionFilePrintPreview() );
		actions.put( ActionID.EDIT_UNDO, new ActionEditUndo() );
		actions.put( ActionID.EDIT_REDO, new ActionEditRedo() );
		actions.put( ActionID.EXIT, new ActionExit() );
		actions.put( ActionID.HELP_ABOUT, new ActionHelpAbout() );
	}
	
	/**
	 * Creates the registry on its first call. Every later call returns that instance.
	 */
	public static ActionManager getActionManager() {
		if( actionManager == null ) {
			actionManager = new ActionManager();
		}
		return actionManager;
	}
	
	/**
	 * Returns null for an ID with no registered action. Callers cast the result to the concrete
	 * action class.
	 */
	public Action getAction( ActionID id ) {
		return (Action) actions.get( id );
	}
}
