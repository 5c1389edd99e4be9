/*
 * Declares hooks named after Activity callbacks (results, permission replies, back press, new
 * intents, resume, memory trimming) so a host can pass these events through.
 */
package com.netease.yunxin.kit.meeting.loader;

import android.content.Intent;

import androidx.annotation.Keep;

@Keep
public interface IFlutterCallThrough {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onUserLeaveHint();

    void onPostResume();

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();

    void onTrimMemory(int level);
}
