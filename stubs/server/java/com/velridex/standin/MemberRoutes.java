/*
 * Part of the API server stand-in: members. An account logs in (a new account is made a member
 * on its first login); a member logs out.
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

    /** Logs a known member out (the app then forgets the login itself); an unknown id is refused. */
    private Object logout(Map<String, String> params) throws ApiServer.ApiException {
        if (store.userById(params.get("memberId")) == null) {
            throw new ApiServer.ApiException("用户不存在");
        }
        return "退出成功";
    }
}
