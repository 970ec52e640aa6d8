/*
 * Highlighter that first applies the NameHighlighter styling, then rewrites a label cell in column
 * 4 as bold HTML showing the task's category. The text is struck through when the task is
 * completed. Components that are not labels, and cells whose value is not a Task, are returned as
 * the superclass left them.
 */
package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.core.Task;

import java.awt.Component;

import javax.swing.JLabel;

import org.jdesktop.swingx.decorator.ComponentAdapter;

/**
 * Used to highlight tasks in a table based on the task's category
 */
public class CategoryHighlighter extends NameHighlighter {
	/*-------Constructor and setup-------*/
	
	/**
	 * Constructor
	 */
	public CategoryHighlighter() {
		super();
		setHighlightColumnIndex(4);
	}
	
	/*-------Component creation-------*/
	
	/**
	 * Bolds the category and strikes it if the task is completed
	 * 
	 * @return The modified existing component 
	 */
	protected Component doHighlight(Component component, ComponentAdapter adapter) {
		Component c = super.doHighlight(component, adapter);
		Object value = adapter.getFilteredValueAt(adapter.row, testColumn);
		String category;
		if (value == null || !(value instanceof Task)) return c;
		Task task = (Task) value;
		
		if (c instanceof JLabel) {
			JLabel l = (JLabel) c;
		
			category = task.getCategory();
			// A missing category becomes an empty string, so the label shows empty bold markup
			// instead of the text "null".
			if (category == null) category = "";
			category = escape(category);

			if (task.isCompleted()) {
				l.setText("<html><b><strike>" + category + "</strike></b></html>");
			} else {
				l.setText("<html><b>" + category + "</b></html>");
			}
		}
		
		return c;
	}
}
