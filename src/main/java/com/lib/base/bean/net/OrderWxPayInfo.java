/*
 * Carries the seven string fields of a WeChat app payment request and passes them between
 * components as a Parcel. The fields are filled from either a HashMap or a JSONObject that uses
 * the server's lowercase keys. The Parcel constructor and writeToParcel share one field order,
 * which must stay in step.
 */
package com.lib.base.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import lombok.Data;

import org.json.JSONException;
import org.json.JSONObject;

@Data
public class OrderWxPayInfo implements Parcelable {
    private String appId;
    private String nonceStr;
    private String partnerId;
    private String prepayId;
    /**
     * Set from the "package" key, which is a Java keyword and so cannot be the field name.
     */
    private String packageValue;
    private String sign;
    private String timeStamp;

    /**
     * Reads in writeToParcel's order.
     */
    protected OrderWxPayInfo(Parcel in) {
        appId = in.readString();
        nonceStr = in.readString();
        partnerId = in.readString();
        prepayId = in.readString();
        packageValue = in.readString();
        sign = in.readString();
        timeStamp = in.readString();
    }

    public OrderWxPayInfo(){}

    public static final Creator<OrderWxPayInfo> CREATOR = new Creator<OrderWxPayInfo>() {
        @Override
        public OrderWxPayInfo createFromParcel(Parcel in) {
            return new OrderWxPayInfo(in);
        }

        @Override
        public OrderWxPayInfo[] newArray(int size) {
            return new OrderWxPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(nonceStr);
        dest.writeString(partnerId);
        dest.writeString(prepayId);
        dest.writeString(packageValue);
        dest.writeString(sign);
        dest.writeString(timeStamp);
    }


    public void setData(HashMap<String, String> map) {
        // String.valueOf turns a missing key into the text "null" rather than a null field; for
        // example, a map without "sign" leaves sign equal to "null".
        packageValue = String.valueOf(map.get("package"));
        appId = String.valueOf(map.get("appid"));
        sign = String.valueOf(map.get("sign"));
        partnerId = String.valueOf(map.get("partnerid"));
        prepayId = String.valueOf(map.get("prepayid"));
        nonceStr = String.valueOf(map.get("noncestr"));
        timeStamp = String.valueOf(map.get("timestamp"));
    }

    public void setData(JSONObject gb_payData) {
        // getString throws on the first missing key. Fields assigned before that key keep their
        // new values and the rest keep whatever they held, since the exception is only printed.
        try {
            packageValue = gb_payData.getString("package");
            appId = gb_payData.getString("appid");
            sign = gb_payData.getString("sign");
            partnerId = gb_payData.getString("partnerid");
            prepayId = gb_payData.getString("prepayid");
            nonceStr = gb_payData.getString("noncestr");
            timeStamp = gb_payData.getString("timestamp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
