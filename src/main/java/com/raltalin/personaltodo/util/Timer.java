/*
 * Scheduler that runs TimerTasks on one background TimerThread. Tasks wait in a TaskQueue ordered
 * by next execution time; schedule with a period repeats a task with a fixed delay, which it
 * stores as a negative period for the thread.
 */
package com.raltalin.personaltodo.util;

import java.util.Arrays;
import java.util.Date;

public class Timer {

    private TaskQueue queue = new TaskQueue();

    private TimerThread thread = new TimerThread(queue);

    public Timer(boolean isDaemon) {
        thread.setDaemon(isDaemon);
        thread.start();
    }

    /**
     * Runs the task first at firstTime, or at once if that time has passed, and then again each
     * period milliseconds after the previous run. A task given no firstTime, as for a task with no
     * deadline, is not scheduled.
     */
    public void schedule(TimerTask task, Date firstTime, long period) {
        if (firstTime == null)
            return;
        synchronized (queue) {
            if (!thread.newTasksMayBeScheduled)
                throw new IllegalStateException("Timer already cancelled.");
            synchronized (task.lock) {
                if (task.state != TimerTask.VIRGIN)
                    throw new IllegalStateException(
                            "Task already scheduled or cancelled");
                task.nextExecutionTime = firstTime.getTime();
                task.period = -period;
                task.state = TimerTask.SCHEDULED;
            }
            queue.add(task);
            // Wakes the thread when the new task comes first, so it waits for the right time.
            if (queue.getMin() == task)
                queue.notify();
        }
    }

    public TaskQueue getQueue() {
        return queue;
    }

    /**
     * Binary min-heap of tasks keyed on nextExecutionTime. It starts at index 1, so get(0) is
     * always null and get(size()) is the last task.
     */
    public static class TaskQueue {

        private TimerTask[] heap = new TimerTask[16];

        private int size = 0;

        public int size() {
            return size;
        }

        public TimerTask get(int i) {
            return heap[i];
        }

        void add(TimerTask task) {
            if (size + 1 == heap.length)
                heap = Arrays.copyOf(heap, 2 * heap.length);
            heap[++size] = task;
            fixUp(size);
        }

        TimerTask getMin() {
            return heap[1];
        }

        void removeMin() {
            heap[1] = heap[size];
            heap[size--] = null;
            fixDown(1);
        }

        void rescheduleMin(long newTime) {
            heap[1].nextExecutionTime = newTime;
            fixDown(1);
        }

        boolean isEmpty() {
            return size == 0;
        }

        void clear() {
            for (int i = 1; i <= size; i++)
                heap[i] = null;
            size = 0;
        }

        private void fixUp(int k) {
            while (k > 1 && time(k / 2) > time(k)) {
                swap(k, k / 2);
                k /= 2;
            }
        }

        private void fixDown(int k) {
            int j;
            while ((j = 2 * k) <= size) {
                if (j < size && time(j + 1) < time(j))
                    j++;
                if (time(k) <= time(j))
                    break;
                swap(k, j);
                k = j;
            }
        }

        private long time(int i) {
            return heap[i].nextExecutionTime;
        }

        private void swap(int i, int j) {
            TimerTask t = heap[i];
            heap[i] = heap[j];
            heap[j] = t;
        }
    }
}
