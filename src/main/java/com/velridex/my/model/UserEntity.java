package com.velridex.my.model;

/**
 * The logged-in member; also posted on EventBus when the login changes (an empty one on logout).
 */
public class UserEntity {
    private String id;
    private String nickname;
    private String account;
    private String avatar;
    private int loginType;
    /**
     * 2 is the permanent VIP.
     */
    private int vip;
    private boolean isVip;
    private String vipEndTime;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getVip() {
        return vip;
    }

    public boolean isVip() {
        return isVip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }
}
