/*
 * Maps each mipmap image name to an int resource id, one public static final constant per image,
 * and a private constructor leaves the fields as the only way in. The lowest id, 2131623936, is
 * 65536 above the lowest id in R$menu. Names run in character-code order, and the values rise by
 * one except at two skipped values.
 */
package com.cydario.login;

public final class R$mipmap {
  public static final int base_def_avatar = 2131623936;

  public static final int base_def_team_avatar = 2131623937;

  public static final int base_nav_ico_back = 2131623938;

  public static final int base_nav_ico_more = 2131623939;

  public static final int chat_ico_select_default = 2131623940;

  public static final int chat_ico_select_press = 2131623941;

  public static final int close = 2131623942;

  public static final int common_ico_select_default = 2131623943;

  public static final int common_ico_select_press = 2131623944;

  public static final int download_icon = 2131623945;

  /**
   * Jumps to 2131623947; 2131623946 has no name in this class.
   */
  public static final int ic_launcher = 2131623947;

  public static final int ic_launcher_round = 2131623948;

  /**
   * Jumps to 2131623950, skipping 2131623949.
   */
  public static final int line = 2131623950;

  public static final int login_ico_eyes_off = 2131623951;

  public static final int login_ico_eyes_off_1 = 2131623952;

  public static final int login_ico_eyes_on = 2131623953;

  public static final int login_ico_select_default = 2131623954;

  public static final int login_ico_select_press = 2131623955;

  public static final int nav_ico_back = 2131623956;

  public static final int nav_ico_close = 2131623957;

  public static final int nav_ico_delete = 2131623958;

  public static final int nav_ico_more = 2131623959;

  public static final int report_ico_photo = 2131623960;

  public static final int right_ico_more = 2131623961;

  public static final int search_clear = 2131623962;

  public static final int succ_icon = 2131623963;

  public static final int succ_rame = 2131623964;

  private R$mipmap() {
  }
}
