/*
 * Part of the API server stand-in: VIP plans (read from vip.json) and WeChat pay orders. An order
 * is made up for a member and a plan as WeChat's unified order would give it, signed, and left
 * unpaid: nothing here ever pays.
 */
package com.velridex.standin;

import com.google.gson.reflect.TypeToken;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class VipRoutes {
    private static final String BASE = "/appManage/app/vip/u/";
    /** The app's WeChat app id and a made-up merchant. */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String PARTNER_ID = "1900000109";
    private static final String KEY = "standin-merchant-key";

    /** A VIP plan, as the app's VipInfo reads it; prices in 元. */
    static class Plan {
        String id;
        String name;
        String price;
        String oldPrice;
    }

    private final Store store;
    private final List<Plan> plans = Store.read("vip.json", new TypeToken<List<Plan>>() {
    }.getType());

    VipRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route(BASE + "vipList", params -> plans);
        server.route(BASE + "wxPay", this::wxPay);
    }

    /**
     * Makes an unpaid order of the member memberId for the plan vipId and returns what the app
     * hands to the WeChat SDK: appid, partnerid, prepayid, noncestr, timestamp, package and the
     * MD5 sign of these (sorted key=value pairs joined by &, then &key=the merchant key).
     */
    private Object wxPay(Map<String, String> params) throws ApiServer.ApiException {
        if (store.userById(params.get("memberId")) == null) {
            throw new ApiServer.ApiException("用户不存在");
        }
        Plan plan = null;
        for (Plan p : plans) {
            if (p.id.equals(params.get("vipId"))) {
                plan = p;
            }
        }
        if (plan == null) {
            throw new ApiServer.ApiException("VIP套餐不存在");
        }
        Map<String, String> req = new TreeMap<>();
        req.put("appid", APP_ID);
        req.put("partnerid", PARTNER_ID);
        req.put("prepayid", "wx" + store.newId(""));
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        req.put("sign", md5(text.append("key=").append(KEY).toString()));
        return req;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
