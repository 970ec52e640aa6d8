/*
 * Orders tasks for the Category column sort. Completed tasks come before non-completed ones and
 * compare equal among themselves. Non-completed tasks are ordered by category, with a null
 * category first.
 */
package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.core.Task;

import java.util.Comparator;

/**
 * Compares two tasks based on their category
 */
public class CategoryComparator implements Comparator {
	/*-------Comparator------*/
	
	public int compare(Object o1, Object o2) {
		Task t1 = (Task) o1;
		Task t2 = (Task) o2;
		String category1;
		String category2;
		
		// Completed tasks and non-completed tasks appear in different sections
		if (t1.isCompleted()) {
			if (t2.isCompleted()) {
				return 0;
			} else {
				return -1;
			}
		} else {
			if (t2.isCompleted()) {
				return 1;
			}
		}

		category1 = t1.getCategory();
		category2 = t2.getCategory();
		
		// null == null, null < not null
		// null ordering only occurs among non-completed tasks
		if (category1 == null) {
			if (category2 == null) {
				return 0;
			} else {
				return -1;
			}
		} else {
			if (category2 == null) {
				return 1;
			}
		}
		
		// String.compareTo orders by character code, so it is case-sensitive: "Work" sorts before
		// "home" because uppercase letters have lower codes.
		return category1.compareTo(category2);
	}
}
