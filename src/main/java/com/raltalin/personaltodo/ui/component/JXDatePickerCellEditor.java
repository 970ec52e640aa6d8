/*
 * Edits a task's deadline in a table cell with a SwingX date picker whose popup carries an extra
 * bottom panel. The table hands the editor a Task, and the picker is loaded with that task's
 * deadline, or with today when there is none. The bottom panel is bound to the same task. Choosing
 * a date fires the picker's action, which asks to stop editing, but stopping and cancelling are
 * held back while the popup is visible. When they go through, typed text is committed first, and
 * getCellEditorValue returns the picker's Date, or null after "No deadline".
 */
package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.core.Task;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.Date;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.MattePainter;

public class JXDatePickerCellEditor extends AbstractCellEditor implements TableCellEditor {


	/**
	 * One picker serves every edited cell; getTableCellEditorComponent reconfigures it on each
	 * call.
	 */
	private JXDatePicker datePicker;
	private NonePanel bottomPanel;

	public JXDatePickerCellEditor() {

		datePicker = new JXDatePicker();
		bottomPanel = new NonePanel();

		// The panel is installed into the popup only once, so setTask must rebind it for each
		// cell.
		datePicker.setLinkPanel(bottomPanel);
		datePicker.setFormats(new String[]{"MMM dd, yyyy"});

		// Fires when the picker reports an action, such as a picked date; the fireEditingStopped
		// override decides whether editing really ends.
		datePicker.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				JXDatePickerCellEditor.this.fireEditingStopped();
			}
		});
	}

	public Object getCellEditorValue() {
		return datePicker.getDate();
	}

	public Component getTableCellEditorComponent(JTable jTable,
			Object value, boolean isSelected, int row, int column) {

		// The value must be a Task, not a Date; any other type throws ClassCastException here.
		Task task = (Task) value;

		Date date = task.getDeadlineDate();

		if (date != null) {
			datePicker.setDate(date);
		} else {
			datePicker.setDate(new Date());
		}

		bottomPanel.setTask(task);
		return datePicker;
	}

	/** If the editing is triggered using a mouse event, it will only
	 * continue if that was a double click.
	 * OTHERWISE, pass the event to the super method for processing.
	 *
	 * @param eventObject the event triggering the potential editing.
	 * @return true if editing should be started
	 */
	@Override
	public boolean isCellEditable(EventObject eventObject) {
		if (eventObject instanceof MouseEvent) {
			MouseEvent mouseEvent = (MouseEvent) eventObject;
			// Example: a single click has count 1 and returns false; a double click has count 2
			// and starts editing.
			return mouseEvent.getClickCount() >= 2;
		} else {
			return super.isCellEditable(eventObject);
		}
	}

	/** If the editor is showing a date picker, then don't end editing.
	 * OTHERWISE, commit and stop if no date picker is showing.
	 *
	 */
	@Override
	protected void fireEditingStopped() {
		// the month view's parent is the popup of the date picker
		final Container monthViewParent = datePicker.getMonthView().getParent();
		// A popup with no parent, or a hidden one, means no month view is on screen, so editing
		// may end; otherwise the request is dropped and the popup stays open.
		if (monthViewParent == null || !monthViewParent.isVisible()) {
			// Commits before notifying so that getCellEditorValue, which the table reads on stop,
			// sees text typed into the field.
			commitChange();
			super.fireEditingStopped();
		}
	}

	/** If the editor is showing a date picker, then don't cancel editing.
	 * OTHERWISE, commit and cancel when no date picker is showing.
	 *
	 */
	@Override
	protected void fireEditingCanceled() {
		// the month view's parent is the popup of the date picker
		final Container monthViewParent = datePicker.getMonthView().getParent();
		if (monthViewParent == null || !monthViewParent.isVisible()) {
			// Cancelling also commits, so a typed date is parsed into the picker even though a
			// cancelled edit is not written to the table.
			commitChange();
			super.fireEditingCanceled();
		}
	}

	/**
	 * Commits any changes in the text field to the date editor.
	 */
	protected void commitChange() {
		try {
			// On a ParseException the picker keeps its previous date, so unparsable text is
			// dropped silently. The text field commits alone: the picker's own commitEdit fires
			// its action again, which would stop editing again and recurse.
			datePicker.getEditor().commitEdit();
		} catch (ParseException e) {
			// ignore
		}
	}

	/**
	 * Contains checkbox and link on bottom of  date picker
	 */
	private final class NonePanel extends JXPanel {

		/**
		 * Mirrors the reminder flag of the task currently bound through setTask.
		 */
		private JCheckBox reminder;
		private Task task;

		NonePanel() {
			super(new BorderLayout());

			// The gradient runs from light gray at y 0 to white at y 1; because it is acyclic,
			// everything below the first pixel row is white.
			setBackgroundPainter(new MattePainter(new GradientPaint(0.0f, 0.0f, new Color(238, 238, 238), 0.0f, 1.0f, Color.WHITE)));

			reminder = new JCheckBox("Reminder", false);
			reminder.setOpaque(false);

			reminder.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					// Checking the box stores the picker's current date as the deadline along with
					// the flag; unchecking clears only the flag and leaves the deadline.
					if (reminder.isSelected()) {
						task.setDeadlineDate(datePicker.getDate());
						task.setReminder(true);
					} else {
						task.setReminder(false);
					}
				}
			});

			final JXHyperlink nullDate = new JXHyperlink(new NullDateAction());
			Color color = new Color(16,66,104);
			nullDate.setUnclickedColor(color);
			nullDate.setClickedColor(color);

			add(nullDate, BorderLayout.EAST);
			add(reminder, BorderLayout.WEST);
		}

		public void setTask(Task task) {
			this.task = task;
			// setSelected does not fire the checkbox's ActionEvent, so syncing to a new task does
			// not change that task.
			reminder.setSelected(task.isReminder());
		}

		@Override
		protected void paintComponent(Graphics graphics) {
			super.paintComponent(graphics);
			// Draws two one-pixel separator lines along the top edge, darker on row 0 and lighter
			// on row 1.
			graphics.setColor(new Color(0xBB, 0xBB, 0xBB));
			graphics.drawLine(0, 0, getWidth(), 0);
			graphics.setColor(new Color(0xDD, 0xDD, 0xDD));
			graphics.drawLine(0, 1, getWidth(), 1);
		}

		private final class NullDateAction extends AbstractAction {
			NullDateAction() {
				super("No deadline");
			}

			public void actionPerformed(ActionEvent e) {
				// A null date makes getCellEditorValue return null, which reaches the table model
				// as an empty deadline.
				datePicker.setDate(null);
				// Hiding the popup first lets the visibility check in fireEditingStopped pass; in
				// the other order the stop request would be ignored.
				datePicker.getMonthView().getParent().setVisible(false);
				JXDatePickerCellEditor.this.fireEditingStopped();
			}
		}
	}

}
