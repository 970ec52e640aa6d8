package com.raltalin.personaltodo.core.event;

import java.util.EventListener;

/**
 * Interface the listeners of {@link com.raltalin.personaltodo.core.Task}s must implement in 
 * order to receive task event notifications.
 *
 * @see com.raltalin.personaltodo.core.Task
 * @see TaskEvent
 * @see TaskAdapter
 */
public interface TaskListener extends EventListener {

    /**
     * Called when a task data changes. 
     *
     * @param e the task event object
     *
     */
    public void dataChanged(TaskEvent e);
}
