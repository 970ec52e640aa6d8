package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.PersonalToDo;
import com.raltalin.personaltodo.core.Project;
import com.raltalin.personaltodo.core.Task;
import com.raltalin.personaltodo.print.PrintManager;
import com.raltalin.personaltodo.ui.component.model.ToDoTableModel;
import com.raltalin.personaltodo.undo.UndoHandler;
import com.raltalin.personaltodo.util.CategoryManager;
import com.raltalin.personaltodo.util.PriorityManager;
import com.raltalin.personaltodo.util.event.CategoryManagerEvent;
import com.raltalin.personaltodo.util.event.CategoryManagerListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.event.EventListenerList;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXTable;

/**
 * The table which holds the project's tasks
 */
public class JToDoTable extends JXTable implements Printable {
	/*-------Fields-------*/
	private Project project;
	/**
	 * Listeners for undoable edits registered on the table itself, held apart from the model's own
	 * listener list; fireUndoableEditHappened notifies them.
	 */
	protected EventListenerList listeners;
	/**
	 * Stays null until setProject builds one from the project's undo manager.
	 */
	protected UndoHandler undoHandler;
	
	// Fields needed to print the table
	private int totalVerticalNumPages;
	/**
	 * Print layout fields, recomputed by computeValues on every getNumberOfPages and print call.
	 * pageHeight excludes the footer padding and tableWidth is the sum of the column widths.
	 */
	private int totalHorizontalNumPages;
	private double pageHeight;
	private double pageWidth;
	private double headerHeightOnPage;
	private double tableWidth;
	
	/*-------Constructor and setup-------*/
	
	/**
	 * Constructor
	 */
	public JToDoTable() {
		this(new Project());
	}
	
	/**
	 * Stores the project and initializes the table
	 */
	public JToDoTable(Project project) {
		// The model is built from the parameter because fields cannot be assigned before the super
		// constructor runs.
		super(new ToDoTableModel(project));
		this.project = project;
		
		listeners = new EventListenerList();
		
		initTable();
	}
	
