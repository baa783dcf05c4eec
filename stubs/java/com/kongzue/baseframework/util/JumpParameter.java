// Stand-in for kongzue BaseFramework's JumpParameter: the values one screen hands to the next.
package com.kongzue.baseframework.util;

import java.util.HashMap;
import java.util.Map;

public class JumpParameter {
    private final Map<String, Object> values = new HashMap<>();

    public JumpParameter put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** null when the key is missing; other types as their text. */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    /** 0 when the key is missing or holds no number. */
    public int getInt(String key) {
        Object value = values.get(key);
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
