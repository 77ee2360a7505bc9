/* Stand-in for com.vector.update_app (not served by any registry): only the members this app calls, written from its callers. */
package com.vector.update_app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the update URL for a newer version through the given HttpManager (POST or GET) and
 * reports the result to an UpdateCallback on the main thread. The stand-in shows no update
 * dialog and downloads nothing.
 */
public class UpdateAppManager {

    private final boolean post;
    private final String updateUrl;
    private final Map<String, String> params;
    private final HttpManager httpManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UpdateAppManager(Builder builder) {
        post = builder.post;
        updateUrl = builder.updateUrl;
        params = builder.params;
        httpManager = builder.httpManager;
    }

    public void checkNewApp(final UpdateCallback callback) {
        if (TextUtils.isEmpty(updateUrl)) {
            callback.noNewApp("no update URL is set");
            return;
        }
        if (httpManager == null) {
            callback.noNewApp("no HttpManager is set");
            return;
        }
        callback.onBefore();
        HttpManager.Callback reply = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        UpdateAppBean bean;
                        try {
                            bean = callback.parseJson(result);
                        } catch (JSONException | RuntimeException e) {
                            callback.noNewApp("unreadable update reply: " + e.getMessage());
                            return;
                        }
                        if (bean.isUpdate()) {
                            callback.hasNewApp(bean, UpdateAppManager.this);
                        } else {
                            callback.noNewApp("no new version");
                        }
                    }
                });
            }

            @Override
            public void onError(final String error) {
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        callback.noNewApp(error);
                    }
                });
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, reply);
        } else {
            httpManager.asyncGet(updateUrl, params, reply);
        }
    }

    private void onMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static class Builder {
        private boolean post;
        private String updateUrl;
        private Map<String, String> params = new HashMap<>();
        private HttpManager httpManager;

        /** The screen the check belongs to. */
        public Builder setActivity(Activity activity) {
            return this;
        }

        /** POST the params (true) or GET them (false, the default). */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params == null ? new HashMap<String, String>() : params;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /** Download only over Wi-Fi; the stand-in downloads nothing. */
        public Builder setOnlyWifi() {
            return this;
        }

        /** Offer "ignore this version" in the update dialog; the stand-in shows none. */
        public Builder showIgnoreVersion() {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
