package com.velridex.my.util.toast;

import android.widget.Toast;

import com.velridex.my.App;

public class ToastUtil {
    /**
     * A short toast on the application context; call it on the UI thread.
     */
    public static void show(String msg) {
        Toast.makeText(App.instances, msg, Toast.LENGTH_SHORT).show();
    }
}
