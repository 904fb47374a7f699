// Stand-in for the Newland ME SDK (a device SDK that cannot be had here).
package com.newland.mtype.util;

import java.util.Locale;

public class ISOUtils {
    public static String hexString(byte[] data) {
        StringBuilder hex = new StringBuilder(2 * data.length);
        for (byte b : data) {
            hex.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
