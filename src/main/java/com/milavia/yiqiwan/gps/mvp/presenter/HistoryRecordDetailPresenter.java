package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.HistoryRecordDetailView;

/**
 * A user's stops and trips of the last days, one TripInfo per day.
 */
public class HistoryRecordDetailPresenter extends MainScreenPresenter<HistoryRecordDetailView> {

    public HistoryRecordDetailPresenter(Context context, MainApi mainApi) {
        super(mainApi);
    }

    public void gettrip(String uid) {
        call(mainApi.gettrip(uid), false, days -> view.gettripSuccess(days));
    }
}
