package com.netease.lava.base.thread;

// Stands in for the RTC engine's CancelableTask (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public abstract class CancelableTask implements Runnable {
    public abstract void action();
    public void cancel() { }
    public CancelableTask(String a0) { }
    public boolean isCanceled() { return false; }
    public Object getTaskId() { return null; }
}
