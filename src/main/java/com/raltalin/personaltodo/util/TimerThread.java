/*
 * Background thread that takes tasks from a shared queue in time order, waiting on the queue's
 * monitor until the earliest is due, updating it under the locks and running it afterwards outside
 * them.
 */
package com.raltalin.personaltodo.util;

class TimerThread extends Thread {

    boolean newTasksMayBeScheduled = true;

    private Timer.TaskQueue queue;

    TimerThread(Timer.TaskQueue queue) {
        this.queue = queue;
    }

    public void run() {
        try {
            mainLoop();
        } finally {
            synchronized (queue) {
                newTasksMayBeScheduled = false;
                queue.clear();
            }
        }
    }

    private void mainLoop() {
        while (true) {
            try {
                TimerTask task;
                boolean taskFired;
                synchronized (queue) {
                    // Sleeps until a task is added or newTasksMayBeScheduled turns false; an empty
                    // queue after that ends the loop.
                    while (queue.isEmpty() && newTasksMayBeScheduled)
                        queue.wait();
                    if (queue.isEmpty())
                        break;

                    long currentTime, executionTime;
                    task = queue.getMin();
                    synchronized (task.lock) {
                        if (task.state == TimerTask.CANCELLED) {
                            queue.removeMin();
                            continue;
                        }

                        currentTime = System.currentTimeMillis();
                        executionTime = task.nextExecutionTime;
                        if (taskFired = (executionTime <= currentTime)) {
                            if (task.period == 0) {
                                queue.removeMin();
                                task.state = TimerTask.EXECUTED;
                            } else {
                                // A negative period counts from now, so period -60000 fired at
                                // time T next runs at T+60000; a positive one counts from the
                                // planned time, keeping a fixed rate.
                                queue.rescheduleMin(task.period < 0 ? currentTime
                                        - task.period : executionTime
                                        + task.period);
                            }
                        }
                    }
                    if (!taskFired)
                        queue.wait(executionTime - currentTime);
                }
                // Run outside the queue lock, so other threads can add tasks while it runs;
                // InterruptedException only restarts the loop.
                if (taskFired)
                    task.run();
            } catch (InterruptedException e) {
            }
        }
    }

}
