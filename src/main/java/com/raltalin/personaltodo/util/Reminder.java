/*
 * A timer task that, when run, shows a tray balloon with its task's name, and clears the task's
 * reminder flag when cancelled.
 */
package com.raltalin.personaltodo.util;

import com.raltalin.personaltodo.PersonalToDo;
import com.raltalin.personaltodo.core.Task;

public class Reminder extends TimerTask {

    private Task task;

    public Reminder(Task task) {
        this.task = task;
    }

    public void run() {
        PersonalToDo.getTray().getTrayIcon().displayMessage("Efigio Deadline",
                task.getName(), 0);
    }

    public boolean cancel() {
        // Cleared whatever state this timer task is in.
        task.setReminder(false);
        return super.cancel();
    }

    public int getState() {
        return state;
    }

}
