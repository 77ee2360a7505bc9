/*
 * Signs a user in by phone number. A PhoneNumberAuthHelper auth page obtains a token, the server
 * exchanges that token for a mobile number, and the number is posted as the account to the login
 * endpoint. onCreate must first create the token listener and helper, then the page controller
 * that uses that helper, then configure the page and request the token. Both server replies have
 * every double quote removed before they are Base64-decoded and parsed with Gson into BaseModel. A
 * successful login stores and announces the user, then closes the page and the activity.
 */
package com.velridex.my.alilogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.analytics.MobclickAgent;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.base.Base64;
import com.velridex.my.util.toast.ToastUtil;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.UserEntity;
import com.velridex.my.ui.aty.LoginActivity;
import com.velridex.my.utils.SPTool;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginByMobileActivity extends AppCompatActivity {
    private AuthPageController authPageController;
    private TokenResultListener tokenListener;
    private PhoneNumberAuthHelper authHelper;

    /**
     * The request runs off the UI thread through OkHttp's enqueue, and only handleResponse touches
     * the UI, via runOnUiThread. A fresh OkHttpClient is built for each call.
     */
    private void requestMobileByToken(final String token) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("accessToken", token);
        FormBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://api.quizapp.example/appManage/app/member/u/tokenGetMobile");
        requestBuilder.post(formBody);
        Request request = requestBuilder.build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginByMobileActivity.this.runOnUiThread(() -> ToastUtil.show(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as one string. An empty body ends the flow silently, with
                // no toast.
                String result = response.body().string();

                if(TextUtils.isEmpty(result))
                    return;
                // For example, a body of "XYZ" with its surrounding quotes becomes XYZ before
                // decoding. In this method, decoding itself happens later on the UI thread.
                String  finalResult = result.replace("\"","");
                LoginByMobileActivity.this.runOnUiThread(() -> handleResponse(finalResult));
            }

            private void handleResponse(String finalResult) {
                String r="";
                try {
                    r = new String(Base64.decode(finalResult));
                }
                catch (Exception e)
                {
                    // If decoding throws, r becomes a JSON object with success false and a fixed
                    // error message. Parsing then still yields a model, and the user sees that
                    // message.
                    r="" ;
                    r+="{"+"\"message\":\""+"返回数据有误！"+"\",";
                    r+="\"statusCode\":\""+"-1"+"\",\"success\":\""+"false"+"\"}";
                }


                if(TextUtils.isEmpty(r))
                    return;

                Type type = new TypeToken<BaseModel>() {}.getType();
                BaseModel resultBean = new Gson().fromJson(r,type);
                if (resultBean!=null && resultBean.isSuccess()) {
                    // The data is appended to "", so it becomes a string; null data gives "null"
                    // as the account.
                    loginWithAccount(resultBean.getData() + "");
                }
                else{
                    ToastUtil.show(resultBean.getMessage());
                }
            }
        });
    }

    /**
     * Builds the login form from the account, the device id and name from App.deviceInfo, and
     * pmentType ANDROID. Here decoding runs on the OkHttp thread, and only parsing and UI work
     * move to the UI thread.
     */
    private void loginWithAccount(String account) {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("account", account);
        formBuilder.add("appexpId", "");
        formBuilder.add("facilityId", App.deviceInfo.getDeviceId());
        formBuilder.add("facilityName", App.deviceInfo.getDeviceName());
        formBuilder.add("pmentType", "ANDROID");

        FormBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://api.quizapp.example/appManage/app/member/u/login");
        requestBuilder.post(formBody);
        Request request = requestBuilder.build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginByMobileActivity.this.runOnUiThread(() -> ToastUtil.show(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();


                if(TextUtils.isEmpty(result)) return;
                String  finalResult = result.replace("\"","");
                String r="";
                try {
                    r = new String(Base64.decode(finalResult));
                }
                catch (Exception e)
                {
                    r="{" ;
                    r+="\"message\":\""+"返回数据有误！"+"\",";
                    r+="\"statusCode\":\""+"-1"+"\",\"success\":\""+"false"+"\"}";
                }


                if(TextUtils.isEmpty(r))
                    return;
                String decodedResult = r;
                LoginByMobileActivity.this.runOnUiThread(() -> handleResponse(decodedResult));
            }

            private void handleResponse(String r) {
                try {
                    Type type = new TypeToken<BaseModel<UserEntity>>() {}.getType();

                    BaseModel<UserEntity>  baseModel = new Gson().fromJson(r, type);

                    if (baseModel != null) {
                        // Only status code 1 counts as a login. Any other code toasts the server
                        // message, and code 1 with null data returns without feedback.
                        if (baseModel.getStatusCode() == 1) {
                            if (baseModel.getData() == null) return;

                            // The user is saved with SPTool before App.setmUser reads state, then
                            // the sign-in is recorded with the user id. Next the UserEntity is
                            // posted on the default EventBus for subscribers, and only then do the
                            // page and activity close.
                            SPTool.putUserEntity(LoginByMobileActivity.this, baseModel.getData());
                            App.setmUser();
                            MobclickAgent.onProfileSignIn(baseModel.getData().getId());
                            EventBus.getDefault().post(baseModel.getData());
                            finishLogin();
                        }
                        else{
                            ToastUtil.show(baseModel.getMessage());
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.show("返回数据有误！");
                }

            }
        });
    }


    /**
     * Fetches the helper again, this time with the application context and the same listener. It
     * then configures the auth page and starts the token request with a timeout of 5000;
     * authPageController must already exist.
     */
    private void initAuthHelper() {
        authHelper = PhoneNumberAuthHelper.getInstance(this.getApplicationContext(), tokenListener);
        authPageController.configAuthPage();
        fetchLoginToken(5000);
    }

    //启动获取token
    public void fetchLoginToken(int timeout) {
        // The result arrives through tokenListener, not as a return value.
        authHelper.getLoginToken(this, timeout);
    }

    //已获取token
    public void handleToken(String token){
        requestMobileByToken(token);
    }
    //完成登陆操作
    public void finishLogin(){
        // Closes the auth page before finishing the activity.
        authHelper.quitLoginPage();
        finish();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        // initTokenHelper sets authHelper, which AuthPageFactory.create needs. initAuthHelper then
        // uses the controller created here.
        initTokenHelper();
        // 授权页面视图初始化
        authPageController = AuthPageFactory.create(ScreenOrientation.FULL_PORT, this, authHelper);
        initAuthHelper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so the controller is already set.
        authPageController.onResume();
    }

    public void initTokenHelper() {
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                // The auth page closes first. Depending on the parsed code, the activity either
                // just finishes or hands over to LoginActivity. If parsing throws, neither
                // happens, but the controller is still released below.
                authHelper.quitLoginPage();
                TokenRet tokenRet = null;
                try {
                    tokenRet = JSON.parseObject(s, TokenRet.class);
                    String code = tokenRet.getCode();
                    if("".equals(code)){
                        finish();
                    }else {
                        Intent intent = new Intent(LoginByMobileActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                authPageController.release();
            }

            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                    String code = tokenRet.getCode();
                    // Only a code that passes this check forwards the token and releases the
                    // controller. Any other code, or a parse failure, leaves the page open.
                    if ("".equals(code)) {
                        handleToken(tokenRet.getToken());
                        authPageController.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Created here so the page controller can be built in onCreate; initAuthHelper fetches the
        // helper again afterwards.
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);

    }

}
