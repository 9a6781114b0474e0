package app.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request that writes its fields into a JSON body.
 */
abstract class BaseRequest {
    protected final Context context;
    protected final int connectionType;
    protected final UserSession session;

    BaseRequest(Context context, int connectionType, UserSession session) {
        this.context = context;
        this.connectionType = connectionType;
        this.session = session;
    }

    public abstract boolean addToJson(JSONObject json) throws JSONException;

    public abstract RequestType getType();

    /**
     * The user session a request belongs to.
     */
    static final class UserSession {
        String token;
    }
}
