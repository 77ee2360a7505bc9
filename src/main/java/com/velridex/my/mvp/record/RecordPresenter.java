/*
 * Loads one page of study records for the day chosen on RecordView. It uses the same CollectionApi
 * record list as the favourites screen and reports the rows or an error back to the view.
 */
package com.velridex.my.mvp.record;

import com.velridex.my.base.ApiCallback;
import com.velridex.my.base.BasePresenter;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.BasePage;
import com.velridex.my.model.KbInfo;
import com.velridex.my.mvp.collection.CollectionApi;
import com.velridex.my.mvp.collection.CollectionPresenter;

public class RecordPresenter extends BasePresenter<RecordView, CollectionApi> {

    public RecordPresenter(RecordView view) {
        attachView(view);
    }

    /**
     * Loads a page of the selected day's records; a page without rows is reported as the
     * DATA_EMPTY error.
     */
    public void loadRecords(int page) {
        // The view's page type goes out as recordType and its page id as type, in that order. The
        // page size is the one CollectionPresenter defines.
        addSubscription(getAppStores().recordList(getMvpView().getUid(), getMvpView().getSelectedDate(),
                getMvpView().getPageType(), getMvpView().getPageId(), page, CollectionPresenter.PAGE_SIZE),
                new ApiCallback<BaseModel<BasePage<KbInfo>>>() {
                    @Override
                    public void onSuccess(BaseModel<BasePage<KbInfo>> model) {
                        // Null data, a null list and an empty list all reach showLoadError as the
                        // DATA_EMPTY marker, so only that text tells an empty page from a server
                        // failure.
                        if (model.getData() == null || model.getData().getList() == null || model.getData().getList().isEmpty()) {
                            getMvpView().showLoadError("com.velridex.my.DATA_EMPTY");
                        } else {
                            getMvpView().showRecords(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getMvpView().showLoadError(msg);
                    }
                });
    }
}
