package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.HistoryRecordView;

/**
 * The users who share a group with the caller, whose location records can be looked at.
 */
public class HistoryRecordPresenter extends MainScreenPresenter<HistoryRecordView> {

    public HistoryRecordPresenter(Context context, MainApi mainApi) {
        super(mainApi);
    }

    public void getfreinds() {
        call(mainApi.getfreinds(), false, friends -> view.getFreindListSuccess(friends));
    }
}
