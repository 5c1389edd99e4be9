package com.netease.lava.nertc.reporter.channel;

// Stands in for the RTC engine's LoginEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class LoginEvent {
}
