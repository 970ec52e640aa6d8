/*
 * Colors and formats the description cell of task rows. test passes only when the tested column
 * holds a Task. doHighlight then rewrites the label as HTML. Both foreground computations pick
 * gray for completed tasks and the priority's color otherwise, and black when the value is not a
 * Task. PriorityHighlighter reuses these colors and replaces the text.
 */
package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.core.Task;
import com.raltalin.personaltodo.util.PriorityManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.ConditionalHighlighter;

public class NameHighlighter extends ConditionalHighlighter {

	public NameHighlighter() {

		// Passes no fixed colors and the column indices 1 and -1; the testColumn read by every
		// method below is 1.
		super(null, null, 1, -1);

		setSelectedForeground(null);

	}

	/**
	 * Turns the markup characters of a task's text into entities, so the label shows them as
	 * typed. A null text stays null.
	 */
	protected static String escape(String text) {
		return text == null ? null : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	@Override
	protected Component doHighlight(Component component,
			ComponentAdapter componentAdapter) {

		Component result = super.doHighlight(component, componentAdapter);

		// The Task is read from testColumn rather than from the rendered column, so subclasses
		// that decorate another column still see the task.
		Object value = componentAdapter.getFilteredValueAt(componentAdapter.row, testColumn);

		if ( (value != null) && (value instanceof Task)) {

			Task task = (Task) value;

			if (result instanceof JLabel) {

				JLabel jLabel = (JLabel) result;

				String notes;

				if (task.getNotes() == null) {
					notes = "";
				} else {
					// Example: notes "milk" become "[milk]"; a completed task named "Buy" then
					// reads <html><strike><b>Buy</b>[milk]</strike></html>.
					notes = "[" + escape(task.getNotes()) + "]";
				}

				if (task.isCompleted()) {
					jLabel.setText("<html><strike><b>" + escape(task.getName())
							+ "</b>" + notes + "</strike></html>");
				} else {
					// Only the exact priority string "0.None" leaves the name unbolded.
					if (task.getPriority().equals(PriorityManager.NONE)) {
						jLabel.setText("<html>" + escape(task.getName()) + notes
								+ "</html>");
					} else {
						jLabel.setText("<html><b>" + escape(task.getName()) + "</b>"
								+ notes + "</html>");
					}
				}
			}
		}

		return result;

	}

	@Override
	protected Color computeSelectedForeground(Component renderer,
			ComponentAdapter adapter) {

		Color result;

		Object value = adapter.getFilteredValueAt(adapter.row, testColumn);

		if ( (value != null) && (value instanceof Task)) {

			Task task = (Task) value;

			// Same rule as computeUnselectedForeground, so selecting a row does not change its
			// text color.
			if (task.isCompleted()) {
				result = Color.GRAY;
			} else {
				String priority = task.getPriority();
				result = PriorityManager.getColorForPriority(priority);
			}

		} else {
			result = Color.BLACK;
		}

		return result;

	}

	@Override
	protected Color computeUnselectedForeground(Component renderer,
			ComponentAdapter adapter) {

		Color result;

		Object value = adapter.getFilteredValueAt(adapter.row, testColumn);

		if ( (value != null) && (value instanceof Task)) {

			Task task = (Task) value;

			if (task.isCompleted()) {
				result = Color.GRAY;
			} else {
				String priority = task.getPriority();
				result = PriorityManager.getColorForPriority(priority);
			}

		} else {
			result = Color.BLACK;
		}

		return result;

	}

	@Override
	protected boolean test(ComponentAdapter adapter) {

		boolean result;

		// Columns the adapter cannot test are never highlighted.
		if (!adapter.isTestable(testColumn)) {
			result = false;
		} else {

			Object value = adapter.getFilteredValueAt(adapter.row, testColumn);

			if ( (value != null) && (value instanceof Task)) {
				result = true;
			} else {
				result = false;
			}

		}

		return result;

	}

}
