/*
 * Reuses NameHighlighter's task test and colors but decorates the priority column, writing the
 * priority string as the cell text.
 */
package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.core.Task;
import com.raltalin.personaltodo.util.PriorityManager;

import java.awt.Component;

import javax.swing.JLabel;

import org.jdesktop.swingx.decorator.ComponentAdapter;

public class PriorityHighlighter extends NameHighlighter {

	public PriorityHighlighter() {

		super();

		// The Task still comes from the inherited test column; only the decorated column changes,
		// to 2.
		setHighlightColumnIndex(2);

	}

	@Override
	protected Component doHighlight(Component component,
			ComponentAdapter componentAdapter) {

		// The superclass has already put the name HTML on this label, and the text set below
		// replaces it.
		Component result = super.doHighlight(component, componentAdapter);

		Object value = componentAdapter.getFilteredValueAt(componentAdapter.row, testColumn);

		if ( (value != null) && (value instanceof Task)) {

			Task task = (Task) value;

			if (result instanceof JLabel) {

				JLabel jLabel = (JLabel) result;

				if (task.isCompleted()) {
					jLabel.setText("<html><b><strike>" + task.getPriority()
							+ "</strike></b></html>");
				} else {

					// "0.None" is shown as plain text; other incomplete priorities are bold, and
					// completed ones are bold and struck through.
					if (task.getPriority().equals(PriorityManager.NONE)) {
						jLabel.setText(task.getPriority());
					} else {
						jLabel.setText("<html><b>" + task.getPriority()
								+ "</b></html>");
					}

				}

			}

		}

		return result;

	}

}
