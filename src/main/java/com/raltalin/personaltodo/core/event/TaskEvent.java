/*
 * Event object whose only content is its source, the task whose data changed; Task sends one to
 * each TaskListener on every edit.
 */
package com.raltalin.personaltodo.core.event;

import java.util.EventObject;

/**
 * Represents a {@link com.raltalin.personaltodo.core.Task} event. 
 *
 * @see com.raltalin.personaltodo.core.Task
 * @see TaskListener
 * @see java.util.EventObject
 */
public class TaskEvent extends EventObject {

    /**
     * Creates a new task event. 
     * 
     *
     * @param source the object on which the Event occurred
     * @throws IllegalArgumentException if source is null
     * 
     */
    public TaskEvent(Object source)
    {
        super(source);
    }
}
