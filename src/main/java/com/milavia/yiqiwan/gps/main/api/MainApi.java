/*
 * Thin adapter between presenters and the MainService HTTP interface: each method hands its
 * arguments to the matching service method and returns the resulting Flowable unchanged, so
 * nothing here subscribes, retries or switches threads. The two location calls, checkvip and
 * submitgps, unpack a LocationIntervalBean into separate form values before delegating. The only
 * state is the service reference passed in at construction.
 */
package com.milavia.yiqiwan.gps.main.api;

import com.lib.base.bean.net.GpsInfo;
import com.lib.base.bean.net.GroupInfo;
import com.lib.base.bean.net.IntervalConfig;
import com.lib.base.bean.net.LocationIntervalBean;
import com.lib.base.bean.net.UserGpsInfo;
import com.lib.base.bean.net.BatteryInfo;
import com.lib.base.bean.net.FriendInfo;
import com.lib.base.bean.net.TripInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.core.rx.HttpResponse;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Wraps the MainService proxy: one method per presenter call.
 */
public class MainApi {

    /**
     * Shared by every method; fixed at construction and never replaced.
     */
    private final MainService service;

    public MainApi(MainService service) {
        this.service = service;
    }

    // sign-in (LoginPresenter, LoginInputPwdPresenter)
    public Flowable<HttpResponse<com.lib.base.bean.net.LoginInfo>> bindpushid(String uid, String pushid) {
        return service.bindpushid(uid, pushid);
    }

    public Flowable<HttpResponse<com.lib.base.bean.net.VipInfo>> checkvip(
            com.lib.base.bean.net.LocationIntervalBean bean, int hasLocation) {
        // Getter order must match the service parameters position by position: jd, wd, battery,
        // time, speed, course, motion, then hasLocation; swapping two same-typed values such as
        // speed and course would still compile but send each under the other's field name. A null
        // bean throws NullPointerException here, before any request is built.
        return service.checkvip(bean.getJd(), bean.getWd(), bean.getBattery(), bean.getTime(), bean.getSpeed(),
                bean.getCourse(), bean.getMotion(), hasLocation);
    }

    // home (HomePresenter); getgp and joingp also serve the group screens
    public Flowable<HttpResponse<List<GroupInfo>>> getgp() {
        return service.getgp();
    }

    public Flowable<HttpResponse<List<UserGpsInfo>>> getusersbygp(String gpid) {
        return service.getusersbygp(gpid);
    }

    public Flowable<HttpResponse<GroupInfo>> joingp(String code) {
        return service.joingp(code);
    }

    public Flowable<HttpResponse<GpsInfo>> getgpsinfo(String taruid) {
        return service.getgpsinfo(taruid);
    }

    /**
     * All six values travel as strings, unlike submitgps where coordinates are doubles, so any
     * number formatting is up to the caller.
     */
    public Flowable<HttpResponse<Object>> monitorgps(String myjd, String mywd, String taruid, String tarjd,
                                                     String tarwd, String type) {
        return service.monitorgps(myjd, mywd, taruid, tarjd, tarwd, type);
    }

    public Flowable<HttpResponse<Object>> notifygps(String taruid) {
        return service.notifygps(taruid);
    }

    public Flowable<HttpResponse<IntervalConfig>> submitgps(LocationIntervalBean bean) {
        // Same seven getters in the same order as checkvip but with no hasLocation flag; the reply
        // carries an IntervalConfig rather than VIP data.
        return service.submitgps(bean.getJd(), bean.getWd(), bean.getBattery(), bean.getTime(), bean.getSpeed(),
                bean.getCourse(), bean.getMotion());
    }

    public Flowable<HttpResponse<Object>> submitbattery(String battery) {
        return service.submitbattery(battery);
    }

    public Flowable<HttpResponse<Object>> permissionchanged(int allowgps) {
        return service.permissionchanged(allowgps);
    }

    // account (AccountPresenter, VipPresenter)
    public Flowable<HttpResponse<Object>> updateuser(int head, String name, String phone) {
        return service.updateuser(head, name, phone);
    }

    public Flowable<HttpResponse<Object>> logout() {
        return service.logout();
    }

    public Flowable<HttpResponse<VipInfo>> getvip() {
        return service.getvip();
    }

    // groups (GroupCreatePresenter, GroupEditPresenter)
    public Flowable<HttpResponse<GroupInfo>> creategp(String gpname) {
        return service.creategp(gpname);
    }

    public Flowable<HttpResponse<GroupInfo>> updategp(String gpid, String gpname) {
        return service.updategp(gpid, gpname);
    }

    /** uid null: the caller leaves; another member's uid: the owner removes that member. */
    public Flowable<HttpResponse<GroupInfo>> quitgp(String gpid, String uid) {
        // Forwards uid exactly as given, null included, so whether the call means leaving or
        // removing is decided solely by the value the caller passes.
        return service.quitgp(gpid, uid);
    }

    // location history (HistoryRecordPresenter, HistoryRecordDetailPresenter)
    public Flowable<HttpResponse<List<FriendInfo>>> getfreinds() {
        return service.getfreinds();
    }

    public Flowable<HttpResponse<List<TripInfo>>> gettrip(String taruid) {
        return service.gettrip(taruid);
    }

    // battery alerts (BatteryTipPresenter)
    public Flowable<HttpResponse<List<BatteryInfo>>> getbatterylist() {
        return service.getbatterylist();
    }

    /**
     * open travels as an int form value next to the two uid strings; no value is checked on this
     * side.
     */
    public Flowable<HttpResponse<Object>> monitorbattery(int open, String myuid, String taruid) {
        return service.monitorbattery(open, myuid, taruid);
    }
}
