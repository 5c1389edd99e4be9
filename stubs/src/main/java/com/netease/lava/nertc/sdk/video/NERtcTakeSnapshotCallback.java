// Stands in for the RTC engine's NERtcTakeSnapshotCallback (the maker's SDK, not in the tree): receives a
// snapshot (code 0 with the bitmap, or an error code with null).
package com.netease.lava.nertc.sdk.video;

import android.graphics.Bitmap;

public interface NERtcTakeSnapshotCallback {
    void onTakeSnapshotResult(int code, Bitmap bitmap);
}
