/*
 * Combo box of priority strings whose list cells are painted in the color PriorityManager assigns
 * to each priority. The inner renderer colors each item's background and shades it darker when the
 * item is selected. Otherwise it handles text, icon, font, enablement and the focus border the way
 * a plain list cell does.
 */
package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.util.PriorityManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Basically a JComboBox with custom cell renderers
 */
public class JPriorityComboBox extends JComboBox {
	
	/*-------Constructor and routines-------*/
	/**
	 * Constructor
	 */
	public JPriorityComboBox(String[] items) {
		super(items);
		
		setRenderer(new PriorityCellRenderer());
	}

	/*-------Inner classes-------*/
	
	/**
	 * Cell renderer for the priority combo box
	 */
	private class PriorityCellRenderer extends DefaultListCellRenderer {

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			String s = value.toString();
			
			// 0.None has the color of white (it's background)
			if (s.equals(PriorityManager.NONE)) {
				// Make the white color darker so that we can see the line between items
				if (isSelected) setBackground(Color.WHITE.darker().darker());
				else setBackground(Color.WHITE);
			}
			else {
				// Calling darker twice gives a clearly stronger shade, so the selected item stands
				// out from its own priority color.
				if (isSelected) setBackground(PriorityManager.getColorForPriority(s).darker().darker());
				else setBackground(PriorityManager.getColorForPriority(s));
			}
	        setForeground(list.getForeground());

	        // This renderer returns itself for every cell, so each property is set on every call;
	        // otherwise values from the previously rendered cell would carry over.
	        if (value instanceof Icon) {
	            setIcon((Icon)value);
	            setText("");
	        } else {
	            setIcon(null);
	            setText((value == null) ? "" : value.toString());
	        }

	        setEnabled(list.isEnabled());
	        setFont(list.getFont());
	        setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : 
	        	noFocusBorder);

	        return this;
		}
	}
}
