package com.raltalin.personaltodo.core.event;

/**
 * Adapter class for project listeners.
 *
 * @see ProjectListener
 */
public class ProjectAdapter implements ProjectListener {

    /**
     * Empty implementation.
     *
     * @param e the project event object
     *
     * @see com.raltalin.personaltodo.core.Project#setChanged(boolean)
     */
    public void projectChanged(ProjectEvent e)
    {
    }

    /**
     * Empty implementation.
     *
     * @param e the project event object
     *
     * @see com.raltalin.personaltodo.core.Project#addTask(com.raltalin.personaltodo.core.Task)
     * @see com.raltalin.personaltodo.core.Project#getTaskList()
     */
    public void taskAdded(ProjectEvent e)
    {
    }

    /**
     * Empty implementation.
     *
     * @param e the project event object
     *
     * @see com.raltalin.personaltodo.core.Project#removeTask(com.raltalin.personaltodo.core.Task)
     * @see com.raltalin.personaltodo.core.Project#getTaskList()
     */
    public void taskRemoved(ProjectEvent e)
    {
    }
}
