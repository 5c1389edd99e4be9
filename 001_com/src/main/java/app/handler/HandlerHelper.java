package app.handler;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HandlerHelper {


    /**
     * 获取主线程 Handler
     */
    public static Handler getHandler(@NonNull Poster poster) {
        // Every Poster shares the one main-thread Handler, so the poster argument does not select
        // a different Handler.
        return Poster.mainHandler;
    }

     public static boolean post(@NonNull Poster poster, @Nullable Runnable runnable) {
       // This goes through the poster's own postDelayed, not through this class's postDelayed.
       return poster.postDelayed(runnable, 0);
    }

    /**
     * 在指定的开机时刻执行，以 poster 作为消息标记
     */
    public static boolean postAt(@NonNull Poster poster, @Nullable Runnable runnable, long uptimeMillis) {
        // Passing poster as the message token lets removeAllCallbacks clear exactly these
        // messages.
        return Poster.mainHandler.postAtTime(runnable, poster, uptimeMillis);
    }


 /**
     * 延迟执行
     */
    public static boolean postDelayed(@NonNull Poster poster, @Nullable Runnable runnable, long delayMillis) {
        // A negative delay is clamped to zero, so the runnable never gets a time earlier than now.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        // The time is the device uptime in milliseconds, the same clock that Handler.postAtTime
        // uses.
        return poster.postAtTime(runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * 移除以 poster 为标记的所有消息
     */
    public static void removeAllCallbacks(@NonNull Poster poster) {
        // This removes only messages whose token is this poster. Runnables posted without a token
        // stay queued.
        Poster.mainHandler.removeCallbacksAndMessages(poster);
    }

    /**
     * 移除某条消息
     */
    public static void removeCallback(@NonNull Poster poster, @Nullable Runnable runnable) {
        // Removal matches by the runnable alone, so copies posted through any poster are all
        // removed.
        Poster.mainHandler.removeCallbacks(runnable);
    }
}
