/*
 * Returns the MD5 of the string's UTF-8 bytes as 32 lowercase hex digits, or an empty string if
 * hashing throws.
 */
package com.norveren.tongji.utils;

import java.security.MessageDigest;

/**
 * MD5 加密
 */
public class MD5Util {

    public static String string2MD5(String inStr) {
        try {
            byte[] md5Bytes = MessageDigest.getInstance("MD5").digest(inStr.getBytes("UTF-8"));
            StringBuilder hexValue = new StringBuilder();
            for (byte b : md5Bytes) {
                int val = b & 0xff;
                // Pads values below 16, so byte 0x0a gives "0a" rather than "a" and each byte
                // takes two digits.
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
