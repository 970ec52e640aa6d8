/*
 * Records one change of a task's category for Swing undo support, putting back the old value on
 * undo and the new value on redo.
 */
package com.raltalin.personaltodo.undo;

import com.raltalin.personaltodo.core.Task;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class TaskCategoryEdit extends AbstractUndoableEdit {

    private Task task;
    private String oldCategory;
    private String newCategory;

    public TaskCategoryEdit(Task task, String oldCategory, String newCategory) {
        this.task = task;
        this.oldCategory = oldCategory;
        this.newCategory = newCategory;
    }

    public void undo() throws CannotUndoException {
        // Runs first so a disallowed undo throws before the task's category changes.
        super.undo();
        task.setCategory(oldCategory);
    }

    public void redo() throws CannotRedoException {
        super.redo();
        task.setCategory(newCategory);
    }

}
