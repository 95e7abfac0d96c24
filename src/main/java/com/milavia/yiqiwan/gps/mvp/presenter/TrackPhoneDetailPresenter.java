package com.milavia.yiqiwan.gps.mvp.presenter;

import com.milavia.yiqiwan.gps.mvp.presenter.contract.TrackPhoneDetailView;
import com.milavia.yiqiwan.gps.startup.api.StartApi;

/**
 * The track detail screen's call: what the server knows of the tracked phone.
 */
public class TrackPhoneDetailPresenter extends StartScreenPresenter<TrackPhoneDetailView> {

    public TrackPhoneDetailPresenter(StartApi startApi) {
        super(startApi);
    }

    public void gettrackinfo(String phone) {
        call(startApi.gettrackinfo(phone), true, info -> view.showTrackInfo(info));
    }
}
