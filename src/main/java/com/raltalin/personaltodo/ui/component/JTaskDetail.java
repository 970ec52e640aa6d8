/*
 * Panel that shows the selected task's name and an editable, word-wrapped notes area. setTask
 * fills the fields and attaches a focus listener that writes the notes back to the task when the
 * area loses focus. resetTask detaches that listener, writes back notes typed but not yet saved,
 * clears the task, and blanks and disables the fields.
 */
package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.core.Task;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Shows the details of a task
 */
public class JTaskDetail extends JPanel {

	/*-------Fields-------*/
	private Task task;
	private JLabel taskNotesLabel;
	private JTextArea taskNotesArea;
	/**
	 * Kept in a field so that resetTask can remove the same instance that setTask added.
	 */
	private FocusListener taskNotesListener;
	private JLabel taskNameLabel;
	
	/*-------Routines-------*/
	/**
	 * Constructor
	 */
	public JTaskDetail() {
		super();
		setLayout(new BorderLayout());
		add(createContents(), BorderLayout.CENTER);
		taskNotesListener = new FocusListener() {
			public void focusGained(FocusEvent e) {
				// scroll to top
				taskNotesArea.setCaretPosition(0);
			}
			public void focusLost(FocusEvent e) {
				task.setNotes(typedNotes());
			}
		};
	}
	
	/**
	 * Empty text is saved as null, so a task whose notes are cleared holds no empty string.
	 */
	private String typedNotes() {
		return taskNotesArea.getText().equals("") ? null : taskNotesArea.getText();
	}
	
	public void setTask(Task task) {
		this.task = task;
		addTaskInfo();
		// Removed first, so a second setTask without resetTask still leaves one registration.
		taskNotesArea.removeFocusListener(taskNotesListener);
		taskNotesArea.addFocusListener(taskNotesListener);
	}
	
	public void resetTask() {
		if (task == null) return;
		// The listener is removed before task is cleared, because a later focusLost would
		// otherwise call setNotes on a null task or on the next task. Text typed but not yet
		// written back goes to this task once the selection change that called this is over, so
		// the write-back cannot re-enter that change.
		taskNotesArea.removeFocusListener(taskNotesListener);
		final Task oldTask = task;
		final String notes = typedNotes();
		if (!Objects.equals(notes, oldTask.getNotes())) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					oldTask.setNotes(notes);
				}
			});
		}
		task = null;
		addTaskInfo();
	}
	
	
	/**
	 * The fields are enabled only when a task is set. The notes text is replaced only when it
	 * differs from the area's text, so refreshing the same task does not move the caret.
	 */
	private void addTaskInfo() {
		boolean hasTask = task != null;

		taskNameLabel.setEnabled(hasTask);
		taskNotesLabel.setEnabled(hasTask);
		taskNotesArea.setEnabled(hasTask);
		
		if (task == null) {
			taskNotesArea.setText("");
			taskNameLabel.setText("");
		} else {
		    if (!taskNotesArea.getText().equals(task.getNotes())){
			    taskNotesArea.setText(task.getNotes());
			    // scroll to top
			    taskNotesArea.setCaretPosition(0);
		    }
		    
		    taskNameLabel.setText(task.getName());
		}
	}
	
	protected JPanel createContents(){
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		Insets insets = new Insets(2,2,2,2);
		
		taskNotesLabel = new JLabel("Notes:");
		taskNotesArea = new JTextArea(2,0);
		taskNotesArea.setLineWrap(true);
		taskNotesArea.setWrapStyleWord(true);
		
		taskNameLabel = new JLabel("");
        
		panel.add(taskNameLabel, new GridBagConstraints(0, 0, 1, 1, 1, 0, 
				GridBagConstraints.LINE_START, GridBagConstraints.NONE,
				insets, 0, 0));
		panel.add(taskNotesLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, 
				GridBagConstraints.LINE_START, GridBagConstraints.NONE,
				insets, 0, 0));
		// This is the only cell with a vertical weight and it fills BOTH, so the notes area takes
		// all the spare height; word wrapping replaces horizontal scrolling.
		panel.add(new JScrollPane(taskNotesArea, 
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), 
				new GridBagConstraints(0, 2, 1, 1, 1, 1, 
				GridBagConstraints.LINE_START, 
				GridBagConstraints.BOTH, insets, 0, 0));
		
		// This runs while task is still null, so the panel starts with blank, disabled fields.
		addTaskInfo();
		
		return panel;
	}

}
