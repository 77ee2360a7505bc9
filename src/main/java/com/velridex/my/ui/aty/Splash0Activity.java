/*
 * Shows a full-screen splash that fades its layout from 0.3 to full opacity over two seconds and
 * then moves on. When the fade ends, navigateNext opens MainActivity if App holds a selected grade
 * with a non-empty id, and NjChoseActivity otherwise. It uses a fade transition and finishes
 * itself, so Back does not return to the splash.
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

public class Splash0Activity extends Activity {

    private AlphaAnimation fadeAnimation;
    private View splashView;

    private void navigateNext() {

        Intent intent = null;
        // A null grade and a null or empty id both count as no choice, because TextUtils.isEmpty
        // is true for either.
        if (App.getNjInfo() != null && !TextUtils.isEmpty(App.getNjInfo().getId())) {
            intent = new Intent(Splash0Activity.this, MainActivity.class);
        } else {
            intent = new Intent(Splash0Activity.this, NjChoseActivity.class);
        }
        startActivity(intent);
        // Called right after startActivity so these fade animations apply to this transition.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        splashView = View.inflate(this, R.layout.activity_splash, null);
        setContentView(splashView);
        fadeAnimation = new AlphaAnimation(0.3f, 1.0f);
        fadeAnimation.setDuration(2000L);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                navigateNext();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Navigation is driven only by the end of this animation; no timer or other path calls
        // navigateNext.
        splashView.startAnimation(fadeAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
