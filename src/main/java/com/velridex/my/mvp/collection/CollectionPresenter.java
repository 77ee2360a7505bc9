/*
 * Turns the view's filter values into a recordList call or a deleteRecord call and reports each
 * outcome back on the same CollectionView.
 */
package com.velridex.my.mvp.collection;

import com.velridex.my.base.ApiCallback;
import com.velridex.my.base.BasePresenter;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.BasePage;
import com.velridex.my.model.KbInfo;

public class CollectionPresenter extends BasePresenter<CollectionView, CollectionApi> {
    /**
     * Rows per page. RecordPresenter asks for the same size, and CollectionActivity compares the
     * page's count with its loaded rows to decide whether to ask for another page.
     */
    public static final int PAGE_SIZE = 10;

    public CollectionPresenter(CollectionView view) {
        attachView(view);
    }

    /**
     * Loads a page of the view's day, record type and type; a page without rows is reported as
     * the DATA_EMPTY failure.
     */
    public void getCollectionList(int pageNo) {
        // The member id, day, record type and type are read from the view at call time, so each
        // call picks up whatever the view returns at that moment.
        addSubscription(getAppStores().recordList(getMvpView().getUid(), getMvpView().getCreatedate(),
                getMvpView().getRecordType(), getMvpView().getType(), pageNo, PAGE_SIZE),
                new ApiCallback<BaseModel<BasePage<KbInfo>>>() {
                    @Override
                    public void onSuccess(BaseModel<BasePage<KbInfo>> model) {
                        // A null page, a null list and an empty list all become the same
                        // DATA_EMPTY marker, so the view has one empty case to handle; from page 2
                        // onward it arrives during a load-more.
                        if (model.getData() == null || model.getData().getList() == null || model.getData().getList().isEmpty()) {
                            getMvpView().getScListFailure("com.velridex.my.DATA_EMPTY");
                        } else {
                            getMvpView().getScListSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getMvpView().getScListFailure(msg);
                    }
                });
    }

    public void deleteCollection(String id) {
        // On success the view gets the bare envelope; this presenter does not reload the list.
        addSubscription(getAppStores().deleteRecord(getMvpView().getUid(), id), new ApiCallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> model) {
                getMvpView().onDeleteRecordSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                getMvpView().onDeleteFailure(msg);
            }
        });
    }
}
