// Stand-in for the meeting runtime's fragment builder (the maker's Flutter meeting runtime is not
// available): builds the stand-in meeting screen for the engine it names.
package com.netease.meeting.runtime.flutter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.netease.yunxin.kit.meeting.loader.IFlutterFragmentBuilder;

public class MeetingFlutterFragmentBuilder extends IFlutterFragmentBuilder {

    @Override
    public Fragment build() {
        Bundle args = extraArgs != null ? new Bundle(extraArgs) : new Bundle();
        args.putString(MeetingFlutterFragment.ARG_ENGINE_ID, engineId);
        args.putBoolean(MeetingFlutterFragment.ARG_DESTROY_ENGINE, destroyEngineWithFragment);
        MeetingFlutterFragment fragment = new MeetingFlutterFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
