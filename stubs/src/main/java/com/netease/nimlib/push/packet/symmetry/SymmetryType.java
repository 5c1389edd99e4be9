// Stand-in for the IM client's link cipher setting (com.netease.nimlib.push.packet.symmetry.SymmetryType).
package com.netease.nimlib.push.packet.symmetry;

public enum SymmetryType { RC4, AES, SM4 }
