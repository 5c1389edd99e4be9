package app.util;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.net.UnknownHostException;

public class CrashUtils {

    public static void init(Context context){
            context.getApplicationContext();
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);
    }

    /**
     * Returns true for a null-safe UnknownHostException, or for a message with the resolver's "No
     * address associated with hostname" text.
     */
    public static boolean isUnknownHostError(Throwable e) {
        if (e == null) return false;
        if (e instanceof UnknownHostException) return true;
        final String msg = e.getMessage();
        return msg != null && msg.contains("No address associated with hostname");
    }


    public static void reportError(final String message, final Throwable e) {
        // A null message becomes the literal "null", so the wrapper exception always has a
        // message.
        String safe = message == null ? "null" : message;
        log(safe, e);
        // The original throwable is wrapped as the cause, so the cause-chain filter still sees it.
        reportCaught(new IllegalStateException(safe, e));
    }

    public static void reportCaught(final Throwable t) {
        if (t == null) return;
        // 遍历异常链，若含有 UnknownHostException 则不上报
        for (Throwable cur = t; cur != null; cur = cur.getCause()) {
            // DNS failures anywhere in the chain are dropped and not reported.
            if (isUnknownHostError(cur)) return;
            if (cur.getCause() == cur) break; // 防止自引用链
        }

        CrashReport.postCatchedException(t);
    }

    public static void log(String message, Throwable e) {
    }


}
