/*
 * Combo box seeded with the given category names and made editable, so users can type categories
 * not in the list.
 */
package com.raltalin.personaltodo.ui.component;

import javax.swing.JComboBox;

/**
 * A combo box for the category field
 */
public class JCategoryComboBox extends JComboBox {
	
	/*-------Constructor and setup-------*/
	
	/**
	 * Constructor
	 */
	public JCategoryComboBox(String[] items) {
		super(items);
		setEditable(true);
	}
}
