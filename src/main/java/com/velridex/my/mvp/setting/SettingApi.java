/*
 * Logs a member out on the server by member id; the reply carries only a string as its data.
 */
package com.velridex.my.mvp.setting;

import com.velridex.my.model.BaseModel;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettingApi {
    @FormUrlEncoded
    @POST("appManage/app/member/u/logout")
    Observable<BaseModel<String>> logout(@Field("memberId") String memberId);
}
