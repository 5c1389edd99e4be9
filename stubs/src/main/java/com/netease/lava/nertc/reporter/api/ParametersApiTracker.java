// Stands in for the RTC engine's ParametersApiTracker (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.nertc.reporter.api;

public class ParametersApiTracker {
    public static void clear() { }
}
