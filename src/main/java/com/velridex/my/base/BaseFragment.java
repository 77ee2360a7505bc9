/*
 * Base class for support fragments that mirrors BaseActivity's toast, HUD, login and finish
 * helpers, running them against the host, which must be a BaseActivity. The inflated root is
 * cached in mView. A later onCreateView detaches that same view from its old parent, rebinds it
 * and returns it, so beforeSetView and afterSetView run only on the first creation. initView runs
 * in onViewCreated and again whenever an AppEvent arrives on EventBus. onDestroyView unbinds the
 * views, and onDestroy releases the toast, the HUD, the EventBus registration and the cached
 * references.
 */
package com.velridex.my.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bigkoo.svprogresshud.SVProgressHUD.SVProgressHUDMaskType;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.event.AppEvent;
import com.velridex.my.ui.aty.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends RxFragment {
    private View mView;
    private Toast toast;
    private Unbinder unbinder;
    /**
     * Host activity, cast in onCreateView; a host of any other type throws ClassCastException
     * there. Nulled in onDestroy.
     */
    protected BaseActivity mActivity;
    protected SVProgressHUD mSVProgressHUD;
    protected String uid;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void beforeSetView() {
    }

    protected void afterSetView() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (BaseActivity) getActivity();
        // A cached root from an earlier view lifetime is reused. It has to leave its previous
        // container first, because a view can have only one parent.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                //需要先移除
                parent.removeView(mView);
            }
            // The previous bindings were released in onDestroyView, so the reused view is bound
            // again.
            unbinder = ButterKnife.bind(this, mView);
            return mView;
        }
        beforeSetView();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered once per fragment instance and unregistered only in onDestroy, not in
        // onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created only on the first view creation; a reused view keeps the existing HUD.
        mSVProgressHUD  = new SVProgressHUD(mActivity);
        mView = view;
        afterSetView();
        return mView;
    }


    @Subscribe
    public void onAppEvent(AppEvent object) {
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned and bound the view, so the bound fields can be used
        // inside initView.
        initView();
    }

    /**
     * Casts the current host on every call, so it returns null while the fragment is detached.
     */
    public BaseActivity getMyActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss(-1,"");
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        unbinder = null;
        mActivity = null;
        mView = null;
        toast = null;
        mSVProgressHUD = null;
    }

    public void showToast(int stringId) {
        showToast(getResources().getString(stringId));
    }

    /**
     * Same as BaseActivity.showToast but built on mActivity. It needs mActivity set, that is,
     * after onCreateView and before onDestroy.
     */
    public void showToast(String toast) {
        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }
        TextView toastView = new TextView(mActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        toastView.setLayoutParams(layoutParams);
        toastView.setBackgroundResource(R.drawable.toast_bg);
        toastView.setTextColor(Color.WHITE);
        toastView.setPadding(30, 20, 30, 20);
        toastView.setText(toast);
        this.toast = new Toast(mActivity);
        this.toast.setView(toastView);
        this.toast.setGravity(Gravity.BOTTOM, 0, 150);
        this.toast.setDuration(Toast.LENGTH_SHORT);
        this.toast.show();
    }


    public void showDefault() {
        if(mSVProgressHUD !=null) mSVProgressHUD.showWithMaskType(SVProgressHUDMaskType.Black);
    }

    public void showLoading( String text) {

        // Dereferences mSVProgressHUD directly, so call it only after the first onCreateView and
        // before onDestroy. A null or empty text falls back to the default loading label.
        mSVProgressHUD.showWithStatus(TextUtils.isEmpty(text) ? "加载中..." : text, SVProgressHUDMaskType.Black);
    }

    public void showWarning( String text) {
        if(mSVProgressHUD !=null)
        mSVProgressHUD.showInfoWithStatus(TextUtils.isEmpty(text) ? "警告" : text, SVProgressHUDMaskType.Black);
    }

    public void showSuccess( String text) {

        // Same precondition as showLoading.
        mSVProgressHUD.showSuccessWithStatus(TextUtils.isEmpty(text) ? "成功!" : text, SVProgressHUDMaskType.Black);
    }

    public void showError( String text) {
        if(mSVProgressHUD !=null)
        mSVProgressHUD.showErrorWithStatus(TextUtils.isEmpty(text) ? "出错啦～" : text, SVProgressHUDMaskType.Black);
    }

    public void showProgress( int progress) {
        if(mSVProgressHUD !=null) {
            mSVProgressHUD.getProgressBar().setProgress(0);
            // Always opens the HUD at 0%. setProgressValue moves the bar afterwards.
            mSVProgressHUD.showWithProgress("进度 " + 0 + "%", SVProgressHUDMaskType.Black);
        }
    }

    public void setProgressValue( int progress) {
        if(mSVProgressHUD ==null)
            return;
        // Stops updating once the bar is full, the same rule as in BaseActivity.
        if (mSVProgressHUD.getProgressBar().getMax() == mSVProgressHUD.getProgressBar().getProgress())
            return;
        mSVProgressHUD.getProgressBar().setProgress(progress);
        mSVProgressHUD.setText("进度 " + progress + "%");
    }

    public void hide(int delayTime, String text) {
        if(mSVProgressHUD !=null)
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss(delayTime, text);
    }

    public Context getMContext() {
        // Falls back to the current host when mActivity has not been set yet or was cleared by
        // onDestroy. The result is still null while the fragment is detached.
        if(mActivity==null){
            mActivity=(BaseActivity) getActivity();
        }
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every path of onCreateView assigns unbinder, so it is non-null here whenever a view was
        // created.
        unbinder.unbind();
    }

    /**
     * Same rule as BaseActivity.isLogin: uid becomes the user's id when it is non-empty, otherwise
     * an empty string.
     */
    public boolean isLogin() {
        if (App.getmUser() != null) {
            uid = App.getmUser().getId();
            if (!TextUtils.isEmpty(uid)) {
                return true;
            }
        }
        uid = "";
        return false;
    }

    public boolean isFinish() {
        boolean res ;
        // A missing host counts as finished, and short-circuiting then skips the API 17 checks.
        res = mActivity == null || mActivity.isFinishing();
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
            res = res || mActivity.isDestroyed() || mActivity.getFragmentManager().isDestroyed();
        }
        return res;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void gotoLogin() {
        // Launches through the host activity, so the fragment must be attached.
        getMyActivity().startActivity(LoginActivity.class);
    }

}
