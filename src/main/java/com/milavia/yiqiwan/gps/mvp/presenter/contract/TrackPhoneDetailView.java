package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.milavia.yiqiwan.gps.startup.api.StartService;
import com.lib.core.base.BaseView;

/**
 * The track detail screen as TrackPhoneDetailPresenter sees it.
 */
public interface TrackPhoneDetailView extends BaseView {

    void showTrackInfo(StartService.TrackInfo info);
}
