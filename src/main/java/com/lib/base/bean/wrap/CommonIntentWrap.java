package com.lib.base.bean.wrap;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * The "key_common" extra passed between screens: intValue says which flow or type the screen
 * serves, data carries an optional payload (a Parcelable such as LoginPhoneWrap, or a
 * Serializable such as an Integer).
 */
@Data
public class CommonIntentWrap<T> implements Parcelable {

    private int intValue;
    private T data;

    public CommonIntentWrap() {
    }

    @SuppressWarnings("unchecked")
    protected CommonIntentWrap(Parcel in) {
        intValue = in.readInt();
        // readValue restores whatever writeValue wrote, Parcelable or Serializable, or null.
        data = (T) in.readValue(CommonIntentWrap.class.getClassLoader());
    }

    public static final Creator<CommonIntentWrap> CREATOR = new Creator<CommonIntentWrap>() {
        @Override
        public CommonIntentWrap createFromParcel(Parcel in) {
            return new CommonIntentWrap(in);
        }

        @Override
        public CommonIntentWrap[] newArray(int size) {
            return new CommonIntentWrap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(intValue);
        // Throws if data is neither Parcelable, Serializable nor another type Parcel knows.
        dest.writeValue(data);
    }
}
