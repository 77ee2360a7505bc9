/*
 * Form-posted record calls used by both CollectionPresenter and RecordPresenter; each returns an
 * Observable of the reply envelope. Paging is by pageNo, which CollectionActivity starts at 1,
 * with pageSize rows per page.
 */
package com.velridex.my.mvp.collection;

import com.velridex.my.model.BaseModel;
import com.velridex.my.model.BasePage;
import com.velridex.my.model.KbInfo;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The study records and favourites of a member, by day, kind and page.
 */
public interface CollectionApi {
    /**
     * createDate, recordType and type are sent as strings exactly as the view gives them; the
     * favourites screen sends an empty createDate.
     */
    @FormUrlEncoded
    @POST("appManage/app/record/u/recordList")
    Observable<BaseModel<BasePage<KbInfo>>> recordList(@Field("memberId") String memberId, @Field("createDate") String createDate,
                                                       @Field("recordType") String recordType, @Field("type") String type,
                                                       @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Removes the record with this id for memberId.
     */
    @FormUrlEncoded
    @POST("appManage/app/record/u/deleteRecord")
    Observable<BaseModel<String>> deleteRecord(@Field("memberId") String memberId, @Field("id") String id);
}
