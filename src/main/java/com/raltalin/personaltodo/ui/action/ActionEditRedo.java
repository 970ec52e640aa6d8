/*
 * Swing action that redoes the most recently undone edit of the open project through the undo
 * manager held by the document's data. Its enabled state comes only from update(), which checks
 * the manager's canRedo(). After each redo it refreshes both itself and the undo action, which it
 * fetches from ActionManager under ActionID.EDIT_UNDO.
 */
package com.raltalin.personaltodo.ui.action;

import com.raltalin.personaltodo.PersonalToDo;
import com.raltalin.personaltodo.ProjectDocument;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.undo.CannotRedoException;

public class ActionEditRedo extends AbstractAction {

	public ActionEditRedo() {
		super();
		// Tool tip displayed...
		String modif;
		// Windows platform ==> init with Control
		if( System.getProperty( "os.name" ).toUpperCase().indexOf( "WIN" ) != - 1 ) {
			modif = "Redo (Ctrl-Y)";
		}
		else {
			modif = "Redo";
		}
		this.putValue( Action.SHORT_DESCRIPTION, modif );
		this.putValue( Action.LONG_DESCRIPTION, "Redo an operation in the project" );
		this.putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK ) );
		this.putValue( Action.SMALL_ICON, new ImageIcon( this.getClass().getResource( "/toolbarButtonGraphics/general/Redo16.gif" ) ) );
		
		// Stays disabled until update() finds a redoable edit.
		this.setEnabled( false );
	}
	
	@Override
	public void actionPerformed( ActionEvent e ) {
		ProjectDocument pd = PersonalToDo.getInstance().getApplication().getDocument();

		try {
			// The undo manager throws CannotRedoException when there is nothing to redo. It is
			// logged here, and both actions are still refreshed afterwards.
			pd.getData().getUndoManager().redo();
		}
		catch( CannotRedoException ex ) {
			System.out.println( "Unable to redo: " + ex );
			ex.printStackTrace();
		}
		
		update();
		
		// Refresh the state of the undo action as well
		ActionEditUndo undoAction = (ActionEditUndo) ActionManager.getActionManager().getAction( ActionID.EDIT_UNDO );
		// A redo gives the undo stack a new edit to undo, so the undo action's state must be
		// recomputed too.
		undoAction.update();
	}


	/**
	 * Enables the action only when a document is open and its undo manager can redo. With no
	 * document it is disabled.
	 */
	public void update() {
		ProjectDocument pd = PersonalToDo.getInstance().getApplication().getDocument();
		if( pd == null ) {
			this.setEnabled( false );
		}
		else if( pd.getData().getUndoManager().canRedo() ) {
			this.setEnabled( true );
		}
		else {
			this.setEnabled( false );
		}
	}

}
