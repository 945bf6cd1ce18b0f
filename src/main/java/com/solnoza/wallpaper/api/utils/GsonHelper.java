/*
 * Converts between objects and JSON text with one shared Gson instance.
 */
package com.solnoza.wallpaper.api.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 转换工具。
 */
public class GsonHelper {

    private static final Gson gson = new Gson();

    /**
     * 把对象转成 JSON 文本。
     */
    public static String object2JsonStr(Object object) {
        return gson.toJson(object);
    }

    /**
     * 把 JSON 数组文本转成实体列表，例如 "[{..},{..}]" → List&lt;T&gt;。
     * 文本不是合法的 JSON 数组时抛出 com.google.gson.JsonParseException（或 IllegalStateException）。
     */
    public static <T> List<T> convertEntities(String json, Class<T> clazz) {
        // The array is parsed first and each element converted on its own, keeping order; e.g.
        // [{"url":"a"}] with AvatarInfo gives a one-item list, and [] an empty list.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        List<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
