/*
 * Action that lets the user edit the page format shared by the application and used for printing.
 * It shows the standard PrinterJob page dialog, seeded with the current format, and stores the
 * result back on the application. It then asks the print preview action for its frame and repaints
 * that frame if one exists, so an open preview shows the new layout.
 */
package com.raltalin.personaltodo.ui.action;

import com.raltalin.personaltodo.PersonalToDo;
import com.raltalin.personaltodo.print.JPrintPreview;
import com.raltalin.personaltodo.ui.JApplication;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

class ActionFilePageSetup extends AbstractAction {

	public ActionFilePageSetup() {
		super();
		// Tool tip displayed...
		String modif;
		// Windows platform ==> init with Control
		if( System.getProperty( "os.name" ).toUpperCase().indexOf( "WIN" ) != - 1 ) {
			modif = "Setup printing page (Ctrl-U)";
		}
		else {
			modif = "Setup printing page";
		}
		this.putValue( Action.SHORT_DESCRIPTION, modif );
		this.putValue( Action.LONG_DESCRIPTION, "Setup the page format for printing" );
		this.putValue( Action.MNEMONIC_KEY, new Integer( KeyEvent.VK_U ) );
		this.putValue( Action.SMALL_ICON, new ImageIcon( this.getClass().getResource( "/toolbarButtonGraphics/general/PageSetup16.gif" ) ) );
	}
	
	@Override
	public void actionPerformed( ActionEvent e ) {
		PrinterJob printerJob = PrinterJob.getPrinterJob();
		
		JApplication app = PersonalToDo.getInstance().getApplication();
		PageFormat oldPageFormat = app.getPageFormat();
		
		// pageDialog returns the same object if the user cancels and a new, changed PageFormat if
		// they confirm. Either way the value can be stored.
		PageFormat newPageFormat = printerJob.pageDialog( oldPageFormat );
		app.setPageFormat( newPageFormat );
		
		// Check if there is a previewFrame already displayed
		ActionFilePrintPreview actionPreview = (ActionFilePrintPreview) ActionManager.getActionManager().getAction( ActionID.FILE_PRINT_PREVIEW );
		// Null until a print preview has been opened once, so there may be nothing to repaint.
		JPrintPreview frame = actionPreview.getPreviewFrame();
		if( frame != null ) {
			frame.repaint();
		}
	}

}
