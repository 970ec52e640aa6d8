package com.raltalin.personaltodo.core.event;

/**
 * Adapter class for {@link TaskListener}s.
 *
 * @see TaskListener
 */
public class TaskAdapter implements TaskListener {

    /**
     * Empty implementation.
     *
     * @see com.raltalin.personaltodo.core.Task#setName(String)
     * @see com.raltalin.personaltodo.core.Task#setPriority(String)
     */
    public void dataChanged(TaskEvent e)
    {
    }
}
