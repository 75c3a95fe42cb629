package common;

import org.json.JSONException;
import org.json.JSONObject;

/** Writes config values into a JSONObject. */
public class JsonUtils {
    /** Puts value under key; a value JSON cannot hold (NaN, infinity) is left out. */
    public static void put(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException e) {
        }
    }
}
