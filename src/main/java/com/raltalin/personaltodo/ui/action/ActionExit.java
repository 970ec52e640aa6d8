/*
 * Action that saves the window layout to the shared Configuration and then ends the process. It
 * records the main frame's size and maximized state, plus the detail editor size. It saves them
 * with store(), closes the application's server socket and calls System.exit(0). All of this runs
 * later on the event thread through invokeLater.
 */
package com.raltalin.personaltodo.ui.action;

import com.raltalin.personaltodo.PersonalToDo;
import com.raltalin.personaltodo.configuration.Configuration;
import com.raltalin.personaltodo.configuration.ConfigurationSetting;
import com.raltalin.personaltodo.ui.JApplication;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

class ActionExit extends AbstractAction {

	public ActionExit() {
		super( "Exit" );
		this.putValue( Action.SHORT_DESCRIPTION, "Turns off the application" );
		this.putValue( Action.LONG_DESCRIPTION, "Turns off the application" );
		this.putValue( Action.MNEMONIC_KEY, new Integer( KeyEvent.VK_X ) );
		this.putValue( Action.SMALL_ICON, null );
	}
	
	@Override
	public void actionPerformed( ActionEvent e ) {
		final JApplication application = PersonalToDo.getInstance().getApplication();
		// Queued with invokeLater, so the shutdown runs only after the current event has finished
		// being handled.
		SwingUtilities.invokeLater( new Runnable () {
			public void run() {
				Configuration config = Configuration.getInstance();
				
				// The content editor's size is recorded only when no detail size is stored, that is
				// while the detail editor shows. An existing stored value, saved when the editor was
				// hidden, is kept for the next show.
				if( config.getValue( ConfigurationSetting.DETAIL_SIZE ) == null ) {
					// Get the bottom component (the content that will be displayed)
					config.setValue( ConfigurationSetting.DETAIL_SIZE, application.getWorkspace().getJProject().getContentEditor().getSize() );
				}
				config.setValue( ConfigurationSetting.APPLICATION_SIZE, application.getSize() );
				// True only for Frame.MAXIMIZED_BOTH. A frame maximized along one axis only is
				// saved as not maximized.
				config.setValue( ConfigurationSetting.APPLICATION_MAXIMIZED, application.getExtendedState() == Frame.MAXIMIZED_BOTH );
				// Persists all three values set above in one call, before the process exits.
				config.store();
				
				try {
					PersonalToDo.serverSocket.close();
				}
				catch( IOException ex ) {}
				System.exit( 0 );
			}
		});
	}
	
}
