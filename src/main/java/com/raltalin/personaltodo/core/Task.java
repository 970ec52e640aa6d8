/*
 * Holds one to-do item's fields and sends each edit outward in two steps: registered task
 * listeners get dataChanged first, then the owning project, if any, is marked changed. Setting a
 * deadline while the reminder flag is on also replaces the task's reminder in the owner's timer,
 * using the owner's task-to-timer-task map to find the earlier one. Clones start with no owner and
 * no listeners.
 */
package com.raltalin.personaltodo.core;

import com.raltalin.personaltodo.core.event.TaskEvent;
import com.raltalin.personaltodo.core.event.TaskListener;
import com.raltalin.personaltodo.util.PriorityManager;
import com.raltalin.personaltodo.util.Reminder;
import com.raltalin.personaltodo.util.TimerTask;

import java.util.Date;
import java.util.EventListener;

import javax.swing.event.EventListenerList;

/**
 * Represents a todo task. A task has a name.
 */
public class Task implements Cloneable
{

	/**
	 * Stores the name of the task.
	 */
	private String name;

	/**
	 * Stores the cateogry of the task.
	 */
	private String category;

	/**
	 * Stores the deadline date
	 */
	private Date deadlineDate;

	/**
	 * Stores notes
	 */
	private String notes;

	/**
	 * Stores whether this task is completed.
	 */
	private boolean completed;

	/**
	 * Stores the priority of the task.
	 */
	private String priority;

	/**
	 * Stores whether use reminder for this task
	 */
	private boolean reminder;

	/**
	 * Stores the owner of the task.
	 */
	private Project owner;

	/**
	 * Stores the task listeners of the task.
	 */
	private EventListenerList listeners;

	/**
	 * Creates a new default ToDo task.
	 */
	public Task()
	{
		// TaskLoader starts from these defaults and overrides only the fields that have a matching
		// element.
		name = "ToDo";
		priority = PriorityManager.MEDIUM;
		completed = false;
		reminder = false;
		listeners = new EventListenerList();
	}

	/**
	 * Retrieves the {@link Project} instance to which this task belongs.
	 *
	 * @return the {@link Project} instance to which this task belongs
	 */
	public Project getOwner()
	{
		return owner;
	}

	/**
	 * Sets the {@link Project} instance to which this task belongs.
	 *
	 * @param owner the new {@link Project} instance to which this task belongs
	 */
	public void setOwner(Project owner)
	{
		// Set without firing any event; Project calls this whenever it takes in a task.
		this.owner = owner;
	}

	/**
	 * Retrieves the name of the task.
	 *
	 * @return the name of the task.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets a new name for the task.
	 *
	 * @param name the new name for the task.
	 */
	public void setName(String name)
	{
		this.name = name;
		// Fires even when the new name equals the old one.
		fireDataChanged();
	}

	/**
	 * Retrieves the notes of a task
	 * 
	 * @return the notes of the task
	 */
	public String getNotes()
	{
		return notes;
	}

	/**
	 * Sets a new notes for the task
	 * 
	 * @param notes
	 */
	public void setNotes(String notes)
	{
		this.notes = notes;
		fireDataChanged();
	}

	/**
	 * Retrieves the priority of the task.
	 * 
	 * @return the priority of the task
	 */
	public String getPriority()
	{
		return priority;
	}

	/**
	 * Sets a new priority for the task.
	 * 
	 * @param priority the priority of the task
	 */
	public void setPriority(String priority)
	{
		this.priority = priority;
		fireDataChanged();
	}

	/**
	 * Creates and returns a copy of this object. The precise meaning of "copy" may depend on the
	 * class of the object.
	 */
	public Object clone()
	{
		try
		{
			// super.clone copies fields shallowly, so the clone shares the same deadline Date
			// object with this task.
			Task cloned = (Task)super.clone();
			// A fresh listener list and a null owner stop edits to the clone from reaching this
			// task's listeners or marking its project changed.
			cloned.listeners = new EventListenerList();
			cloned.owner = null;

			return cloned;
		}
		catch(CloneNotSupportedException ex)
		{
			// Cannot happen, since the class implements Cloneable.
			throw new InternalError();
		}
	}

