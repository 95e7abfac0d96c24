/*
 * Holds three strings and an int code, and implements Parcelable so instances can be passed
 * between Android components through a Parcel; Lombok @Data supplies the accessors.
 */
package com.lib.base.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CountryInfo implements Parcelable {
    public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel in) {
            return new CountryInfo(in);
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };
    private String en;
    private String zh;
    private String locale;
    private int code;

    /**
     * Reads the fields in exactly the order writeToParcel writes them (three strings, then the
     * int); changing one side without the other shifts every later value.
     */
    protected CountryInfo(Parcel in) {
        en = in.readString();
        zh = in.readString();
        locale = in.readString();
        code = in.readInt();
    }

    public CountryInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(en);
        dest.writeString(zh);
        dest.writeString(locale);
        dest.writeInt(code);
    }
}
