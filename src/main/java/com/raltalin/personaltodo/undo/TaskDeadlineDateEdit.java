/*
 * Records one deadline change on a task, restoring the old Date on undo and the new one on redo.
 */
package com.raltalin.personaltodo.undo;

import com.raltalin.personaltodo.core.Task;

import java.util.Date;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class TaskDeadlineDateEdit extends AbstractUndoableEdit {

    private Task task;
    private Date oldDeadline;
    private Date newDeadline;

    public TaskDeadlineDateEdit(Task task, Date oldDeadline, Date newDeadline) {
        this.task = task;
        // Both Date objects are kept by reference, so changing them after construction changes
        // what undo and redo later pass to the task.
        this.oldDeadline = oldDeadline;
        this.newDeadline = newDeadline;
    }

    public void undo() throws CannotUndoException {
        super.undo();
        task.setDeadlineDate(oldDeadline);
    }

    public void redo() throws CannotRedoException {
        super.redo();
        task.setDeadlineDate(newDeadline);
    }

}
