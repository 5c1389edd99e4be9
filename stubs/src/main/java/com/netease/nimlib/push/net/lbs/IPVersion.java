// Stand-in for the IM client's IP version setting (com.netease.nimlib.push.net.lbs.IPVersion).
package com.netease.nimlib.push.net.lbs;

public enum IPVersion { IPV4, IPV6, ANY }
