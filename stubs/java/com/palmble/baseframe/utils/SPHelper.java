// Stand-in for SPHelper of the maker's helper library com.palmble.baseframe (no public artifact):
// string values kept in one SharedPreferences file; a missing key reads as "".
package com.palmble.baseframe.utils;

import android.content.Context;

public class SPHelper {

    public static final String FILE_NAME = "baseframe_sp";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
