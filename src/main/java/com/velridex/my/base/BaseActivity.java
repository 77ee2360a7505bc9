/*
 * Base screen class that every activity extends. onCreate runs a fixed sequence: beforeSetView,
 * layout inflation from getLayout, view binding, HUD creation, the login check, title-bar setup,
 * EventBus registration through beforeInitView, and finally initView. onResume then calls loadData
 * once, on the first show. It holds state that subclasses share: the content view, the progress
 * HUD, one reusable toast and the logged-in uid. It also offers helpers for toasts, HUD dialogs,
 * navigation and hiding the soft keyboard on taps outside an EditText. onDestroy undoes the setup
 * and nulls the fields, so the helpers that dereference them must not run after it.
 */
package com.velridex.my.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aries.ui.view.title.TitleBarView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bigkoo.svprogresshud.SVProgressHUD.SVProgressHUDMaskType;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.event.AppEvent;
import com.velridex.my.listener.NoDoubleClickListener;
import com.velridex.my.ui.aty.LoginActivity;
import com.velridex.my.utils.AppUtil;
import com.velridex.my.utils.FastStackUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends RxAppCompatActivity {
    protected Activity mContext;
    private Toast toast;
    private Unbinder mUnBinder;
    /**
     * Cleared on the first onResume, so loadData runs only once per instance. A subclass can set
     * it back to true to reload on the next resume.
     */
    protected boolean mIsFirstShow = true;
    protected SVProgressHUD mSVProgressHUD;
    protected TitleBarView titleBar;
    protected View mContentView;
    /**
     * Filled by isLogin with the current user's id, or with an empty string when there is no user
     * or the id is empty.
     */
    protected String uid;
    /**
     * Status-bar mode read from the title bar in initTitle. It stays 0 when the layout has no
     * titleBar view.
     */
    protected int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field so the helpers and getMContext can hand it out. onDestroy sets it back
        // to null.
        mContext = this;
        // Registers this instance in the shared stack. onDestroy pops the same entry again.
        FastStackUtil.getInstance().push(this);
        beforeSetView();
        // Inflated without a parent so the root can be kept in mContentView before setContentView
        // attaches it.
        mContentView = View.inflate(mContext, getLayout(), null);
        setContentView(mContentView);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // attached layout.
        mUnBinder = ButterKnife.bind(this);
        mSVProgressHUD  = new SVProgressHUD(this);
        // Called here only so that uid is filled before initView runs. The boolean it returns is
        // ignored.
        isLogin();
        initTitle();
        // This registers with EventBus. A subclass that overrides beforeInitView must call super,
        // or onAppEvent will never be delivered.
        beforeInitView();
        initView(savedInstanceState);
    }

    protected void beforeSetView() {
    }

    protected abstract void initView(Bundle savedInstanceState);

    @LayoutRes
    protected abstract int getLayout();

    /**
     * Configures the title bar only when the layout has a view with id titleBar. Without one,
     * setTitleBar is never called and the titleBar field stays null.
     */
    protected void initTitle(){
        titleBar = findViewById(R.id.titleBar);
        if (titleBar != null) {
            type = titleBar.getStatusBarModeType();
            // A mode of zero or less gets a status-bar alpha of 102 out of 255, about 40% opacity.
            if (type <= 0) {
                titleBar.setStatusAlpha(102);
            }
            titleBar.setOnLeftTextClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onBackPressed();
                }
            });
            titleBar.setImmersible(this, true, true, true);
            setTitleLine(isShowLine());
            setTitleBar();
        }
    }

    /**
     * 设置标题栏的分割线
     */
    public void setTitleLine(boolean visible) {
        // Precondition: the layout must contain a titleBar view, because this dereferences the
        // field without a check.
        titleBar.setDividerVisible(visible);
    }


    //设置显示分界线
    protected boolean isShowLine(){
        return true;
    }

    /**
     * Called only from initTitle, after the divider is set, and only when a titleBar exists.
     */
    protected abstract void setTitleBar();


    public void startActivity(Activity context, Class<? extends Activity> target, Bundle bundle) {
        AppUtil.startActivity(context, target, bundle);
    }

    public void startActivity(Class<? extends Activity> target, Bundle bundle) {
        startActivity(mContext, target, bundle);
    }

    public void startActivity(Class<? extends Activity> target) {
        startActivity(target, null);
    }

    /**
     * The transition is applied after the start call, so it replaces the default animation for
     * this switch only.
     */
    public void startActivityAnimBottom(Class<? extends Activity> target) {
        startActivity(target, null);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }


    /**
     * 获取rootView
     */
    public View getRootView(){
        // Returns the first child of the window's content frame. Once onCreate has run, that is
        // the view passed to setContentView (mContentView).
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }
    @Override
    protected void onDestroy() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()){
            mSVProgressHUD.dismiss(-1,"");
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
        // Pops the entry that onCreate pushed. The fields are nulled only after this and after
        // super.onDestroy.
        FastStackUtil.getInstance().pop(this, true);
        // From here on, the helpers without a null check (showLoading, showSuccess, setTitleLine)
        // must not be called.
        titleBar = null;
        mContext = null;
        mUnBinder = null;
        mContentView = null;
        toast = null;
        mSVProgressHUD = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsFirstShow) {
            mIsFirstShow = false;
            loadData();
        }
    }
    protected void loadData() {
    }

    protected void beforeInitView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onBackPressed() {

        // Finishes directly and skips the default back handling, such as popping a fragment back
        // stack.
        finish();
    }

    /**
     * Emits object after delay milliseconds on the io scheduler and observes it on the main
     * thread. The work happens in onComplete, not onNext: it dismisses the HUD with no delay and
     * finishes the activity. Errors are ignored. Example: showSuccess("") followed by
     * onBackFinish(1500, "") keeps the success message up for 1.5 s before the screen closes.
     */
    public void onBackFinish(long delay,Object object) {
        Observable.just(object)
                .delay(delay, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        hide(-1, "");
                        finish();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                });

    }


    @Subscribe
    public void onAppEvent(AppEvent object) {

    }

    public void showToast(int stringId) {
        showToast(getResources().getString(stringId));
    }

    /**
     * Cancels any toast still on screen before building a new one, so rapid calls replace each
     * other instead of queuing up. The view is a TextView with the toast_bg background, white text
     * and 30/20 px padding, shown 150 px above the bottom edge.
     */
    public void showToast(String toast) {
        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }
        TextView toastView = new TextView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toastView.setLayoutParams(layoutParams);
        toastView.setBackgroundResource(R.drawable.toast_bg);
        toastView.setTextColor(Color.WHITE);
        toastView.setPadding(30, 20, 30, 20);
        toastView.setText(toast);
        this.toast = new Toast(this);
        this.toast.setView(toastView);
        this.toast.setGravity(Gravity.BOTTOM, 0, 150);
        this.toast.setDuration(Toast.LENGTH_SHORT);
        this.toast.show();
    }


    public void showDefault() {
        // Shows the HUD with no text over a black mask.
        if(mSVProgressHUD !=null) mSVProgressHUD.showWithMaskType(SVProgressHUDMaskType.Black);
    }

    public void showLoading( String text) {

        // Precondition: call only between onCreate and onDestroy, because mSVProgressHUD is
        // dereferenced directly. A null or empty text falls back to a default loading label.
        mSVProgressHUD.showWithStatus(TextUtils.isEmpty(text) ? "加载中..." : text, SVProgressHUDMaskType.Black);
    }

    public void showWarning( String text) {
        if(mSVProgressHUD !=null)
        mSVProgressHUD.showInfoWithStatus(TextUtils.isEmpty(text) ? "警告": text, SVProgressHUDMaskType.Black);
    }

    public void showSuccess( String text) {

        // Same precondition as showLoading. A null or empty text becomes the default success
        // label.
        mSVProgressHUD.showSuccessWithStatus(TextUtils.isEmpty(text) ? "成功!" : text, SVProgressHUDMaskType.Black);
    }

    public void showError( String text) {
        if(mSVProgressHUD !=null)
        mSVProgressHUD.showErrorWithStatus(TextUtils.isEmpty(text) ? "出错啦～" : text, SVProgressHUDMaskType.Black);
    }

    public void showProgress( int progress) {
        if(mSVProgressHUD !=null) {
            // Always starts the bar at 0 and shows the label 进度 0%. Later values are pushed with
            // setProgressValue.
            mSVProgressHUD.getProgressBar().setProgress(0);
            mSVProgressHUD.showWithProgress("进度 " + 0 + "%", SVProgressHUDMaskType.Black);
        }
    }

    public void setProgressValue( int progress) {
        if(mSVProgressHUD ==null)
            return;
        // Once the bar has reached its maximum, further updates are ignored. Example: with max
        // 100, after setProgressValue(100), a call with 50 returns here and nothing changes.
        if (mSVProgressHUD.getProgressBar().getMax() == mSVProgressHUD.getProgressBar().getProgress())
            return;
        mSVProgressHUD.getProgressBar().setProgress(progress);
        // The label is built from the same int, so 42 gives 进度 42%.
        mSVProgressHUD.setText("进度 " + progress + "%");
    }

    /**
     * Dismisses only while the HUD is showing. delayTime and text go straight to
     * SVProgressHUD.dismiss; the callers in this class pass -1 and an empty string.
     */
    public void hide( int delayTime, String text) {
        if(mSVProgressHUD !=null)
        if (mSVProgressHUD.isShowing())
            mSVProgressHUD.dismiss(delayTime, text);
    }

    /**
     * Returns null after onDestroy.
     */
    public Context getMContext() {
        return mContext;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so the keyboard is hidden once per gesture, before any view
        // sees the event. The event is then always passed on to super, so the tapped view still
        // receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isShouldHideInput returns false for a null view.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its on-screen
     * rectangle. The comparisons are strict, so the edges count as outside. Example: an EditText
     * at left 100, top 200, 300 wide and 80 high spans x 100..400 and y 200..280, so a touch at
     * (150, 300) is below it and returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * Refreshes uid from the static App user on every call. It returns true when the user exists
     * with a non-empty id; otherwise it resets uid to an empty string and returns false.
     */
    public boolean isLogin() {
        App application = (App) getApplication();
        if (application == null) {
            application = new App();
        }
        if (App.getmUser() != null) {
            uid = App.getmUser().getId();
            if (!TextUtils.isEmpty(uid)) {
                return true;
            }
        }
        uid = "";
        return false;
    }

    public String getUid() {
        // Never returns null, even before isLogin has run.
        return uid == null ? "" : uid;
    }

    public void gotoLogin() {
        // Only starts LoginActivity. This screen stays on the stack underneath.
        startActivity(LoginActivity.class);
    }

    public boolean isFinish() {
        boolean res;
        // Treats a context cleared by onDestroy as finished.
        res = mContext == null || mContext.isFinishing();
        // isDestroyed exists only from API 17, hence the guard. Because of short-circuiting,
        // mContext is not dereferenced when res is already true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            res = res || mContext.isDestroyed() || mContext.getFragmentManager().isDestroyed();
        }
        return res;
    }
}
