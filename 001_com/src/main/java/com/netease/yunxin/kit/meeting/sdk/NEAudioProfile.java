package com.netease.yunxin.kit.meeting.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Audio profile and scenario of the media engine, as its integer codes.
 */
public class NEAudioProfile {
    public int profile;
    public int scenario;

    public NEAudioProfile(int profile, int scenario) {
        this.profile = profile;
        this.scenario = scenario;
    }

    /**
     * Both codes are written as numbers; for example, profile 1 and scenario 2 give
     * {"profile":1,"scenario":2}.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("profile", profile);
        json.put("scenario", scenario);
        return json;
    }
}
