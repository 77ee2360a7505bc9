/*
 * The VIP calls: listing the plans, asking for a WeChat pay order and fetching a member's current
 * data.
 */
package com.velridex.my.mvp.vip;

import com.velridex.my.model.BaseModel;
import com.velridex.my.model.UserEntity;
import com.velridex.my.model.VipInfo;
import com.velridex.my.model.WxPayModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VipApi {
    @POST("appManage/app/vip/u/vipList")
    Observable<BaseModel<List<VipInfo>>> vipList();

    @FormUrlEncoded
    @POST("appManage/app/vip/u/wxPay")
    Observable<BaseModel<WxPayModel>> wxPay(@Field("memberId") String memberId, @Field("vipId") String vipId);

    @FormUrlEncoded
    @POST("appManage/app/member/u/userInfo")
    Observable<BaseModel<UserEntity>> userInfo(@Field("memberId") String memberId);
}
