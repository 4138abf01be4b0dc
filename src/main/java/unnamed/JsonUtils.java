/*
 * Wraps org.json lookups so that a missing key and a JSON null both yield Java null, where
 * optString alone would return a default.
 */
package unnamed;

import org.json.JSONObject;

public class JsonUtils {

    public static String optStringOrNull(JSONObject obj, String valuePath) {
        return obj.isNull(valuePath) ? null : obj.optString(valuePath);
    }

    public static JSONObject optJSONObjectOrNull(JSONObject obj, String valuePath) {
        return obj.isNull(valuePath) ? null : obj.optJSONObject(valuePath);
    }

}
