package com.netease.lava.nertc.reporter;

// Stands in for the RTC engine's AbsEvent (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public abstract class AbsEvent {
}
