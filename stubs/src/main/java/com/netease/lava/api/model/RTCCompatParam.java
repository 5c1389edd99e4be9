package com.netease.lava.api.model;

// Stands in for the RTC engine's RTCCompatParam (the maker's SDK, not in the tree): a plain value holder with only
// the members the channel code uses.
public class RTCCompatParam {
    private RTCAudioProcessingParam audioCompat;
    private QosCompat qosCompat;

    public RTCAudioProcessingParam getAudioCompat() {
        return audioCompat;
    }

    public void setAudioCompat(RTCAudioProcessingParam audioCompat) {
        this.audioCompat = audioCompat;
    }

    public QosCompat getQosCompat() {
        return qosCompat;
    }

    public void setQosCompat(QosCompat qosCompat) {
        this.qosCompat = qosCompat;
    }

    public static class QosCompat {
        private boolean turnOnQuic;

        public boolean isTurnOnQuic() {
            return turnOnQuic;
        }

        public void setTurnOnQuic(boolean turnOnQuic) {
            this.turnOnQuic = turnOnQuic;
        }
    }
}
