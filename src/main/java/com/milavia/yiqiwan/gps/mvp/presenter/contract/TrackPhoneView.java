package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.core.base.BaseView;

/**
 * The track screen as TrackPhonePresenter sees it.
 */
public interface TrackPhoneView extends BaseView {

    void trackPhoneSuccess(String phone);
}
