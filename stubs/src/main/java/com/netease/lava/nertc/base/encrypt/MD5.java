// Stands in for the RTC engine's MD5 helper (the maker's SDK, not in the tree): lower-case hex digest.
package com.netease.lava.nertc.base.encrypt;

import java.security.MessageDigest;

public class MD5 {
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
