package com.cydario.login;

/**
 * Written in place of the data-binding compiler's output: ids of the login module's bindable
 * variables.
 */
public class BR {
  /**
   * 0 is _all; the other ids must stay distinct, as convertBrIdToString switches on them.
   */
  public static final int _all = 0;

  public static final int signView = 1;

  public static final int viewModel = 2;
}
