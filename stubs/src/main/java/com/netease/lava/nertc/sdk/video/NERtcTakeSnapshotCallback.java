package com.netease.lava.nertc.sdk.video;

import android.graphics.Bitmap;

// Stands in for the RTC engine's NERtcTakeSnapshotCallback (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public interface NERtcTakeSnapshotCallback {
    void onTakeSnapshotResult(int a0, Bitmap a1);
    void onTakeSnapshotResult(int a0, Object a1);
}
