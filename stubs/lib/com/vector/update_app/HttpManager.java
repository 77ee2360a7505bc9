/* Stand-in for com.vector.update_app (not served by any registry): only the members this app calls, written from its callers. */
package com.vector.update_app;

import java.util.Map;

/** Does the update check's HTTP request for UpdateAppManager; the app gives its own. */
public interface HttpManager {

    /** Receives the reply body, or an error message. */
    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);
}
