// Stands in for the RTC engine's NERtcImpl (the maker's SDK, not in the tree): only the two helpers the
// channel calls.
package com.netease.lava.nertc.impl;

import com.netease.lava.api.IVideoRender;

public class NERtcImpl {
    /** Negative uids stand for their unsigned 32-bit value unless negative uids are enabled. */
    public static long checkUid(long uid) {
        if (uid < 0 && !GlobalRef.enableNegativeUid) {
            return uid & 0xFFFFFFFFL;
        }
        return uid;
    }

    public static String hashCodeStr(IVideoRender render) {
        return render == null ? "null" : Integer.toHexString(System.identityHashCode(render));
    }
}
