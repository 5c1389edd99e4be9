// Stand-in for the IM client's handshake version setting (com.netease.nimlib.sdk.NimHandshakeType).
package com.netease.nimlib.sdk;

public enum NimHandshakeType { V0, V1 }
