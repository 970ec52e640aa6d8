/*
 * Records one change of a task's priority string, restoring the old priority on undo and the new
 * one on redo.
 */
package com.raltalin.personaltodo.undo;

import com.raltalin.personaltodo.core.Task;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class TaskPriorityEdit extends AbstractUndoableEdit {

    private Task task;
    private String oldPriority;
    private String newPriority;

    /**
     * No check is made that the strings are PriorityManager keys; whatever is passed is set back
     * verbatim.
     */
    public TaskPriorityEdit(Task task, String oldPriority, String newPriority) {
        this.task = task;
        this.oldPriority = oldPriority;
        this.newPriority = newPriority;
    }

    public void undo() throws CannotUndoException {
        super.undo();
        task.setPriority(oldPriority);
    }

    public void redo() throws CannotRedoException {
        super.redo();
        task.setPriority(newPriority);
    }

}
