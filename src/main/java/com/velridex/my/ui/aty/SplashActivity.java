/*
 * Shows a full-screen splash that fades in for two seconds. When the fade ends, it opens
 * MainActivity if App holds an info object with a non-empty id, or NjChoseActivity otherwise, and
 * then finishes itself.
 */
package com.velridex.my.ui.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.velridex.my.App;
import com.velridex.my.R;

/**
 * 闪屏页
 */
public class SplashActivity extends Activity {

    private View splashView;
    private AlphaAnimation alphaAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        splashView = View.inflate(this, R.layout.activity_splash, null);
        setContentView(splashView);

        //渐变展示启动屏
        alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        // Opacity rises from 0.3 to 1.0 over 2000 ms, and navigation happens only from the end
        // callback.
        alphaAnimation.setDuration(2000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gotoActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        splashView.startAnimation(alphaAnimation);
    }

    private void gotoActivity() {
        // The null check guards the getId() call, and TextUtils.isEmpty treats both null and "" as
        // unset, so either case sends the user to NjChoseActivity.
        if (App.getNjInfo() != null && !TextUtils.isEmpty(App.getNjInfo().getId())) {
            //已选择时跳转到主页面
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SplashActivity.this, NjChoseActivity.class);
            startActivity(intent);
        }
        // The transition override must follow startActivity to apply to it, and finish removes the
        // splash from the back stack so Back does not return here.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
