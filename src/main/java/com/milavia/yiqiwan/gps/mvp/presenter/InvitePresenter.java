package com.milavia.yiqiwan.gps.mvp.presenter;

import com.milavia.yiqiwan.gps.startup.api.StartApi;

/**
 * The invite screen's presenter: the screen shares by itself and makes no call.
 */
public class InvitePresenter extends StartScreenPresenter<InviteContract.View> {

    public InvitePresenter(StartApi startApi) {
        super(startApi);
    }
}
