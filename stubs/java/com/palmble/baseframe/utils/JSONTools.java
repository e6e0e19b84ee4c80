// Stand-in for JSONTools of the maker's helper library com.palmble.baseframe (no public artifact):
// org.json reading that never throws; text that is not a JSON object gives an empty object, a missing
// key (or JSON null) gives "" or 0.
package com.palmble.baseframe.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONTools {

    public static JSONObject parseJSON(String text) {
        if (text != null) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public static String getString(JSONObject obj, String key) {
        if (obj == null || obj.isNull(key)) {
            return "";
        }
        return obj.optString(key, "");
    }

    public static int getInt(JSONObject obj, String key) {
        if (obj == null || obj.isNull(key)) {
            return 0;
        }
        return obj.optInt(key, 0);
    }
}
