/*
 * Raw resource IDs as int constants, running unbroken from 0x7f110000 to 0x7f110005, with a
 * private constructor that blocks instances.
 */
package com.cydario.main;

public final class R$raw {
  public static final int audio_end_tip=0x7f110000;

  public static final int msg=0x7f110001;

  public static final int novioce=0x7f110002;

  public static final int picture_music=0x7f110003;

  public static final int shiku=0x7f110004;

  public static final int vioce=0x7f110005;

  private R$raw() {
  }
}
