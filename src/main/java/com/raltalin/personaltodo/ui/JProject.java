/*
 * Swing view of one Project: a toolbar and task table sit above a task detail editor in a vertical
 * split pane, and the toolbar buttons, table keys and table selection all go through the add,
 * delete and edit actions built here. Adding and deleting tasks change the Project directly and
 * then fire an UndoableEditEvent to registered listeners, among them the UndoHandler that
 * setProject wires to the project's undo manager. Whether the detail editor shows, and where the
 * divider sits, are kept in the shared Configuration. The constructor builds the components first,
 * because setProject and the actions all use the table.
 */
package com.raltalin.personaltodo.ui;

import com.raltalin.personaltodo.configuration.Configuration;
import com.raltalin.personaltodo.configuration.ConfigurationSetting;
import com.raltalin.personaltodo.core.Project;
import com.raltalin.personaltodo.core.Task;
import com.raltalin.personaltodo.ui.action.ActionID;
import com.raltalin.personaltodo.ui.action.ActionManager;
import com.raltalin.personaltodo.ui.component.JTaskDetail;
import com.raltalin.personaltodo.ui.component.JToDoTable;
import com.raltalin.personaltodo.undo.TaskDeleteEdit;
import com.raltalin.personaltodo.undo.TaskInsertEdit;
import com.raltalin.personaltodo.undo.UndoHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;

/**
 * Printing is answered entirely by the task table, so page count and page layout follow the table.
 */
public class JProject extends JComponent implements Pageable {
    private Project project;

    private JToDoTable tasksTable;
    private JTaskDetail detailEditor;
    /**
     * Holds the panel returned by createContentEditor, i.e. the toolbar with the table panel below
     * it; its size is what toggleGuide saves for the divider.
     */
    private JPanel contentEditor;
    private JSplitPane splitPane;

    private Action addAction;
    private Action deleteAction;
    private Action editAction;
    /**
     * Kept so toggleGuide can keep its selected state in step with the detail editor, whether
     * visibility changes by click or by Ctrl-E.
     */
    private JToggleButton editButton;

    /**
     * Holds the UndoableEditListeners; fireUndoableEditHappened notifies each of them for every
     * add or delete.
     */
    private EventListenerList listeners = new EventListenerList();

    /**
     * Handler for the current project's undo manager; replaced on every setProject so edits reach
     * that project only.
     */
    private UndoHandler undoHandler;

    public JProject() {
        initComponents();
    }

    public JProject(Project project) {
        initComponents();
        setProject(project);
    }

    /**
     * Must be called before the add or delete actions run, as both use project. The old handler is
     * unregistered first (null on the first call, which EventListenerList ignores) so edits never
     * reach a previous project's undo manager.
     */
    public void setProject(Project project) {
        this.project = project;
        removeUndoableEditListener(undoHandler);
        undoHandler = new UndoHandler(project.getUndoManager());
        addUndoableEditListener(undoHandler);
        tasksTable.setProject(project);
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        add(createContents(), BorderLayout.CENTER);
    }

    /**
     * Flips the detail editor's visibility and stores it. On hiding, the current size of the upper
     * panel is saved in DETAIL_SIZE; on showing, that saved height becomes the divider location
     * and the setting is cleared; with no saved size the divider stays where it is. Example:
     * hiding while the upper panel is 400 pixels tall stores 400, and the next show puts the
     * divider at 400.
     */
    private void toggleGuide() {
        boolean isVisible = detailEditor.isVisible();
        detailEditor.setVisible(!isVisible);
        editButton.setSelected(!isVisible);
        
        Configuration config = Configuration.getInstance();
        config.setValue(ConfigurationSetting.DETAIL_VISIBLE, !isVisible);

        if( !isVisible ) {
            // Show detail editor
            Dimension d = (Dimension) (Configuration.getInstance().getValue(ConfigurationSetting.DETAIL_SIZE));
            if (d != null) {
                splitPane.setDividerLocation(d.height);
            }
            config.setValue(ConfigurationSetting.DETAIL_SIZE, null);
        } else {
            // Hide detail editor
            config.setValue(ConfigurationSetting.DETAIL_SIZE, contentEditor.getSize());
        }
    }