	/**
	 * Selecting all the text in a text editor means typed input replaces the old cell content
	 * instead of being added to it.
	 */
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		Component component = super.prepareEditor(editor, row, column);
		if (component instanceof JTextComponent){
			((JTextComponent)component).selectAll();
		}
		return component;
	}

	/** 
	 * Initializes the table: highlighters, header tooltip and column widths
	 */
	private void initTable() {
		// Give the cell editor the focus when a key press starts editing
		setSurrendersFocusOnKeystroke(true);
		// Custom selection color when running on Windows
		if (System.getProperty("os.name").toUpperCase().indexOf("WIN") != -1) {
			setSelectionBackground(new Color(180,180,230));
		}
		// Add the highlighters
		addHighlighter(new NameHighlighter());
		addHighlighter(new PriorityHighlighter());
		addHighlighter(new DeadlineHighlighter());
		addHighlighter(new CategoryHighlighter());
		
    	// Shows a tooltip to alert the user about shift-clicking 
    	// to reset the sort order
    	getTableHeader().setToolTipText("Shift-click to reset sorting");
		
		setHeaderWidths();
	}
	
	/**
	 * Sets a new project for the table and undo handler
	 */
	public void setProject(Project project) {
		// Everything column-specific below is applied after setModel because the columns are
		// rebuilt for the new model.
		this.project = project;
		
		// Remove the old undo handler
		removeUndoableEditListener(undoHandler);
		((ToDoTableModel) getModel()).removeUndoableEditListener(undoHandler);
		// Create a new undo handler
		undoHandler = new UndoHandler(project.getUndoManager());
		// Add the new undoHandler as listener
		addUndoableEditListener(undoHandler);

		// Create a new model with the new project
		ToDoTableModel model = new ToDoTableModel(project);
		// Make sure it keeps the listeners
		model.addUndoableEditListener(undoHandler);
		// Set the new model
		setModel(model);
		
		// Must call it here as it gets reset when the model is changed
		setHeaderWidths();
		
		// Add custom renderers for relevant columns
		getColumn("Priority").setCellRenderer(new DefaultTableCellRenderer() {
			// Column values are Task objects, so this renderer shows only the priority string.
			protected void setValue(Object value) {
				setText(((Task) value).getPriority());
			}	
		});
		getColumn("Deadline").setCellRenderer(new DefaultTableCellRenderer() {
			protected void setValue(Object value) {
				// Uses the default locale's medium date format, and a task without a deadline gets
				// an empty cell.
				Date deadline = ((Task) value).getDeadlineDate();
				if (deadline != null) {
					setText(DateFormat.getDateInstance(DateFormat.MEDIUM)
							.format(deadline));
				} else {
					setText("");
				}
			}
		});
		// Add cell editors for relevant columns
		getColumn("Priority").setCellEditor(new PriorityCellEditor());
		getColumn("Deadline").setCellEditor(
				new JXDatePickerCellEditor());
		getColumn("Category").setCellEditor(new CategoryCellEditor());
	}

	/**
	 * Called at init and when changing the model using setModel(), sets the 
	 * given width for certain columns and adds comparators for the Priority,
	 * Deadline and Category columns
	 */
	private void setHeaderWidths() {
		// Make the 1st column non-resizeable since we only need one icon for marking completion
		getColumn("!").setMinWidth(20);
		getColumn("!").setMaxWidth(20);

		getColumn("Description").setMinWidth(100);
		
		// Limit the width of the priority column
		getColumn("Priority").setMinWidth(50);
		getColumn("Priority").setMaxWidth(100);
		getColumn("Priority").setPreferredWidth(100);
		
		// Limit the width of the deadline column
		getColumn("Deadline").setMinWidth(115);
		getColumn("Deadline").setMaxWidth(125);
		getColumn("Deadline").setPreferredWidth(115);

		// Limit the width of the category column
		getColumn("Category").setMinWidth(50);
		getColumn("Category").setMaxWidth(100);
		getColumn("Category").setPreferredWidth(80);
		
		// Let the columns be sorted using our comparators
		getColumnExt("Priority").setComparator(new PriorityComparator());
		getColumnExt("Deadline").setComparator(new DeadlineComparator());
		getColumnExt("Category").setComparator(new CategoryComparator());
	}

	/*-------UndoableEditListener implementation-------*/
	
	public void addUndoableEditListener(UndoableEditListener l) { 
		listeners.add(UndoableEditListener.class, l);
	}

	public void removeUndoableEditListener(UndoableEditListener l) { 
		listeners.remove(UndoableEditListener.class, l);
	}

	protected void fireUndoableEditHappened(UndoableEditEvent e) {
		// Guaranteed to return a non-null array
		Object[] listeners = this.listeners.getListeners(UndoableEditListener.class);
		// Process the listeners first to last, notifying
		// those that are interested in this event
		int i = 0;
		while (i < listeners.length) {
			((UndoableEditListener)listeners[i]).undoableEditHappened(e);
			i++;
		}
	}

	/*-------Custom cell editors-------*/
	
	/**
	 * Cell editor for the Priority column
	 */
	private class PriorityCellEditor extends DefaultCellEditor implements TableCellEditor {

		public PriorityCellEditor() {
			super(new JPriorityComboBox(PriorityManager.getPriorityList()));
		}
		
		public Component getTableCellEditorComponent(JTable table, Object value, 
				boolean isSelected, int row, int column) {
	        // The cell value is a Task, so its priority string is passed on, letting the combo box
	        // select the matching entry.
	        return super.getTableCellEditorComponent(table, ((Task) value).getPriority(), isSelected, row, column);
		}
	}
	
	/**
	 * Cell editor for the Category column
	 */
	private class CategoryCellEditor extends DefaultCellEditor implements TableCellEditor {

		public CategoryCellEditor() {
			// The combo box starts with the current category list. The listener below replaces its
			// model whenever a category is added, so new categories appear in later edits.
			super(new JCategoryComboBox(CategoryManager.getInstance().getCategoryList()));
			
			final CategoryManager cm = CategoryManager.getInstance();
			cm.addCategoryManagerListener(new CategoryManagerListener() {
				public void categoryAdded(CategoryManagerEvent ev) {
					((JCategoryComboBox) editorComponent).setModel(new DefaultComboBoxModel(cm.getCategoryList()));
				}
			});
		}
		
		public Component getTableCellEditorComponent(JTable table, Object value, 
				boolean isSelected, int row, int column) {
	        // Passes the task's category string so the editable combo box starts with that text.
	        return super.getTableCellEditorComponent(table, ((Task) value).getCategory(), isSelected, row, column);
		}
	}

	/*-------Printable implementation-------*/
	
	private void computeValues() {
		// We only use the 1st page format. 
		// If you're worried about different page formats then you'd have to devise a method to translate
		// what happens on the left side half onto your right and compute each page individually
		PageFormat pf = getPageFormat(0);
		double left = PrintManager.LEFT; // ensure right side padding == left side padding
		double right = PrintManager.RIGHT;
		double top = PrintManager.TOP;
		double bottom = PrintManager.BOTTOM; // ensure bottom padding is greater to print page footers

		// The bottom padding reserves the strip where print draws the page number.
		pageHeight = pf.getImageableHeight() - top - bottom;
		pageWidth = pf.getImageableWidth() - left - right;

		// Compute total width of the document and of the table single header
		tableWidth = getColumnModel().getTotalColumnWidth();
		headerHeightOnPage = getTableHeader().getHeight();

		// Each band holds a whole number of rows so that no row is broken across pages
		double rowHeight = getRowHeight();
		// Example: an imageable height of 700 gives a pageHeight of 680. With a 20-unit header and
		// 16-unit rows, (680 - 20) / 16 = 41.25, which truncates to 41 rows per band. The header
		// height is subtracted for every band, although only the first band prints the header.
		int rowsPerPage = (int) ((pageHeight - headerHeightOnPage) / rowHeight);
		// Example: 100 rows need ceil(100 / 41) = 3 bands, and columns totalling 900 units on a
		// 500-unit page width need ceil(900 / 500) = 2 strips. With no rows this gives 0 bands, so
		// getNumberOfPages returns 0 and print reports NO_SUCH_PAGE for page 0.
		totalVerticalNumPages = (int) Math.ceil((double) getRowCount() / rowsPerPage);

		// Compute horizontal pages
		totalHorizontalNumPages = (int) Math.ceil(tableWidth / pageWidth);

	}
	
	public int getNumberOfPages(){
		computeValues();
		// The pages form a grid, so 2 strips by 3 bands gives 6 pages.
		return totalHorizontalNumPages * totalVerticalNumPages;
	}

	/**
	 * Gets the page format for the application. Doesn't depend on "pageIndex" since we ensure
	 * all the pages are of the same format
	 */
	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
		return PersonalToDo.getInstance().getApplication().getPageFormat();
	}

	/**
	 * Just returns itself. We're "this" object
	 */
	public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
		return this;
	}

	/**
	 * Prints one page of the table, with a page number footer
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor(Color.BLACK);
		int fontDescent = g2d.getFontMetrics().getDescent();

		computeValues();

		double rowHeight = getRowHeight();
		// This is the same whole-row band as in computeValues; pageBandHeight is the height those
		// rows fill, for example 41 * 16 = 656.
		int rowsPerPage = (int) ((pageHeight - headerHeightOnPage) / rowHeight);
		double pageBandHeight = rowsPerPage * rowHeight;

		// Determine the total pages
		if (pageIndex >= (totalHorizontalNumPages * totalVerticalNumPages)) {
			return Printable.NO_SUCH_PAGE;
		}

		// Determine position for page footer
		String footer = "Page: " + (pageIndex + 1);
		g2d.translate(pf.getImageableX(), pf.getImageableY()); // translate to origin of the imageable area of the page

		int stringWidth = g2d.getFontMetrics().stringWidth(footer);
		// The footer is right-aligned within the page width and placed in the 20-unit padding
		// below pageHeight. Its baseline is raised by the font descent so descenders stay on the
		// page.
		g2d.drawString(footer, (int) (pageWidth - stringWidth), (int) (pageHeight + PrintManager.BOTTOM - fontDescent));

		// Paint on the body
		int pageVerticalIndex = pageIndex / totalHorizontalNumPages;
		// Pages run left to right across a band before moving down: with 2 strips, page index 3 is
		// band 3 / 2 = 1 and strip 3 % 2 = 1.
		int pageHorizontalIndex = pageIndex % totalHorizontalNumPages;

		// Set the horizontal clip to be the width up to being pageWidth before the end of the document
		int gfxClipWidth;

		// Every strip but the last is one page wide, and the last takes the remainder, for example
		// 900 - 1 * 500 = 400.
		if (pageHorizontalIndex < (totalHorizontalNumPages - 1)) {
			gfxClipWidth = (int) Math.ceil(pageWidth);
		} else {
			// take the leftover
			gfxClipWidth = (int) Math.ceil(tableWidth - (pageHorizontalIndex * pageWidth));
		}

		// Only the first band prints the header. The header is shifted left by the strip offset
		// and clipped to that strip, then the origin moves back and down by the header height so
		// the rows start below it.
		if (pageVerticalIndex == 0) {
			// Paint header at top
			g2d.translate(-pageHorizontalIndex * pageWidth, 0); // scroll jtable header left

			// Draw the first header of each vertical page
			g2d.setClip((int) (pageHorizontalIndex * pageWidth), 0, gfxClipWidth, (int) Math.ceil(headerHeightOnPage));

			PrintManager.bufferAndPaint(g2d, getTableHeader());

			// Now change the view position and height to print the data
			g2d.translate(pageHorizontalIndex * pageWidth, headerHeightOnPage);
		}

		// Determine the height of the rows on this page
		int numRowsLastPage = getRowCount() - (rowsPerPage * pageVerticalIndex);
		int gfxClipHeight;

		// On the last band the clip covers only the remaining rows, for example 100 - 2 * 41 = 18
		// rows, or 18 * 16 = 288 units.
		if ((pageVerticalIndex + 1) == totalVerticalNumPages) {
			// this is the last vertical page, set the height only to what is left
			gfxClipHeight = (int) Math.ceil(numRowsLastPage * rowHeight);
		} else {
			// full page
			gfxClipHeight = (int) Math.ceil(pageBandHeight);
		}

		// Shifting by the strip and band offsets brings that part of the table to the page origin.
		// The clip, given in table coordinates, hides everything outside it.
		g2d.translate(-pageHorizontalIndex * pageWidth, -pageVerticalIndex * pageBandHeight);
		g2d.setClip((int) (pageHorizontalIndex * pageWidth), (int) (pageVerticalIndex * pageBandHeight),
				gfxClipWidth, gfxClipHeight);

		// paint the table below
		PrintManager.bufferAndPaint(g2d, this);
		// scroll down the table
		g2d.translate(pageHorizontalIndex * pageWidth, pageVerticalIndex * pageBandHeight);

		// These translations undo the earlier ones in reverse order, returning the Graphics to the
		// transform it had on entry.
		if (pageVerticalIndex == 0) {
			g2d.translate(0, -headerHeightOnPage);
		}
		g2d.translate(-pf.getImageableX(), -pf.getImageableY());

		// tell the caller that this page is part of the printed document
		return Printable.PAGE_EXISTS;
	}
}
