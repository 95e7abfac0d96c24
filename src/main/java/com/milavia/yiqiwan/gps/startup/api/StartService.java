package com.milavia.yiqiwan.gps.startup.api;

import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.OrderWxPayInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.core.rx.HttpResponse;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit declaration of the start side's endpoints; StartModule turns it into a proxy.
 */
public interface StartService {

    // splash (SplashPresenter): the device, its first activation, the stored user's state
    @FormUrlEncoded
    @POST("regdevice")
    Flowable<HttpResponse<Object>> regdevice(@Field("devicetoken") String devicetoken,
            @FieldMap Map<String, String> config);

    @FormUrlEncoded
    @POST("atrack")
    Flowable<HttpResponse<Object>> atrack(@Field("devicetoken") String devicetoken, @Field("type") String type);

    @POST("getInfo")
    Flowable<HttpResponse<UserInfo>> getInfo();

    // sign-in (LoginPresenter, LoginInputPhonePresenter, LoginInputPwdPresenter)
    @FormUrlEncoded
    @POST("reguser")
    Flowable<HttpResponse<LoginInfo>> reguser(@Field("openid") String openid, @Field("name") String name,
            @Field("devicetoken") String devicetoken);

    @FormUrlEncoded
    @POST("usephonefirsttime")
    Flowable<HttpResponse<Integer>> usephonefirsttime(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("getphonesms")
    Flowable<HttpResponse<String>> getphonesms(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("regbysms")
    Flowable<HttpResponse<LoginInfo>> regbysms(@Field("phone") String phone, @Field("code") String code,
            @Field("devicetoken") String devicetoken);

    @FormUrlEncoded
    @POST("regbyphone")
    Flowable<HttpResponse<LoginInfo>> regbyphone(@Field("phone") String phone, @Field("psd") String psd,
            @Field("devicetoken") String devicetoken);

    // tracking a phone (TrackPhonePresenter, TrackPhoneDetailPresenter)
    @FormUrlEncoded
    @POST("trackphone")
    Flowable<HttpResponse<Object>> trackphone(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("gettrackinfo")
    Flowable<HttpResponse<TrackInfo>> gettrackinfo(@Field("phone") String phone);

    // buying VIP (TryPayPresenter, TryPayShortPresenter): one order endpoint, its answer per channel
    @FormUrlEncoded
    @POST("createorder")
    Flowable<HttpResponse<String>> createAliOrder(@Field("paytype") String paytype, @Field("product") String product);

    @FormUrlEncoded
    @POST("createorder")
    Flowable<HttpResponse<OrderWxPayInfo>> createWxOrder(@Field("paytype") String paytype,
            @Field("product") String product);

    /** getInfo's answer: the logged-in user and its VIP state. */
    class UserInfo {
        public LoginInfo userinfo;
        public VipInfo vipinfo;
    }

    /** gettrackinfo's answer: whether the phone is a user's, and whether that user shares a group with the caller. */
    class TrackInfo {
        public String phone;
        public boolean registered;
        public boolean member;
        public String uid;
        public String name;
    }
}
