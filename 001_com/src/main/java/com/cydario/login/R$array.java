/*
 * Holds the four array resource IDs under prefix 0x7f03, numbered 0x0000 to 0x0003 in name order.
 */
package com.cydario.login;

public final class R$array {
  public static final int AudioProfileKeys = 0x7f030000;

  public static final int AudioProfileNames = 0x7f030001;

  public static final int ServerConfigTypes = 0x7f030002;

  public static final int ServerConfigValues = 0x7f030003;

  private R$array() {}
}
