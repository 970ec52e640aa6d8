/*
 * Records one rename of a task, putting back the old name on undo and the new name on redo.
 */
package com.raltalin.personaltodo.undo;

import com.raltalin.personaltodo.core.Task;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class TaskNameEdit extends AbstractUndoableEdit {

    private Task task;
    private String oldName;
    private String newName;

    public TaskNameEdit(Task task, String oldName, String newName) {
        this.task = task;
        this.oldName = oldName;
        this.newName = newName;
    }

    public void undo() throws CannotUndoException {
        // The base call throws CannotUndoException unless this edit is currently done, so repeated
        // undo never renames twice.
        super.undo();
        task.setName(oldName);
    }

    public void redo() throws CannotRedoException {
        super.redo();
        task.setName(newName);
    }

}
