package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.HomeView;
import com.lib.base.bean.net.LocationIntervalBean;
import com.lib.base.bean.net.UserGpsInfo;
import com.lib.core.rx.ApiException;
import com.lib.core.rx.ErrorConsumer;
import com.lib.core.rx.RxUtils;
import com.lib.core.utils.ToastUtils;

import javax.inject.Inject;

/**
 * The home screen's calls: groups, members and their positions, joining, reminders, and the
 * device's own GPS, battery and permission reports.
 */
public class HomePresenter extends MainScreenPresenter<HomeView> {

    @Inject
    public HomePresenter(Context context, MainApi mainApi) {
        super(mainApi);
    }

    /**
     * The caller's groups; targetGpid names the group to make current (null: the first).
     * showLoading shows the loading dialog until the answer.
     */
    public void getgp(boolean showLoading, String targetGpid) {
        call(mainApi.getgp(), showLoading, groups -> view.getgpSuccess(groups, targetGpid), this::onFailure);
    }

    /**
     * The group's members with their latest GPS; targetUid names a member to select.
     */
    public void getusersbygp(String gpid, String targetUid, boolean isShowTrip) {
        call(mainApi.getusersbygp(gpid), false,
                users -> view.getusersbygpSuccess(users, targetUid, isShowTrip), this::onFailure);
    }

    public void joingp(String code) {
        call(mainApi.joingp(code), true, group -> view.joingpSuccess(group), this::onFailure);
    }

    /**
     * The member's latest fix and trip; the server answers an empty object (no uid) when there is
     * none, which reaches the view as null.
     */
    public void getgpsinfo(UserGpsInfo targetInfo) {
        call(mainApi.getgpsinfo(targetInfo.getUid()), false,
                gpsInfo -> view.getgpsInfoSuccess(gpsInfo.getUid() == null ? null : gpsInfo, targetInfo),
                this::onFailure);
    }

    /**
     * Asks the server to remind the caller about the target (type "1": when it moves).
     */
    public void monitorgps(String myJd, String myWd, String tarUid, String tarJd, String tarWd, String type) {
        call(mainApi.monitorgps(myJd, myWd, tarUid, tarJd, tarWd, type), false,
                o -> view.monitorgpsSuccess(), this::onFailure);
    }

    /**
     * Asks the member to share its position.
     */
    public void notifygps(String uid) {
        call(mainApi.notifygps(uid), false, o -> view.notifygpsSuccess(), this::onFailure);
    }

    public void submitgps(LocationIntervalBean bean) {
        addSubscribe(mainApi.submitgps(bean)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(config -> {
                    if (view != null) {
                        view.submitGpsSuccess(config);
                    }
                }, new ErrorConsumer()));
    }

    public void submitbattery(String battery) {
        addSubscribe(mainApi.submitbattery(battery)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(o -> {
                    if (view != null) {
                        view.submitbatterySuccess(Integer.parseInt(battery));
                    }
                }, new ErrorConsumer()));
    }

    /**
     * Reports the location permission: 1 granted, 0 not.
     */
    public void permissionchanged(int allowgps) {
        addSubscribe(mainApi.permissionchanged(allowgps)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(o -> {
                }, new ErrorConsumer()));
    }

    /**
     * A failed call: only the server's own message is shown; a network failure stays silent.
     */
    private void onFailure(Throwable throwable) {
        if (throwable instanceof ApiException) {
            ToastUtils.showShortToast(throwable.getMessage());
        }
    }
}
