/*
 * Drives the program's window, undo actions, task table, detail editor and splash. Swing work runs
 * inside Runnables on the event dispatch thread through invokeAndWait. Where a test sets a flag at
 * the end of its Runnable, checking the flag afterwards proves every assertion before it ran.
 * Tests that use PersonalToDo.getInstance() add tasks to the document it holds and leave them
 * there for later tests.
 */
package com.raltalin.personaltodo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltalin.personaltodo.PersonalToDo;
import com.raltalin.personaltodo.ProjectDocument;
import com.raltalin.personaltodo.configuration.Configuration;
import com.raltalin.personaltodo.configuration.ConfigurationSetting;
import com.raltalin.personaltodo.core.Project;
import com.raltalin.personaltodo.core.Task;
import com.raltalin.personaltodo.ui.action.ActionID;
import com.raltalin.personaltodo.ui.action.ActionManager;
import com.raltalin.personaltodo.ui.component.JTaskDetail;
import com.raltalin.personaltodo.ui.component.JToDoTable;
import com.raltalin.personaltodo.ui.component.Splash;
import com.raltalin.personaltodo.util.CategoryManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.decorator.SortOrder;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Edits a task the way the table's cell editors do, in the program's own window and project.
 */
public class TaskEditingTest {

    /** As main does, before the window reads the settings and makes the todo file. */
    @BeforeClass
    public static void loadSettings() {
        Configuration.getInstance().load();
    }

