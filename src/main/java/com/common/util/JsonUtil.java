package com.common.util;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Gson conversions between server JSON and entity beans.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    /** Returns null when the text is not JSON of that shape. */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static JSONObject beanToJSONObject(Object object) {
        try {
            return new JSONObject(toJson(object));
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
