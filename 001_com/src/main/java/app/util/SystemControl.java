package app.util;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import java.io.DataOutputStream;
import java.io.IOException;

public class SystemControl {

    private static PhoneStateListener callStateListener;

   /**
    * Runs the command through a root shell. This returns only after the shell process exits.
    */
   public static void sendServiceCall() {
    try {
        Process proc = Runtime.getRuntime().exec("su");
        DataOutputStream os = new DataOutputStream(proc.getOutputStream());
        os.writeBytes("service call activity 42 s16 com.android.systemui\n");
        os.writeBytes("exit\n");
        os.flush();
        proc.waitFor();
    } catch (Exception e) {
        e.printStackTrace();
    }
}

    public static  void muteDuringCalls(Context ctx, boolean mute){
        try {
            final  AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            final TelephonyManager telephonyManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // The listener keeps the audio and telephony managers captured for as long as it stays
            // registered.
            if (callStateListener != null) {
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            }
            telephonyManager.listen(callStateListener = new PhoneStateListener() {

                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    super.onCallStateChanged(state, incomingNumber);
                    // Only the ringing state changes the ringer mode. Idle and off-hook leave it
                    // unchanged.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {

                        if(mute){
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        } else {
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        }
                        try {
                             telephonyManager.getClass().getMethod("endCall");
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }, PhoneStateListener.LISTEN_CALL_STATE);

            // The SystemUI service is started when mute is true. The service call is sent
            // otherwise.
            if(mute) {
                startSystemUiService();
            } else {
                sendServiceCall();
            }
            // Each category is toggled separately: muting blocks it, unmuting allows it again.
            // Every call switches to priority-only mode and writes the whole policy again.
            applyDndFlags(ctx, NotificationManager.Policy.PRIORITY_CATEGORY_REPEAT_CALLERS, !mute);
            applyDndFlags(ctx, NotificationManager.Policy.PRIORITY_CATEGORY_CALLS, !mute);
            applyDndFlags(ctx, NotificationManager.Policy.PRIORITY_CATEGORY_MEDIA, !mute);
            applyDndFlags(ctx, NotificationManager.Policy.PRIORITY_CATEGORY_MESSAGES, !mute);
            applyDndFlags(ctx, NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS, !mute);
            applyDndFlags(ctx, NotificationManager.Policy.PRIORITY_CATEGORY_REMINDERS, !mute);
            applyDndFlags(ctx, NotificationManager.Policy.PRIORITY_CATEGORY_EVENTS, !mute);
        } catch (Exception e) {
        }
    }


   public static void startSystemUiService() {
    try {
        Process proc = Runtime.getRuntime().exec("su");
        DataOutputStream os = new DataOutputStream(proc.getOutputStream());
        os.writeBytes("am startservice -n com.android.systemui/.SystemUIService\n");
        os.writeBytes("exit\n");
        os.flush();
        proc.waitFor();
    } catch (IOException e) {
        e.printStackTrace();
    } catch (InterruptedException e) {
        // Restores the interrupt flag so that callers can still see the interruption.
        Thread.currentThread().interrupt();
    }
}

 @RequiresApi(api = Build.VERSION_CODES.M)
   public static void applyDndFlags(Context ctx, int priorityFlag, boolean blockOrAllow) {
        NotificationManager notificationManager =
                (NotificationManager) ctx.getSystemService(Context
                        .NOTIFICATION_SERVICE);

        // 切换为仅允许优先通知的勿扰模式
        notificationManager.setInterruptionFilter(
                NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        // 获取当前的通知策略
        NotificationManager.Policy policy =
                notificationManager.getNotificationPolicy();

        // Only the chosen category bit changes. Sender and visual-effect settings are copied from
        // the current policy.
        int updatedFlags = applyPriorityFlag(policy, blockOrAllow,
                priorityFlag);
        // 写回更新后的通知策略

        notificationManager.setNotificationPolicy(new NotificationManager.Policy(
                updatedFlags,
                policy.priorityCallSenders,
                policy.priorityMessageSenders,
                policy.suppressedVisualEffects
        ));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public  static int applyPriorityFlag(NotificationManager.Policy policy, boolean blockOrAllow, int priorityFlag) {
            // For example, categories 0b0101 with flag 0b0010 give 0b0111 when true and 0b0101
            // when false.
            int updatedFlags = policy.priorityCategories;
            if (blockOrAllow) {
                updatedFlags |= priorityFlag;
            } else {
                updatedFlags &= ~priorityFlag;
            }
            return updatedFlags;
    }

}
