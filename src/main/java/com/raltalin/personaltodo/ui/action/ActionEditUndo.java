/*
 * Swing action that undoes the last edit of the open project through the document data's undo
 * manager. It mirrors the redo action. The action starts disabled and only update() turns it on,
 * based on canUndo(). After each undo it also calls update() on the redo action, fetched by
 * ActionID.EDIT_REDO, because undoing makes that edit redoable.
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
import javax.swing.undo.CannotUndoException;

public class ActionEditUndo extends AbstractAction {

	public ActionEditUndo() {
		super();
		// Tool tip displayed...
		String modif;
		// Windows platform ==> init with Control
		if( System.getProperty( "os.name" ).toUpperCase().indexOf( "WIN" ) != - 1 ) {
			modif = "Undo (Ctrl-Z)";
		}
		else {
			modif = "Undo";
		}
		this.putValue( Action.SHORT_DESCRIPTION, modif );
		this.putValue( Action.LONG_DESCRIPTION, "Undo an operation in the project" );
		this.putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK ) );
		this.putValue( Action.SMALL_ICON, new ImageIcon( this.getClass().getResource( "/toolbarButtonGraphics/general/Undo16.gif" ) ) );
		
		this.setEnabled( false );
	}
	
	
	@Override
	public void actionPerformed( ActionEvent e ) {
		ProjectDocument pd = PersonalToDo.getInstance().getApplication().getDocument();

		try {
			// If nothing can be undone, the resulting CannotUndoException is printed and the state
			// refresh still runs.
			pd.getData().getUndoManager().undo();
		}
		catch( CannotUndoException ex ) {
			System.out.println( "Unable to undo: " + ex );
			ex.printStackTrace();
		}
		
		update();
		
		// Refresh the state of the redo action as well
		ActionEditRedo redoAction = (ActionEditRedo) ActionManager.getActionManager().getAction( ActionID.EDIT_REDO );
		// Without this call the redo button would stay disabled after an undo.
		redoAction.update();
	}
	

	
	/**
	 * Enabled only when a document is open and its undo manager reports canUndo().
	 */
	public void update() {
		ProjectDocument pd = PersonalToDo.getInstance().getApplication().getDocument();
		if( pd == null ) {
			this.setEnabled( false );
		}
		else if( pd.getData().getUndoManager().canUndo() ) {
			this.setEnabled( true );
		}
		else {
			this.setEnabled( false );
		}
	}

	

}
