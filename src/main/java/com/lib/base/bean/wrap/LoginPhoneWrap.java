package com.lib.base.bean.wrap;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * The entered phone number and the server's answer for it (code), carried from the phone screen
 * to the password screen inside CommonIntentWrap.data; the code picks that screen's mode.
 */
@Data
public class LoginPhoneWrap implements Parcelable {

    private int code;
    private String phone;

    public LoginPhoneWrap() {
    }

    protected LoginPhoneWrap(Parcel in) {
        code = in.readInt();
        phone = in.readString();
    }

    public static final Creator<LoginPhoneWrap> CREATOR = new Creator<LoginPhoneWrap>() {
        @Override
        public LoginPhoneWrap createFromParcel(Parcel in) {
            return new LoginPhoneWrap(in);
        }

        @Override
        public LoginPhoneWrap[] newArray(int size) {
            return new LoginPhoneWrap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(phone);
    }
}