	/**
	 * Returns a string representation of this task. This method returns the name of the task.
	 *
	 * @return a string representation of this task
	 */
	public String toString()
	{
		// Returns null when the name was set to null, e.g. from an empty name element.
		return name;
	}

	/**
	 * Notifies the project that the task has changed.
	 */
	private void fireTaskChanged()
	{
		// Tasks without an owner, such as clones or tasks still being loaded, skip this step.
		if(owner != null)
			owner.setChanged(true);
	}

	/**
	 * Fires a task event to all listeners.
	 *
	 */
	private void fireDataChanged()
	{
		// The event's source is this task, which is never null.
		TaskEvent e = new TaskEvent(this);
		EventListener[] l = listeners.getListeners(TaskListener.class);

		for(int i = 0; i < l.length; i++)
			( (TaskListener)l[i] ).dataChanged(e);

		// The project is told only after every task listener has run.
		fireTaskChanged();
	}

	/**
	 * Adds the specified task listener to receive task events from this task.
	 *
	 * @param l the task listener to add
	 */
	public void addTaskListener(TaskListener l)
	{
		listeners.add(TaskListener.class, l);
	}

	/**
	 * Removes the specified task listener from receiving events.
	 *
	 * @param l the task listener to remove
	 */
	public void removeTaskListener(TaskListener l)
	{
		listeners.remove(TaskListener.class, l);
	}

	/**
	 * Retrieves whether the task is completed or not.
	 *
	 * @return whether the task is completed or not
	 */
	public boolean isCompleted()
	{
		return completed;
	}

	/**
	 * Sets a new completion status to this task.
	 *
	 * @param completed the new completion status for this task
	 */
	public void setCompleted(boolean completed)
	{
		this.completed = completed;
		fireDataChanged();
	}

	/**
	 * Retrieves the deadline date of a task
	 * 
	 * @return the deadline date of a task
	 */
	public Date getDeadlineDate()
	{
		return deadlineDate;
	}

	/**
	 * Sets a new deadline date
	 * 
	 * @param deadlineDate the new deadline date
	 */
	public void setDeadlineDate(Date deadlineDate)
	{
		this.deadlineDate = deadlineDate;

		// Only tasks with the reminder flag on and an owner, whose timer and map are used, are
		// scheduled; a clone has no owner.
		if(reminder && owner != null)
		{
			// Any reminder scheduled earlier for this task is cancelled before the new one is
			// made.
			TimerTask task = (TimerTask)owner.getTaskToTimerTask().get(this);
			if(task != null)
			{
				task.cancel();
				// Cancelling a Reminder clears the flag, which this task keeps.
				reminder = true;
			}

			Reminder repeatedTask = new Reminder(this);
			// The new reminder goes into the map so the next deadline change can find and cancel
			// it.
			owner.getTaskToTimerTask().put(this, repeatedTask);
			owner.getTimer().schedule(repeatedTask, deadlineDate, 10000);
		}
		fireDataChanged();
	}

	/**
	 * Retrieves whether use reminder or not
	 * 
	 * @return whether use reminder or not
	 */
	public boolean isReminder()
	{
		return reminder;
	}

	/**
	 * Sets a new reminder status to this task
	 * 
	 * @param reminderTask the new reminder status
	 */
	public void setReminder(boolean reminderTask)
	{
		// Changing the flag neither schedules nor cancels anything; scheduling happens only on a
		// later setDeadlineDate.
		this.reminder = reminderTask;
		fireDataChanged();
	}

	/**
	 * Retrieves the category of the task
	 * 
	 * @return the category of the task
	 */
	public String getCategory()
	{
		return category;
	}

	/**
	 * Sets a new category to the task
	 * 
	 * @param category the new category of the task
	 */
	public void setCategory(String category)
	{
		this.category = category;
		fireDataChanged();
	}
}
