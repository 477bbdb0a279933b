package com.norratix.channelSDK.Android;

import org.json.JSONObject;

public class JsonParser {

    /**
     * The value under name, or "" where json is null (the reply was not JSON) or has no such name.
     */
    public static String getString(JSONObject json, String name) {
        if (json == null) {
            return "";
        }
        return json.optString(name, "");
    }
}
