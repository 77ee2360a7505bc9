/* Stand-in for com.vector.update_app (not served by any registry): only the members this app calls, written from its callers. */
package com.vector.update_app;

import org.json.JSONException;
import org.json.JSONObject;

/** What an update check reports; the app overrides the public methods it needs. */
public class UpdateCallback {

    /** The server offers a newer version. */
    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }

    /** No newer version, or the check could not be made (the reason). */
    public void noNewApp(String error) {
    }

    /** Before the request. */
    public void onBefore() {
    }

    /** After the reply or the error, before hasNewApp / noNewApp. */
    public void onAfter() {
    }

    /** Reads the server's JSON reply. */
    UpdateAppBean parseJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new UpdateAppBean(object.optString("update"), object.optString("new_version"),
                object.optString("apk_file_url"), object.optString("update_log"));
    }
}
