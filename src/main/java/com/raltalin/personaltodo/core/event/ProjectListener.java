package com.raltalin.personaltodo.core.event;

import java.util.EventListener;

/**
 * Interface the listeners of todo projects must implement in order to receive {@link ProjectEvent}
 * notifications.
 */
public interface ProjectListener extends EventListener
{

	/**
	 * Called when the project changes its state.
	 *
	 * @param e the project event object
	 *
	 * @see com.raltalin.personaltodo.core.Project#setChanged(boolean)
	 */
	public void projectChanged(ProjectEvent e);

	/**
	 * Called when a project adds a new task.
	 *
	 * @param e the project event object
	 *
	 * @see com.raltalin.personaltodo.core.Project#addTask(com.raltalin.personaltodo.core.Task)
	 * @see com.raltalin.personaltodo.core.Project#getTaskList()
	 */
	public void taskAdded(ProjectEvent e);

	/**
	 * Called when a project removes a task.
	 *
	 * @param e the project event object
	 *
	 * @see com.raltalin.personaltodo.core.Project#removeTask(com.raltalin.personaltodo.core.Task)
	 * @see com.raltalin.personaltodo.core.Project#getTaskList()
	 */
	public void taskRemoved(ProjectEvent e);
}
