/*
 * Shares a web page link to WeChat, either to a chat or to the timeline, with a title, a
 * description and a 120 by 120 thumbnail built from the given bitmap.
 */
package com.velridex.my.utils;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velridex.my.App;

public class WeiXinShareUtil {

    public static void share2WX(String url, String title, String desc, Bitmap bitmap, int scene) {
        //1.创建WXWebpageObject对象,并设置要分享的特定链接
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(App.instances, "YOUR_WX_APP_ID", false);
        // Shows a toast and stops before registering when WeChat is not installed.
        if (!iwxapi.isWXAppInstalled()) {//检测手机是否安装微信
            Toast.makeText(App.instances, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        iwxapi.registerApp("YOUR_WX_APP_ID");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        //2.设置特定的标题、描述和封面缩略图
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // Recycles the caller's bitmap whenever scaling produced a new one, so the caller must not
        // use it afterwards.
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        if (bmp != bitmap) {
            bitmap.recycle();
        }
        msg.thumbData = ImageDispose.bmpToByteArray(bmp, true);

        //3.把封装好的msg通过iwxapi的sendReq方法执行分享
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Scene 0 sends to a chat; any other value posts to the timeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }
}
