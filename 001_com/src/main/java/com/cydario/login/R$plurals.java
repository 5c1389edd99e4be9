/*
 * Holds one plurals resource id, read through the class name.
 */
package com.cydario.login;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 2131755008;

  private R$plurals() {
  }
}
