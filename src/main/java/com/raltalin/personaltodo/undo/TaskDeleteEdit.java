/*
 * Records the removal of a task from a project: undo puts the task back at its former position and
 * redo removes it again.
 */
package com.raltalin.personaltodo.undo;

import com.raltalin.personaltodo.core.Project;
import com.raltalin.personaltodo.core.Task;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class TaskDeleteEdit extends AbstractUndoableEdit {

    private Project parent;
    private Task child;
    private int index;

    public TaskDeleteEdit(Project parent, Task child, int index) {
        this.parent = parent;
        this.child = child;
        this.index = index;
    }

    public void undo() throws CannotUndoException {
        super.undo();
        // Reinserts at the saved index, so a task deleted from position 2 returns to position 2.
        parent.addTask(index, child);
    }

    public void redo() throws CannotRedoException {
        super.redo();
        parent.removeTask(child);
    }

}
