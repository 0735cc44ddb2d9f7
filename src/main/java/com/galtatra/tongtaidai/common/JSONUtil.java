/*
 * Reads one typed value (int, String, double, long or boolean) from JSON and returns a
 * caller-supplied default instead of throwing. Each type has an overload taking raw JSON text,
 * which parses it into a JSONObject and delegates to the overload taking a JSONObject, so a parse
 * failure and a failed lookup both end in the same default. The overloads with a primitive default
 * box it and delegate to the wrapper-typed ones. Every JSONException is caught and dropped, so
 * callers cannot tell a missing key from an unconvertible value or from text that is not a JSON
 * object.
 */
package com.galtatra.tongtaidai.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具
 */
public class JSONUtil {

    /**************getInt start***********************************************/

    public static Integer getInt(String json, String key, Integer defaultValue) {
        // The default is set first so it is returned unchanged when the text is skipped or fails
        // to parse.
        Integer value = defaultValue;
        // When StringUtil.isEmpty(json) is true no parsing is attempted, so getInt("", "a", 7)
        // returns 7.
        if (!StringUtil.isEmpty(json)) {
            try {
                // A JSONException here, for example from the text "[1]", which is not an object,
                // skips the delegate call and leaves the default.
                JSONObject JO = new JSONObject(json);
                value = getInt(JO, key, defaultValue);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    public static Integer getInt(JSONObject JO, String key, Integer defaultValue) {
        Integer value = defaultValue;
        // A null object, or a key for which StringUtil.isEmpty is true, skips the lookup and keeps
        // the default.
        if (JO != null && !StringUtil.isEmpty(key)) {
            try {
                // JSONObject.getInt throws JSONException when the key is absent or its value
                // cannot be converted to int, and the catch keeps the default. Example: {"a":3}
                // with key "a" gives 3, while {"a":"x"} with default 0 gives 0.
                value = JO.getInt(key);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    public static int getInt(JSONObject JO, String key, int defaultValue) {
        // The cast to Integer selects the wrapper overload above; without it this call would bind
        // to itself and recurse until the stack overflows. The wrapper result is either the boxed
        // default or a parsed int, so unboxing it here is always possible.
        return getInt(JO, key, (Integer) defaultValue);
    }

    /**************getInt end***********************************************/

    /**************getString start***********************************************/

    public static String getString(JSONObject JO, String key, String defaultValue) {
        String value = defaultValue;
        if (JO != null && !StringUtil.isEmpty(key)) {
            try {
                // A missing key throws and leaves the default in place.
                value = JO.getString(key);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    public static String getString(String json, String key, String defaultValue) {
        String value = defaultValue;
        if (!StringUtil.isEmpty(json)) {
            try {
                JSONObject JO = new JSONObject(json);
                // Same parse-then-delegate path as the text overload of getInt.
                value = getString(JO, key, defaultValue);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    /**************getString end***********************************************/

    /**************getDouble start***********************************************/

    public static Double getDouble(JSONObject JO, String key, Double defaultValue) {
        Double value = defaultValue;
        if (JO != null && !StringUtil.isEmpty(key)) {
            try {
                value = JO.getDouble(key);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    public static Double getDouble(String json, String key, Double defaultValue) {
        Double value = defaultValue;
        if (!StringUtil.isEmpty(json)) {
            try {
                JSONObject JO = new JSONObject(json);
                value = getDouble(JO, key, defaultValue);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    public static double getDouble(JSONObject JO, String key, double defaultValue) {
        // The Double cast selects the wrapper overload and avoids self-recursion, as in getInt.
        return getDouble(JO, key, (Double) defaultValue);
    }

    public static double getDouble(String json, String key, double defaultValue) {
        // The cast picks the text overload that takes a Double, which parses and then delegates to
        // the JSONObject version.
        return getDouble(json, key, (Double) defaultValue);
    }

    /**************getDouble end***********************************************/

    /**************getLong start***********************************************/

    public static Long getLong(JSONObject JO, String key, Long defaultValue) {
        Long value = defaultValue;
        if (JO != null && !StringUtil.isEmpty(key)) {
            try {
                value = JO.getLong(key);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    public static Long getLong(String json, String key, Long defaultValue) {
        Long value = defaultValue;
        if (!StringUtil.isEmpty(json)) {
            try {
                JSONObject JO = new JSONObject(json);
                value = getLong(JO, key, defaultValue);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    public static long getLong(JSONObject JO, String key, long defaultValue) {
        // The Long cast selects the wrapper overload, so this does not call itself.
        return getLong(JO, key, (Long) defaultValue);
    }

    public static long getLong(String json, String key, long defaultValue) {
        // The cast routes through the text overload that takes a Long, which parses and delegates.
        return getLong(json, key, (Long) defaultValue);
    }

    /**************getLong end***********************************************/

    /**************getBoolean start***********************************************/

    public static boolean getBoolean(JSONObject JO, String key, Boolean defaultValue) {
        Boolean value = defaultValue;
        if (JO != null && !StringUtil.isEmpty(key)) {
            try {
                // A missing key or a value that is not a boolean throws and keeps the default; the
                // Boolean is unboxed to the primitive return type.
                value = JO.getBoolean(key);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    public static boolean getBoolean(String json, String key, Boolean defaultValue) {
        Boolean value = defaultValue;
        if (!StringUtil.isEmpty(json)) {
            try {
                JSONObject JO = new JSONObject(json);
                value = getBoolean(JO, key, defaultValue);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    /**************getBoolean end***********************************************/

}
