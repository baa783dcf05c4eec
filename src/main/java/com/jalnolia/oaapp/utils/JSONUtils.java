package com.jalnolia.oaapp.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the back end's JSON replies as flat maps: each top-level value becomes its text, so a nested object or
 * array is handed on as JSON text that the caller parses again, and a JSON null as "null", which callers test for.
 */
public class JSONUtils {

    /**
     * Returns null when the text is not a JSON object.
     */
    public static Map<String, String> parseKeyAndValueToMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, String.valueOf(object.get(key)));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each element of a JSON array as a map; an empty list when the text is not an array.
     */
    public static ArrayList<Map<String, String>> parseKeyAndValueToMapList(String json) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                Map<String, String> map = parseKeyAndValueToMap(array.get(i).toString());
                if (map != null) list.add(map);
            }
        } catch (Exception e) {
        }
        return list;
    }
}
