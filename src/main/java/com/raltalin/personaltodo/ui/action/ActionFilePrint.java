/*
 * Action that prints the open project. It hands the project component to a PrinterJob as the
 * Pageable, which supplies the page count, formats and painters. It then shows the system print
 * dialog and prints only if the user confirms. A PrinterException is reported to the user in an
 * error dialog owned by the main window.
 */
package com.raltalin.personaltodo.ui.action;

import com.raltalin.personaltodo.PersonalToDo;
import com.raltalin.personaltodo.ui.JApplication;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

class ActionFilePrint extends AbstractAction {

	public ActionFilePrint() {
		super();
		// Tool tip displayed...
		String modif;
		// Windows platform ==> init with Control
		if( System.getProperty( "os.name" ).toUpperCase().indexOf( "WIN" ) != - 1 ) {
			modif = "Print (Ctrl-P)";
		}
		else {
			modif = "Print";
		}
		this.putValue( Action.SHORT_DESCRIPTION, modif );
		this.putValue( Action.LONG_DESCRIPTION, "Print" );
		this.putValue( Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK ) );
		this.putValue( Action.SMALL_ICON, new ImageIcon( this.getClass().getResource( "/toolbarButtonGraphics/general/Print16.gif" ) ) );
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		JApplication app = PersonalToDo.getInstance().getApplication();
		
		PrinterJob printerJob = PrinterJob.getPrinterJob();
		
		// The project component decides which pages exist and how each one is drawn.
		printerJob.setPageable( app.getWorkspace().getJProject() );
		
		// printDialog returns false when the user cancels, in which case nothing is sent to the
		// printer.
		if( printerJob.printDialog() ) {
			try {
				printerJob.print();
			} catch( PrinterException ex ) {
				// The exception detail is not shown, only a fixed message over the application
				// frame.
				JOptionPane.showMessageDialog( app, "There was a problem during the printing step", "Printing failure", JOptionPane.ERROR_MESSAGE );
			}
		}
	}

}
