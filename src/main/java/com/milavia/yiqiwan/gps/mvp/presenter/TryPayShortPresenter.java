package com.milavia.yiqiwan.gps.mvp.presenter;

import com.milavia.yiqiwan.gps.startup.api.StartApi;

/**
 * The short pay screen's presenter: the same calls as the pay screen's.
 */
public class TryPayShortPresenter extends TryPayPresenter {

    public TryPayShortPresenter(StartApi startApi) {
        super(startApi);
    }
}
