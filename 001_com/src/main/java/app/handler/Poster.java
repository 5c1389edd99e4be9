package app.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 可向主线程 Handler 投递任务的接口
 */
public interface Poster {

    /** 主线程 Handler 对象 */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在指定时刻执行某条消息
     *
     * @param r             Runnable 对象
     * @param uptimeMillis  执行时刻（开机时长，毫秒）
     *
     * @return              是否执行成功
     */
    boolean postAtTime(Runnable r, long uptimeMillis);

    /**
     * 延迟执行某条消息
     *
     * @param r             Runnable 对象
     * @param delayMillis   延迟时间
     *
     * @return              是否执行成功
     */
    boolean postDelayed(Runnable r, long delayMillis);

    /** 获取 Handler */
    Handler getHandler();

    /** 立即执行某条消息 */
    boolean post(Runnable r);

    /** 移除某条消息 */
    void removeCallbacks(Runnable r);

    /** 移除全部消息 */
    void removeCallbacks();
}
