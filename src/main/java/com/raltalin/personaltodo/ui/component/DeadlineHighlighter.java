/*
 * Highlighter that first applies the NameHighlighter styling, then replaces the text of a label
 * cell in column 3 with the task's deadline as bold HTML, struck through when the task is
 * completed. The date uses the default locale's medium date format, the same format the table's
 * Deadline renderer uses.
 */
package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.core.Task;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;

import org.jdesktop.swingx.decorator.ComponentAdapter;

/**
 * Used to highlight tasks in a table based on the task's deadline
 */
public class DeadlineHighlighter extends NameHighlighter {
	/*-------Constructor and setup-------*/
	
	/**
	 * Constructor
	 */
	public DeadlineHighlighter() {
		super();
		setHighlightColumnIndex(3);
	}
	
	/*-------Component creation-------*/
	
	/**
	 * Bolds the deadline and strikes it if the task is completed
	 * 
	 * @return The modified existing component 
	 */
	protected Component doHighlight(Component component, ComponentAdapter adapter) {
		Component c = super.doHighlight(component, adapter);
		Object value = adapter.getFilteredValueAt(adapter.row, testColumn);
		String deadline;
		Date deadlineDate;
		if (value == null || !(value instanceof Task)) return c;
		Task task = (Task) value;
		
		if (c instanceof JLabel) {
			JLabel l = (JLabel) c;
		
			deadlineDate = task.getDeadlineDate();
			// A task without a deadline shows an empty bold cell rather than a formatted date.
			if (deadlineDate == null) deadline = "";
			else deadline = DateFormat.getDateInstance(DateFormat.MEDIUM).format(deadlineDate);

			if (task.isCompleted()) {
				l.setText("<html><b><strike>" + deadline + "</strike></b></html>");
			} else {
				l.setText("<html><b>" + deadline + "</b></html>");
			}
		}
		
		return c;
	}
}
