package app.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * Adds fields describing the device environment to a JSON body.
 */
final class EnvCollector {
    EnvCollector(Context context) {
    }

    void collect(JSONObject json, Object extra) {
    }
}
