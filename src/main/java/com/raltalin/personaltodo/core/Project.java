/*
 * Each project also owns its own timer, a map from tasks to their scheduled timer tasks, and an
 * undo manager. Renaming, adding or removing a task ends in setChanged(true), which raises the
 * dirty flag and sends projectChanged to listeners; adding or removing a task first fires its own
 * event with the affected index. Tasks point back here through setOwner, so Task can send its own
 * edits into this project's dirty flag and reach the timer and the map when it schedules a
 * reminder.
 */
package com.raltalin.personaltodo.core;

import com.raltalin.personaltodo.core.event.ProjectEvent;
import com.raltalin.personaltodo.core.event.ProjectListener;
import com.raltalin.personaltodo.util.Timer;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;
import javax.swing.undo.UndoManager;

/**
 * Represents a personal todo project. A project has a name and contains a list of tasks.
 */
public class Project {

    /**
     * Stores the name of the project.
     */
    private String name;

    /**
     * Stores the todo task list of the project.
     */
    private List taskList;

    /**
     * Stores whether the project has changed since the last save.
     */
    private boolean changed;

    /**
     * Stores the timer of the project.
     */
    
    private Timer timer;

    /**
     * Stores the task to timer task hash map.
     */
    private Map taskToTimerTask;

	/**
	 * Undo / redo project modification manager.
	 */
	private UndoManager undoManager;

    /**
     * Stores the project listeners of the project.
     */
    private EventListenerList listeners;


    /**
     * Creates a new project with an empty task list. Calls the second constructor by passing it a
     * {@link LinkedList} instance and a default project name.
     */
    public Project()
    {
        // Uses the same default name that ProjectLoader falls back to when no name element is
        // present.
        this(new LinkedList(),"Personal ToDo Organizer");
    }

    /**
     * Creates a new project with the given name and data.
     *
     * @param data the data of the project
     * @param name the name of the project
     */
    public Project(List data, String name)
    {
        // data must be non-null and hold only Task objects, because the loop below casts each
        // element and makes this project its owner.
        this.name = name;
        // The list is kept by reference, not copied, so a caller that still holds it sees every
        // later add and remove.
        taskList = data;
        listeners = new EventListenerList();
        timer = new Timer(true);
        taskToTimerTask = new HashMap();
		undoManager = new UndoManager();

		// set the new the project as owner for the copied tasks
        for (Iterator iter = taskList.iterator(); iter.hasNext();)
            ( (Task) iter.next() ).setOwner(this);
    }

    /**
     * Retrieves the name of the project.
     *
     * @return the name of the project
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets a new name for the project.
     *
     * @param name the new name for the project
     */
    public void setName(String name)
    {
        this.name = name;
        // Renaming marks the project dirty, which also notifies listeners.
        setChanged(true);
    }

    /**
     * Retrieves whether the project has changed since the last save.
     *
     * @return whether the project has changed since the last save
     */
    public boolean isChanged()
    {
        return changed;
    }

    /**
     * Sets whether the project has changed since the last save.
     *
     * @param changed the new changed property of the project
     */
    public void setChanged(boolean changed)
    {
        // Listeners get projectChanged on every call, including setChanged(false) and repeated
        // calls with the same value.
        this.changed = changed;
        fireProjectChanged();
    }

    /**
     * Retrieves the index of the given task in the project's internal list.
     *
     * @param task the task to get the index for
     *
     * @return the index of the task in the project's internal list
     */
    public int getTaskIndex(Task task)
    {
        // Matches with equals and returns -1 when the task is absent.
        return taskList.indexOf(task);
    }

    /**
     * Retrieves the task at the specified index.
     *
     * @param index the index of the task
     * @return the task at the specified index
     */
    public Task getTaskAt(int index)
    {
        return (Task)taskList.get(index);
    }


    /**
     * Adds the specified task to the project.
     *
     * @param task the task to add to the project
     */
    public void addTask(Task task)
    {
        // Appends, so the event index equals the old size, e.g. 3 when the project held three
        // tasks.
        addTask(taskList.size(), task);
    }


