/*
 * Converts between Java strings and US-ASCII bytes, logging and returning null instead of throwing
 * when the input is null or the conversion fails.
 */
package com.android.chengcheng.rider.utils.jsckson;

import android.util.Log;

/**
 * 把byte[]转成string
 */
public class EncodingUtil {
    private static final String mTag = "EncodingUtil";

    public static byte[] getAscIIBytes(String data) {

        byte[] bytes = null;
        if (data == null) {
            Log.d(mTag, "Parameter may not be null");
        } else {
            try {
                // Characters outside US-ASCII do not throw here; String.getBytes replaces each of
                // them with a '?' byte.
                bytes = data.getBytes("US-ASCII");
            } catch (Exception e) {
                Log.d(mTag, "getBytes error:", e);
            }
        }
        return bytes;
    }

    public static String getAscIIString(byte[] data) {
        return getAscIIString(data, 0, data.length);
    }

    public static String getAscIIString(byte[] data, int offset, int length) {
        String result = null;
        if (data == null) {
            Log.d(mTag, "Parameter may not be null");
        } else {
            try {
                // offset and length must lie within data; an out-of-range pair throws inside this
                // try and is returned as a logged null.
                result = new String(data, offset, length, "US-ASCII");
            } catch (Exception e) {
                Log.d(mTag, "getAscIIString error:", e);
            }

        }
        return result;
    }
}
