// Stands in for the RTC engine's CancelableTask (the maker's SDK, not in the tree): a named task that
// does nothing once cancelled.
package com.netease.lava.base.thread;

public abstract class CancelableTask implements Runnable {
    private final String taskId;
    private volatile boolean canceled;

    public CancelableTask(String taskId) {
        this.taskId = taskId;
    }

    public abstract void action();

    @Override
    public void run() {
        if (!canceled) {
            action();
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getTaskId() {
        return taskId;
    }
}
