/*
 * Orders tasks for the Deadline column sort. Completed tasks come before non-completed ones and
 * all compare equal to each other. Among non-completed tasks, those without a deadline come first,
 * then the rest in chronological order of their deadline dates.
 */
package com.raltalin.personaltodo.ui.component;

import com.raltalin.personaltodo.core.Task;

import java.util.Comparator;
import java.util.Date;

/**
 * Compares two tasks based on their deadline
 */
public class DeadlineComparator implements Comparator {
	/*-------Comparator------*/
	
	public int compare(Object o1, Object o2) {
		Task t1 = (Task) o1;
		Task t2 = (Task) o2;
		Date deadline1;
		Date deadline2;
		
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

		// Only non-completed tasks reach this point, so deadlines never decide the order among
		// completed tasks.
		deadline1 = t1.getDeadlineDate();
		deadline2 = t2.getDeadlineDate();
		
		// null == null, null < not null
		// null ordering only occurs among non-completed tasks
		if (deadline1 == null) {
			if (deadline2 == null) {
				return 0;
			} else {
				return -1;
			}
		} else {
			if (deadline2 == null) {
				return 1;
			}
		}
		
		// We need to make comparisons like 3rd < 10th of April
		return deadline1.compareTo(deadline2);
	}
}
