/*
 * Checks for a newer app version through an update-app manager and reports the outcome to an
 * optional Callback. initManager builds the manager once from the Activity, posting the installed
 * version name, and then starts the check. onDestroy clears the manager, so a later initManager
 * rebuilds it. An Activity must be supplied first, because the build reads its application
 * context.
 */
package com.velridex.my.utils;

import android.app.Activity;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.AppUpdateUtils;
import com.velridex.my.update.OkGoUpdateHttpUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdataAppUtils {
    private UpdateAppManager mUpdate;
    private Activity mAty;
    private Callback callback;
    private boolean ziDong;

    public UpdataAppUtils() {
    }
    public UpdataAppUtils(Activity mAty) {
        this.mAty=mAty;
    }
    public UpdataAppUtils(Activity mAty, Callback callback, boolean ziDong) {
        this.mAty=mAty;
        this.callback = callback;
        this.ziDong = ziDong;
    }

    /**
     * Requires mUpdate to be set, so reach it through initManager. The anonymous callback reports
     * either a new version or its absence, and the before/after hooks do nothing.
     */
    public void checkNewApp(){
        mUpdate.checkNewApp(new UpdateCallback() {
            @Override
            public void hasNewApp(UpdateAppBean result, UpdateAppManager updateManager) {
                // Keeps the manager the library passes back, so later use goes through that
                // instance.
                if(updateManager!=null)
                    mUpdate=updateManager;
                // A null result means there is nothing to report, so the callback gets neither
                // onNew nor noNew.
                if(result==null) return;
                if(callback!=null) {
                    callback.onNew(result.getNewVersion());
                }
            }

            @Override
            public void noNewApp(String error) {
                if (callback != null)
                    callback.noNew();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    public void initManager() {
        if (mUpdate == null){
            Map<String, String> map = new HashMap<String, String>();
            map.put("appKey", "");
            map.put("version", AppUpdateUtils.getVersionName(mAty.getApplicationContext()));
            mUpdate = new UpdateAppManager.Builder()
                    //必须设置，当前Activity
                    .setActivity(mAty)
                    .setPost(true)
                    //必须设置，更新地址
                    .setUpdateUrl("")
                    .setParams( map)
                    .setHttpManager(new OkGoUpdateHttpUtil())
                    .setOnlyWifi()
                    .showIgnoreVersion().build();
              }
        if (mUpdate != null){
            checkNewApp();
        }

    }

    public void onDestroy(){
        mUpdate=null;
    }

    public  interface Callback{
        void onNew(String version);
        void noNew();
        void onFinishClose();
    }

}
