package com.milavia.yiqiwan.gps.mvp.presenter;

import com.milavia.yiqiwan.gps.mvp.presenter.contract.TrackPhoneView;
import com.milavia.yiqiwan.gps.startup.api.StartApi;

/**
 * The track screen's call: asks the server to track a phone.
 */
public class TrackPhonePresenter extends StartScreenPresenter<TrackPhoneView> {

    public TrackPhonePresenter(StartApi startApi) {
        super(startApi);
    }

    public void trackphone(String phone) {
        call(startApi.trackphone(phone), true, o -> view.trackPhoneSuccess(phone));
    }
}
