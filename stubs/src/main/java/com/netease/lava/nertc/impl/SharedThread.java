// Stands in for the RTC engine's SharedThread (the maker's SDK, not in the tree): the room thread on which
// the channel runs its blocking requests and tasks.
package com.netease.lava.nertc.impl;

import android.os.Handler;
import android.os.HandlerThread;

public class SharedThread {
    private static SharedThread room;
    private final Handler handler;

    private SharedThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized SharedThread getRoom() {
        if (room == null) {
            room = new SharedThread("nertc-room");
        }
        return room;
    }

    public Handler getHandler() {
        return handler;
    }
}
