package com.milavia.yiqiwan.gps.mvp.presenter.contract;

import com.lib.base.bean.net.GpsInfo;
import com.lib.base.bean.net.GroupInfo;
import com.lib.base.bean.net.IntervalConfig;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.UserGpsInfo;
import com.lib.core.base.BaseView;

import java.util.List;

/**
 * The home screen's answers from HomePresenter, one per call.
 */
public interface HomeView extends BaseView {

    void getUserSuccess(LoginInfo loginInfo);

    void getgpSuccess(List<GroupInfo> groupInfos, String targetGpid);

    void joingpSuccess(GroupInfo groupInfo);

    /**
     * gpsInfo is null when the member has reported no position.
     */
    void getgpsInfoSuccess(GpsInfo gpsInfo, UserGpsInfo targetInfo);

    void monitorgpsSuccess();

    void notifygpsSuccess();

    void getusersbygpSuccess(List<UserGpsInfo> list, String targetUid, boolean isShowTrip);

    void submitGpsSuccess(IntervalConfig intervalConfig);

    void submitbatterySuccess(int battery);
}
