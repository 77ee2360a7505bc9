/*
 * Contract for the record screen: the view supplies the selected day and two filter values for
 * recordList, and receives the rows or an error text.
 */
package com.velridex.my.mvp.record;

import com.velridex.my.base.BaseView;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.BasePage;
import com.velridex.my.model.KbInfo;

public interface RecordView extends BaseView {
    String getSelectedDate();

    void showRecords(BaseModel<BasePage<KbInfo>> data);

    void onDeleteSuccess(BaseModel<String> data);

    /**
     * msg is "com.velridex.my.DATA_EMPTY" when the page holds no rows.
     */
    void showLoadError(String msg);

    /**
     * Sent as the type field of recordList.
     */
    String getPageId();

    /**
     * Sent as the recordType field.
     */
    String getPageType();
}
