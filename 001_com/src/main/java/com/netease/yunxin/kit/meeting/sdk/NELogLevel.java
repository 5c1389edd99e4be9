/*
 * Log levels ordered from verbose (0) to error (4); each constant stores a number equal to its
 * ordinal.
 */
package com.netease.yunxin.kit.meeting.sdk;

/**
 * 日志级别
 */
public enum NELogLevel {
    /**
     * 显示调用堆栈的详细信息，一般状态下不打印，只有详细定位细节时才打印
     */
    verbose(0),

    /**
     * Log for debugging.
     */
    debug(1),

    /**
     * 普通日志信息，由开发人员添加，跟踪普通业务信息
     */
    info(2),

    /**
     * warning信息，跟踪业务警告信息，便于后期查错
     */
    warning(3),

    /**
     * 错误信息，跟踪业务错误信息，便于后期查错
     */
    error(4);

    /**
     * Matches on ordinal, which equals getState() for every constant, so of(3) gives warning; any
     * unmatched value such as -1 or 7 falls back to verbose.
     */
    public static NELogLevel of(int state) {
        for (NELogLevel value : NELogLevel.values()) {
            if (value.ordinal() == state) return value;
        }
        return verbose;
    }

    private int mState = 0;

    NELogLevel(int state) {
        this.mState = state;
    }

    public int getState() {
        return this.mState;
    }

}