    /**
     * Builds the split with the detail editor hidden, then, if the stored DETAIL_VISIBLE reads as
     * true, shows it through toggleGuide so the button, setting and divider are restored together.
     * createContentEditor must run first because toggleGuide uses editButton.
     */
    protected JPanel createContents() {

        JPanel contents = new JPanel(new BorderLayout());

        contentEditor = createContentEditor();

        detailEditor = createDetailEditor();
        detailEditor.setVisible(false);

        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, contentEditor,
                detailEditor);
        splitPane.setDividerSize(5);
        splitPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        contents.add(splitPane, BorderLayout.CENTER);

        Object b = Configuration.getInstance().getValue(ConfigurationSetting.DETAIL_VISIBLE);
        // Boolean.valueOf on the string form is true only for "true" in any letter case; any other
        // text keeps the editor hidden.
        if(Boolean.valueOf(b.toString())) {
            toggleGuide();
        }

        return contents;
    }
    
	protected JTaskDetail createDetailEditor() {
		return new JTaskDetail();
	}

	/**
	 * Builds the table panel and the toolbar and returns a panel holding both, toolbar on top. It
	 * also creates every action and key binding, so it must run before anything uses addAction,
	 * deleteAction, editAction or editButton.
	 */
	protected JPanel createContentEditor() {
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new GridBagLayout());

		tasksTable = new JToDoTable();
		tasksTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						// Events marked as adjusting during a drag are skipped, so the detail
						// editor is updated only once the selection settles.
						if (!e.getValueIsAdjusting()) {
							if (tasksTable.getSelectedRowCount() == 0) {
								deleteAction.setEnabled(false);
							} else {
								deleteAction.setEnabled(true);
							}
                            // The editor is cleared on every settled change and refilled only for
                            // a single selected row; with none or several it stays empty.
                            detailEditor.resetTask();
							if (tasksTable.getSelectedRowCount() == 1) {
								int row = tasksTable.getSelectedRow();
								// The selection is in view order, which sorting can change, so it
								// is converted to the model index that project.getTaskAt expects.
								row = tasksTable.convertRowIndexToModel(row);
								Task task = project.getTaskAt(row);
								detailEditor.setTask(task);
							}
						}
					}
				});
		JScrollPane scrollPane = new JScrollPane(tasksTable);
		scrollPane.setPreferredSize(new Dimension(100, 100));

		tablePanel.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0,
				0.3, GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
				new Insets(0, 1, 1, 1), 0, 0));

		//--- Filter pane ---
		JPanel filterPane = new JPanel();
		filterPane.setLayout(new GridBagLayout());

		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable(false);

		// Only used for tooltip key hints: an upper-cased name containing WIN adds "(Ins)",
		// "(Del)" and "(Ctrl-E)".
		String os = System.getProperty("os.name").toUpperCase();

		addAction = new AbstractAction() {
			public void actionPerformed(ActionEvent ae) {
				// The sort order is reset before inserting, because the steps below select and
				// edit view row 0 for the new task placed at model index 0.
				tasksTable.resetSortOrder();
				Task newTask = new Task();

				// The edit records index 0 and is built before the task is added; the event fired
				// after the insert lets listeners record it for undo.
				TaskInsertEdit edit = new TaskInsertEdit(project, newTask, 0);
				project.addTask(0, newTask);

				UndoableEditEvent undoEvent = new UndoableEditEvent(this, edit);
				fireUndoableEditHappened(undoEvent);
				tasksTable.getSelectionModel().setSelectionInterval(0, 0);
				tasksTable.requestFocusInWindow();
				tasksTable.changeSelection(0, 1, true, true);
				// Starts editing column 1 of the new row; selecting all of the editor's text lets
				// typing replace it at once.
				tasksTable.editCellAt(0, 1);

				Component c = tasksTable.getEditorComponent();

				if (c != null) {
					c.requestFocus();
					if (c instanceof JTextComponent) {
						((JTextComponent) c).selectAll();
					}
				}
			}
		};
		addAction.putValue(Action.SHORT_DESCRIPTION,
				os.indexOf("WIN") != -1 ? "Add ToDo (Ins)" : "Add ToDo");
		addAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
				KeyEvent.VK_INSERT, 0));
		addAction.putValue(Action.SMALL_ICON, new ImageIcon(
				getClass()
						.getResource("/toolbarButtonGraphics/general/Add16.gif")));

		deleteAction = new AbstractAction() {
			public void actionPerformed(ActionEvent ae) {
				int[] rowsSelected = tasksTable.getSelectedRows();
				int rowsNum = rowsSelected.length;

				if (rowsNum == 0)
					return;

				// Walks the selected view rows from last to first, so rows still to be handled lie
				// above each removed one and keep their view indexes. Each removal fires its own
				// TaskDeleteEdit holding the model index the task had.
				for (int i = rowsSelected.length - 1; i >= 0; i--) {
					int rowIndex = tasksTable.convertRowIndexToModel(rowsSelected[i]);
					Task selectedTask = project.getTaskAt(rowIndex);

					TaskDeleteEdit edit = new TaskDeleteEdit(project, selectedTask, rowIndex);
					project.removeTask(selectedTask);

					UndoableEditEvent undoEvent = new UndoableEditEvent(this, edit);
					fireUndoableEditHappened(undoEvent);
				}

				// Picks the row to select next: the last selected row moved up by the number
				// removed. Example: deleting rows 2, 3, 4 gives 4 + 1 - 3 = 2, where the task
				// after the block now sits; deleting rows 1 and 5 gives 4.
				int row = rowsSelected[rowsSelected.length - 1] + 1 - rowsNum;
				int modelRow = row < tasksTable.getRowCount() ? tasksTable.convertRowIndexToModel(row)
						: project.getTaskList().size();

				if (project.getTaskList().size() != 0) {
					// When the deleted rows ran to the end, the row is past the table, which the
					// sorter cannot convert, so the list size is used and stepped back to the new
					// last task; an empty list leaves nothing selected.
					if (modelRow == project.getTaskList().size()) {
						modelRow--;
					}
					row = tasksTable.convertRowIndexToView(modelRow);
					tasksTable.getSelectionModel().setSelectionInterval(row, row);
				} 
			}
		};
		deleteAction.putValue(Action.SHORT_DESCRIPTION,
				os.indexOf("WIN") != -1 ? "Delete ToDos (Del)" : "Delete ToDos");
		deleteAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
				KeyEvent.VK_DELETE, 0));
		deleteAction.putValue(Action.SMALL_ICON,
				new ImageIcon(getClass()
						.getResource("/toolbarButtonGraphics/general/Delete16.gif")));

		// Stays disabled until the selection listener sees at least one selected row.
		deleteAction.setEnabled(false);

		editAction = new AbstractAction() {
			public void actionPerformed(ActionEvent ae) {
				toggleGuide();
			}
		};
		editAction.putValue(Action.SHORT_DESCRIPTION,
				os.indexOf("WIN") != -1 ? "Edit note (Ctrl-E)" : "Edit note");
		editAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(
				KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK));
		editAction.putValue(Action.SMALL_ICON,
				new ImageIcon(getClass()
						.getResource("/toolbarButtonGraphics/general/Edit16.gif")));

		editButton = new JToggleButton(editAction);
		editButton.setSelected(false);
		editButton.setText(null);
		// Toolbar buttons are not focusable so clicking them leaves focus in the table, where the
		// key bindings below apply.
		editButton.setFocusable(false);


		ActionManager actionManager = ActionManager.getActionManager();

		JButton addButton = new JButton(addAction);
		addButton.setFocusable(false);
		JButton deleteButton = new JButton(deleteAction);
		deleteButton.setFocusable(false);

		toolbar.add(addButton);
		toolbar.add(deleteButton);
		toolbar.addSeparator();

		toolbar.add(editButton);
		toolbar.addSeparator();

		//---- Edit Menu ----
		JButton undo = new JButton(actionManager.getAction(ActionID.EDIT_UNDO));
		undo.setFocusable(false);
		JButton redo = new JButton(actionManager.getAction(ActionID.EDIT_REDO));
		redo.setFocusable(false);

		toolbar.add(undo);
		toolbar.add(redo);
		toolbar.addSeparator();

		//---- Print Menu ----
		JButton printSetup = new JButton(actionManager
				.getAction(ActionID.FILE_PAGE_SETUP));
		printSetup.setFocusable(false);
		JButton print = new JButton(actionManager
				.getAction(ActionID.FILE_PRINT));
		print.setFocusable(false);
		JButton printPrev = new JButton(actionManager
				.getAction(ActionID.FILE_PRINT_PREVIEW));
		printPrev.setFocusable(false);
		
		toolbar.add(printSetup);
		toolbar.add(print);
		toolbar.add(printPrev);
		toolbar.add(Box.createHorizontalGlue());
		
		JButton about = new JButton(actionManager
				.getAction(ActionID.HELP_ABOUT));
		about.setFocusable(false);
		toolbar.add(about);
		
		//---- Prepare keystrokes ----
		ActionMap am = tasksTable.getActionMap();

		// These binding names link the input map entries below to the actions; undo, redo, print,
		// page setup and about come from the shared ActionManager.
		am.put("insert", addAction);
		am.put("delete", deleteAction);
		am.put("edit", editAction);
		am.put("undo", actionManager.getAction(ActionID.EDIT_UNDO));
		am.put("redo", actionManager.getAction(ActionID.EDIT_REDO));
		am.put("print", actionManager.getAction(ActionID.FILE_PRINT));
		am.put("printPreview", actionManager.getAction(ActionID.FILE_PRINT_PREVIEW));
		am.put("pageSetup", actionManager.getAction(ActionID.FILE_PAGE_SETUP));
		am.put("about", actionManager.getAction(ActionID.HELP_ABOUT));
		
		KeyStroke insert = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0);
		KeyStroke delete = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
		KeyStroke edit = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK);
		
		KeyStroke undoKS = KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
		KeyStroke redoKS = KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK);
		KeyStroke printKS = KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK);
		KeyStroke printPrevKS = KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK);
		KeyStroke pageSetupKS = KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK);
		KeyStroke aboutKS = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK);
		
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these keys work while the table or a cell
		// editor inside it has focus, including during the editing started by the add action.
		tasksTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(insert, "insert");
		tasksTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(delete, "delete");
		tasksTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(edit, "edit");
		tasksTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(undoKS, "undo");
		tasksTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(redoKS, "redo");
		tasksTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(printKS, "print");
		tasksTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(printPrevKS, "printPreview");
		tasksTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(pageSetupKS, "pageSetup");
		tasksTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(aboutKS, "about");
		
		filterPane
				.add(
						toolbar,
						new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.BOTH, new Insets(1, 1,
										0, 1), 0, 0));

		// The table panel takes all extra height (weighty 1.0) while the toolbar row keeps its
		// preferred height.
		filterPane
				.add(
						tablePanel,
						new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.BOTH, new Insets(5, 0,
										0, 0), 9, 0));

		return filterPane;
	}

    /**
     * Listeners added here receive every add and delete edit; setProject registers its UndoHandler
     * this way.
     */
    public void addUndoableEditListener(UndoableEditListener l) {
        listeners.add(UndoableEditListener.class, l);
    }

    public void removeUndoableEditListener(UndoableEditListener l) {
        listeners.remove(UndoableEditListener.class, l);
    }

    /**
     * Iterates over the array returned by getListeners, so a listener that adds or removes
     * listeners during notification does not disturb the loop.
     */
    private void fireUndoableEditHappened(UndoableEditEvent e) {
        Object[] lList = listeners.getListeners(UndoableEditListener.class);

        for (Object o : lList) {
            ((UndoableEditListener) o).undoableEditHappened(e);
        }
    }

    // Pageable implementation, delegated to the tasks table

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        return tasksTable.print(graphics, pageFormat, pageIndex);
    }

    public int getNumberOfPages() {
        return tasksTable.getNumberOfPages();
    }

    public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
        return tasksTable.getPageFormat(pageIndex);
    }

    public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
        return tasksTable.getPrintable(pageIndex);
    }

    /**
     * Returns the toolbar-and-table panel, the upper side of the split.
     */
    public JPanel getContentEditor() {
        return contentEditor;
    }
}
