package com.velridex.my.alilogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import b.d.b.z.a_2;

import c.a0;
import c.c0;
import c.g0.i.o;
import c.q;
import c.x;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.analytics.MobclickAgent;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.base.ResponseDecoder;
import com.velridex.my.util.UserStorage;
import com.velridex.my.util.toast.ToastUtil;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.UserEntity;
import com.velridex.my.ui.aty.LoginActivity;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Type;
import java.net.ProtocolException;

public class LoginByMobileActivity extends AppCompatActivity {
    private AuthPageController authPageController;
    private TokenResultListener tokenListener;
    private PhoneNumberAuthHelper authHelper;

    private void requestMobileByToken(final String token) {
        x client = new x();
        q.a_2 formBuilder = new q.a_2();
        formBuilder.a("accessToken", token);
        q formBody = formBuilder.c();
        a0.a_2 requestBuilder = new a0.a_2();
        requestBuilder.k("https://api.quizapp.example/appManage/app/member/u/tokenGetMobile");
        requestBuilder.i(formBody);
        a0 request = requestBuilder.b();

        client.a(request).U(new c.f_2() {
            @Override
            public void b(c.e_2 call, IOException e) {
                LoginByMobileActivity.this.runOnUiThread(() -> ToastUtil.show(e.getMessage()));
            }

            @Override
            public void a(c.e_2 call, c0 response) throws o, EOFException, InterruptedIOException, ProtocolException {
                String result = response.g().x();

                if(TextUtils.isEmpty(result))
                    return;
                String  finalResult = result.replace("\"","");
                LoginByMobileActivity.this.runOnUiThread(() -> handleResponse(finalResult));
            }

            private void handleResponse(String finalResult) {
                String r="";
                try {
                    r = new String(ResponseDecoder.decode(finalResult));
                }
                catch (Exception e)
                {
                    r="" ;
                    r+="{"+"\"message\":\""+"返回数据有误！"+"\",";
                    r+="\"statusCode\":\""+"-1"+"\",\"success\":\""+"false"+"\"}";
                }


                if(TextUtils.isEmpty(r))
                    return;

                Type type = new a_2<BaseModel>() {}.getType();
                BaseModel resultBean = new b.d.b.f_2().j(r,type);
                if (resultBean!=null && resultBean.isSuccess()) {
                    loginWithAccount(resultBean.getData() + "");
                }
                else{
                    ToastUtil.show(resultBean.getMessage());
                }
            }
        });
    }

    private void loginWithAccount(String account) {
        x client = new x();
        q.a_2 formBuilder = new q.a_2();
        formBuilder.a("account", account);
        formBuilder.a("appexpId", "");
        formBuilder.a("facilityId ", App.deviceInfo.getDeviceId());
        formBuilder.a("facilityName", App.deviceInfo.getDeviceName());
        formBuilder.a("pmentType", "ANDROID");

        q formBody = formBuilder.c();
        a0.a_2 requestBuilder = new a0.a_2();
        requestBuilder.k("https://api.quizapp.example/appManage/app/member/u/login");
        requestBuilder.i(formBody);
        a0 request = requestBuilder.b();

        client.a(request).U(new c.f_2() {
            @Override
            public void b(c.e_2 call, IOException e) {
                LoginByMobileActivity.this.runOnUiThread(() -> ToastUtil.show(e.getMessage()));
            }

            @Override
            public void a(c.e_2 call, c0 response) throws o, EOFException, InterruptedIOException, ProtocolException {
                String result = response.g().x();


                if(TextUtils.isEmpty(result)) return;
                String  finalResult = result.replace("\"","");
                String r="";
                try {
                    r = new String(ResponseDecoder.decode(finalResult));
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
                    Type type = new a_2<BaseModel<UserEntity>>() {}.getType();

                    BaseModel<UserEntity>  baseModel = new b.d.b.f_2().j(r, type);

                    if (baseModel != null) {
                        if (baseModel.getStatusCode() == 1) {
                            if (baseModel.getData() == null) return;

                            UserStorage.saveUser(LoginByMobileActivity.this, baseModel.getData());
                            App.onUserLoggedIn();
                            MobclickAgent.onProfileSignIn(baseModel.getData().getId());
                            org.greenrobot.eventbus.c_2.c().j(baseModel.getData());
                            finishLogin();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }


    private void initAuthHelper() {
        authHelper = PhoneNumberAuthHelper.getInstance(this.getApplicationContext(), tokenListener);
        authPageController.configAuthPage();
        fetchLoginToken(5000);
    }

    //启动获取token
    public void fetchLoginToken(int timeout) {
        authHelper.getLoginToken(this, timeout);
    }

    //已获取token
    public void handleToken(String token){
        requestMobileByToken(token);
    }
    //完成登陆操作
    public void finishLogin(){
        authHelper.quitLoginPage();
        finish();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        initTokenHelper();
        // 授权页面视图初始化
        authPageController = AuthPageFactory.create(ScreenOrientation.FULL_PORT, this, authHelper);
        initAuthHelper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        authPageController.onResume();
    }

    public void initTokenHelper() {
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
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
                    "".equals(code);
                    if ("".equals(code)) {
                        handleToken(tokenRet.getToken());
                        authPageController.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);

    }

}
