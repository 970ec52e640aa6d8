/*
 * Builds the main window: a workspace in the center, a status bar below, a landscape page format
 * from the default printer job, and the project document loaded from the file named in the
 * configuration. If that file does not exist, an empty document is first saved to it so the load
 * that follows has something to read. Any failure to create, save or load shows an error dialog
 * and exits the process. A listener then saves the document on the event thread when it reports a
 * change, and closing the window only hides it.
 */
package com.raltalin.personaltodo.ui;

import com.raltalin.personaltodo.ProjectDocument;
import com.raltalin.personaltodo.configuration.Configuration;
import com.raltalin.personaltodo.configuration.ConfigurationSetting;
import com.raltalin.personaltodo.document.Document;
import com.raltalin.personaltodo.document.DocumentException;
import com.raltalin.personaltodo.document.event.DocumentEvent;
import com.raltalin.personaltodo.document.event.DocumentListener;
import com.raltalin.personaltodo.ui.component.StatusBar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Class whose instances represent the main frame of the ToDo List.
 *
 */
public class JApplication extends JFrame {

    private JWorkspace workspace;

    private JPanel statusBar;

    /**
     * Starts as the default page turned to landscape and is replaced through setPageFormat.
     */
    private PageFormat pageFormat;

    /**
     * Default size of the frame
     */
    private Dimension size = new Dimension(700, 500);
    private ProjectDocument document;
    private DocumentListener docHandler;

    /**
     * Constructor
     */
    public JApplication() {
        super(JApplication.getApplicationName());
        this.setName(JApplication.getApplicationName());
        this.setIconImage(new ImageIcon(getClass().getResource("/com/raltalin/personaltodo/ui/images/Efigio.png")).getImage());
        this.pageFormat = PrinterJob.getPrinterJob().defaultPage();
        this.pageFormat.setOrientation(PageFormat.LANDSCAPE);
        this.workspace = new JWorkspace();
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(this.workspace, BorderLayout.CENTER);
        this.getContentPane().add(this.createStatusBar(), BorderLayout.SOUTH);
        //Configuration parameters
        Configuration conf = Configuration.getInstance();
        File projectFile = new File((String)conf.getValue(ConfigurationSetting.TODO_FILE));
        if (!projectFile.exists()) {
            this.document = new ProjectDocument();
            try {
                // createNewFile makes the empty file that save then writes into.
                projectFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, e.getMessage(), "Failed to create the file to store the list of ToDos", JOptionPane.ERROR_MESSAGE);
                // Exit status 1 stops the process, so a failed setup never reaches the load below.
                System.exit(1);
            }
            try {
                this.document.save(projectFile);
            } catch (DocumentException e) {
                JOptionPane.showMessageDialog(null, e.getMessage(), "Failed to save the list of ToDos. Make sure you have writing rights.", JOptionPane.ERROR_MESSAGE);
                System.exit(1);
            } 
        } 
        try {
            // The file is read even after a fresh save, so both paths end with a document loaded
            // from disk; any exception here is fatal.
            this.document = new ProjectDocument(projectFile);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.getMessage(), "Failed to create the list of ToDos.", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
        // Registered only after loading, so the handler reacts to later edits and not to the load
        // itself.
        this.docHandler = new ProjectDocumentHandler();
        this.document.addDocumentListener(this.docHandler);
        this.workspace.setProject(this.document);
        // With closing left to the listener below, the close box only hides the frame; nothing
        // here disposes it or exits.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter(){

            public void windowClosing(WindowEvent winEvt) {
                JApplication.this.setVisible(false);
            }
        });
    }

    /**
     * Retrieves the name of the application
     */
    public static final String getApplicationName() {
        return "Efigio";
    }

    /**
     * Retrieves the short name of the application (web compatible)
     */
    public static final String getApplicationShortName() {
        return "efigio";
    }

    /**
     * Retrieves the version of the application
     */
    public static final String getApplicationVersion() {
        return "2.1";
    }

    /**
     * Retrieves the site of the application
     */
    public static final String getApplicationSite() {
        return "http://www.todo-organizer.example";
    }

    /** 
     * @see java.awt.Component#getPreferredSize()
     */
    public Dimension getPreferredSize() {
        // Returns the field itself, so a caller that changes the Dimension changes the preferred
        // size.
        return this.size;
    }

    /**
     * Creates the status bar, that is reponsible
     * of showing the informative messages to the user.
     */
    private JPanel createStatusBar() {
        this.statusBar = new StatusBar("Feedback");
        return this.statusBar;
    }

    public ProjectDocument getDocument() {
        return this.document;
    }

    public JWorkspace getWorkspace() {
        return this.workspace;
    }

    public PageFormat getPageFormat() {
        return this.pageFormat;
    }

    public void setPageFormat(PageFormat pageFormat) {
        this.pageFormat = pageFormat;
    }

    /**
     * Autosaves the document after change events.
     */
    class ProjectDocumentHandler implements DocumentListener {

        public void documentChanged(DocumentEvent evt) {
            final Document doc = (Document)evt.getSource();
            // Saves only when the document reports unsaved changes, so events with nothing new
            // skip the disk.
            if (doc.isChanged()) {
                // The save is deferred to the Swing event thread; a failure shows a dialog but,
                // unlike in the constructor, does not exit.
                SwingUtilities.invokeLater(new Runnable(){

                    public void run() {
                        try {
                            doc.save();
                        } catch (DocumentException e) {
                            JOptionPane.showMessageDialog(null, e.getMessage(), "Failed to save the list of ToDos. Make sure you have writing rights.", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                });
            }
        }

        /**
         * File-change events are ignored.
         */
        public void documentFileChanged(DocumentEvent evt) {
        }
    }
}
