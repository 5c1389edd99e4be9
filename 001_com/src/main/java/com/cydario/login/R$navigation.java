/*
 * Holds the single navigation resource id, read as R$navigation.nav_fragment.
 */
package com.cydario.login;

public final class R$navigation {
  public static final int nav_fragment = 2131689472;

  private R$navigation() {
  }
}
