/*
 * Turns presenter calls into StartService requests and keeps conversion work out of the Retrofit
 * interface. Most methods pass their arguments straight through. regdevice flattens a DeviceConfig
 * into form fields, and the two order methods add the pay channel's mode so callers name only the
 * product. Every method returns the service's Flowable unchanged, so subscription, threading and
 * error handling stay with the caller.
 */
package com.milavia.yiqiwan.gps.startup.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.OrderWxPayInfo;
import com.lib.base.bean.normal.DeviceConfig;
import com.lib.base.constants.AppPayType;
import com.lib.core.rx.HttpResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * Wraps the StartService proxy: one method per presenter call.
 */
public class StartApi {

    private final StartService service;

    public StartApi(StartService service) {
        this.service = service;
    }

    /** Registers the device token with every set field of the collected DeviceConfig. */
    public Flowable<HttpResponse<Object>> regdevice(String devicetoken, DeviceConfig config) {
        // LinkedHashMap keeps the fields in the order Gson emits them.
        Map<String, String> fields = new LinkedHashMap<>();
        // Gson serializes the config's fields by name. Each value is sent as its string form, so a
        // field holding 5 is sent as "5", and a null field is left out. A field that serializes to
        // an object or array makes getAsString throw.
        JsonObject json = new Gson().toJsonTree(config).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (!entry.getValue().isJsonNull()) {
                fields.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return service.regdevice(devicetoken, fields);
    }

    public Flowable<HttpResponse<Object>> atrack(String devicetoken, String type) {
        return service.atrack(devicetoken, type);
    }

    public Flowable<HttpResponse<StartService.UserInfo>> getInfo() {
        return service.getInfo();
    }

    public Flowable<HttpResponse<LoginInfo>> reguser(String openid, String name, String devicetoken) {
        return service.reguser(openid, name, devicetoken);
    }

    public Flowable<HttpResponse<Integer>> usephonefirsttime(String phone) {
        return service.usephonefirsttime(phone);
    }

    public Flowable<HttpResponse<String>> getphonesms(String phone) {
        return service.getphonesms(phone);
    }

    public Flowable<HttpResponse<LoginInfo>> regbysms(String phone, String code, String devicetoken) {
        return service.regbysms(phone, code, devicetoken);
    }

    public Flowable<HttpResponse<LoginInfo>> regbyphone(String phone, String psd, String devicetoken) {
        return service.regbyphone(phone, psd, devicetoken);
    }

    public Flowable<HttpResponse<Object>> trackphone(String phone) {
        return service.trackphone(phone);
    }

    public Flowable<HttpResponse<StartService.TrackInfo>> gettrackinfo(String phone) {
        return service.gettrackinfo(phone);
    }

    /** An Alipay order: the order string PayTask takes. */
    public Flowable<HttpResponse<String>> createAliOrder(String product) {
        // Both order methods post to the same endpoint. The paytype value tells the channels
        // apart, and the declared return type decides whether the data is parsed as a string or as
        // OrderWxPayInfo.
        return service.createAliOrder(AppPayType.ALI.getPaymentMode(), product);
    }

    /** A WeChat order: the fields of WeChat's pay request. */
    public Flowable<HttpResponse<OrderWxPayInfo>> createWxOrder(String product) {
        return service.createWxOrder(AppPayType.WEI_XIN.getPaymentMode(), product);
    }
}
