package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers.
 */
final class JsonUtil {
    /**
     * Writes string values into a JSON object.
     */
    static final class JsonPutter {
        static void put(JSONObject json, String key, String value) throws JSONException {
            json.put(key, value);
        }
    }
}
