/*
 * Holds one playback statistics entry and turns it into a JSONObject with short keys. String
 * fields that are null are left out.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatRecord
{
    long time = 0L;
    int status = 0;
    String deviceModel = "";
    int playType = 0;
    String remoteIp = "";

    public final JSONObject toJson()
    {
        JSONObject o = new JSONObject();
        try
        {
            o.put("tm", this.time);

            o.put("st", this.status);

            if (this.deviceModel != null) {
                o.put("dm", this.deviceModel);
            }
            o.put("pt", this.playType);

            if (this.remoteIp != null) {
                o.put("rip", this.remoteIp);
            }
            // ts is the time of serialization in whole seconds since the epoch. For example, 1999
            // ms becomes 1.
            o.put("ts", System.currentTimeMillis() / 1000L);
        }
        catch (JSONException e)
        {
        }
        // A JSONException leaves the object partly filled instead of failing.
        return o;
    }
}
