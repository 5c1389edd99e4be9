package com.netease.yunxin.kit.meeting.sampleapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydario.baselib.BaseApp;

/**
 * 应用级 SharedPreferences 的简单封装
 */
public final class SPUtils {

    private static final String NAME = "meeting_sample";
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        // BaseApp.appContext must already be set when getInstance is first called.
        sp = BaseApp.appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so concurrent first calls still build one instance.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) instance = new SPUtils();
        return instance;
    }

    public void put(String key, boolean value) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
