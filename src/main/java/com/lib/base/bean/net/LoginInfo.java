/*
 * Holds a user's profile and settings and moves them between Android components as a Parcel, with
 * Lombok generating accessors, equals, hashCode and toString. writeToParcel and the Parcel
 * constructor must keep the same field order, because the Parcel carries no field names. The
 * nested ConfigBean is written inside the outer object through its own CREATOR. isLogin derives
 * the logged-in state from uid alone.
 */
package com.lib.base.bean.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import lombok.Data;

@Data
public class LoginInfo implements Parcelable {

    private String uid;
    private String head;

    private int isvip;

    private String name;
    private String phone;
    private String openid;
    private String deviceid;
    private String devicetoken;
    private String isnew;

    private ConfigBean config;
    private String defaultgp;

    /**
     * Returns false when uid is null or empty, so a default-constructed instance reports logged
     * out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(uid);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field to one side
     * without the other shifts every later read.
     */
    protected LoginInfo(Parcel in) {
        uid = in.readString();
        head = in.readString();

        isvip = in.readInt();

        name = in.readString();
        phone = in.readString();
        openid = in.readString();
        deviceid = in.readString();
        devicetoken = in.readString();
        isnew = in.readString();

        // The class loader lets the Parcel find ConfigBean's CREATOR; a null config written on the
        // other side reads back as null.
        config = in.readParcelable(ConfigBean.class.getClassLoader());
        defaultgp = in.readString();
    }

    public LoginInfo() {

    }

    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel in) {
            return new LoginInfo(in);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(head);

        dest.writeInt(isvip);

        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(openid);
        dest.writeString(deviceid);
        dest.writeString(devicetoken);
        dest.writeString(isnew);

        dest.writeParcelable(config, flags);
        dest.writeString(defaultgp);
    }

    @Data
    public static class ConfigBean implements Parcelable {

        private String allowbuttry;
        private String allowgps;

        /**
         * Must mirror ConfigBean.writeToParcel's order: allowbuttry, then allowgps.
         */
        protected ConfigBean(Parcel in) {
            allowbuttry = in.readString();
            allowgps = in.readString();
        }

        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel in) {
                return new ConfigBean(in);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(allowbuttry);
            dest.writeString(allowgps);
        }
    }

}
