/*
 * Hears every undoable task edit, stores it in the project's undo manager and then refreshes the
 * undo and redo actions, which nothing else enables after an edit.
 */
package com.raltalin.personaltodo.undo;

import com.raltalin.personaltodo.ui.action.ActionEditRedo;
import com.raltalin.personaltodo.ui.action.ActionEditUndo;
import com.raltalin.personaltodo.ui.action.ActionID;
import com.raltalin.personaltodo.ui.action.ActionManager;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

public class UndoHandler implements UndoableEditListener {

    private UndoManager undoManager;

    public UndoHandler(UndoManager undoManager) {
        this.undoManager = undoManager;
    }

    public void undoableEditHappened(UndoableEditEvent e) {
        undoManager.addEdit(e.getEdit());
        ActionManager actionManager = ActionManager.getActionManager();
        ((ActionEditUndo) actionManager.getAction(ActionID.EDIT_UNDO)).update();
        ((ActionEditRedo) actionManager.getAction(ActionID.EDIT_REDO)).update();
    }
}
