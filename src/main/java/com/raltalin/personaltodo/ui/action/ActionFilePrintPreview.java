/*
 * Action that opens a print preview window for the open project and remembers the most recent
 * window. The page setup action reads that window through getPreviewFrame() to repaint it after
 * the page format changes. The tooltip mentions Ctrl-W on Windows, but only the mnemonic W is
 * registered.
 */
package com.raltalin.personaltodo.ui.action;

import com.raltalin.personaltodo.PersonalToDo;
import com.raltalin.personaltodo.print.JPrintPreview;
import com.raltalin.personaltodo.ui.JApplication;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

class ActionFilePrintPreview extends AbstractAction {
	
	/**
	 * The print preview frame (null if not yet created)
	 */
	private JPrintPreview previewFrame;
	
	public ActionFilePrintPreview() {
		super();
		// Tool tip displayed...
		String modif;
		// Windows platform ==> init with Control
		if( System.getProperty( "os.name" ).toUpperCase().indexOf( "WIN" ) != - 1 ) {
			modif = "Print preview (Ctrl-W)";
		}
		else {
			modif = "Print preview";
		}
		this.putValue( Action.SHORT_DESCRIPTION, modif );
		this.putValue( Action.LONG_DESCRIPTION, "Print preview" );
		this.putValue( Action.MNEMONIC_KEY, new Integer( KeyEvent.VK_W ) );
		this.putValue( Action.SMALL_ICON, new ImageIcon( this.getClass().getResource( "/toolbarButtonGraphics/general/PrintPreview16.gif" ) ) );
	}
	
	@Override
	public void actionPerformed( ActionEvent e ) {
		JApplication app = PersonalToDo.getInstance().getApplication();
		// Create a preview frame
		previewFrame = new JPrintPreview( app.getWorkspace().getJProject() );
		previewFrame.setVisible( true );
	}

	/**
	 * Returns null before the first preview has been opened.
	 */
	public JPrintPreview getPreviewFrame() {
		return previewFrame;
	}

}
