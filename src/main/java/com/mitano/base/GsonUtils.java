/*
 * Wraps one shared Gson instance that turns JSON text into an object or a typed list, and turns an
 * object back into JSON.
 */
package com.mitano.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Returns null when the text is not JSON of that class.
     */
    public static <T> T getObjFromJSON(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the runtime type List<cls> so that Gson creates elements of cls rather than generic
     * maps; unlike getObjFromJSON, a parse error is not caught here and reaches the caller.
     */
    public static <T> List<T> getListFromJSON(String json, Class<T> cls) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static String beanToJSONString(Object bean) {
        return gson.toJson(bean);
    }
}
