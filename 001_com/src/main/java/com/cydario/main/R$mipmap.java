/*
 * Int identifiers for mipmap image resources, kept in a holder class that cannot be instantiated.
 * The values share the upper half 0x7f0e and rise strictly, so none repeats.
 */
package com.cydario.main;

public final class R$mipmap {
  /**
   * 0x7f0e0000 is the lowest value here. The lower halves then skip values, from 0x0005 to 0x0007
   * and from 0x000e to 0x0014, so IDs must not be computed from their neighbours.
   */
  public static final int base_def_avatar=0x7f0e0000;

  public static final int base_def_team_avatar=0x7f0e0001;

  public static final int base_nav_ico_back=0x7f0e0002;

  public static final int base_nav_ico_more=0x7f0e0003;

  public static final int chat_ico_select_default=0x7f0e0004;

  public static final int chat_ico_select_press=0x7f0e0005;

  public static final int common_ico_select_default=0x7f0e0007;

  public static final int common_ico_select_press=0x7f0e0008;

  public static final int download_icon=0x7f0e0009;

  public static final int ic_launcher=0x7f0e000b;

  public static final int ic_launcher_round=0x7f0e000c;

  public static final int line=0x7f0e000e;

  public static final int nav_ico_back=0x7f0e0014;

  public static final int nav_ico_close=0x7f0e0015;

  public static final int nav_ico_delete=0x7f0e0016;

  public static final int nav_ico_more=0x7f0e0017;

  public static final int right_ico_more=0x7f0e0019;

  public static final int search_clear=0x7f0e001a;

  public static final int succ_icon=0x7f0e001b;

  public static final int succ_rame=0x7f0e001c;

  private R$mipmap() {
  }
}
