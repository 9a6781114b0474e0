/*
 * Builds the JSON body of a SESSION_ENV request. It adds the session token under ut when a session
 * exists, the supplied config under cfg when it is non-null, and ncts set to 1 when the connection
 * type carries the flag, then lets EnvCollector add its own entries.
 */
package app.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEnvRequest extends BaseRequest {
   private JSONObject sessionConfig = null;
   private EnvCollector envCollector;

   @Override
   public final boolean addToJson(JSONObject jsonObj) throws JSONException {
      if (session != null) {
         jsonObj.put("ut", session.token);
      }
      if (sessionConfig != null) {
         jsonObj.put("cfg", sessionConfig);
      }

      if (NetworkUtils.hasFlag(connectionType)) {
         jsonObj.put("ncts", 1);
      }

      // The collector runs last and gets a null second argument; addToJson reports true whatever
      // was added.
      envCollector.collect(jsonObj, null);
      return true;
   }

   public SessionEnvRequest(Context context, int connectionType, JSONObject sessionConfig) {
      super(context, connectionType, null);
      // The collector is built from the same context that is handed to the base request.
      this.envCollector = new EnvCollector(context);
      this.sessionConfig = sessionConfig;
   }

   @Override
   public final RequestType getType() {
      return RequestType.SESSION_ENV;
   }
}
