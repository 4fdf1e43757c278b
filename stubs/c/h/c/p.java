// Stand-in under the short name c.h.c.p for com.google.gson.Gson: a(json, type) = fromJson, a(object) = toJson.
package c.h.c;

import com.google.gson.Gson;

public class p {
    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String a(Object object) {
        return gson.toJson(object);
    }
}
