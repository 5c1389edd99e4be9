// Stand-in for the IM client's key-exchange cipher setting (com.netease.nimlib.push.packet.asymmetric.AsymmetricType).
package com.netease.nimlib.push.packet.asymmetric;

public enum AsymmetricType { RSA, SM2, RSA_OAEP_1, RSA_OAEP_256 }
