// Stand-in for the RTC engine's entry class (com.netease.lava.nertc.sdk.NERtc): version info only.
package com.netease.lava.nertc.sdk;

public abstract class NERtc {
    public static class Version {
        public final String versionName;
        public final int versionCode;

        Version(String versionName, int versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }
    }

    /**
     * Always returns this fixed version, unlike the real SDK, which reports the version of the
     * engine actually in use.
     */
    public static Version version() { return new Version("stand-in-1.0", 1); }
}
