// Stands in for the RTC engine's Config (the maker's SDK, not in the tree): the default server addresses,
// read from settings (system properties) and unset by default, so nothing is called unless pointed at.
package com.netease.lava.nertc.impl;

public class Config {
    public static String getChannelServer() {
        return System.getProperty("nertc.channelServer");
    }

    public static String getRoomServer() {
        return System.getProperty("nertc.roomServer");
    }

    public static String getStatisticServer() {
        return System.getProperty("nertc.statisticServer");
    }
}
