package com.velridex.my.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppUtil {
    /**
     * Starts target from context, with bundle as its extras when it is not null.
     */
    public static void startActivity(Activity context, Class<? extends Activity> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
