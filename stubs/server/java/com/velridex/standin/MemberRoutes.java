/*
 * Part of the API server stand-in: members. An account logs in (a new account is made a member
 * on its first login), a member logs out, its data can be fetched again, and a one-click token is
 * turned into its phone number.
 */
package com.velridex.standin;

import java.util.Map;

class MemberRoutes {
    private static final String BASE = "/appManage/app/member/u/";
    private final Store store;

    MemberRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route(BASE + "login", this::login);
        server.route(BASE + "userInfo", this::userInfo);
        server.route(BASE + "tokenGetMobile", this::tokenGetMobile);
        server.route(BASE + "logout", this::logout);
    }

    private Object login(Map<String, String> params) throws ApiServer.ApiException {
        String account = params.get("account");
        if (account == null || account.trim().isEmpty()) {
            throw new ApiServer.ApiException("账号不能为空");
        }
        synchronized (store) {
            for (Store.User user : store.users) {
                if (account.equals(user.account)) {
                    return user;
                }
            }
            Store.User user = new Store.User();
            user.id = store.newId("m");
            user.account = account;
            user.nickname = "";
            user.avatar = "";
            user.loginType = 1;
            store.users.add(user);
            return user;
        }
    }

    /** The member memberId, as it is now (e.g. after its VIP changed). */
    private Object userInfo(Map<String, String> params) throws ApiServer.ApiException {
        Store.User user = store.userById(params.get("memberId"));
        if (user == null) {
            throw new ApiServer.ApiException("用户不存在");
        }
        return user;
    }

    /**
     * The phone number of a one-click token. The sign-in service (its stand-in) issues tokens of
     * the form "standin-token:" + an 11-digit number; any other token was never issued.
     */
    private Object tokenGetMobile(Map<String, String> params) throws ApiServer.ApiException {
        String token = params.get("accessToken");
        String prefix = "standin-token:";
        if (token == null || !token.startsWith(prefix) || !token.substring(prefix.length()).matches("\\d{11}")) {
            throw new ApiServer.ApiException("一键登录失败，token无效");
        }
        return token.substring(prefix.length());
    }

    /** Logs a known member out (the app then forgets the login itself); an unknown id is refused. */
    private Object logout(Map<String, String> params) throws ApiServer.ApiException {
        if (store.userById(params.get("memberId")) == null) {
            throw new ApiServer.ApiException("用户不存在");
        }
        return "退出成功";
    }
}
