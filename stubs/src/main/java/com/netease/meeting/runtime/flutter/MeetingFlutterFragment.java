// Stand-in for the meeting runtime's screen (the maker's Flutter meeting runtime is not available):
// a plain view naming the current meeting; back minimizes the meeting, as the runtime's screen does.
package com.netease.meeting.runtime.flutter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.yunxin.kit.meeting.loader.IFlutterCallThrough;

import org.json.JSONObject;

public class MeetingFlutterFragment extends Fragment implements IFlutterCallThrough {
    static final String ARG_ENGINE_ID = "engine_id";
    static final String ARG_DESTROY_ENGINE = "destroy_engine";

    private MeetingFlutterMessenger engine() {
        Bundle args = getArguments();
        return MeetingFlutterMessenger.engine(args != null ? args.getString(ARG_ENGINE_ID) : null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        MeetingFlutterMessenger engine = engine();
        JSONObject meeting = engine != null ? engine.currentMeeting() : null;
        if (meeting != null) {
            view.setText(meeting.optString("subject") + "\n" + meeting.optString("meetingId"));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bundle args = getArguments();
        if (args != null && args.getBoolean(ARG_DESTROY_ENGINE)) {
            MeetingFlutterMessenger.destroyEngine(args.getString(ARG_ENGINE_ID));
        }
    }

    @Override
    public void onBackPressed() {
        MeetingFlutterMessenger engine = engine();
        if (engine != null) {
            engine.minimize();
        }
    }

    @Override
    public void onPostResume() {
        MeetingFlutterMessenger engine = engine();
        if (engine != null) {
            engine.restore();
        }
    }

    /**
     * These callbacks do nothing in this stub; a Flutter fragment passes them on to its engine and
     * plugins.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onUserLeaveHint() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
