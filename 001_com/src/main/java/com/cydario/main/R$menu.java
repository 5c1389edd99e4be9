/*
 * Menu resource IDs as int constants, all sharing the upper half 0x7f0d.
 */
package com.cydario.main;

public final class R$menu {
  public static final int example_menu=0x7f0d0001;

  public static final int example_menu2=0x7f0d0002;

  public static final int ucrop_menu_activity=0x7f0d0004;

  private R$menu() {
  }
}
