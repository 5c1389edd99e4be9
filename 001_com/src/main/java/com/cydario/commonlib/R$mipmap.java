/*
 * Holds mipmap resource ID constants written in decimal, in name order with rising values. Three
 * are blank finals set by the static block, and the rest are compile-time constants that reading
 * classes inline.
 */
package com.cydario.commonlib;

public final class R$mipmap {
    /**
     * 2131623936 equals 0x7f0e0000, entry 0 of type 0x0e, so these decimal values follow the same
     * layout as hex resource IDs.
     */
    public static final int base_def_avatar;
    public static final int base_def_team_avatar = 2131623937;
    public static final int base_nav_ico_back = 2131623938;
    public static final int base_nav_ico_more = 2131623939;
    public static final int chat_ico_select_default = 2131623940;
    public static final int chat_ico_select_press = 2131623941;
    public static final int common_ico_select_default = 2131623943;
    public static final int common_ico_select_press = 2131623944;
    public static final int download_icon = 2131623945;
    public static final int ic_launcher_round = 2131623948;
    public static final int line = 2131623950;
    public static final int nav_ico_back = 2131623956;
    public static final int nav_ico_close = 2131623957;
    public static final int nav_ico_delete = 2131623958;
    public static final int nav_ico_more = 2131623959;
    public static final int right_ico_more = 2131623961;
    /**
     * Assigned 2131623962 in the static block, one below succ_icon at 2131623963.
     */
    public static final int search_clear;
    public static final int succ_icon;
    public static final int succ_rame = 2131623964;

    static {
        base_def_avatar = 2131623936;
        search_clear = 2131623962;
        succ_icon = 2131623963;
    }

    private R$mipmap() {
    }
}
