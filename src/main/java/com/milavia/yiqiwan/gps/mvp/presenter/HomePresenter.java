package com.milavia.yiqiwan.gps.mvp.presenter;

import android.content.Context;

import com.milavia.yiqiwan.gps.main.api.MainApi;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.HomeView;
import com.lib.base.bean.net.LocationIntervalBean;
import com.lib.base.bean.net.UserGpsInfo;
import com.lib.core.rx.ApiException;
import com.lib.core.rx.ErrorConsumer;
import com.lib.core.rx.RxPresenter;
import com.lib.core.rx.RxUtils;
import com.lib.core.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * The home screen's calls: groups, members and their positions, joining, reminders, and the
 * device's own GPS, battery and permission reports.
 */
public class HomePresenter extends RxPresenter<HomeView> {

    private final Context context;
    private final MainApi mainApi;

    @Inject
    public HomePresenter(Context context, MainApi mainApi) {
        this.context = context;
        this.mainApi = mainApi;
    }

    /**
     * The caller's groups; targetGpid names the group to make current (null: the first).
     * showLoading shows the loading dialog until the answer.
     */
    public void getgp(boolean showLoading, String targetGpid) {
        if (showLoading && view != null) {
            view.onStartLoad();
        }
        addSubscribe(mainApi.getgp()
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(groups -> {
                    hideLoading(showLoading);
                    if (view != null) {
                        view.getgpSuccess(groups, targetGpid);
                    }
                }, new Failure()));
    }

    /**
     * The group's members with their latest GPS; targetUid names a member to select.
     */
    public void getusersbygp(String gpid, String targetUid, boolean isShowTrip) {
        addSubscribe(mainApi.getusersbygp(gpid)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(users -> {
                    if (view != null) {
                        view.getusersbygpSuccess(users, targetUid, isShowTrip);
                    }
                }, new Failure()));
    }

    public void joingp(String code) {
        if (view != null) {
            view.onStartLoad();
        }
        addSubscribe(mainApi.joingp(code)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(group -> {
                    hideLoading(true);
                    if (view != null) {
                        view.joingpSuccess(group);
                    }
                }, new Failure()));
    }

    /**
     * The member's latest fix and trip; the server answers an empty object (no uid) when there is
     * none, which reaches the view as null.
     */
    public void getgpsinfo(UserGpsInfo targetInfo) {
        addSubscribe(mainApi.getgpsinfo(targetInfo.getUid())
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gpsInfo -> {
                    if (view != null) {
                        view.getgpsInfoSuccess(gpsInfo.getUid() == null ? null : gpsInfo, targetInfo);
                    }
                }, new Failure()));
    }

    /**
     * Asks the server to remind the caller about the target (type "1": when it moves).
     */
    public void monitorgps(String myJd, String myWd, String tarUid, String tarJd, String tarWd, String type) {
        addSubscribe(mainApi.monitorgps(myJd, myWd, tarUid, tarJd, tarWd, type)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(o -> {
                    if (view != null) {
                        view.monitorgpsSuccess();
                    }
                }, new Failure()));
    }

    /**
     * Asks the member to share its position.
     */
    public void notifygps(String uid) {
        addSubscribe(mainApi.notifygps(uid)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(o -> {
                    if (view != null) {
                        view.notifygpsSuccess();
                    }
                }, new Failure()));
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

    private void hideLoading(boolean shown) {
        // onLoadError is the base screen's "hide the loading dialog"
        if (shown && view != null) {
            view.onLoadError();
        }
    }

    /**
     * A failed call: the server's message as a toast, the loading dialog hidden, the error logged.
     */
    private class Failure implements Consumer<Throwable> {
        @Override
        public void accept(Throwable throwable) {
            if (throwable instanceof ApiException) {
                ToastUtils.showShortToast(throwable.getMessage());
            }
            if (view != null) {
                view.onLoadError();
            }
            new ErrorConsumer().accept(throwable);
        }
    }
}
