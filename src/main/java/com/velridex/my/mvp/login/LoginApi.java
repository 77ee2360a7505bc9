/*
 * The member login call, sent as a form post.
 */
package com.velridex.my.mvp.login;

import com.velridex.my.model.BaseModel;
import com.velridex.my.model.UserEntity;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    @FormUrlEncoded
    @POST("https://api.quizapp.example/appManage/app/member/u/login")
    Observable<BaseModel<UserEntity>> login(@Field("account") String account, @Field("appexpId") String appexpId,
                                            @Field("facilityId") String facilityId, @Field("facilityName") String facilityName,
                                            @Field("pmentType") String pmentType);
}