    @Test
    public void editsAreUndoneAndRedoneThroughTheActions() throws Exception {
        // A one-element array lets the anonymous Runnable set a result the enclosing method can
        // read, since captured locals must be final.
        final boolean[] passed = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JApplication app = PersonalToDo.getInstance().getApplication();
                Project project = app.getDocument().getData();
                // A new table is set on the application's project, so edits made through its model
                // reach the shared undo and redo actions.
                JToDoTable table = new JToDoTable();
                table.setProject(project);
                Task task = new Task();
                project.addTask(0, task);
                Action undo = ActionManager.getActionManager().getAction(ActionID.EDIT_UNDO);
                Action redo = ActionManager.getActionManager().getAction(ActionID.EDIT_REDO);
                // Undo must start disabled, which holds only if no earlier edit in this run
                // reached the undo manager.
                assertFalse(undo.isEnabled());

                table.getModel().setValueAt("Buy milk", 0, 1);
                // The edit must enable undo and leave redo disabled, since nothing has been undone
                // yet.
                assertTrue(undo.isEnabled());
                assertFalse(redo.isEnabled());

                undo.actionPerformed(null);
                assertEquals("ToDo", task.getName());
                // Undoing the edit is what enables redo; redoing it must bring the typed name
                // back.
                assertTrue(redo.isEnabled());

                redo.actionPerformed(null);
                assertEquals("Buy milk", task.getName());
                passed[0] = true;
            }
        });
        assertTrue(passed[0]);
    }

    @Test
    public void aTypedCategoryReachesTheOtherRowsLists() throws Exception {
        final boolean[] passed = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Project project = new Project();
                project.addTask(new Task());
                project.addTask(new Task());
                JToDoTable table = new JToDoTable();
                table.setProject(project);
                TableModel model = table.getModel();

                // In column 4, a category name not yet known must both be set on the task and be
                // registered with CategoryManager.
                model.setValueAt("Allotment", 0, 4);
                assertEquals("Allotment", project.getTaskAt(0).getCategory());
                assertTrue(CategoryManager.getInstance().containsCategory("Allotment"));
                // The editor component is requested for row 1, to show that the category typed on
                // row 0 is now the last item in another row's list.
                JComboBox box = (JComboBox) table.getColumn("Category").getCellEditor()
                        .getTableCellEditorComponent(table, project.getTaskAt(1), true, 1, 4);
                assertEquals("Allotment", box.getItemAt(box.getItemCount() - 1));

                // Choosing "None" must clear the category to null rather than store the word.
                model.setValueAt("None", 1, 4);
                assertEquals(null, project.getTaskAt(1).getCategory());
                passed[0] = true;
            }
        });
        assertTrue(passed[0]);
    }

    @Test
    public void theSplashClosesWhenHidden() throws Exception {
        final Splash splash = new Splash("com/raltalin/personaltodo/ui/images/splash.jpg", 0);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                splash.showSplash();
                assertTrue(splash.isShowing());
                splash.hideSplash();
            }
        });
        // The Swing timer fires on the event dispatch thread after hideSplash returns, so the test
        // first waits. An empty Runnable is then queued behind any timer event, so once it has
        // run, dispose has been handled.
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // isDisplayable turns false once dispose has released the window's native resources.
        assertFalse(splash.isDisplayable());
    }

    /**
     * Depth-first search in child order: each child is tested, and if it is a Container it is
     * searched fully before the next sibling. Returns null when no component of the type exists.
     */
    private static <T> T find(Container parent, Class<T> type) {
        for (Component c : parent.getComponents()) {
            T found = type.isInstance(c) ? type.cast(c)
                    : c instanceof Container ? find((Container) c, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void notesTypedForATaskSurviveAChangeOfSelectedRow() throws Exception {
        // One-element arrays carry the table and notes area from the first Runnable to the second.
        final JToDoTable[] table = new JToDoTable[1];
        final JTextArea[] notes = new JTextArea[1];
        final Task a = new Task();
        final Task b = new Task();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JApplication app = PersonalToDo.getInstance().getApplication();
                Project project = app.getDocument().getData();
                project.addTask(a);
                project.addTask(b);
                JProject jProject = app.getWorkspace().getJProject();
                table[0] = find(jProject, JToDoTable.class);
                notes[0] = find(find(jProject, JTaskDetail.class), JTextArea.class);
                // Model indexes are turned into view rows because the table may be sorted, so view
                // and model rows can differ.
                int row = table[0].convertRowIndexToView(project.getTaskIndex(a));
                table[0].setRowSelectionInterval(row, row);
                // Notes are typed with no focus change. Selecting b must store them on a and leave
                // the area empty for b.
                notes[0].setText("Ring the plumber");
                row = table[0].convertRowIndexToView(project.getTaskIndex(b));
                table[0].setRowSelectionInterval(row, row);
                assertEquals("", notes[0].getText());
            }
        });
        // The checks on the tasks run in a second Runnable, after events queued by the selection
        // change have been handled.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                assertEquals("Ring the plumber", a.getNotes());
                // b's notes must still be null, showing the text went to the row that was left,
                // not the row newly selected.
                assertEquals(null, b.getNotes());
                Project project = PersonalToDo.getInstance().getApplication().getDocument().getData();
                int row = table[0].convertRowIndexToView(project.getTaskIndex(a));
                table[0].setRowSelectionInterval(row, row);
                assertEquals("Ring the plumber", notes[0].getText());
            }
        });
    }

    @Test
    public void aTaskSetTwiceLeavesNoNotesListenerAfterReset() {
        // Two tasks are set in a row and then reset. Only listeners whose class names start with
        // JTaskDetail's, as its inner classes' do, get a focus-lost event. The test passes if none
        // of them throws.
        JTaskDetail detail = new JTaskDetail();
        JTextArea notes = find(detail, JTextArea.class);
        detail.setTask(new Task());
        detail.setTask(new Task());
        detail.resetTask();
        // The focus-lost event is built by hand and delivered directly, with no real focus change.
        FocusEvent lost = new FocusEvent(notes, FocusEvent.FOCUS_LOST);
        for (FocusListener l : notes.getFocusListeners())
            if (l.getClass().getName().startsWith(JTaskDetail.class.getName()))
                l.focusLost(lost);
    }

    @Test
    public void deletingTheLastRowOfASortedTableSelectsAnotherRow() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JApplication app = PersonalToDo.getInstance().getApplication();
                Project project = app.getDocument().getData();
                project.addTask(new Task());
                project.addTask(new Task());
                JToDoTable table = find(app.getWorkspace().getJProject(), JToDoTable.class);
                // Sorting on column 1 lets view order differ from model order, so the row to
                // select after a delete must be found in view rows.
                table.setSortOrder(1, SortOrder.ASCENDING);
                int last = table.getRowCount() - 1;
                table.setRowSelectionInterval(last, last);
                // Deletes the selected last row through the table's "delete" action. With five
                // rows, last is 4; afterwards four rows remain and one must be selected, although
                // view index 4 no longer exists.
                table.getActionMap().get("delete").actionPerformed(null);
                assertEquals(last, table.getRowCount());
                assertEquals(1, table.getSelectedRowCount());
                // Undo brings the row back. The sort is then reset, so later tests see the table
                // unsorted.
                ActionManager.getActionManager().getAction(ActionID.EDIT_UNDO).actionPerformed(null);
                assertEquals(last + 1, table.getRowCount());
                table.resetSortOrder();
            }
        });
    }

    @Test
    public void theDetailEditorShowsWhenStoredVisibleWithNoSize() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Configuration config = Configuration.getInstance();
                Object size = config.getValue(ConfigurationSetting.DETAIL_SIZE);
                // The two settings matter only while JProject is built. The size is restored right
                // after, and DETAIL_VISIBLE is left "false".
                config.setValue(ConfigurationSetting.DETAIL_VISIBLE, "true");
                config.setValue(ConfigurationSetting.DETAIL_SIZE, null);
                JProject jProject = new JProject(new Project());
                config.setValue(ConfigurationSetting.DETAIL_VISIBLE, "false");
                config.setValue(ConfigurationSetting.DETAIL_SIZE, size);
                // With visibility stored as "true" and no stored size, the detail editor must
                // still be visible.
                assertTrue(find(jProject, JTaskDetail.class).isVisible());
            }
        });
    }

    @Test
    public void aSecondDocumentReplacesTheWorkspacesView() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JWorkspace workspace = new JWorkspace();
                // Setting a second document must replace the first view, leaving exactly one
                // child, the current JProject.
                workspace.setProject(new ProjectDocument());
                workspace.setProject(new ProjectDocument());
                assertEquals(1, workspace.getComponentCount());
                assertTrue(workspace.getComponent(0) == workspace.getJProject());
            }
        });
    }
}
