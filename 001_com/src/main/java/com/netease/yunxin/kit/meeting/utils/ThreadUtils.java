package com.netease.yunxin.kit.meeting.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: at once when already there, else posted.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs synchronously on the main thread, so the caller sees its effects on return.
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
