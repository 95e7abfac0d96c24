/*
 * Declares the POST endpoints the main side calls; Retrofit builds an implementation that turns
 * each method into one request whose path is the relative name in @POST and whose form fields come
 * from the @Field parameters. Every call returns a Flowable of HttpResponse whose payload type
 * varies per endpoint, with Object where no specific bean is declared.
 */
package com.milavia.yiqiwan.gps.main.api;

import com.lib.base.bean.net.GpsInfo;
import com.lib.base.bean.net.GroupInfo;
import com.lib.base.bean.net.IntervalConfig;
import com.lib.base.bean.net.UserGpsInfo;
import com.lib.base.bean.net.BatteryInfo;
import com.lib.base.bean.net.FriendInfo;
import com.lib.base.bean.net.TripInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.core.rx.HttpResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit declaration of the main side's endpoints; MainModule and StartModule turn it into a
 * proxy.
 */
public interface MainService {

    // sign-in (LoginPresenter, LoginInputPwdPresenter): the push id of a new login, then its VIP state
    @FormUrlEncoded
    @POST("bindpushid")
    Flowable<HttpResponse<com.lib.base.bean.net.LoginInfo>> bindpushid(@Field("uid") String uid,
            @Field("pushid") String pushid);

    /**
     * Primitive fields are sent as their string form, for example a jd of 116.4 becomes "116.4"
     * and time is the long value written out as digits.
     */
    @FormUrlEncoded
    @POST("checkvip")
    Flowable<HttpResponse<com.lib.base.bean.net.VipInfo>> checkvip(@Field("jd") double jd, @Field("wd") double wd,
            @Field("battery") int battery, @Field("time") long time, @Field("speed") double speed,
            @Field("course") double course, @Field("motion") int motion, @Field("haslocation") int haslocation);

    // home (HomePresenter); getgp and joingp also serve the group screens
    @POST("getgp")
    Flowable<HttpResponse<List<GroupInfo>>> getgp();

    @FormUrlEncoded
    @POST("getusersbygp")
    Flowable<HttpResponse<List<UserGpsInfo>>> getusersbygp(@Field("gpid") String gpid);

    @FormUrlEncoded
    @POST("joingp")
    Flowable<HttpResponse<GroupInfo>> joingp(@Field("code") String code);

    @FormUrlEncoded
    @POST("getgpsinfo")
    Flowable<HttpResponse<GpsInfo>> getgpsinfo(@Field("taruid") String taruid);

    /**
     * All six fields are strings, so coordinates arrive exactly as the caller formatted them.
     */
    @FormUrlEncoded
    @POST("monitorgps")
    Flowable<HttpResponse<Object>> monitorgps(@Field("myjd") String myjd, @Field("mywd") String mywd,
            @Field("taruid") String taruid, @Field("tarjd") String tarjd, @Field("tarwd") String tarwd,
            @Field("type") String type);

    @FormUrlEncoded
    @POST("notifygps")
    Flowable<HttpResponse<Object>> notifygps(@Field("taruid") String taruid);

    /**
     * Same seven fields as checkvip without haslocation; the reply is an IntervalConfig.
     */
    @FormUrlEncoded
    @POST("submitgps")
    Flowable<HttpResponse<IntervalConfig>> submitgps(@Field("jd") double jd, @Field("wd") double wd,
            @Field("battery") int battery, @Field("time") long time, @Field("speed") double speed,
            @Field("course") double course, @Field("motion") int motion);

    @FormUrlEncoded
    @POST("submitbattery")
    Flowable<HttpResponse<Object>> submitbattery(@Field("battery") String battery);

    @FormUrlEncoded
    @POST("permissionchanged")
    Flowable<HttpResponse<Object>> permissionchanged(@Field("allowgps") int allowgps);

    // account (AccountPresenter, VipPresenter)
    @FormUrlEncoded
    @POST("updateuser")
    Flowable<HttpResponse<Object>> updateuser(@Field("head") int head, @Field("name") String name,
            @Field("phone") String phone);

    @POST("logout")
    Flowable<HttpResponse<Object>> logout();

    @POST("getvip")
    Flowable<HttpResponse<VipInfo>> getvip();

    // groups (GroupCreatePresenter, GroupEditPresenter); uid null: the caller quits
    @FormUrlEncoded
    @POST("creategp")
    Flowable<HttpResponse<GroupInfo>> creategp(@Field("gpname") String gpname);

    @FormUrlEncoded
    @POST("updategp")
    Flowable<HttpResponse<GroupInfo>> updategp(@Field("gpid") String gpid, @Field("gpname") String gpname);

    /**
     * Retrofit leaves a field out of the form when its value is null, so a null uid sends only
     * gpid.
     */
    @FormUrlEncoded
    @POST("quitgp")
    Flowable<HttpResponse<GroupInfo>> quitgp(@Field("gpid") String gpid, @Field("uid") String uid);

    // location history (HistoryRecordPresenter, HistoryRecordDetailPresenter)
    @POST("getfreinds")
    Flowable<HttpResponse<List<FriendInfo>>> getfreinds();

    @FormUrlEncoded
    @POST("gettrip")
    Flowable<HttpResponse<List<TripInfo>>> gettrip(@Field("taruid") String taruid);

    // battery alerts (BatteryTipPresenter)
    @POST("getbatterylist")
    Flowable<HttpResponse<List<BatteryInfo>>> getbatterylist();

    /**
     * open is sent as an integer string, so 1 goes out as "1"; the two uids follow as given.
     */
    @FormUrlEncoded
    @POST("monitorbattery")
    Flowable<HttpResponse<Object>> monitorbattery(@Field("open") int open, @Field("myuid") String myuid,
            @Field("taruid") String taruid);
}
