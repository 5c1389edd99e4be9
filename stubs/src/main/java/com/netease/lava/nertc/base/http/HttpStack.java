package com.netease.lava.nertc.base.http;

// Stands in for the RTC engine's HttpStack (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class HttpStack {

    public static class HttpStackResponse {
    public int code;
    public int result;
    public int headers;
    }
}
