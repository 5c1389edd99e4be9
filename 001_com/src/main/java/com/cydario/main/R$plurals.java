/*
 * Holds one plurals resource ID, 0x7f100000, as a compile-time int constant.
 */
package com.cydario.main;

public final class R$plurals {
  public static final int mtrl_badge_content_description=0x7f100000;

  private R$plurals() {
  }
}
