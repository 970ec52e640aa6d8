/*
 * Event sent by a Project to its ProjectListeners. A change event carries only the project as
 * source; add and remove events also carry the task and the index it was added at or removed
 * from.
 */
package com.raltalin.personaltodo.core.event;

import com.raltalin.personaltodo.core.Project;
import com.raltalin.personaltodo.core.Task;

import java.util.EventObject;

public class ProjectEvent extends EventObject {

    private Task task;

    private int index = -1;

    public ProjectEvent(Object source)
    {
        super(source);
    }

    public ProjectEvent(Project project, Task task, int index)
    {
        super(project);
        this.task = task;
        this.index = index;
    }

    public Task getTask()
    {
        return task;
    }

    public int getIndex()
    {
        return index;
    }
}
