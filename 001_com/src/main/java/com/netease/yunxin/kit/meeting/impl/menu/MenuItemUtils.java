/*
 * Converts between the in-meeting menu model and JSON. Click events arrive as JSON and become
 * click-info objects, while menu items are written out as JSON with a type code, a visibility
 * ordinal and one or two text/icon blocks. The static int codes below are the wire values. Click
 * type 1 and checkable item type 1 share a number, but they belong to separate directions and
 * never meet in one message.
 */
package com.netease.yunxin.kit.meeting.impl.menu;

import com.netease.yunxin.kit.meeting.sdk.menu.NECheckableMenuItem;
import com.netease.yunxin.kit.meeting.sdk.menu.NEMeetingMenuItem;
import com.netease.yunxin.kit.meeting.sdk.menu.NEMenuClickInfo;
import com.netease.yunxin.kit.meeting.sdk.menu.NEMenuItemInfo;
import com.netease.yunxin.kit.meeting.sdk.menu.NESingleStateMenuItem;
import com.netease.yunxin.kit.meeting.sdk.menu.NEStatefulMenuClickInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入会后会议管理菜单项目工具
 */
public class MenuItemUtils {
    /**
     * 普通的菜单事件类型
     */
    private static final int normalClickInfoType = 0;
    /**
     * 菜单带状态的类型
     */
    private static final int statefulClickInfoType = 1;
    /**
     * {@link NECheckableMenuItem} 类型
     */
    private static final int checkableMenuItemType = 1;
    /**
     * {@link NESingleStateMenuItem} 类型
     */
    private static final int singleStateMenuItemType = 0;

    /**
     * 根据json转换成{@link NEMenuClickInfo}
     * @param json json
     * @return {@link NEMenuClickInfo}
     */
    public static NEMenuClickInfo json2ClickInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        // A missing "type" reads as -1, so it returns null, as does any code other than 0 or 1.
        // Type 1 also carries "state", so {"type":1,"itemId":5,"state":1} becomes a stateful click
        // info for item 5.
        switch (json.optInt("type", -1)) {
            case normalClickInfoType:
                return new NEMenuClickInfo(json.optInt("itemId"));
            case statefulClickInfoType:
                return new NEStatefulMenuClickInfo(json.optInt("itemId"), json.optInt("state"));
        }
        return null;
    }

    public static JSONObject menuItem2Json(NEMeetingMenuItem item) {
        if(item == null || !item.isValid()) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("itemId", item.getItemId());
            // Visibility is sent as its enum position, so reordering that enum changes the values
            // on the wire.
            json.put("visibility", item.getVisibility().ordinal());
            if(item instanceof NESingleStateMenuItem) {
                NESingleStateMenuItem singleStateMenuItem = (NESingleStateMenuItem) item;
                json.put("type", singleStateMenuItemType);
                json.put("info", menuItemInfo2Json(singleStateMenuItem.getSingleStateItem()));
            } else if(item instanceof NECheckableMenuItem) {
                NECheckableMenuItem checkableMenuItem = (NECheckableMenuItem) item;
                json.put("type", checkableMenuItemType);
                json.put("uncheckInfo", menuItemInfo2Json(checkableMenuItem.getUncheckStateItem()));
                json.put("checkInfo", menuItemInfo2Json(checkableMenuItem.getCheckedStateItem()));
            } else {
                // Items of any other subclass give null, the same result as an invalid item, so
                // callers can't tell the two cases apart.
                return null;
            }
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Writes one menu state as a text/icon pair. It is called once for a single-state item and
     * twice for a checkable one, under "uncheckInfo" and "checkInfo".
     */
    private static JSONObject menuItemInfo2Json(NEMenuItemInfo info) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("text", info.getText());
        json.put("icon", info.getIcon());
        return json;
    }
}
