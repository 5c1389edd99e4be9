// Stands in for the RTC engine's RTCCompatParam (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
package com.netease.lava.api.model;

public class RTCCompatParam {
    private RTCAudioProcessingParam audioCompat;
    private QosCompat qosCompat;

    public RTCAudioProcessingParam getAudioCompat() {
        return audioCompat;
    }

    public QosCompat getQosCompat() {
        return qosCompat;
    }

    public static class QosCompat {
        private boolean turnOnQuic;

        public boolean isTurnOnQuic() {
            return turnOnQuic;
        }
    }
}
