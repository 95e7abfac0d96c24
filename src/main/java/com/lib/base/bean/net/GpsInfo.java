/*
 * Holds a uid, several numeric readings and a nested TripInfo, and round-trips them through an
 * Android Parcel so instances can cross component boundaries; Lombok @Data supplies accessors and
 * equality.
 */
package com.lib.base.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class GpsInfo implements Parcelable {
    public static final Creator<GpsInfo> CREATOR = new Creator<GpsInfo>() {
        @Override
        public GpsInfo createFromParcel(Parcel in) {
            return new GpsInfo(in);
        }

        @Override
        public GpsInfo[] newArray(int size) {
            return new GpsInfo[size];
        }
    };
    private String uid;
    private double jd;
    private double wd;
    private int battery;
    private long time;
    private double speed;
    private double course;
    private int motion;
    private TripInfo trip;

    /**
     * The read order must mirror writeToParcel exactly, because a Parcel stores values by
     * position, not by name.
     */
    protected GpsInfo(Parcel in) {
        uid = in.readString();
        jd = in.readDouble();
        wd = in.readDouble();
        battery = in.readInt();
        time = in.readLong();
        speed = in.readDouble();
        course = in.readDouble();
        motion = in.readInt();
        // The TripInfo class loader lets the nested Parcelable be recreated; a trip written as
        // null by writeParcelable reads back as null.
        trip = in.readParcelable(TripInfo.class.getClassLoader());
    }

    public GpsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeDouble(jd);
        dest.writeDouble(wd);
        dest.writeInt(battery);
        dest.writeLong(time);
        dest.writeDouble(speed);
        dest.writeDouble(course);
        dest.writeInt(motion);
        // Passing flags on gives the nested object the same write context as this one.
        dest.writeParcelable(trip, flags);
    }
}
