package com.netease.yunxin.kit.meeting.sampleapp;

/**
 * Written in place of the data-binding compiler's output: ids of the sample app's bindable
 * variables.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
