/*
 * Holds the int ids of the menu resources, 2131558400 to 2131558404, one per name in sorted order.
 */
package com.cydario.login;

public final class R$menu {
  public static final int edit_menu_item_menu = 2131558400;

  public static final int example_menu = 2131558401;

  public static final int example_menu2 = 2131558402;

  public static final int main_menu = 2131558403;

  public static final int ucrop_menu_activity = 2131558404;

  private R$menu() {
  }
}
