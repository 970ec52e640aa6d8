/*
 * Base class for work run by the scheduler thread. It holds the state, next run time and period
 * that the scheduler updates; cancel and scheduledExecutionTime read them under the same lock
 * object.
 */
package com.raltalin.personaltodo.util;

public abstract class TimerTask implements Runnable {

    /**
     * Monitor shared with the scheduler thread, which holds it while checking and rescheduling
     * this task.
     */
    final Object lock = new Object();

    int state = VIRGIN;

    /**
     * This state indicates that the task has not yet been scheduled. It is the
     * initial state of every <tt>TimerTask</tt>.
     */
    static final int VIRGIN = 0;

    /**
     * This state indicates that the task is scheduled for execution. It may be
     * an a non-repeating task which has not yet executed, or it may be a
     * repeating task whose next execution has not yet been reached.
     */
    static final int SCHEDULED = 1;

    /**
     * This state indicates that a non-repeating task has already executed, or
     * is currently excuting. It fact, non-repeating tasks are deemed to enter
     * this state immediately before they being exectuion so the state can be
     * examined during excution.
     */
    static final int EXECUTED = 2;

    /**
     * This state indicates that the task has been cancelled by a call to
     * <tt>cancel</tt>. A cancelled task is never executed again.
     */
    static final int CANCELLED = 3;

    /**
     * Next execution time for this task in the format returned by
     * System.currentTimeMillis, assuming this schedule it to be executed at a
     * fixed rate. Vaild only if this task is scheduled for exection. This value
     * is ONLY used by the scheduler, it's merely placed here for
     * memory-efficincy.
     */
    long nextExecutionTime;

    /**
     * Period in milliseconds for repeating tasks. A positive value indicates
     * fixed-rate excecution. A negative value indicates fixed-delay execution.
     * A value of 0 indicates a non-repeating task.
     */
    long period = 0;

    protected TimerTask() {
    }

    public abstract void run();

    public boolean cancel() {
        synchronized (lock) {
            // True only if the task was still waiting to run; cancelling an already executed or
            // cancelled task returns false but still sets CANCELLED.
            boolean result = (state == SCHEDULED);
            state = CANCELLED;
            return result;
        }
    }

    public long scheduledExecutionTime() {
        synchronized (lock) {
            // nextExecutionTime already points one period ahead, so the period is taken off again:
            // with period 1000 or -1000 and next time 5000 the result is 4000; for period 0 it is
            // the next time itself.
            return (period < 0 ? nextExecutionTime + period
                    : nextExecutionTime - period);
        }
    }

    public int getState() {
        return state;
    }

}
