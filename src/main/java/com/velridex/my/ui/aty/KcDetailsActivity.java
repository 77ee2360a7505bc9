/*
 * Fetches one course by the id passed as "pId" with a direct OkHttp form post and shows its name
 * and picture. ResponseDecoder2 decodes the Base64 reply, and Gson parses it into a BaseModel of
 * KbInfo on OkHttp's background thread. The result is then handed to the UI thread, where the
 * views are filled only if isFinish() is false and statusCode is 1.
 */
package com.velridex.my.ui.aty;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velridex.my.R;
import com.velridex.my.base.BaseActivity;
import com.velridex.my.base.ResponseDecoder2;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.KbInfo;
import com.velridex.my.utils.StringSplitUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 课程详情: the name and picture of the course whose id comes as "pId".
 */
public class KcDetailsActivity extends BaseActivity {
    private ImageView ivKcImg;
    private TextView tvKcName;

    @Override
    protected int getLayout() {
        return R.layout.activity_kc_details;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("课程详情");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivKcImg = findViewById(R.id.iv_kc_img);
        tvKcName = findViewById(R.id.tv_kc_name);
        // A missing extra is sent as an empty id.
        loadCourse(getIntent().getStringExtra("pId"));
    }

    private void loadCourse(String pId) {
        FormBody formBody = new FormBody.Builder().add("id", pId == null ? "" : pId).build();
        Request request = new Request.Builder().url("http://api.quiz.example/appManage/app/course/u/courseInfo").post(formBody).build();
        // enqueue runs these callbacks off the main thread, so every toast and view change below
        // goes through runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // decode returns null for text that is not Base64, and TextUtils.isEmpty covers
                // both that null and an empty body.
                String body = ResponseDecoder2.decode(response.body().string());
                if (TextUtils.isEmpty(body)) {
                    runOnUiThread(() -> showToast("数据获取失败"));
                    return;
                }
                // The TypeToken keeps the generic KbInfo type, which a plain class literal would
                // lose to erasure.
                final BaseModel<KbInfo> result = new Gson().fromJson(body, new TypeToken<BaseModel<KbInfo>>() {
                }.getType());
                runOnUiThread(() -> showCourse(result));
            }
        });
    }

    private void showCourse(BaseModel<KbInfo> result) {
        // The reply can arrive later than the screen's own work, so all view updates stop when
        // isFinish() is true.
        if (isFinish()) {
            return;
        }
        // A status other than 1, or missing data, shows the server's message and leaves the views
        // as they were.
        if (result.getStatusCode() != 1 || result.getData() == null) {
            showToast(result.getMessage());
            return;
        }
        tvKcName.setText(result.getData().getName());
        Glide.with(this).load(StringSplitUtil.getBookUrl(result.getData().getImg()))
                .placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(ivKcImg);
    }
}
