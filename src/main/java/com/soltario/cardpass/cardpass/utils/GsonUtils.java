/*
 * One shared default Gson. Gson instances are thread-safe, and this plain one ignores @Expose.
 */
package com.soltario.cardpass.cardpass.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
