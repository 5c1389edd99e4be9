package com.netease.yunxin.kit.meeting.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.yunxin.kit.meeting.impl.MeetingActivityLauncher;
import com.netease.yunxin.kit.meeting.impl.MeetingActivityRefWatcher;
import com.netease.yunxin.kit.meeting.loader.IFlutterCallThrough;
import com.netease.yunxin.kit.meeting.loader.MeetingKitLoader;

/**
 * Hosts the meeting runtime's screen and passes it the activity events it cannot see itself. An
 * intent marked "return-to" only brings the running meeting back to the front.
 */
public class NEMeetingActivity extends FragmentActivity {
    private static final String FRAGMENT_TAG = "meeting_flutter_fragment";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on every create, including re-creation after a configuration change.
        MeetingActivityRefWatcher.addReference(this);
        // After re-creation the fragment manager restores the tagged fragment, and adding another
        // would put a second runtime screen over it.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            // May be null; the activity then stays empty, every callback is skipped and back press
            // finishes normally.
            Fragment fragment = MeetingKitLoader.getInstance().createDefaultMeetingFlutterFragment();
            if (fragment != null) {
                // commitNow makes the fragment findable by tag at once, before finishLaunchRequest
                // and any later callback.
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment, FRAGMENT_TAG)
                        .commitNow();
            }
        }
        // Reached whether or not a fragment was added, so the pending launch request is cleared
        // either way.
        MeetingActivityLauncher.finishLaunchRequest();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest launch.
        setIntent(intent);
        IFlutterCallThrough callThrough = callThrough();
        // A return-to intent only brings the screen forward; the runtime never sees it.
        if (callThrough != null && !isReturnTo(intent)) {
            callThrough.onNewIntent(intent);
        }
        MeetingActivityLauncher.finishLaunchRequest();
    }

    private static boolean isReturnTo(Intent intent) {
        // Constant first, so an intent without the extra gives false instead of throwing.
        return MeetingActivityLauncher.LAUNCH_TYPE_RETURN_TO.equals(
                intent.getStringExtra(MeetingActivityLauncher.LAUNCH_TYPE_KEY));
    }

    private IFlutterCallThrough callThrough() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        return fragment instanceof IFlutterCallThrough ? (IFlutterCallThrough) fragment : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IFlutterCallThrough callThrough = callThrough();
        if (callThrough != null) {
            callThrough.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        IFlutterCallThrough callThrough = callThrough();
        if (callThrough != null) {
            callThrough.onUserLeaveHint();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        IFlutterCallThrough callThrough = callThrough();
        if (callThrough != null) {
            callThrough.onPostResume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IFlutterCallThrough callThrough = callThrough();
        if (callThrough != null) {
            callThrough.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // The runtime decides what back does; super runs only when no fragment is attached.
        IFlutterCallThrough callThrough = callThrough();
        if (callThrough != null) {
            callThrough.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        IFlutterCallThrough callThrough = callThrough();
        if (callThrough != null) {
            callThrough.onTrimMemory(level);
        }
    }
}
