// Stand-in for kongzue BaseOkHttp's Parameter: the fields of a POST form (a File value makes it multipart).
package com.kongzue.baseokhttp.util;

import java.util.LinkedHashMap;

public class Parameter extends LinkedHashMap<String, Object> {
    public Parameter add(String key, Object value) {
        put(key, value);
        return this;
    }
}
