/*
 * Contract for the collection presenter: list and delete outcomes go to the view, and the view
 * supplies the day, record type and type that become recordList form fields.
 */
package com.velridex.my.mvp.collection;

import com.velridex.my.base.BaseView;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.BasePage;
import com.velridex.my.model.KbInfo;

public interface CollectionView extends BaseView {
    void onDeleteRecordSuccess(BaseModel<String> baseModel);

    void onDeleteFailure(String msg);

    void getScListSuccess(BaseModel<BasePage<KbInfo>> baseModel);

    /**
     * msg is "com.velridex.my.DATA_EMPTY" when the page holds no rows.
     */
    void getScListFailure(String msg);

    /**
     * Sent as createDate, passed through unchanged even when empty.
     */
    String getCreatedate();

    String getRecordType();

    String getType();
}
