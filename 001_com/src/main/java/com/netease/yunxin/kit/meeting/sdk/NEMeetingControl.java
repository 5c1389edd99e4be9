/*
 * Serializable base for per-media meeting controls: each subclass fixes a control type of audio or
 * video and supplies its own JSON conversion.
 */
package com.netease.yunxin.kit.meeting.sdk;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NEMeetingControl implements Serializable {

    public static final String controlTypeVideo = "video";
    public static final String controlTypeAudio = "audio";
    public static final String controlTypeUnknown = null;
    private String controlType;

    /**
     * Returns true for a null or empty list; otherwise stops at the first control that is invalid
     * or repeats a type, so [audio, video] passes while [audio, audio] fails.
     */
    public static boolean validateControlList(List<NEMeetingControl> controlList) {
        if (controlList == null) return true;

        Set<String> controlTypeList = new HashSet<>();
        for (NEMeetingControl control : controlList) {
            if (control.isValid() && !controlTypeList.contains(control.getControlType())) {
                controlTypeList.add(control.getControlType());
            } else {
                return false;
            }
        }
        return true;
    }


    public String getControlType() {
        return controlType;
    }

    public NEMeetingControl(String controlType) {
        this.controlType = controlType;
    }

    /**
     * 校验控制是否有效
     *
     * @return 控制类型为音频或视频时返回 true
     */
    public boolean isValid() {
        // The constants are the receivers of equals, so a null type such as controlTypeUnknown
        // gives false instead of throwing.
        return NEMeetingControl.controlTypeAudio.equals(controlType) || NEMeetingControl.controlTypeVideo.equals(controlType);
    }


    public abstract JSONObject toJson() throws JSONException;

    public abstract NEMeetingControl fromJson(JSONObject json);

}
