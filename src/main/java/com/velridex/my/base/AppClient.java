/*
 * Builds one shared Retrofit on the first call to getAppRetrofit and returns that same instance on
 * later calls. Its converter factory answers for every response type. Each reply body is read as
 * text, passed through DecryptOrNullBack.judgeError, and the text that comes back is parsed by
 * Gson into the type the API method declares.
 */
package com.velridex.my.base;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The app's Retrofit: RxJava 2 calls, replies decoded by DecryptOrNullBack before Gson reads them.
 */
public class AppClient {
    private static final String BASE_URL = "http://api.quiz.example/";
    private static Retrofit mRetrofit;

    public static Retrofit getAppRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient())
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
                            return new Converter<ResponseBody, Object>() {
                                @Override
                                public Object convert(ResponseBody body) throws java.io.IOException {
                                    // body.string() reads the whole body once, and Gson parses
                                    // only what judgeError returns, not the raw text.
                                    return new Gson().fromJson(DecryptOrNullBack.judgeError(body.string()), type);
                                }
                            };
                        }
                    })
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
