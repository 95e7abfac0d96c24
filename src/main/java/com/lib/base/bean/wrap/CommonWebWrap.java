/*
 * Carries a web page's title and address between screens as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, title then url, or the values come back
 * swapped.
 */
package com.lib.base.bean.wrap;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * The "info" extra of the web page screen: its title and the address to load.
 */
@Data
public class CommonWebWrap implements Parcelable {

    private String title;
    private String url;

    public CommonWebWrap() {
    }

    /**
     * Reads in the order writeToParcel wrote. A null title or url comes back as null.
     */
    protected CommonWebWrap(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    public static final Creator<CommonWebWrap> CREATOR = new Creator<CommonWebWrap>() {
        @Override
        public CommonWebWrap createFromParcel(Parcel in) {
            return new CommonWebWrap(in);
        }

        @Override
        public CommonWebWrap[] newArray(int size) {
            return new CommonWebWrap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }
}
