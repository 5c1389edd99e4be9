/*
 * Holds the int ids of raw resource files, 2131820544 to 2131820549, one per name, rising by one
 * in sorted order.
 */
package com.cydario.login;

public final class R$raw {
  public static final int audio_end_tip = 2131820544;

  public static final int msg = 2131820545;

  public static final int novioce = 2131820546;

  public static final int picture_music = 2131820547;

  public static final int shiku = 2131820548;

  public static final int vioce = 2131820549;

  private R$raw() {
  }
}
