/*
 * Account login screen. Tapping login sends the trimmed account to the presenter, which answers
 * through onLoginSuccess or onLoginFailure. On success the returned user is saved with SPTool and
 * App.setmUser is called. The sign-in is reported to analytics under the user's id, the user
 * entity is posted on the default EventBus for any subscriber, and the screen closes. On failure
 * the presenter's message is shown and the user stays here to retry.
 */
package com.velridex.my.ui.aty;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.base.BaseMvpActivity;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.UserEntity;
import com.velridex.my.mvp.login.LoginPresenter;
import com.velridex.my.mvp.login.LoginView;
import com.velridex.my.utils.SPTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号登录
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {
    private EditText etAccount;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("登录");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etAccount = findViewById(R.id.et_account);
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            // Trimming means an account of only spaces counts as empty and is stopped here, before
            // any loading state or request starts.
            String account = etAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                showToast("请输入账号");
                return;
            }
            showLoading("登录中...");
            getMvpPresenter().login(account);
        });
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onLoginSuccess(BaseModel<UserEntity> model) {
        // Both outcomes call hide, so it pairs with the showLoading done just before the login
        // request.
        hide(-1, "");
        SPTool.putUserEntity(mContext, model.getData());
        App.setmUser();
        MobclickAgent.onProfileSignIn(model.getData().getId());
        // The posted object is the UserEntity itself, so subscribers must take that type to
        // receive it.
        EventBus.getDefault().post(model.getData());
        finish();
    }

    @Override
    public void onLoginFailure(String msg) {
        hide(-1, "");
        showToast(msg);
    }
}
