// Stand-in for the unserved OkGo library (com.lzy.okgo): request headers by name.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Set;

/** Header names and values in insertion order; putting a name again replaces its value. */
public class HttpHeaders {

    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public void put(HttpHeaders other) {
        if (other != null) {
            headers.putAll(other.headers);
        }
    }

    public String get(String key) {
        return headers.get(key);
    }

    public Set<String> names() {
        return headers.keySet();
    }
}
