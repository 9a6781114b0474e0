/*
 * Holds the identifiers for one analytics record and renders them through toString as a compact
 * JSON string with short keys.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsPayload {
    public String userId = null;
    public String macAddress = null;
    private String appId = null;
    private String machineId = "0";
    private int retryCount = 0;
    private long timestamp = 0L;
    public int version;

    public AnalyticsPayload() {
    }

    public AnalyticsPayload(String userId, String macAddress, int version) {
        this.userId = userId;
        this.macAddress = macAddress;
        this.version = version;
    }

    /**
     * If a JSONException occurs, the remaining keys are dropped but the partly filled object is
     * still returned. This means toString still yields whatever keys were put before the failure.
     */
    private JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JsonUtil.JsonPutter.put(jsonObject, "ui", this.userId);
            JsonUtil.JsonPutter.put(jsonObject, "mc", this.macAddress);
            JsonUtil.JsonPutter.put(jsonObject, "mid", this.machineId);
            JsonUtil.JsonPutter.put(jsonObject, "aid", this.appId);
            // The timestamp and version are plain numbers, so they go straight to JSONObject.put.
            jsonObject.put("ts", this.timestamp);
            jsonObject.put("ver", 0);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }
}
