/*
 * Orders tasks with completed ones first and treats two completed tasks as equal; incomplete tasks
 * are ordered by plain string comparison of their priorities.
 */
package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.core.Task;

import java.util.Comparator;

public class PriorityComparator implements Comparator {

	public int compare(Object firstObj, Object secondObj) {

		int result;

		Task task1 = (Task) firstObj;
		Task task2 = (Task) secondObj;

		if (task1.isCompleted()) {

			if (task2.isCompleted()) {
				result = 0;
			} else {
				result = -1;
			}

		} else if (task2.isCompleted()) {
			result = 1;
		} else {

			// Compares character by character, so "0.None" sorts before any priority that starts
			// with a higher digit.
			result = task1.getPriority().compareTo(task2.getPriority());

		}

		return result;

	}

}
