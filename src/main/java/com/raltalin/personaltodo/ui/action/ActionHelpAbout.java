/*
 * Action that shows the about dialog, owned by the application frame. It builds the dialog on
 * first use and keeps it for reuse. Each call centers the dialog on its owner and makes it
 * visible.
 */
package com.raltalin.personaltodo.ui.action;

import com.raltalin.personaltodo.PersonalToDo;
import com.raltalin.personaltodo.ui.component.JAboutDialog;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

/**
 * Display the about dialog box with information about the application
 *
 */
public class ActionHelpAbout extends AbstractAction {

	/** The dialog displaying informations */
	private JDialog aboutDialog;
	
	public ActionHelpAbout() {
		super();
		// Tool tip displayed...
		String modif;
		// Windows platform ==> init with Control
		if( System.getProperty( "os.name" ).toUpperCase().indexOf( "WIN" ) != - 1 ) {
			modif = "Info about application (Ctrl-A)";
		}
		else {
			modif = "Info about application";
		}
		this.putValue( Action.SHORT_DESCRIPTION, modif );
		this.putValue( Action.LONG_DESCRIPTION, "Displays a dialog with informations about the application." );
		this.putValue( Action.MNEMONIC_KEY, new Integer( KeyEvent.VK_A ) );
		this.putValue( Action.SMALL_ICON, new ImageIcon( this.getClass().getResource( "/toolbarButtonGraphics/general/About16.gif" ) ) );

	}
	
	@Override
	public void actionPerformed( ActionEvent event ) {
		// The dialog is built only once, so later calls reuse the same instance and its contents.
		if( aboutDialog == null ) {
			aboutDialog = new JAboutDialog( PersonalToDo.getInstance().getApplication() );
		}
		// Centers the dialog on its owner again on each call, in case the main window has moved.
		aboutDialog.setLocationRelativeTo( aboutDialog.getOwner() );
		aboutDialog.setVisible( true );
	}

}
