/*
 * Table model that shows a Project's tasks as rows with five columns: a completion Boolean, then
 * the Task itself for description, priority, deadline and category, left to each column's renderer
 * and editor. It listens to the project to attach or detach its TaskHandler as tasks are added or
 * removed, and it fires row inserts and deletes. Each change to a task comes back through
 * TaskHandler as a row update. Every edit made through setValueAt is recorded as an UndoableEdit
 * holding the old and new values, and it is sent to registered listeners after the task has
 * changed.
 */
package com.raltalin.personaltodo.ui.component.model;

import com.raltalin.personaltodo.core.Project;
import com.raltalin.personaltodo.core.Task;
import com.raltalin.personaltodo.core.event.ProjectEvent;
import com.raltalin.personaltodo.core.event.ProjectListener;
import com.raltalin.personaltodo.core.event.TaskEvent;
import com.raltalin.personaltodo.core.event.TaskListener;
import com.raltalin.personaltodo.undo.TaskCategoryEdit;
import com.raltalin.personaltodo.undo.TaskCompletionEdit;
import com.raltalin.personaltodo.undo.TaskDeadlineDateEdit;
import com.raltalin.personaltodo.undo.TaskNameEdit;
import com.raltalin.personaltodo.undo.TaskPriorityEdit;
import com.raltalin.personaltodo.util.CategoryManager;

import java.util.Date;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.undo.UndoableEdit;

public class ToDoTableModel extends AbstractTableModel {

	/**
	 * The column order here must match the case numbers in getValueAt and setValueAt.
	 */
	private static String titles[] = new String[] { "!", "Description",
			"Priority", "Deadline", "Category" };

	/**
	 * Boolean for column 0 lets JTable use its default checkbox renderer and editor.
	 */
	private static Class columnsType[] = new Class[] { Boolean.class,
			Object.class, Object.class, Object.class, Object.class };

	private Project project;
	protected TaskHandler taskHandler;
	protected EventListenerList listeners;

	public ToDoTableModel() {
		this(new Project());
	}

	public ToDoTableModel(Project project) {

		this.project = project;
		listeners = new EventListenerList();
		taskHandler = new TaskHandler();

		// Together with addTasksListeners below, this gives the handler to both the tasks already
		// present and those added later.
		this.project.addProjectListener(new ProjectListener() {

			public void projectChanged(ProjectEvent event) {

				// Not used

			}

			public void taskAdded(ProjectEvent event) {

				Task task = event.getTask();
				task.addTaskListener(taskHandler);

				int index = event.getIndex();

				// Uses the index carried by the event, so the project must report the task's row
				// position.
				fireTableRowsInserted(index, index);

			}

			public void taskRemoved(ProjectEvent event) {

				Task task = event.getTask();
				task.removeTaskListener(taskHandler);

				int index = event.getIndex();

				fireTableRowsDeleted(index, index);

			}

		});

		addTasksListeners();

	}

	private void addTasksListeners() {

		List<Task> tasks = project.getTaskList();

		for (Task task : tasks) {
			task.addTaskListener(taskHandler);
		}

	}

	public int getColumnCount() {

		return titles.length;

	}

	public Class getColumnClass(int columnIndex) {

		return columnsType[columnIndex];

	}

	public String getColumnName(int columnIndex) {

		return titles[columnIndex];

	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {

		return true;

	}

	public int getRowCount() {

		return project.getTaskList().size();

	}

	public Object getValueAt(int rowIndex, int columnIndex) {

		Task task = project.getTaskAt(rowIndex);

		switch (columnIndex) {

		case 0:
			return task.isCompleted();

		case 1:
			// Columns 1 to 4 all return the whole Task so renderers and editors can read any
			// field; the date editor, for example, reads the deadline.
			return task;

		case 2:
			return task;

		case 3:
			return task;

		case 4:
			return task;

		default:
			return "";

		}

	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {

		Task task = project.getTaskAt(rowIndex);
		UndoableEdit edit;

		switch (columnIndex) {

		case 0:

			// The old value is read before the setter runs; swapping these lines would record the
			// new value as both old and new.
			edit = new TaskCompletionEdit(task, task.isCompleted(),
					(Boolean) value);

			task.setCompleted((Boolean) value);

			fireUndoableEditHappened(new UndoableEditEvent(this, edit));

			break;

		case 1:

			edit = new TaskNameEdit(task, task.getName(), value.toString());

			task.setName(value.toString());

			fireUndoableEditHappened(new UndoableEditEvent(this, edit));

			break;

		case 2:

			edit = new TaskPriorityEdit(task, task.getPriority(), value
					.toString());

			task.setPriority(value.toString());

			fireUndoableEditHappened(new UndoableEditEvent(this, edit));

			break;

		case 3:

			// Expects a Date or null, as returned by the date cell editor; null clears the
			// deadline.
			Date date = (Date) value;

			edit = new TaskDeadlineDateEdit(task, task.getDeadlineDate(), date);

			task.setDeadlineDate(date);

			fireUndoableEditHappened(new UndoableEditEvent(this, edit));

			break;

		case 4:

			String category = value.toString();

			CategoryManager manager = CategoryManager.getInstance();

			// Any new category name typed in is registered with the shared manager, "None"
			// included.
			if (!manager.containsCategory(category)) {

				manager.addCategory(category);

			}

			// Example: the value "None" is added to the manager if absent, and then the task's
			// category is set to null.
			if (category.equals(CategoryManager.NONE)) {
				category = null;
			}

			// The edit records the category the task gets, so undo and redo of "None" clear it.
			edit = new TaskCategoryEdit(task, task.getCategory(), category);

			task.setCategory(category);

			fireUndoableEditHappened(new UndoableEditEvent(this, edit));

			break;

		}

	}

	public void addUndoableEditListener(UndoableEditListener l) {

		listeners.add(UndoableEditListener.class, l);

	}

	public void removeUndoableEditListener(UndoableEditListener l) {

		listeners.remove(UndoableEditListener.class, l);

	}

	protected void fireUndoableEditHappened(UndoableEditEvent event) {

		// This local array shadows the field, and each listener receives the same event object.
		Object[] listeners = this.listeners
				.getListeners(UndoableEditListener.class);

		for (Object listener : listeners) {

			((UndoableEditListener) listener).undoableEditHappened(event);

		}

	}

	class TaskHandler implements TaskListener {

		public void dataChanged(TaskEvent event) {

			Task task = (Task) event.getSource();
			// The row index is looked up on each change rather than stored, so it follows a task
			// that has moved in the list.
			int index = project.getTaskIndex(task);
			fireTableRowsUpdated(index, index);

		}

	}

}
