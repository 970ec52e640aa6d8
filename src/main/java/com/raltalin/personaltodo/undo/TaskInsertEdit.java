/*
 * Records a task being added to a project: undo removes it and redo adds it back at the index it
 * was inserted at.
 */
package com.raltalin.personaltodo.undo;

import com.raltalin.personaltodo.core.Project;
import com.raltalin.personaltodo.core.Task;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class TaskInsertEdit extends AbstractUndoableEdit {

    private Project parent;
    private Task child;
    private int index;

    public TaskInsertEdit(Project parent, Task child, int index) {
        this.parent = parent;
        this.child = child;
        this.index = index;
    }

    public void undo() throws CannotUndoException {
        super.undo();
        // Removal is passed the task object rather than the stored index; the index is only used
        // by redo.
        parent.removeTask(child);
    }

    public void redo() throws CannotRedoException {
        super.redo();
        parent.addTask(index, child);
    }

}
