/*
 * Records one flip of a task's completed flag, restoring the old flag on undo and applying the new
 * flag again on redo.
 */
package com.raltalin.personaltodo.undo;

import com.raltalin.personaltodo.core.Task;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class TaskCompletionEdit extends AbstractUndoableEdit {

    private Task task;
    private boolean oldCompletion;
    private boolean newCompletion;

    /**
     * The edit starts in the done state, so it should be created after the task already holds
     * newCompletion.
     */
    public TaskCompletionEdit(Task task, boolean oldCompletion, boolean newCompletion) {
        this.task = task;
        this.oldCompletion = oldCompletion;
        this.newCompletion = newCompletion;
    }

    public void undo() throws CannotUndoException {
        super.undo();
        task.setCompleted(oldCompletion);
    }

    public void redo() throws CannotRedoException {
        super.redo();
        task.setCompleted(newCompletion);
    }

}
