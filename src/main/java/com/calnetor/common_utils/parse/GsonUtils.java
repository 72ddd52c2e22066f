package com.calnetor.common_utils.parse;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON to and from beans through one shared Gson.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson gson() {
        return GSON;
    }

    public static String createGsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null for null or empty JSON.
     */
    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * The elements of a JSON array as beans; an empty list for null or empty JSON.
     */
    public static <T> List<T> changeGsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }

    public static <T> List<T> fromArrayJson(String json, Class<T> cls) {
        return changeGsonToList(json, cls);
    }

    /**
     * A JSON object as a map of its members; null for null or empty JSON.
     */
    public static <T> Map<String, T> changeGsonToMaps(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, T>>() {
        }.getType());
    }
}
