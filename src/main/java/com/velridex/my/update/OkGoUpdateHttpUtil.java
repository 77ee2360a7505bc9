/*
 * HttpManager for the update library, built on OkHttp. asyncGet adds the params as query
 * parameters and asyncPost adds them as form fields. Both go through enqueue on one shared client.
 * The handler posts every result to the main thread, so callbacks may touch views.
 */
package com.velridex.my.update;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check's requests, done with OkHttp; results are delivered on the main thread.
 */
public class OkGoUpdateHttpUtil implements HttpManager {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, HttpManager.Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url, on the caller's thread,
        // before any request is queued.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, HttpManager.Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private void enqueue(Request request, final HttpManager.Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // onError receives only the exception's message, which can be null.
                mainHandler.post(() -> callBack.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, and any HTTP status, errors included,
                // reaches onResponse as plain text.
                final String result = response.body().string();
                mainHandler.post(() -> callBack.onResponse(result));
            }
        });
    }
}
