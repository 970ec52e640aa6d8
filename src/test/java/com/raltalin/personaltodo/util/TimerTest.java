/*
 * Exercises util.Timer and the reminders a Project schedules on it. Recorder appends its name to a
 * shared list under that list's lock, because the timer thread writes while the test thread reads;
 * count reads under the same lock. The reminder tests reach the project's timer and its map from
 * task to timer task. They check that changing a deadline cancels the old reminder and makes a new
 * one.
 */
package com.raltalin.personaltodo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.raltalin.personaltodo.core.Project;
import com.raltalin.personaltodo.core.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class TimerTest {

    private static class Recorder extends TimerTask {
        private final String name;
        private final List<String> runs;

        Recorder(String name, List<String> runs) {
            this.name = name;
            this.runs = runs;
        }

        public void run() {
            synchronized (runs) {
                runs.add(name);
            }
        }
    }

    private static int count(List<String> runs, String name) {
        synchronized (runs) {
            int n = 0;
            for (String s : runs)
                if (s.equals(name))
                    n++;
            return n;
        }
    }

    @Test
    public void tasksRunInTimeOrderAndRepeatUntilCancelled() throws Exception {
        // A daemon timer thread does not keep the JVM running after the tests end.
        Timer timer = new Timer(true);
        List<String> runs = new ArrayList<String>();
        long now = System.currentTimeMillis();
        Recorder late = new Recorder("late", runs);
        Recorder early = new Recorder("early", runs);
        // late is scheduled first but is due 300 ms from now. early's first time has already
        // passed, so it runs at once, comes first in the queue and then repeats every 100 ms.
        timer.schedule(late, new Date(now + 300), 100000L);
        timer.schedule(early, new Date(now - 1000), 100L);

        // In 700 ms early runs about seven times, at 0, 100 and so on up to 600, so at least three
        // runs is a loose bound. late runs once, because its 100000 ms period keeps it from
        // repeating.
        Thread.sleep(700);
        synchronized (runs) {
            assertEquals("early", runs.get(0));
        }
        assertEquals(1, count(runs, "late"));
        assertTrue(count(runs, "early") >= 3);
        assertTrue(early.scheduledExecutionTime() <= System.currentTimeMillis());

        // cancel must report true for a repeating task that is still scheduled.
        assertTrue(early.cancel());
        // The 250 ms wait lets any run already started finish before counting. Three more 100 ms
        // periods then pass with no new run.
        Thread.sleep(250);
        int afterCancel = count(runs, "early");
        Thread.sleep(300);
        assertEquals(afterCancel, count(runs, "early"));
    }

    @Test(expected = IllegalStateException.class)
    public void aTaskIsScheduledOnlyOnce() {
        Timer timer = new Timer(true);
        Recorder task = new Recorder("once", new ArrayList<String>());
        timer.schedule(task, new Date(System.currentTimeMillis() + 60000), 10000L);
        // The second call throws because schedule takes only a task still in its VIRGIN state,
        // whatever first time it is given.
        timer.schedule(task, new Date(), 10000L);
    }

    @Test
    public void aNewDeadlineReplacesTheTasksReminderAndCancellingClearsTheFlag() {
        Project project = new Project();
        Task task = new Task();
        project.addTask(task);
        task.setReminder(true);
        long later = System.currentTimeMillis() + 600000;
        task.setDeadlineDate(new Date(later));
        Reminder first = (Reminder) project.getTaskToTimerTask().get(task);
        // get(1) is the earliest queued task. Its time plus 10000 equals the deadline, so the
        // reminder is due 10000 ms before it.
        assertEquals(later, project.getTimer().getQueue().get(1).scheduledExecutionTime() + 10000);

        // A new deadline must bring a new Reminder, cancel the old one and keep the reminder flag
        // on.
        task.setDeadlineDate(new Date(later + 60000));
        Reminder second = (Reminder) project.getTaskToTimerTask().get(task);
        assertNotSame(first, second);
        assertEquals(TimerTask.CANCELLED, first.getState());
        assertEquals(TimerTask.SCHEDULED, second.getState());
        assertTrue(task.isReminder());

        // Cancelling the Reminder itself must turn the task's reminder flag off.
        second.cancel();
        assertFalse(task.isReminder());
    }

    @Test
    public void aReminderTaskGivenNoDeadlineIsNotScheduled() {
        Project project = new Project();
        Task task = new Task();
        project.addTask(task);
        task.setReminder(true);
        task.setDeadlineDate(new Date(System.currentTimeMillis() + 600000));
        Reminder first = (Reminder) project.getTaskToTimerTask().get(task);

        // Clearing the deadline still cancels the old reminder and maps a new one. The new one
        // stays VIRGIN, never scheduled, and the deadline reads back null.
        task.setDeadlineDate(null);
        assertEquals(TimerTask.CANCELLED, first.getState());
        Reminder second = (Reminder) project.getTaskToTimerTask().get(task);
        assertEquals(TimerTask.VIRGIN, second.getState());
        assertEquals(null, task.getDeadlineDate());
    }

    @Test
    public void aCloneOfAReminderTaskTakesADeadlineWithNoOwnerToScheduleIt() {
        Task task = new Task();
        task.setReminder(true);
        // The copy is in no project. Setting its deadline with the reminder flag on must still
        // store the date, with no project timer to schedule on.
        Task copy = (Task) task.clone();
        Date deadline = new Date(System.currentTimeMillis() + 600000);
        copy.setDeadlineDate(deadline);
        assertEquals(deadline, copy.getDeadlineDate());
    }
}