    /**
     * Inserts the given task at the specified index in the internal list of tasks.
     *
     * @param index the index to insert the task at
     * @param task the task to insert
     */
    public void addTask(int index, Task task)
    {
        // List.add throws for an index outside 0..size, before any event fires or the owner
        // changes.
        taskList.add(index, task);
        // Listeners receive taskAdded before the owner is set and before projectChanged, so at
        // that moment task.getOwner() still returns the task's previous owner.
        fireTaskAdded(task, index);
        task.setOwner(this);
        setChanged(true);
    }

    /**
     * Removes the given task from the project.
     *
     * @param task the task to remove
     */
    public void removeTask(Task task)
    {
        // The index is read before removal so the event reports where the task was; for an absent
        // task it is -1, yet the event still fires and the project is still marked changed.
        int index = getTaskIndex(task);
        // remove(Object) drops only the first equal element, and the removed task keeps this
        // project as its owner.
        taskList.remove(task);
        fireTaskRemoved(task, index);
        setChanged(true);
    }


    /**
     * Adds the specified project listener to receive project events from this project.
     *
     * @param l the project listener to add
     */
    public void addProjectListener(ProjectListener l)
    {
        // EventListenerList ignores a null listener and does not reject duplicates.
        listeners.add(ProjectListener.class, l);
    }

    /**
     * Removes the specified project listener so it no longer receives project events from this
     * project.
     *
     * @param l the project listener to remove
     */
    public void removeProjectListener(ProjectListener l)
    {
        // Removes one registration of l; nothing happens if l was never added.
        listeners.remove(ProjectListener.class, l);
    }

    /**
     * Notifies all listeners that the project has changed.
     */
    private void fireProjectChanged()
    {
        // getListeners returns a new array, so a listener that adds or removes listeners during
        // dispatch does not change this round.
        ProjectEvent e = new ProjectEvent(this);
        EventListener[] l = listeners.getListeners(ProjectListener.class);

        for(int i = 0; i < l.length; i++)
            ( (ProjectListener)l[i] ).projectChanged(e);
    }

    /**
     * Noifies all listeners that the specified task has been added at the specified index.
     *
     * @param task the added task
     * @param index the index at which the task is added
     */
    private void fireTaskAdded(Task task, int index)
    {
        // The three-argument event carries the added task and the index it was inserted at.
        ProjectEvent e = new ProjectEvent(this, task, index);
        EventListener[] l = listeners.getListeners(ProjectListener.class);

        for(int i = 0; i < l.length; i++)
            ( (ProjectListener)l[i] ).taskAdded(e);
    }


    /**
     * Noifies all listeners that the specified task has been removed at the specified index.
     *
     * @param task the removed task
     * @param index the index at which the task is removed
     */
    private void fireTaskRemoved(Task task, int index)
    {
        // The event carries the removed task and the index it held before removal.
        ProjectEvent e = new ProjectEvent(this, task, index);
        EventListener[] l = listeners.getListeners(ProjectListener.class);

        for(int i = 0; i < l.length; i++)
            ( (ProjectListener)l[i] ).taskRemoved(e);
    }

    /**
     * Retrieves the internal list of tasks of the project.
     *
     * @return the internal list of tasks of the project
     */
    public List getTaskList()
    {
        // Returns the live list; changes made through it directly fire no events and do not set
        // the changed flag.
        return taskList;
    }

	/**
	 * Retrieves the undo / redo manager of the project.
	 */
	public UndoManager getUndoManager()
	{
		return undoManager;
	}

	/**
	 * Retrieves the timer of the project.
	 */
	public Timer getTimer()
	{
		return timer;
	}
	
	/**
	 * Retrieves the task to timer task map
	 */     
	public Map getTaskToTimerTask(){
		// Task.setDeadlineDate reads this map, keyed by Task, to find and cancel a task's earlier
		// reminder, then stores the new one in it.
		return taskToTimerTask;
	}
}
